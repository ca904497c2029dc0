/*
 * Checks crossGisMgr on the sample routes: the transfer stop between two stops, the bus and serial
 * at the start, transfer and end stops, and the stop found from a bus code and serial number.
 */
package bus;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/** 환승 정류소와 노선 위치 */
public class CrossGisMgrTest {
	crossGisMgr mgr = new crossGisMgr();

	@Test
	public void transferStopsAndRoutePositions() {
		// The transfer stop is found in either direction for this pair.
		assertEquals(Arrays.asList("Library"), mgr.localCross("Depot", "Park"));
		assertEquals(Arrays.asList("Library"), mgr.localCross("Park", "Depot"));
		crossGisBean start = (crossGisBean) mgr.localS("Depot").get(0);
		assertEquals("B10", start.getB_code());
		assertEquals(1, start.getSn());
		// The list is sorted because the assertion does not depend on order; each bus through
		// Library carries Library's serial number on its own route.
		assertEquals(Arrays.asList("10:B10:3", "20:B20:1", "30:B30:3"), SideLocalMgrTest.sorted(labels(mgr.localC("Library"))));
		// Depot is serial 1 and serial 7 on B10; localS gives the first and localE the last.
		assertEquals(Arrays.asList("10:B10:7"), labels(mgr.localE("Depot")));
		crossGisBean stop = (crossGisBean) mgr.findLcode("B10", 4).get(0);
		assertEquals("Harbor", stop.getL_name());
		assertEquals("L04", stop.getL_code());
		assertEquals("10", stop.getB_number());
	}

	static Vector labels(Vector beans) {
		Vector labels = new Vector();
		for (Object o : beans) {
			crossGisBean bean = (crossGisBean) o;
			labels.add(bean.getB_number() + ":" + bean.getB_code() + ":" + bean.getSn());
		}
		return labels;
	}
}
