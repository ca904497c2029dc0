/*
 * Looks up route, timetable and stop data for a bus identified by its number plus a type, and
 * hands rows back as Vectors of SearchBean, BusLocalBean or formatted strings. Some methods take
 * the type as the int code in bus_number.b_type and others as the class text in bus_type, so
 * callers must pass the form each one expects. The pool is taken at field initialisation, and
 * every method borrows a connection and returns it in finally. Failures are printed rather than
 * thrown; methods that create their Vector after the query return null when getConnection or the
 * query fails, while selectNumType starts with an empty Vector.
 */
package bus;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * 버스 번호와 버스 종류를 입력 받은후 DB에서 데이터를 받아오는 매게 역할 클래스
 */
public class SearchMgr {
	/** DB 커넥션 풀 */
	private DBConnectionMgr pool = DBConnectionMgr.getInstance();
	//노선의 정류소 목록을 순번대로 BusLocalBean에 담아 반환하는 메소드
	public Vector selectLocal(String busNum, int busType) {
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector list =null;
		BusLocalBean blBean = null;
		int cnt=0;
		try{
			con = pool.getConnection();
			// 2. SQL 문(query)을 작성한다.
			String query = "select distinct bl.l_name,bb.sn from bus_local bl join busan_bus bb  "+
						" on bb.l_code=bl.l_code join bus_number bn  on bn.b_code=bb.b_code "+
						" where bn.b_number=? and bn.b_type=? "+
						" order by bb.sn "; 						 			
			// 3. STMT 객체생성 & 쿼리 실행
			pstmt = con.prepareStatement(query);
			pstmt.setString(1,busNum);
			pstmt.setInt(2,busType);
			// 4. 쿼리 결과 바인딩
			rs = pstmt.executeQuery();
			// 5. 결과 셋(결과) 처리... 필요시만
			list = new Vector();
			// Stops arrive in sn order, and distinct on name plus sn keeps one row per position.
			while(rs.next()){
				//한줄한줄 데이터를 list 곳간에 추가한다.
				blBean = new BusLocalBean();
				// l_code here holds the 1-based position in this list, not the database stop code:
				// the third row gets "3".
				cnt++;
				blBean.setL_code(Integer.toString(cnt));
				blBean.setL_name(rs.getString(1).trim());
				list.add(blBean);
			}
			//6. 반환 부분
			rs.close();
			pstmt.close();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			/**8. 커넥션 객체 반환 **/
			pool.freeConnection(con,pstmt,rs);
		}
		// Null when the connection or query failed before the Vector was created; empty when the
		// bus has no stops.
		return list;
	}
	//버스 정보를 SearchBean에 담아 반환하는 메소드
	public Vector selectInfo(String busNum, int busType) {
		Connection con = null;
		PreparedStatement pstmt = null;
		String query = null;
		ResultSet rs = null;
		Vector list = null;
		System.out.println("Mgr: "+busNum+"-"+busType);
		
		
		SearchBean s_bean =null;
		try{
			con = pool.getConnection();
			query ="select bn.b_number, bn.b_s_time, bn.b_e_time, bn.b_busy_time_gap, "+
			 " bn.b_time_gap, bn.b_holiday_gap,bc.bus_company_name,bc.bus_company_tel "+
			 " from bus_number bn join bus_company_info bc on "+
			 " bn.bus_company_code=bc.bus_company_code where b_number=? and bn.b_type=? ";
			pstmt = con.prepareStatement(query);
			pstmt.setString(1, busNum);
			pstmt.setInt(2, busType);
			rs = pstmt.executeQuery();
			list = new Vector();
			// Only the first matching row is kept, so the Vector holds zero or one bean; a number
			// and type joined to several companies still yields one.
			if(rs.next()){
				//첫 줄 데이터만 사용한다.
				s_bean = new SearchBean();
				s_bean.setB_number(rs.getString(1).trim());
				s_bean.setB_s_time(rs.getString(2).trim());
				s_bean.setB_e_time(rs.getString(3).trim());
				s_bean.setB_busy_time_gap(rs.getString(4).trim());
				s_bean.setB_time_gap(rs.getString(5).trim());
				s_bean.setB_holiday_gap(rs.getString(6).trim());
				s_bean.setBus_company_name(rs.getString(7).trim());
				s_bean.setBus_company_tel(rs.getString(8).trim());
				//s_bean를 list 곳간에 data를 한줄을 추가 합니다.
				list.add(s_bean);
			}
			//6. 반환 부분
			rs.close();
			pstmt.close();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			pool.freeConnection(con,pstmt,rs);
		}
		return list;
	}
	
	/** 번호 검색: 입력한 번호를 포함하는
	 * 버스 번호와 종류를 "번호 : 종류" 형태로 가져옵니다.*/	
	public Vector selectNumType(String Num) {
		Connection con = null;
		PreparedStatement pstmt = null;
		String query = null;
		ResultSet rs = null;
		String bus_num = null;
		Vector list = new Vector();
		try{
			con = pool.getConnection();
			query ="select distinct b_number, class " +
					"from bus_number bn join bus_type bt on bn.b_type=bt.b_type " +
					"where b_number like ?";
			pstmt = con.prepareStatement(query);
			// Wrapping the input in % makes this a substring match: "1" finds "10" and "21", and
			// an empty input matches every number. Entries read "100 : A".
			pstmt.setString(1, "%"+Num+"%");
			rs = pstmt.executeQuery();
			while(rs.next()){
				//한줄한줄 데이터를 list 곳간에 추가한다.
				bus_num = rs.getString(1).trim()+" : "+rs.getString(2).trim();
				list.add(bus_num);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			pool.freeConnection(con,pstmt,rs);
		}
		return list;
	}
	/** 버스 번호와 종류를 입력받아 노선의 기점(cen_point)과
	 * 회차지(turn_point)를 "구분:지명" 형태로 가져옵니다. */
	public Vector selectSEPoint(String busNum, int busType) {
		Connection con = null;
		PreparedStatement pstmt = null;
		String query = null;
		ResultSet rs = null;
		String local_point = null;
		Vector list = null;
		try{
			con = pool.getConnection();
			query = "select b.turn_point,l_name,b.cen_point from busan_bus b "+
			"join bus_number l on b.b_code = l.b_code join bus_local l2 "+
			"on b.l_code = l2.l_code where b_number=? and (cen_point='s' or turn_point='e') "+
			"and b_type=?";
			pstmt = con.prepareStatement(query);
			pstmt.setString(1, busNum);
			pstmt.setInt(2, busType);
			rs=pstmt.executeQuery();
			list = new Vector();
			// Each row is a start stop (cen_point 's') or a turnaround stop (turn_point 'e'). When
			// turn_point is null the label comes from cen_point, so entries read "s:Name" or
			// "e:Name"; a non-null turn_point always supplies the label. The stop name is not
			// trimmed, unlike the label.
			while(rs.next()){
				/*비고 한줄한줄 데이터를 list 곳간에 추가한다.
				 * 노선의 종점과 기점을 가져와 합쳐 list에 데이터 한줄로 대입 -> 
				 * turn_point,cen_point의 값 존재 여부에 따라 if문 장치*/
				if(rs.getString(1)==null){
					local_point = rs.getString(3).trim()+":"+rs.getString(2);
					System.out.println("1 : "+local_point);
					list.addElement(local_point);					
				}else{
					local_point = rs.getString(1).trim()+":"+rs.getString(2);
					list.addElement(local_point);
					System.out.println("2 : "+local_point);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			pool.freeConnection(con, pstmt, rs);//8. 커넥션 객체 반환
		}
		return list;
	}
	/** 지역명(l_name)으로 해당 지역을 지나는 버스를 검색합니다. */
	public Vector selectBusInfo(String localName) {
		Connection con = null;
		PreparedStatement pstmt = null;
		String query = null;
		Vector biList = null;
		ResultSet rs = null;
		try{
			con = pool.getConnection();
			// distinct over number, times and class returns one bean per bus passing the named
			// stop, even when the route visits it more than once.
			query = "select distinct b_number,b_s_time, b_e_time,class "+
			"from busan_bus bb join bus_local bl on bb.l_code=bl.l_code " +
			"join bus_number bn on bb.b_code=bn.b_code join bus_type bt " +
			"on bn.b_type=bt.b_type where l_name=?";
			pstmt = con.prepareStatement(query);
			pstmt.setString(1, localName);
			rs=pstmt.executeQuery();
			biList = new Vector();
			while(rs.next()){
				SearchBean sBean = new SearchBean();
				sBean.setB_number(rs.getString(1).trim());
				sBean.setB_s_time(rs.getString(2).trim());
				sBean.setB_e_time(rs.getString(3).trim());
				sBean.setBus_class(rs.getString(4).trim());
				biList.add(sBean);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			pool.freeConnection(con,pstmt,rs);
		}
		return biList;
	}
	/** 버스 번호와 종류(class)로 노선의 정류소 코드 목록을
	 * 순번(sn) 순으로 가져옵니다.*/
	public Vector searchCode(String busNum, String busType) {
		System.out.println(busNum+","+busType);
		Connection con = null;
		PreparedStatement pstmt = null;
		String query = null;
		Vector scvList = null;
		ResultSet rs = null;
		try{
			con = pool.getConnection();
			query = "select distinct sn,bb.b_code, bb.l_code, l_name,"+
			" b_number, bt.b_type from busan_bus bb join bus_number bn "+
			"on bb.b_code=bn.b_code join bus_type bt on bn.b_type=bt.b_type "+ 
			"join bus_local bl on bb.l_code=bl.l_code where b_number=? and class=? "+
			"order by sn";
			pstmt = con.prepareStatement(query);
			pstmt.setString(1, busNum);
			pstmt.setString(2, busType);
			rs=pstmt.executeQuery();
			scvList = new Vector();
			while(rs.next()){
				SearchBean sBean = new SearchBean();
				// sn and b_type are read with getInt, so a SQL null in either becomes 0.
				sBean.setSn(rs.getInt(1));
				sBean.setB_code(rs.getString(2).trim());
				sBean.setL_code(rs.getString(3).trim());
				sBean.setL_name(rs.getString(4).trim());
				sBean.setB_number(rs.getString(5).trim());
				sBean.setB_type(rs.getInt(6));
				scvList.add(sBean);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			pool.freeConnection(con,pstmt,rs);
		}
		return scvList;
	}
}
