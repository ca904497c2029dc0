-- 노선 검색 라이브러리가 쓰는 열만 가진 테이블들. setup-db.sh 가 매번 새로 만든다.
drop table if exists bus_local, busan_bus, bus_number, bus_type, bus_company_info,
	address_gu, address_dong, bus_local_point, user_local, bustest;

-- 정류소. pass_bus 는 지나는 버스 b_code 를 쉼표로 이은 목록
create table bus_local (
	l_code varchar(10) primary key,
	l_name varchar(50),
	l_latitude varchar(20),
	l_longitude varchar(20),
	pass_bus varchar(200)
) default charset=utf8mb4;

-- 노선별 정류소 순번(sn). cen_point='s' 는 기점, turn_point='e' 는 회차지
create table busan_bus (
	b_code varchar(10),
	l_code varchar(10),
	sn int,
	turn_point char(1),
	cen_point char(1),
	gu_code varchar(10),
	dong_code varchar(10),
	lp_code varchar(10)
) default charset=utf8mb4;

create table bus_number (
	b_code varchar(10) primary key,
	b_number varchar(10),
	b_type int,
	b_s_time varchar(10),
	b_e_time varchar(10),
	b_busy_time_gap varchar(10),
	b_time_gap varchar(10),
	b_holiday_gap varchar(10),
	bus_company_code varchar(10)
) default charset=utf8mb4;

create table bus_type (
	b_type int primary key,
	class varchar(10)
) default charset=utf8mb4;

create table bus_company_info (
	bus_company_code varchar(10) primary key,
	bus_company_name varchar(50),
	bus_company_tel varchar(20),
	bus_company_address varchar(100)
) default charset=utf8mb4;

create table address_gu (
	gu_code varchar(10) primary key,
	gu_name varchar(20)
) default charset=utf8mb4;

create table address_dong (
	dong_code varchar(10) primary key,
	dong_name varchar(20)
) default charset=utf8mb4;

-- 주요 지점(랜드마크)
create table bus_local_point (
	lp_code varchar(10) primary key,
	lp_name varchar(50)
) default charset=utf8mb4;

-- 사용자가 저장한 장소. gubun 이 null 인 행만 목록에 나온다
create table user_local (
	id int auto_increment primary key,
	l_name varchar(50),
	l_tel varchar(20),
	l_memo varchar(200),
	ip varchar(40),
	input_date datetime,
	l_latitude varchar(20),
	l_longitude varchar(20),
	gubun varchar(10)
) default charset=utf8mb4;

-- 짧은 메시지. c_time 은 밀리초
create table bustest (
	num int auto_increment primary key,
	msg varchar(200),
	clientID varchar(40),
	c_time bigint
) default charset=utf8mb4;
