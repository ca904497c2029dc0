package bus;

import static org.junit.Assert.*;

import java.sql.Connection;

import org.junit.Test;

/** 짧은 메시지: 5분 창, 오래된 행 지우기, 없는 번호의 안내 문구 */
public class ChonMgrTest {
	static final long T = 4000000000000L;
	ChonMgr mgr = new ChonMgr();

	@Test
	public void messagesOfTheLastFiveMinutes() {
		assertTrue(mgr.insertMsg("10번 버스 만원", "127.0.0.1", T));
		// 200자를 넘는 메시지는 저장되지 않는다
		assertFalse(mgr.insertMsg("가".repeat(201), "127.0.0.1", T));
		int num = mgr.getMsgNum(Long.toString(T + 300000));
		assertTrue(num > 0);
		assertEquals(0, mgr.getMsgNum(Long.toString(T + 300001)));
		assertEquals("10번 버스 만원", new sideLocalMgr().busMessage(num));
		assertEquals("10번 버스 만원", mgr.getMgr(num, Long.toString(T + 300000)));
		// 5분 지난 시각으로 읽으면 읽은 뒤 그 행을 지운다
		assertEquals("10번 버스 만원", mgr.getMgr(num, Long.toString(T + 300001)));
		assertEquals("오른쪽 버튼을 클릭해서 정보를 입력하시면 화면창에 표시됩니다.", mgr.getMgr(num, Long.toString(T)));
		assertEquals("", new sideLocalMgr().busMessage(num));
	}

	@Test
	public void brokenConnectionReadsAsNoMessage() throws Exception {
		DBConnectionMgr pool = DBConnectionMgr.getInstance();
		Connection con = pool.getConnection();
		con.close();
		pool.freeConnection(con);
		try {
			assertEquals(0, mgr.getMsgNum(Long.toString(T)));
		} finally {
			pool.getConnection(); // 닫힌 커넥션을 풀에서 뺀다
		}
	}
}
