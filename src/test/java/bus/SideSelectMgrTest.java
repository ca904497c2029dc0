/*
 * Checks sideSelectMgr: dong and landmark lists with their no-data notices, the bus labels at a
 * stop, and the stop beans of a chosen bus.
 */
package bus;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/** 구, 동, 주요 지점, 버스 선택 목록 */
public class SideSelectMgrTest {
	sideSelectMgr mgr = new sideSelectMgr();

	@Test
	public void guDongAndLandmarkListsOrTheNoDataLine() {
		assertEquals(Arrays.asList("우동", "중동"), SideLocalMgrTest.sorted(mgr.searchDong("해운대구")));
		// searchDong's notice has no final period, while searchDongLocal and selectLpoint end
		// theirs with one.
		assertEquals(Arrays.asList("검색된 데이터가 없습니다"), mgr.searchDong("서구"));
		assertEquals(Arrays.asList("Beach", "School"), SideLocalMgrTest.sorted(mgr.searchDongLocal("중동")));
		assertEquals(Arrays.asList("검색된 데이터가 없습니다."), mgr.searchDongLocal("서동"));
		assertEquals(Arrays.asList("Library"), mgr.selectLpoint("도서관"));
		assertEquals(Arrays.asList("검색된 데이터가 없습니다."), mgr.selectLpoint("공항"));
	}

	@Test
	public void busesAtAStopAndTheChosenBusStops() {
		assertEquals(Arrays.asList("10(일반)", "20(좌석)", "30(일반)"), SideLocalMgrTest.sorted(mgr.searchBusType("Library")));
		assertEquals(Arrays.asList("130(좌석)", "30(일반)"), SideLocalMgrTest.sorted(mgr.searchDestination("Station")));
		// Each bean carries serial, stop code, stop name, bus code and type; the third stop of 130
		// is its turn point, Station.
		Vector codes = mgr.SearchCode("130", "좌석");
		assertEquals(5, codes.size());
		SearchBean third = (SearchBean) codes.get(2);
		assertEquals(3, third.getSn());
		assertEquals("L07", third.getL_code());
		assertEquals("Station", third.getL_name());
		assertEquals("B130", third.getB_code());
		assertEquals(2, third.getB_type());
	}
}
