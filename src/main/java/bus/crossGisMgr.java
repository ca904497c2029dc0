/*
 * Answers route questions over busan_bus joined to stops, route numbers and route types. It finds
 * stops that can serve as transfer points between two stops, the routes that pass a stop and the
 * sequence number (sn) at which they pass it, and the stop at a given position on a route. Each
 * query borrows a pooled connection and returns it in finally, and after a caught error each
 * method returns its Vector with whatever rows were read. The route code and sn returned by
 * localS, localC and localE are the same kinds of value that findLcode takes.
 */
package bus;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

public class crossGisMgr {
	String start;
	String end;
	/**
	 * Set in the constructor; remains null if DBConnectionMgr.getInstance throws.
	 */
	private DBConnectionMgr pool;
	
	public crossGisMgr() {
		try{
			pool = DBConnectionMgr.getInstance();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Intersects two sets of stop names: the stops on any route number that serves start, and the
	 * stops on any route number that serves end. A stop in both sets can be reached from either
	 * side without changing buses. For example, if route 10 serves start and X, and route 20
	 * serves end and X, then X is returned. Names are trimmed and distinct.
	 */
	public Vector localCross(String start, String end){
		Connection con = null;
		PreparedStatement pstmt = null;
		String query = null;
		ResultSet rs = null;
		Vector vCrossLocal = new Vector();
		
		try {
			con = pool.getConnection();
			query = "select distinct bl.l_name from busan_bus bb join bus_local bl on bb.l_code=bl.l_code "+
					"join bus_number bn on bb.b_code=bn.b_code join bus_type bt on bn.b_type=bt.b_type where bl.l_name in "+
					"(select bl.l_name from busan_bus bb join bus_local bl on bb.l_code=bl.l_code "+ 
					"join bus_number bn on bb.b_code=bn.b_code join bus_type bt on bn.b_type=bt.b_type "+
					"where bn.b_number in(select bn.b_number from busan_bus bb join bus_local bl on bb.l_code=bl.l_code "+
					"join bus_number bn on bb.b_code=bn.b_code join bus_type bt on bn.b_type=bt.b_type "+
					"where bl.l_name=?)) and bl.l_name in (select bl.l_name from busan_bus bb join bus_local bl on bb.l_code=bl.l_code "+
					"join bus_number bn on bb.b_code=bn.b_code join bus_type bt on bn.b_type=bt.b_type "+
					"where bn.b_number in(select bn.b_number from busan_bus bb join bus_local bl on bb.l_code=bl.l_code "+
					"join bus_number bn on bb.b_code=bn.b_code join bus_type bt on bn.b_type=bt.b_type "+
					"where bl.l_name=?))";
			pstmt = con.prepareStatement(query);
			pstmt.setString(1, start);
			pstmt.setString(2, end);
			rs = pstmt.executeQuery();
			while(rs.next()){
				vCrossLocal.add(rs.getString(1).trim());
			}
			// The return inside try still lets finally run, so resources are freed before the
			// caller receives the vector.
			return vCrossLocal;
		} catch (Exception e) {
			e.printStackTrace();
			return vCrossLocal;
		}finally{
			pool.freeConnection(con, pstmt, rs);
		}
		
	}
	
	/**
	 * Builds one bean per route passing the stop, with min(sn) as the earliest position of that
	 * stop on the route; if a route lists it at sn 3 and 17, sn is 3.
	 */
	public Vector localS(String start){
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector vStart = new Vector();
		try {
			con = pool.getConnection();
			String query = "select distinct bn.b_number, bn.b_code, min(bb.sn) as'sn' from busan_bus bb join bus_local bl"+
						" on bb.l_code=bl.l_code"+
					       " join bus_number bn on bb.b_code=bn.b_code"+
					       " join bus_type bt on bn.b_type=bt.b_type"+
					       " where bl.l_name=?"+
					       " group by bn.b_number, bn.b_code";
			pstmt = con.prepareStatement(query);
			pstmt.setString(1, start);
			rs = pstmt.executeQuery();
			while(rs.next()){
				crossGisBean gisBean = new crossGisBean();
				gisBean.setB_number(rs.getString("b_number").trim());
				gisBean.setB_code(rs.getString("b_code").trim());
				gisBean.setSn(rs.getInt("sn"));
				vStart.add(gisBean);
			}
			return vStart;
		} catch (Exception e) {
			e.printStackTrace();
			return vStart;
		}finally{
			pool.freeConnection(con, pstmt, rs);
		}
	}
	/**
	 * Runs the same query as localS for the transfer stop, so it also yields the earliest sn for
	 * each route.
	 */
	public Vector localC(String cross){
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector vCross = new Vector();
		try {
			con = pool.getConnection();
			String query = "select distinct bn.b_number, bn.b_code, min(bb.sn) as'sn' from busan_bus bb join bus_local bl"+
						" on bb.l_code=bl.l_code"+
						" join bus_number bn on bb.b_code=bn.b_code"+
						" join bus_type bt on bn.b_type=bt.b_type"+
						" where bl.l_name=?"+
						" group by bn.b_number, bn.b_code";
			pstmt = con.prepareStatement(query);
			pstmt.setString(1, cross);
			rs = pstmt.executeQuery();
			while(rs.next()){
				crossGisBean gisBean = new crossGisBean();
				gisBean.setB_number(rs.getString("b_number").trim());
				gisBean.setB_code(rs.getString("b_code").trim());
				gisBean.setSn(rs.getInt("sn"));
				vCross.add(gisBean);
			}
			return vCross;
		} catch (Exception e) {
			e.printStackTrace();
			return vCross;
		}finally{
			pool.freeConnection(con, pstmt, rs);
		}
	}
	/**
	 * Uses max(sn), which gives the latest position of the stop on each route; for a stop at sn 3
	 * and 17 this returns 17, the opposite of localS.
	 */
	public Vector localE(String end){
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector vEnd = new Vector();
		try {
			con = pool.getConnection();
			String query = "select distinct bn.b_number, bn.b_code, max(bb.sn) as'sn' from busan_bus bb join bus_local bl"+
						" on bb.l_code=bl.l_code"+
						" join bus_number bn on bb.b_code=bn.b_code"+
						" join bus_type bt on bn.b_type=bt.b_type"+
						" where bl.l_name=?"+
						" group by bn.b_number, bn.b_code";
			pstmt = con.prepareStatement(query);
			pstmt.setString(1, end);
			rs = pstmt.executeQuery();
			while(rs.next()){
				crossGisBean gisBean = new crossGisBean();
				gisBean.setB_number(rs.getString("b_number").trim());
				gisBean.setB_code(rs.getString("b_code").trim());
				gisBean.setSn(rs.getInt("sn"));
				vEnd.add(gisBean);
			}
			return vEnd;
		} catch (Exception e) {
			e.printStackTrace();
			return vEnd;
		}finally{
			pool.freeConnection(con, pstmt, rs);
		}
	}
	
	/**
	 * Looks up the stop or stops at position sn on route bcode; because sn is fixed in the where
	 * clause, min(sn) simply equals the argument.
	 */
	public Vector findLcode(String bcode, int sn){
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector vFindS = new Vector();
		try {
			con = pool.getConnection();
			String query = "select bl.l_name, bl.l_code, bn.b_number, bn.b_code, min(bb.sn) as'sn'"+
					" from busan_bus bb join bus_local bl"+
					" on bb.l_code=bl.l_code"+
					" join bus_number bn on bb.b_code=bn.b_code"+
					" join bus_type bt on bn.b_type=bt.b_type"+
					" where bn.b_code=? and bb.sn=?"+
					" group by bl.l_name, bl.l_code, bn.b_number, bn.b_code";
			pstmt = con.prepareStatement(query);
			pstmt.setString(1,bcode);
			pstmt.setInt(2,sn);
			rs = pstmt.executeQuery();
			while(rs.next()){
				 crossGisBean gisBean = new crossGisBean();
				 gisBean.setL_name(rs.getString("l_name").trim());
				 gisBean.setL_code(rs.getString("l_code").trim());
				 gisBean.setB_number(rs.getString("b_number").trim());
				 gisBean.setB_code(rs.getString("b_code").trim());
				 gisBean.setSn(rs.getInt("sn"));
				 vFindS.add(gisBean);
			}
			return vFindS;
		} catch (Exception e) {
			e.printStackTrace();
			return vFindS;
		}finally{
			pool.freeConnection(con, pstmt, rs);
		}
	}
}
