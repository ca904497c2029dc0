/*
 * Checks LocalMgr's stop directory, the stop beans with district names, and the bus labels found
 * for one stop.
 */
package bus;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/** 정류소 안내 */
public class LocalMgrTest {
	LocalMgr mgr = new LocalMgr();

	@Test
	public void stopDirectory() {
		Vector all = mgr.totalLocalSearchInfo();
		assertEquals(14, all.size());
		// Each directory row reads number:(class):stop:gu:dong.
		assertEquals("130:(좌석):Beach:해운대구:중동", all.get(0));
		assertTrue(all.contains("10:(일반):Library:중구:남포동"));
		Vector stops = mgr.LocalSearchInfo();
		assertEquals(10, stops.size());
		SearchBean first = (SearchBean) stops.get(0);
		assertEquals("Beach", first.getL_name());
		assertEquals("해운대구", first.getGu_name());
		assertEquals("중동", first.getDong_name());
		assertEquals(Arrays.asList("130(좌석)", "30(일반)"), SideLocalMgrTest.sorted(mgr.numSearch("Station")));
	}
}
