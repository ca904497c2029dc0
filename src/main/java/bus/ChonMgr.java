/*
 * Keeps short text messages in the bustest table, each stamped with a client id and a millisecond
 * time, and serves only those from the last five minutes. Clients write with insertMsg, ask
 * getMsgNum for the num of a recent row, then read it with getMgr. getMgr also deletes rows older
 * than five minutes before the given time. Each database method borrows a connection from the
 * shared pool and returns it in finally; the wrapInt and wrapLong overloads convert between
 * primitives and their wrapper types.
 */
package bus;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

public class ChonMgr {
    DBConnectionMgr pool;
    public ChonMgr() {
        try{
            pool=DBConnectionMgr.getInstance();
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    //5분 이상된 정보는 자동으로 삭제되게 만듬.
    private void deleteOldField(long output_time) {
    	Connection con=null;
        PreparedStatement pstmt = null;
        String query = null;
        boolean flag = true;
        int idx = 0;
       
        try{
            con=pool.getConnection();
           // Rows with c_time strictly below the cutoff are removed; the deleted count does not
           // reach the caller.
           query = "delete  from bustest where c_time<?";
            pstmt = con.prepareStatement(query);
            pstmt.setLong(1, output_time);
            idx = pstmt.executeUpdate();
             
           if(idx==0) {
                flag = false;
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            pool.freeConnection(con, pstmt);
        }
       
    }
      
    /**
     * Returns false when the insert fails or reports zero rows.
     */
    public boolean insertMsg( String msg, String ipAdd, long time) {
        Connection con=null;
        PreparedStatement pstmt = null;
        String query = null;
        boolean flag = true;
        int idx = 0;
       
        try{
            con=pool.getConnection();
            query = "insert into bustest(msg,clientID,c_time) values(?,?,?)";
            pstmt = con.prepareStatement(query);
            pstmt.setString(1, msg);
            pstmt.setString(2, ipAdd);
            // time is stored as given, and getMsgNum and getMgr compare it against their own time
            // argument, so all three calls need the same clock and unit.
            pstmt.setLong(3, time);
            idx = pstmt.executeUpdate();
             
           if(idx==0) {
                flag = false;
            }
        }catch(Exception e){
            flag = false;
            e.printStackTrace();
        }finally{
            pool.freeConnection(con, pstmt);
        }
        return flag;
    }
   
    /**
     * time is a millisecond count as text. The window is 5*60*1000 = 300000 ms, so a time of
     * 1000000 reads rows with c_time >= 700000. Returns the num of the first row read, which is
     * unordered, or 0 when the window is empty or the select fails.
     */
    public int getMsgNum(String time) {
        Connection con=null;
        PreparedStatement pstmt = null;
        ResultSet rs=null;
        Vector list=new Vector();
        Integer num=0;
       
        // Parsing happens before the try, so a non-numeric time throws NumberFormatException to
        // the caller instead of returning 0.
        long times=Long.parseLong(time);
        long output_time=times-(5*60*1000);  //5분 범위내의 데이타를 가져옴
        
        try{
            con=pool.getConnection();
            String query="select num from bustest where c_time>=?";            
            pstmt=con.prepareStatement(query);
            pstmt.setLong(1, output_time);
                       
            rs=pstmt.executeQuery();            
            while(rs.next()){
                // rs.getInt yields an int, so this calls the wrapInt(int) overload and gets an
                // Integer.
                Integer vnum=wrapInt(rs.getInt(1));
                list.add(vnum);
            }
        
            if(list.size()==0)
            {
                list.add(wrapInt(0));        
                num=(Integer)list.get(0);
            }
            else
            {
            	 num=(Integer)list.get(0);
            }
      
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            pool.freeConnection(con, pstmt, rs);
        }
       
        // num is an Integer, so this calls wrapInt(Integer), which unboxes it for the int return.
        return wrapInt(num);
    }
   
    public String getMgr(int num,String time) {
        Connection con=null;
        PreparedStatement pstmt = null;
        ResultSet rs=null;
        String msg=null;
        
       
        try{
            con=pool.getConnection();
            String query="SELECT msg FROM bustest WHERE num = ?";        
            pstmt=con.prepareStatement(query);
            pstmt.setInt(1, num);        
            rs=pstmt.executeQuery();
            if(rs.next()){
                // A null msg column throws on trim, leaving msg null and skipping the purge.
                msg=rs.getString(1).trim();
            }
            else
            {
                // Fallback text for a num that matches no row.
                msg="오른쪽 버튼을 클릭해서 정보를 입력하시면 화면창에 표시됩니다.";
            }
            
            long contect_time=Long.parseLong(time);
            long output_time=contect_time-(5*60*1000);
            // The purge runs after the read, on a second pooled connection while this one is still
            // held, with the same 300000 ms window as getMsgNum. If time is not numeric, the
            // exception is caught after msg is set, the purge is skipped and msg is still
            // returned.
            deleteOldField(output_time);
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            pool.freeConnection(con, pstmt, rs);
        }
       
        return msg;
    }
    
    /**
     * Unboxing a null Integer throws NullPointerException.
     */
    public int wrapInt(Integer num) {
    	int intNum=0;
    	intNum=num;
    	return intNum;
    }
    
    public Integer wrapInt(int num) {
    	Integer intNum=null;
    	intNum=num;
    	return intNum;
    }
   
    public Long wrapLong(long num) {
    	Long longNum=null;
    	longNum=num;
    	return longNum;
    }
      
    /**
     * Unboxing a null Long throws NullPointerException.
     */
    public long wrapLong(Long num) {
    	long longNum=0;
    	longNum=num;
    	return longNum;
    }
}
