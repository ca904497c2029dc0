-- 예제와 테스트가 쓰는 작은 표본 데이터.
-- 10(일반): Depot -> Market -> Library -> Harbor(회차) -> Library -> Market -> Depot
-- 20(좌석): Library -> Museum -> Park
-- 30(일반): Station -> Market -> Library -> Hospital
-- 130(좌석): Beach -> School -> Station(회차) -> School -> Beach
-- Depot-Harbor 는 직통, Depot-Park 는 Library 환승, Depot-Hospital 은 Market 이나 Library 환승.
insert into bus_type values (1, '일반'), (2, '좌석');

insert into bus_company_info values
	('C1', '하늘교통', '051-111-2222', '부산 중구 중앙대로 1'),
	('C2', '바다여객', '051-333-4444', '부산 해운대구 해운대로 2');

insert into bus_number values
	('B10', '10', 1, '05:30', '22:30', '8', '12', '15', 'C1'),
	('B20', '20', 2, '06:00', '22:00', '10', '15', '20', 'C2'),
	('B30', '30', 1, '05:00', '23:00', '7', '10', '12', 'C2'),
	('B130', '130', 2, '06:30', '21:30', '15', '20', '25', 'C1');

insert into address_gu values ('G1', '중구'), ('G2', '해운대구');
insert into address_dong values ('D1', '중앙동'), ('D2', '남포동'), ('D3', '우동'), ('D4', '중동');
insert into bus_local_point values ('P1', '시립도서관'), ('P2', '부산항'), ('P3', '해운대해수욕장');

insert into bus_local values
	('L01', 'Depot', '35.1001', '129.0301', 'B10'),
	('L02', 'Market', '35.1012', '129.0322', 'B10,B30'),
	('L03', 'Library', '35.1025', '129.0344', 'B10,B20,B30'),
	('L04', 'Harbor', '35.1040', '129.0370', 'B10'),
	('L05', 'Museum', '35.1060', '129.0390', 'B20'),
	('L06', 'Park', '35.1080', '129.0410', 'B20'),
	('L07', 'Station', '35.0990', '129.0280', 'B30,B130'),
	('L08', 'Hospital', '35.0970', '129.0260', 'B30'),
	('L09', 'School', '35.1600', '129.1600', 'B130'),
	('L10', 'Beach', '35.1587', '129.1604', 'B130');

insert into busan_bus values
	('B10', 'L01', 1, null, 's', 'G1', 'D1', null),
	('B10', 'L02', 2, null, null, 'G1', 'D1', null),
	('B10', 'L03', 3, null, null, 'G1', 'D2', 'P1'),
	('B10', 'L04', 4, 'e', null, 'G1', 'D2', 'P2'),
	('B10', 'L03', 5, null, null, 'G1', 'D2', 'P1'),
	('B10', 'L02', 6, null, null, 'G1', 'D1', null),
	('B10', 'L01', 7, null, null, 'G1', 'D1', null),
	('B20', 'L03', 1, null, 's', 'G1', 'D2', 'P1'),
	('B20', 'L05', 2, null, null, 'G1', 'D2', null),
	('B20', 'L06', 3, null, null, 'G1', 'D2', null),
	('B30', 'L07', 1, null, 's', 'G2', 'D3', null),
	('B30', 'L02', 2, null, null, 'G1', 'D1', null),
	('B30', 'L03', 3, null, null, 'G1', 'D2', 'P1'),
	('B30', 'L08', 4, null, null, 'G2', 'D3', null),
	('B130', 'L10', 1, null, 's', 'G2', 'D4', 'P3'),
	('B130', 'L09', 2, null, null, 'G2', 'D4', null),
	('B130', 'L07', 3, 'e', null, 'G2', 'D3', null),
	('B130', 'L09', 4, null, null, 'G2', 'D4', null),
	('B130', 'L10', 5, null, null, 'G2', 'D4', 'P3');
