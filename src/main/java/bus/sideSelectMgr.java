/*
 * Supports a stepwise search: from a district (gu) to its dong names, from a dong or a point
 * keyword to stop names, from a stop name to route labels, and from a route number plus class to
 * that route's stops in order. Every method runs one parameterised join over busan_bus, returns
 * the pooled connection in finally and logs to standard output. When the query succeeds with zero
 * rows, the three name searches return a fixed no-results message as their only element, while the
 * route searches return an empty Vector.
 */
package bus;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

public class sideSelectMgr {
	/**
	 * Set in the constructor and shared by all methods; remains null if getInstance throws.
	 */
	private DBConnectionMgr pool;
	
	public sideSelectMgr() {
		try {
			pool = DBConnectionMgr.getInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the trimmed, distinct dong names for the given gu_name; when there are zero rows,
	 * the only element is the no-results text.
	 */
	public Vector searchDong(String selectGu) {

		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector<String> vdata = new Vector<>();
		int cnt = 0;

		try {
			con = pool.getConnection();
			String query = "select distinct dong_name from busan_bus bb join bus_local bl "+
					"on bb.l_code=bl.l_code join address_gu ag on bb.gu_code=ag.gu_code "+ 
					"join address_dong ad on ad.dong_code=bb.dong_code where gu_name=?";
			pstmt = con.prepareStatement(query);
			pstmt.setString(1, selectGu);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				vdata.addElement(rs.getString(1).trim());
				System.out.println(rs.getString(1).trim());
				cnt++;
			}

			// This message has no trailing period, unlike the messages in searchDongLocal and
			// selectLpoint, so a caller that checks for it must compare against this exact text.
			if (cnt == 0) {
				vdata.addElement("검색된 데이터가 없습니다");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			pool.freeConnection(con, pstmt, rs);
		}

		return vdata;
	}
	
	/**
	 * Lists the distinct stop names located in the given dong; dong_name must match exactly.
	 */
	public Vector searchDongLocal(String selectDong) {
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector vecList = new Vector();
		int cnt = 0;
		try {
			con = pool.getConnection();
			String query = "select  distinct bl.l_name from busan_bus bb join bus_number bn on bb.b_code=bn.b_code" + 
			" join bus_local bl on bl.l_code=bb.l_code" + 
			" join bus_type bt on bt.b_type=bn.b_type" + 
			" join address_dong ad on ad.dong_code=bb.dong_code where ad.dong_name=?";
			pstmt = con.prepareStatement(query);
			pstmt.setString(1, selectDong);
			rs = pstmt.executeQuery();

			while(rs.next()) {
				vecList.addElement(rs.getString(1).trim());
				System.out.println(rs.getString(1).trim());
				cnt++;
			}
			// An error is printed and the caller gets whatever was collected, so an empty list
			// signals failure, not "no data".
			if (cnt == 0) {
				vecList.addElement("검색된 데이터가 없습니다.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			pool.freeConnection(con, pstmt, rs);
		}

		return vecList;
	}
	/**
	 * Matches the keyword anywhere in a point name, so "station" becomes the pattern %station%.
	 * The keyword is not escaped, so % or _ in it act as wildcards, and a null keyword becomes the
	 * literal pattern %null%. Results are sorted by stop name.
	 */
	public Vector selectLpoint(String selectPoint){
		Connection con = null;
		PreparedStatement stmt = null;
		String query = null;
		ResultSet rs = null;
		Vector vecList = new Vector();
		int cnt = 0;
		try {
			con = pool.getConnection();
			query = "select  distinct bl.l_name from busan_bus bb"+
			" join bus_number bn on bb.b_code=bn.b_code"+ 
			" join bus_local bl on bl.l_code=bb.l_code"+ 
			" join bus_type bt on bt.b_type=bn.b_type"+ 
			" join address_dong ad on ad.dong_code=bb.dong_code"+
			" join bus_local_point bp on bp.lp_code=bb.lp_code"+ 
			" where bp.lp_name like ?"+
			" order by bl.l_name";
			System.out.println(query);
			stmt = con.prepareStatement(query);
			stmt.setString(1, "%"+selectPoint+"%");
			rs = stmt.executeQuery();
			while(rs.next()) {
				vecList.addElement(rs.getString(1).trim());
				System.out.println(rs.getString(1).trim());
				cnt++;
			}
			if (cnt == 0) {
				vecList.addElement("검색된 데이터가 없습니다.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			pool.freeConnection(con, stmt, rs);
		}

		return vecList;
	}

	
	/**
	 * Returns labels such as 10(X) for route number 10 of class X at the named stop; no no-results
	 * message is added, so zero rows give an empty Vector.
	 */
	public Vector searchBusType(String selectBuslname) {
		Connection con =null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector Blist = new Vector();
		Vector BTlist = new Vector();
		Vector vecList = new Vector(); //버스이름 버스타입을 합쳐서 
		int cnt=0;
		try {
			con = pool.getConnection();
			String query="select distinct bn.b_number,bt.class "
					+ "from busan_bus bb join bus_number bn on bb.b_code=bn.b_code "
					+ "join bus_local bl on bl.l_code=bb.l_code "
					+ "join bus_type bt on bt.b_type=bn.b_type "
					+ "join address_dong ad on ad.dong_code=bb.dong_code "
					+ "where bl.l_name=?";
			pstmt = con.prepareStatement(query);
			pstmt.setString(1, selectBuslname);
			rs=pstmt.executeQuery();
			while(rs.next()) {
				// Blist and BTlist are filled together, so index i in both refers to the same
				// result row; the loop below relies on this to pair them.
				Blist.addElement(rs.getString(1).trim());
				BTlist.addElement(rs.getString(2).trim());
				System.out.println(rs.getString(1).trim());
				System.out.println(rs.getString(2).trim());
				cnt++;
			}
			for(int i=0; i<Blist.size();i++) {
				vecList.addElement(Blist.get(i)+"("+BTlist.get(i)+")");
				System.out.println(vecList.get(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			pool.freeConnection(con, pstmt, rs);
		}
		return vecList;
	}
	
	/**
	 * Runs the same query and builds the same labels as searchBusType, so both return identical
	 * results for the same stop name.
	 */
	public Vector searchDestination(String selectBusLname) {
		Connection con =null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector Blist = new Vector();
		Vector BTlist = new Vector();
		Vector vecList = new Vector(); //버스이름 버스타입을 합쳐서 
		int cnt=0;
		try {
			con = pool.getConnection();
			String query="select distinct bn.b_number,bt.class "
					+ "from busan_bus bb join bus_number bn on bb.b_code=bn.b_code "
					+ "join bus_local bl on bl.l_code=bb.l_code "
					+ "join bus_type bt on bt.b_type=bn.b_type "
					+ "join address_dong ad on ad.dong_code=bb.dong_code "
					+ "where bl.l_name=?";
			pstmt = con.prepareStatement(query);
			pstmt.setString(1, selectBusLname);
			rs=pstmt.executeQuery();
			while(rs.next()) {
				Blist.addElement(rs.getString(1).trim());
				BTlist.addElement(rs.getString(2).trim());
				System.out.println(rs.getString(1).trim());
				System.out.println(rs.getString(2).trim());
				cnt++;
			}
			for(int i=0; i<Blist.size();i++) {
				vecList.addElement(Blist.get(i)+"("+BTlist.get(i)+")");
				System.out.println(vecList.get(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			pool.freeConnection(con, pstmt, rs);
		}
		return vecList; //버스이름 버스타입
	}
	
	/**
	 * Returns every stop of the route with the given number and class as SearchBean objects in sn
	 * order; busType is compared with the class column that searchBusType shows in parentheses.
	 */
	public Vector SearchCode(String busNum, String busType) {
		System.out.println(busNum+","+busType);
		Connection con = null;
		PreparedStatement pstmt = null;
		String query = null;
		Vector scvList = null;
		ResultSet rs = null;
		try{
			con = pool.getConnection();
			query = "select sn,bb.b_code, bb.l_code, l_name, b_number, bt.b_type from busan_bus bb"+
					" join bus_number bn on bb.b_code=bn.b_code"+
					" join bus_type bt on bn.b_type=bt.b_type"+
					" join bus_local bl on bb.l_code=bl.l_code"+
					" where b_number=? and class=?"+
					" order by bb.sn";
			pstmt = con.prepareStatement(query);
			pstmt.setString(1, busNum);
			pstmt.setString(2, busType);
			rs = pstmt.executeQuery();
			// Created only after the query has run, so an error from getConnection,
			// prepareStatement or executeQuery returns null, while an error during row reading
			// returns the partial list.
			scvList = new Vector();
			while(rs.next()){
				SearchBean sBean = new SearchBean();
				sBean.setSn(rs.getInt(1));
				sBean.setB_code(rs.getString(2).trim());
				sBean.setL_code(rs.getString(3).trim());
				sBean.setL_name(rs.getString(4).trim());
				sBean.setB_number(rs.getString(5).trim());
				sBean.setB_type(rs.getInt(6));
				scvList.add(sBean);
			}
			return scvList;
		}catch(Exception e) {
			e.printStackTrace();
			return scvList;
		}finally{
			pool.freeConnection(con, pstmt, rs);
		}
	}
}
