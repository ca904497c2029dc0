/*
 * Checks SearchMgr: buses through a stop with their first and last times, partial number search,
 * the stops of a route in order, and route details with company and end stops.
 */
package bus;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/** 번호 검색, 노선 정류소와 노선 정보 */
public class SearchMgrTest {
	SearchMgr mgr = new SearchMgr();

	@Test
	public void busesThroughAStop() {
		Vector labels = new Vector();
		for (Object o : mgr.selectBusInfo("Station")) {
			SearchBean bean = (SearchBean) o;
			labels.add(bean.getB_number() + " " + bean.getBus_class() + " " + bean.getB_s_time() + "-" + bean.getB_e_time());
		}
		assertEquals(Arrays.asList("130 좌석 06:30-21:30", "30 일반 05:00-23:00"), SideLocalMgrTest.sorted(labels));
	}

	@Test
	public void numberSearchMatchesPartOfTheNumber() {
		// The number is matched anywhere inside it, so "1" finds both 10 and 130.
		assertEquals(Arrays.asList("10 : 일반", "130 : 좌석"), SideLocalMgrTest.sorted(mgr.selectNumType("1")));
		assertEquals(Arrays.asList("130 : 좌석", "30 : 일반"), SideLocalMgrTest.sorted(mgr.selectNumType("3")));
	}

	@Test
	public void routeStopsInOrder() {
		// selectLocal puts the position in the route into L_code ("4"), while searchCode gives the
		// real stop code ("L04").
		Vector local = mgr.selectLocal("10", 1);
		assertEquals(7, local.size());
		BusLocalBean fourth = (BusLocalBean) local.get(3);
		assertEquals("4", fourth.getL_code());
		assertEquals("Harbor", fourth.getL_name());
		Vector codes = mgr.searchCode("10", "일반");
		assertEquals(7, codes.size());
		assertEquals("L04", ((SearchBean) codes.get(3)).getL_code());
		assertEquals(7, ((SearchBean) codes.get(6)).getSn());
	}

	@Test
	public void routeDetailsAndEnds() {
		// Type 2 is the code for 130's 좌석 class, matching the b_type that SideSelectMgrTest
		// asserts for B130.
		Vector info = mgr.selectInfo("130", 2);
		assertEquals(1, info.size());
		SearchBean bean = (SearchBean) info.get(0);
		assertEquals("21:30", bean.getB_e_time());
		assertEquals("15", bean.getB_busy_time_gap());
		assertEquals("하늘교통", bean.getBus_company_name());
		assertEquals("051-111-2222", bean.getBus_company_tel());
		// End stops come back labelled "s:" for the start and "e:" for the turn stop.
		assertEquals(Arrays.asList("e:Harbor", "s:Depot"), SideLocalMgrTest.sorted(mgr.selectSEPoint("10", 1)));
	}
}
