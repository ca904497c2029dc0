package bus;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

/** * 버스회사 정보와 회수, 배차시간 정보를 DB에서 가져오는 클래스입니다. */
public class InfoMgr {
	/**
	 * Shared pool from DBConnectionMgr; every query method borrows one connection and hands it
	 * back in its finally block.
	 */
	private DBConnectionMgr pool;

	public InfoMgr() {
		try{
			// If getInstance throws, the exception is only printed and pool stays null.
			pool = DBConnectionMgr.getInstance();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	//버스 회사 정보 소스코드
	public Vector CompanyInfo(){
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// The vector is returned empty, never null, when there are no rows or the query fails;
		// rows read before a failure stay in it.
		Vector<SearchBean> vdata = new Vector<SearchBean>();
		try{
			// 1. DB에 연결된 한개의 객체를 받아온다.
			con = pool.getConnection();
			// 2. SQL 문(query)을 작성한다.
			String query= "select bus_company_name, bus_company_tel, bus_company_address from bus_company_info";
			// 3. STMT 객체생성 & 쿼리 실행
			pstmt = con.prepareStatement(query);
			// 4. 쿼리 결과 바인딩
			rs = pstmt.executeQuery();
			// 5. 결과 셋(결과) 처리... 필요시만
			while(rs.next()){
				SearchBean bcBean = new SearchBean();
				bcBean.setBus_company_name(rs.getString(1));
				bcBean.setBus_company_tel(rs.getString(2));
				bcBean.setBus_company_address(rs.getString(3));
				vdata.add(bcBean);
			}
		}catch(Exception e){
			e.printStackTrace();
			// 6. 예외처리
		}finally{
			pool.freeConnection(con, pstmt, rs);
			//8. 커넥션 객체 반환
		}
			//7. 결과 반환
		return vdata;
	}
	
	//버스별 회수 배차시간 vector에 담기
	public Vector busInfo(){
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// b.b_code is selected because ORDER BY in a DISTINCT query must name selected columns; it
		// is not copied into the bean. DISTINCT collapses the per-stop join rows to one row per
		// route.
		Vector vdata = new Vector<SearchBean>();
		try{
			// 1. DB에 연결된 한개의 객체를 받아온다.
			con = pool.getConnection();
			// 2. SQL 문(query)을 작성한다.
			String query= "select distinct n.b_number,t.class,b_s_time,b_e_time,b_busy_time_gap,b_time_gap,b_holiday_gap, b.b_code from busan_bus b join bus_number n on b.b_code=n.b_code join bus_local l on b.l_code=l.l_code join bus_type t on n.b_type=t.b_type order by b.b_code";
			// 3. STMT 객체생성 & 쿼리 실행
			pstmt = con.prepareStatement(query);
			// 4. 쿼리 결과 바인딩
			rs = pstmt.executeQuery();
			// 5. 결과 셋(결과) 처리... 필요시만
			while(rs.next()){
				SearchBean biBean = new SearchBean();
				biBean.setB_number(rs.getString("b_number"));
				biBean.setBus_class(rs.getString("class"));
				biBean.setB_s_time(rs.getString("b_s_time"));
				biBean.setB_e_time(rs.getString("b_e_time"));
				biBean.setB_busy_time_gap(rs.getString("b_busy_time_gap"));
				biBean.setB_time_gap(rs.getString("b_time_gap"));
				biBean.setB_holiday_gap(rs.getString("b_holiday_gap"));
				vdata.add(biBean);
			}
		}catch(Exception e){
			e.printStackTrace();
			// 6. 예외처리
		}finally{
			pool.freeConnection(con, pstmt, rs);
			//8. 커넥션 객체 반환
		}
			//7. 결과 반환
		return vdata;
	}

	//회차지 찾아오기
	public String busturnPoint(String num, String type){
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// ePoint holds the name from the stop row with turn_point='e'. "" is returned when no row
		// matches or the lookup fails.
		String ePoint="";
		try{
			// 1. DB에 연결된 한개의 객체를 받아온다.
			con = pool.getConnection();
			// 2. SQL 문(query)을 작성한다.
			String query= "select distinct l.l_name from busan_bus b join bus_number n on b.b_code=n.b_code join bus_local l on b.l_code=l.l_code join bus_type t on n.b_type=t.b_type where n.b_number=? and t.class=? and turn_point='e'";
			// 3. STMT 객체생성 & 쿼리 실행
			pstmt = con.prepareStatement(query);
			pstmt.setString(1, num);
			// type is compared with bus_type.class as text, unlike SearchMgr, which binds the
			// numeric b_type.
			pstmt.setString(2, type);
			// 4. 쿼리 결과 바인딩
			rs = pstmt.executeQuery();
			// 5. 결과 셋(결과) 처리... 필요시만
			if(rs.next()){
				// Only the first matching name is used. A null l_name makes trim throw, which
				// lands in the catch and leaves "".
				ePoint=rs.getString(1).trim();
			}
		}catch(Exception e){
			e.printStackTrace();
			// 6. 예외처리
		}finally{
			pool.freeConnection(con, pstmt, rs);//8. 커넥션 객체 반환
		}
			//7. 결과 반환
		return ePoint;
	}
	
	
	//기점 찾아오기
	public String buscenPoint(String num, String type){
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// sPoint holds the name from the stop row with cen_point='s'. The same "" and first-row
		// rules as busturnPoint apply.
		String sPoint="";
		try{
			// 1. DB에 연결된 한개의 객체를 받아온다.
			con = pool.getConnection();
			// 2. SQL 문(query)을 작성한다.
			String query= "select distinct l.l_name from busan_bus b join bus_number n on b.b_code=n.b_code join bus_local l on b.l_code=l.l_code join bus_type t on n.b_type=t.b_type where n.b_number=? and t.class=? and cen_point='s'";
			// 3. STMT 객체생성 & 쿼리 실행
			pstmt = con.prepareStatement(query);
			pstmt.setString(1, num);
			pstmt.setString(2, type);
			// 4. 쿼리 결과 바인딩
			rs = pstmt.executeQuery();
			// 5. 결과 셋(결과) 처리... 필요시만
			if(rs.next()){
				sPoint=rs.getString(1).trim();
			}
		}catch(Exception e){
			e.printStackTrace();
			// 6. 예외처리
		}finally{
			pool.freeConnection(con, pstmt, rs);//8. 커넥션 객체 반환
		}
			//7. 결과 반환
		return sPoint;
	}
}
