/*
 * Checks sideLocalMgr on the sample data, from partial stop-name search through direct and
 * transfer route search. Each result row joins a bus label, a run of &nbsp; padding and an '&'
 * part that holds the group index and the stops. sorted compares lists whose order is not
 * asserted.
 */
package bus;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/** sideLocalMgr 의 정류소, 노선, 직통과 환승 검색을 표본 데이터로 확인한다. */
public class SideLocalMgrTest {
	/**
	 * Fifty &nbsp; entities separate the bus label from the '&' data in every result row.
	 */
	static final String PAD = "&nbsp;".repeat(50);
	sideLocalMgr mgr = new sideLocalMgr();

	@Test
	public void stopNameSearchMatchesPartOfTheNameOrSaysNoData() {
		// "ar" is matched anywhere in the stop name.
		assertEquals(Arrays.asList("Harbor", "Library", "Market", "Park"), sorted(mgr.startSearch("ar")));
		assertEquals(Arrays.asList("Hospital"), mgr.endSearch("Hosp"));
		// No match gives a one-line notice, not an empty list.
		assertEquals(Arrays.asList("검색된 데이터가 없습니다"), mgr.startSearch("Nowhere"));
		assertEquals(Arrays.asList("검색된 데이터가 없습니다"), mgr.endSearch("Nowhere"));
	}

	@Test
	public void busesThroughAStopAndARoutesStops() {
		assertEquals(Arrays.asList("10;일반;05:30;22:30", "30;일반;05:00;23:00"), sorted(mgr.vLocalToBus("Market")));
		// The stops follow serial order, including the return half after the turn at Harbor.
		assertEquals(Arrays.asList("Depot", "Market", "Library", "Harbor", "Library", "Market", "Depot"),
				mgr.searchLocal("10", "일반"));
	}

	@Test
	public void routeDetailsAndEnds() {
		SearchBean bean = mgr.busInfo("20", "좌석");
		assertEquals("06:00", bean.getB_s_time());
		assertEquals("20", bean.getB_holiday_gap());
		assertEquals("바다여객", bean.getBus_company_name());
		assertEquals("Depot", mgr.cenPoint("10", "일반"));
		assertEquals("Harbor", mgr.turnPoint("10", "일반"));
		assertEquals("", mgr.turnPoint("20", "좌석"));
		// An unknown number and class pair gives null.
		assertNull(mgr.busInfo("20", "일반"));
	}

	@Test
	public void directRoute() {
		assertTrue(mgr.directSearch("Depot", "Harbor"));
		// A direct row is label, padding, then "&1:" with the start and end names.
		assertEquals(Arrays.asList("==> 한번만에 가는 버스가 있습니다.", "10(일반)" + PAD + "&1:Depot:Harbor"),
				mgr.findSearchResult("Depot", "Harbor"));
		Vector direct = mgr.busDirect("Depot", "Harbor");
		assertEquals(7, direct.size());
		assertEquals("Harbor", ((SearchBean) direct.get(3)).getL_name());
		assertEquals(4, ((SearchBean) direct.get(3)).getSn());
	}

	@Test
	public void directRouteFromTheTurnPoint() {
		// Harbor (4) to Market (6) stays on the same bus after the turn, so it is still direct.
		assertEquals(Arrays.asList("==> 한번만에 가는 버스가 있습니다.", "10(일반)" + PAD + "&1:Harbor:Market"),
				mgr.findSearchResult("Harbor", "Market"));
	}

	@Test
	public void busThatOnlyRunsTheOtherWayIsDroppedWithoutTransferSearch() {
		// directSearch reports a shared bus, but that bus reaches Library before Park, so the
		// result is a single notice and no transfer rows.
		assertTrue(mgr.directSearch("Park", "Library"));
		assertEquals(Arrays.asList("검색 결과가 없습니다."), mgr.findSearchResult("Park", "Library"));
	}

	@Test
	public void transferRoute() {
		assertFalse(mgr.directSearch("Depot", "Park"));
		// One transfer group has six rows: start header, "&0:s|from@transfer", transfer stop,
		// transfer header, "&0:e|transfer@to", and a separator.
		assertEquals(Arrays.asList("<출발버스>", "10(일반)" + PAD + "&0:s|Depot@Library", "<환승지점> : Library",
				"<갈아타버스>", "20(좌석)" + PAD + "&0:e|Library@Park", "-----------------------------------"),
				mgr.findSearchResult("Depot", "Park"));
		// Each line lists from, to, transfer stop code, bus number, bus code, serial and a
		// trailing 0.
		assertEquals(Arrays.asList("start : Depot / Library / L03 / 10 / B10 / 3 / 0",
				"end : Library / Park / L03 / 20 / B20 / 1 / 0"), mgr.findSearchCrossResult("Depot", "Park"));
	}

	@Test
	public void transferRowsAreGroupedByTransferStop() {
		Vector rows = mgr.findSearchResult("Depot", "Hospital");
		// Two transfer stops give two six-row groups; the index after '&' counts the groups, 0 for
		// Market and 1 for Library.
		assertEquals(12, rows.size());
		assertEquals("10(일반)" + PAD + "&0:s|Depot@Market", rows.get(1));
		assertEquals("30(일반)" + PAD + "&0:e|Market@Hospital", rows.get(4));
		assertEquals("<환승지점> : Library", rows.get(8));
		assertEquals("10(일반)" + PAD + "&1:s|Depot@Library", rows.get(7));
		assertEquals("30(일반)" + PAD + "&1:e|Library@Hospital", rows.get(10));
	}

	@Test
	public void transferAtATurnPoint() {
		// Station is the turn point of 130, so a transfer there still counts.
		Vector rows = mgr.findSearchResult("Beach", "Hospital");
		assertEquals("130(좌석)" + PAD + "&0:s|Beach@Station", rows.get(1));
		assertEquals("<환승지점> : Station", rows.get(2));
		assertEquals("30(일반)" + PAD + "&0:e|Station@Hospital", rows.get(4));
	}

	@Test
	public void transferStopWithoutABusOnBothLegsIsNotListed() {
		// The notice here is "검색된 결과가 없습니다.", worded differently from the direct-route "검색 결과가
		// 없습니다.".
		assertEquals(Arrays.asList("검색된 결과가 없습니다."), mgr.findSearchResult("Park", "Depot"));
	}

	/**
	 * The copy is sorted by natural order, so the caller's list keeps its order.
	 */
	static List sorted(Vector v) {
		Vector copy = new Vector(v);
		copy.sort(null);
		return copy;
	}
}
