/*
 * Checks InfoMgr: the company list, every route's timetable fields, and the start and turn stop
 * names by bus number and class.
 */
package bus;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

/** 버스 회사와 전체 배차 정보, 기점과 회차지 */
public class InfoMgrTest {
	InfoMgr mgr = new InfoMgr();

	@Test
	public void companiesAndEveryTimetable() {
		Vector companies = mgr.CompanyInfo();
		assertEquals(2, companies.size());
		SearchBean company = (SearchBean) companies.get(1);
		assertEquals("바다여객", company.getBus_company_name());
		assertEquals("부산 해운대구 해운대로 2", company.getBus_company_address());
		Vector routes = mgr.busInfo();
		assertEquals(4, routes.size());
		SearchBean second = (SearchBean) routes.get(1);
		assertEquals("130", second.getB_number());
		assertEquals("좌석", second.getBus_class());
		assertEquals("06:30", second.getB_s_time());
		assertEquals("20", second.getB_time_gap());
	}

	@Test
	public void startAndTurnPoints() {
		assertEquals("Beach", mgr.buscenPoint("130", "좌석"));
		assertEquals("Station", mgr.busturnPoint("130", "좌석"));
		// A route with no turn point gives an empty string, not null.
		assertEquals("", mgr.busturnPoint("20", "좌석"));
	}
}
