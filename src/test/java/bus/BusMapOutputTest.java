/*
 * Checks BusMapOutput against the sample routes. A direct-search result row is turned into the
 * chosen bus's stops and then into a map string, and a transfer leg after the turn point is turned
 * into stop serial numbers. DirectMinSnLocalCode's pairing of start and end serial numbers around
 * a turn value is traced case by case. The helpers direct, list and sns only shorten these calls
 * and pull out serial numbers.
 */
package bus;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/** 고른 버스의 두 정류소 사이 지도 출력과, 그 바탕인 DirectMinSnLocalCode 의 두 단계 */
public class BusMapOutputTest {
	BusMapOutput map = new BusMapOutput();

	@Test
	public void mapOfTheChosenDirectBus() {
		// Index 1 is the bus row that follows the header line of a direct result, here
		// "10(일반)...&1:Depot:Harbor".
		String row = (String) new sideLocalMgr().findSearchResult("Depot", "Harbor").get(1);
		Vector stops = map.BusNumberAndTypeConvertToBusCode(row);
		assertEquals(4, stops.size());
		assertEquals("Harbor", ((SearchBean) stops.get(3)).getL_name());
		// Each stop becomes code:name:latitude:longitude:bus numbers, closed by '@', and mode "d"
		// then appends the first and last stop codes joined by '|'.
		assertEquals("L01:Depot:35.1001:129.0301:10@L02:Market:35.1012:129.0322:10,30@"
				+ "L03:Library:35.1025:129.0344:10,20,30@L04:Harbor:35.1040:129.0370:10@L01|L04",
				map.SearchResultBusNumber(stops, "d"));
	}

	@Test
	public void mapOfATransferLegAfterTheTurnPoint() {
		// Route 10 runs Depot 1, Market 2, Library 3, Harbor 4 (turn), Library 5, Market 6, Depot
		// 7, so the "e" leg from Library to Depot after the turn gives 5, 6 and 7.
		Vector stops = map.OutputResultCross(null, "0", "e", "일반", "10", "Library", "Depot");
		assertEquals(Arrays.asList(5, 6, 7), sns(stops));
		// 출발 정류소가 이 노선에 없으면 빈 목록
		assertEquals(0, map.OutputResultCross(null, "0", "e", "일반", "10", "Museum", "Depot").size());
		// Mode "s" on a single stop gives only that stop's entry, with no trailing code pair.
		assertEquals("L03:Library:35.1025:129.0344:10,20,30@", map.SearchResultBusNumber(new Vector(stops.subList(0, 1)), "s"));
	}

	@Test
	public void directMinSnLocalCodeTakesTheFirstPassThenTheSecond() {
		// With turn 50, start 3 pairs with end 20 on the first pass, and an end equal to the turn
		// (50) still counts there. When no end fits, the second pass pairs the start after the
		// turn (60) with 70. A value of 1000 fills any side left without a qualifying serial
		// number, as the last three cases show.
		assertEquals("3:20", direct(list(3, 60), list(20, 70), 50));
		assertEquals("3:50", direct(list(3, 60), list(50), 50));
		assertEquals("60:70", direct(list(3, 60), list(70), 50));
		assertEquals("50:70", direct(list(50), list(20, 70), 50));
		assertEquals("60:1000", direct(list(3, 60), list(2), 50));
		assertEquals("3:1000", direct(list(3), list(1), 0));
		assertEquals("1000:1000", direct(list(), list(), 50));
	}

	/**
	 * The bus code is fixed to "B" because only the serial numbers matter to these cases.
	 */
	String direct(Vector starts, Vector ends, int turn) {
		return map.DirectMinSnLocalCode("B", starts, ends, turn);
	}

	static Vector list(Integer... sns) {
		return new Vector(Arrays.asList(sns));
	}

	static Vector sns(Vector beans) {
		Vector sns = new Vector();
		for (Object o : beans) {
			sns.add(((SearchBean) o).getSn());
		}
		return sns;
	}
}
