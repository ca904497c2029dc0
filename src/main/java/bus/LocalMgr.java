/*
 * Reads stop and area data for bus routes from the database through the shared connection pool.
 * Each public method borrows one connection, runs a fixed join over the stop, route, district,
 * number and type tables, turns the rows into strings or SearchBean objects in a Vector, and
 * returns the connection in finally. Errors are printed, and whatever rows were collected before
 * the failure are returned, so an empty Vector can mean either no data or a failed query.
 */
package bus;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

public class LocalMgr {
	/**
	 * Pool obtained once in the constructor; if getInstance throws, the exception is printed and
	 * this stays null.
	 */
	private DBConnectionMgr pool;
	
	public LocalMgr() { 
		try{
				pool = DBConnectionMgr.getInstance();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	

	//전체검색 결과
	public Vector totalLocalSearchInfo() {
	      Connection con = null;
	      PreparedStatement pstmt = null;
	      ResultSet rs = null;
	      String sql = null;
	      String temp ="";
	      Vector list = new Vector();
	      try{
	         con = pool.getConnection();
	         
	         sql = "select distinct bn.b_number, bt.class, bl.l_name, ag.gu_name, ad.dong_name "+
	         		" from bus_local bl join busan_bus bb on bl.l_code=bb.l_code "+
	         		" join address_gu ag on bb.gu_code=ag.gu_code "+
	         		" join address_dong ad on bb.dong_code=ad.dong_code "+
	         		" join bus_number bn on bb.b_code=bn.b_code "+
	         		" join bus_type bt on bn.b_type=bt.b_type "+
	         		" where bl.l_name in (select distinct l_name  from bus_local bl1) "+
	         		" order by bl.l_name, ag.gu_name,ad.dong_name";
	         pstmt = con.prepareStatement(sql);
	         rs = pstmt.executeQuery();
	         // Each row becomes one colon-separated string: for bus 100 of class A at stop S in gu
	         // G and dong D the entry is "100:(A):S:G:D". Rows come ordered by stop name, then gu,
	         // then dong.
	         while(rs.next()){
	            temp = rs.getString(1).trim() + ":("+rs.getString(2).trim()+"):"+
	            		rs.getString(3).trim() + ":"+
	            		rs.getString(4).trim() + ":"+
	            		rs.getString(5).trim();
	            list.add(temp);
	         }
	      }catch(Exception e){
	         e.printStackTrace();
	      }finally{
	         pool.freeConnection(con,pstmt,rs);
	      }
	      return list;
	}
	
	public Vector LocalSearchInfo(){
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector vdata = new Vector();
		try{
			con = pool.getConnection();
			String query = "select distinct (bl.l_name), ag.gu_name, ad.dong_name from bus_local bl "+
							"join busan_bus bb on bl.l_code=bb.l_code "+
							"join address_gu ag on bb.gu_code=ag.gu_code "+
							"join address_dong ad on bb.dong_code=ad.dong_code "+
							"join bus_number bn on bb.b_code=bn.b_code "+
							"join bus_type bt on bn.b_type=bt.b_type "+
							"order by l_name";
			pstmt = con.prepareStatement(query);
			rs = pstmt.executeQuery();
			System.out.println(pstmt);
			// Only distinct name, gu and dong triples are kept, and the joins to bus_number and
			// bus_type drop stops whose route has no number or type row.
			while(rs.next()){
				SearchBean sbean = new SearchBean();
				sbean.setL_name(rs.getString(1).trim());
				sbean.setGu_name(rs.getString(2).trim());
				sbean.setDong_name(rs.getString(3).trim());
				vdata.add(sbean);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			pool.freeConnection(con,pstmt,rs);
		}
		return vdata;
	}
	
	public Vector numSearch(String local) {
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector vdata = new Vector();
		
		try{			
			con = pool.getConnection();
			String query ="select distinct bn.b_number, bt.class "+
						  " from bus_local bl "+
						  " join busan_bus bb on bl.l_code=bb.l_code "+
						  " join address_gu ag on bb.gu_code=ag.gu_code "+
						  " join address_dong ad on bb.dong_code=ad.dong_code "+
						  " join bus_number bn on bb.b_code=bn.b_code "+
						  " join bus_type bt on bn.b_type=bt.b_type "+
						  " where bl.l_name=?";
			pstmt = con.prepareStatement(query);
			pstmt.setString(1,local);
			rs = pstmt.executeQuery();
			
			// Entries look like "100(A)" for number 100 and class A; the stop name must match
			// exactly.
			while(rs.next()){
				String number = rs.getString(1).trim();
				String b_class =  rs.getString(2).trim();
				vdata.add(number+"("+b_class+")");
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			pool.freeConnection(con,pstmt,rs);
		}
		return vdata;
	}
}
