package bus;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

/**
 * 모든 매니저가 함께 쓰는 작은 커넥션 풀. 접속 정보(url, user, password)는 클래스패스의
 * db.properties 에서 읽는다. 쉬고 있는 커넥션이 있으면 빌려주고, 없으면 새로 연다.
 */
public class DBConnectionMgr {
	private static DBConnectionMgr instance;
	/** 반환되어 다시 빌려줄 수 있는 커넥션 */
	private Vector<Connection> freeList = new Vector<Connection>();
	private Properties props = new Properties();

	private DBConnectionMgr() {
		try (InputStream in = DBConnectionMgr.class.getResourceAsStream("/db.properties")) {
			props.load(in);
		} catch (Exception e) {
			throw new IllegalStateException("db.properties 를 읽을 수 없습니다", e);
		}
	}

	public static synchronized DBConnectionMgr getInstance() {
		if (instance == null) {
			instance = new DBConnectionMgr();
		}
		return instance;
	}

	public synchronized Connection getConnection() throws Exception {
		if (!freeList.isEmpty()) {
			return freeList.remove(freeList.size() - 1);
		}
		return DriverManager.getConnection(props.getProperty("url"), props.getProperty("user"),
				props.getProperty("password"));
	}

	/** 결과 셋과 문장을 닫고 커넥션을 풀에 돌려준다. 어느 것이든 null 이면 건너뛴다. */
	public void freeConnection(Connection con, Statement stmt, ResultSet rs) {
		try {
			if (rs != null) rs.close();
		} catch (Exception e) {
		}
		freeConnection(con, stmt);
	}

	public void freeConnection(Connection con, Statement stmt) {
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {
		}
		freeConnection(con);
	}

	public synchronized void freeConnection(Connection con) {
		if (con != null) {
			freeList.add(con);
		}
	}
}
