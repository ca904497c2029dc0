import java.util.Vector;

import bus.sideLocalMgr;

/**
 * 예제: 두 정류소 사이의 노선 검색 결과와, 번호와 종류로 고른 버스의 정류소 목록을 출력한다.
 * 사용법: RouteExample 출발정류소 도착정류소 버스번호 버스종류
 */
public class RouteExample {
	public static void main(String[] args) {
		sideLocalMgr mgr = new sideLocalMgr();
		Vector result = mgr.findSearchResult(args[0], args[1]);
		Vector stops = mgr.searchLocal(args[2], args[3]);
		System.out.println();
		System.out.println("== " + args[0] + " -> " + args[1] + " ==");
		for (Object line : result) {
			System.out.println(line.toString().replace("&nbsp;", ""));
		}
		System.out.println("== " + args[2] + "(" + args[3] + ") 정류소 ==");
		System.out.println(stops);
	}
}
