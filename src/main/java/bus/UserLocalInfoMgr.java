/*
 * Stores user-entered places (name, phone, memo, coordinates) in the user_local table and reads
 * them back through the shared DBConnectionMgr pool. Each database method borrows a connection,
 * runs one statement and hands the connection back in finally, so the methods can be called in any
 * order. Database errors are printed and become an empty or partial list or a false result.
 */
package bus;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class UserLocalInfoMgr {
	/**
	 * Set once in the constructor and shared by every method; stays null if getInstance throws.
	 */
	DBConnectionMgr pool = null;
	
	public UserLocalInfoMgr(){
		try{
			pool = DBConnectionMgr.getInstance();
		}catch(Exception e){
			System.out.println("Error : 커넥션 연결 실패");	
			e.printStackTrace();
		}
	}//생성자
	
	/**
	 * Builds one UserLocalInfoBean per row in id order, copying the coordinates as strings; an
	 * exception partway through the loop returns the rows read so far.
	 */
	public Vector viewAllLocalInfo(){ //총리스트를 가져오는 메서드.
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		String sql = null;
		Vector list = new Vector();
		
		try{
			con = pool.getConnection();
			// Only rows whose gubun is null are listed. updateLocalInfo sets gubun back to null, so
			// an edited row stays in this list.
			sql = "select id,l_name,l_tel,l_memo,l_latitude,l_longitude from user_local where gubun is null order by id";
			stmt = con.createStatement();
			rs = stmt.executeQuery(sql);
			
			while(rs.next()){
				UserLocalInfoBean useBean = new UserLocalInfoBean();
				useBean.setId(rs.getInt("id"));
				useBean.setLocalName(rs.getString("l_name"));
				useBean.setLocalTel(rs.getString("l_tel"));
				useBean.setLocalMemo(rs.getString("l_memo"));
				useBean.setLatitude(rs.getString("l_latitude"));
				useBean.setLongitude(rs.getString("l_longitude"));
				list.add(useBean);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// Runs whether or not the query succeeded, so the connection, statement and result set
			// go back to the pool even on error.
			pool.freeConnection(con, stmt, rs);
		}
		return list;
	}//viewAllLocalInfo메서드닫는 괄호	
	
	
	/**
	 * Returns true only when at least one row had the given id, so an unknown id gives false just
	 * as a database error does.
	 */
	public boolean deleteLocalInfo(int id){
		Connection con = null;
		PreparedStatement pstmt = null;
		boolean flag = false;
		String sql = null;
		
		try{
			con = pool.getConnection();
			sql = "delete from user_local where id=?";
			pstmt = con.prepareStatement(sql);
			pstmt.setInt(1, id);
			int count = pstmt.executeUpdate();
			if(count >0){
				flag = true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			pool.freeConnection(con, pstmt);
		}
		return flag;
	}//deleteLocalInfo 메서드닫는 괄호
	
	
	/**
	 * The ip address and coordinates come from the bean, but input_date is not taken from it; it
	 * is stamped here from the server clock through getDay.
	 */
	public boolean insertLocalInfo(UserLocalInfoBean localinfo){
		Connection con = null;
		PreparedStatement pstmt = null;
		boolean flag = false;
		String sql = null;
		
		try{
			con = pool.getConnection();
			sql = "insert user_local(l_name,l_tel,l_memo,ip,input_date,l_latitude,l_longitude) values (?,?,?,?,?,?,?)";
			pstmt = con.prepareStatement(sql);
			pstmt.setString(1, localinfo.getLocalName());
			pstmt.setString(2, localinfo.getLocalTel());
			pstmt.setString(3, localinfo.getLocalMemo());
			pstmt.setString(4, localinfo.getIpAddress());
			pstmt.setString(5, getDay());
			pstmt.setString(6, localinfo.getLatitude());
			pstmt.setString(7, localinfo.getLongitude());
			int count = pstmt.executeUpdate();
			if(count>0){
				flag = true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			pool.freeConnection(con, pstmt);
		}
		return flag;
	}//insertLocalInfo 메서드닫는 괄호
	
	
	
	/**
	 * The id arrives as text and is parsed here, so a non-numeric id throws NumberFormatException
	 * and the catch turns it into false. Coordinates, ip and input_date are left as they were.
	 */
	public boolean updateLocalInfo(UserLocalInfoBean localinfo, String id){
		Connection con = null;
		PreparedStatement pstmt = null;
		boolean flag = false;
		String sql = null;
		
		try{
			con = pool.getConnection();
			sql = "update user_local set l_name=?, l_tel=?, l_memo=?, gubun=? where id=?";
			pstmt = con.prepareStatement(sql);
			pstmt.setString(1, localinfo.getLocalName());
			pstmt.setString(2, localinfo.getLocalTel());
			pstmt.setString(3, localinfo.getLocalMemo());
			// gubun stays null, so the edited row is still listed by viewAllLocalInfo.
			pstmt.setString(4, null);
			pstmt.setInt(5, Integer.parseInt(id));
			int count = pstmt.executeUpdate();
			if(count > 0){
				flag = true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			pool.freeConnection(con, pstmt);
		}
		return flag;
	}//updateLocalInfo 메서드닫는 괄호
	
	/**
	 * Formats the current time with a 24-hour HH field, so 2:05:09 PM is written as 14:05:09 after
	 * the year-month-day part; the text is also echoed to standard output.
	 */
	private String getDay() {
		String temp = "";
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREAN);
		temp = sdf.format(new Date());
		System.out.println(temp);
		return temp;
	}
	
	
}//UserLocalInfoMgr 클래스 닫는 괄호
