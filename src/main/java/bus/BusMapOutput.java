/*
 * Answers bus-route map queries against tables of routes, stops and bus numbers, using pooled JDBC
 * connections. Lookups chain together: a bus class and number resolve to a route code, and stop
 * names resolve to sequence numbers (sn) on that route. DirectMinSnLocalCode then picks a start
 * and end sn relative to the route's turn point, and DirectSearchResult returns the ordered stops
 * between them as SearchBean objects. SearchResultBusNumber flattens those beans into a delimited
 * string with each stop's coordinates and passing bus numbers. The pool is the only shared state,
 * and SQL failures are caught inside the method that runs the query rather than thrown.
 */
package bus;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

public class BusMapOutput
{
	/**
	 * Shared pool from DBConnectionMgr's singleton; each query method borrows a connection and
	 * returns it in its finally block.
	 */
	private DBConnectionMgr pool;
	
	/**
	 * If getInstance throws, the message is printed and pool stays null.
	 */
	public BusMapOutput(){

		try{
			pool=DBConnectionMgr.getInstance();
		}
		catch(Exception e){
		    System.out.println("DB연결에 실패했습니다");
		    e.printStackTrace();
		}
	}
	
	//지역코드로 위도, 경도 얻기
	public String getLCodeValue(String lcode){
			Connection con=null;
			PreparedStatement pstmt = null;
			ResultSet rs=null;
			String result=null;
			String[] temp=null;
			String busNumber="";

			try{
				//DB연결
				con=pool.getConnection();

				//SQL문
				String sql="select l_latitude, l_longitude,pass_bus from bus_local where l_code=?";
				pstmt=con.prepareStatement(sql);
				pstmt.setString(1, lcode);

				//쿼리 실행
				rs=pstmt.executeQuery();
				if(rs.next()){
					// pass_bus holds comma-separated route codes; each code is turned into its bus
					// number by a separate query, which takes a second pooled connection while
					// this method's connection is still open.
					temp=rs.getString("pass_bus").split(",");
					// A comma follows every element but the last, so codes "A,B" mapping to "10"
					// and "20" give "10,20"; a code with no bus_number row contributes an empty
					// string but keeps its comma.
					for(int i=0; i<temp.length; i++){
						if(i==temp.length-1)
							busNumber+=BusCodeConvertToBusNumber(temp[i]);
						else
							busNumber+=BusCodeConvertToBusNumber(temp[i])+",";
					}
					// Format is latitude:longitude:numbers; SearchResultBusNumber splices this in
					// after the stop code and name.
					result=rs.getString("l_latitude")+":"+rs.getString("l_longitude")+":"+busNumber;
					return result;

				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
			finally{
				pool.freeConnection(con, pstmt, rs);
			}
			// Reached with null when no row matches or the query throws.
			return result;
		}

	/**
	 * Returns the b_number for one route code, or an empty string when no row matches or anything
	 * throws; unlike the other lookups it prints nothing on failure.
	 */
	public String BusCodeConvertToBusNumber(String code){
		Connection con=null;
		PreparedStatement pstmt = null;
		ResultSet rs=null;
		String resultNumber="";
		try{
			//DB연결
			con=pool.getConnection();

			//SQL문
			String sql="select b_number from bus_number where b_code=?";
			pstmt=con.prepareStatement(sql);
			pstmt.setString(1, code);

			//쿼리 실행
			rs=pstmt.executeQuery();
			if(rs.next()){

				resultNumber+=rs.getString("b_number");
			}
		}catch(Exception e){
			// Returning from catch still runs finally, so the connection is released.
			return resultNumber;
		}

		finally{
			pool.freeConnection(con, pstmt);
		}
		return resultNumber;
	}


	/*노선 출력*/

	public Vector OutputResultCross(Vector vCrossList, String indexType, String gubunType, String busType, String busNumber, String start_local, String end_local){
	    // busType is a class value: it is mapped to a b_type code, which together with busNumber
	    // selects the route code used by every later lookup.
	    String busTypeCode=BusTypeCodeConvertToBusClass(busType);
	    String busCode=BusNumberConvertToBusCode(busNumber, busTypeCode);

	    // A stop name can sit at several sn positions on one route, so both ends come back as
	    // lists.
	    Vector startLocal=GetSnList(start_local,busCode);
	    Vector endLocal=GetSnList(end_local,busCode);

	    int turn_point=GetNumberTurnPoint(busCode); //종점의 sn을 가져옴
	    
	    System.out.println(">><<"+busCode+":"+startLocal.size()+":"+endLocal.size()+":"+turn_point);
	    // The chosen pair comes back as "start:end" text and becomes the inclusive sn range for
	    // DirectSearchResult; when no end is found the end is 1000, so the range runs from the
	    // start to sn 1000.
	    String[] total_temp=DirectMinSnLocalCode(busCode,startLocal,endLocal, turn_point).split(":");
	    System.out.println(total_temp[0]+"?????"+total_temp[1]);
	    return DirectSearchResult(busCode, busType,Integer.parseInt(total_temp[0]),Integer.parseInt(total_temp[1]));
	}

    /*버스코드로 버스타입 코드를 가져온다*/
	public String getBusTypeCode(String busCode)
	{
		Connection con=null;
		PreparedStatement pstmt = null;
		ResultSet rs=null;
		String busType=null;
		try {
			con=pool.getConnection();

			//SQL문
			String sql="select b_type from bus_number where b_code=?";
			pstmt=con.prepareStatement(sql);
			pstmt.setString(1, busCode.trim());

			//쿼리 실행
			rs=pstmt.executeQuery();
			if(rs.next()){
                 busType=rs.getString("b_type");
			}

		} catch(Exception e){
			e.printStackTrace();
		}finally{
			pool.freeConnection(con, pstmt, rs);
		}

		return busType;
	}

	public Vector BusNumberAndTypeConvertToBusCode(String temp){
		String busNumber="";
		String busTypeChar="";
		String busTypeCode="";
		String busCode="";

		String[] local_temp=null;
 		// temp is read as number(TT...:start name:end name; for example "10(xy):Alpha:Beta" gives
 		// type "xy", number "10", start "Alpha" and end "Beta". Without "(" or with fewer than two
 		// characters after it, substring throws to the caller.
 		busTypeChar=temp.substring(temp.indexOf("(")+1,temp.indexOf("(")+3);
 		busTypeCode=BusTypeCodeConvertToBusClass(busTypeChar);
 		busNumber=temp.substring(0,temp.indexOf("("));
 		busCode=BusNumberConvertToBusCode(busNumber, busTypeCode);

 		// The split needs at least two ':' separators, or the index reads below throw;
 		// local_temp[0] holds the number and type part and is not read here.
 		local_temp=temp.split(":");
 		Vector startLocal=GetSnList(local_temp[1],busCode);
 		Vector endLocal=GetSnList(local_temp[2],busCode);
 		
 		int turn_point=GetNumberTurnPoint(busCode); //종점의 sn을 가져옴
 		String[] total_temp=DirectMinSnLocalCode(busCode,startLocal,endLocal, turn_point).split(":");
	    // busTypeChar reaches DirectSearchResult only for its log line.
	    return DirectSearchResult(busCode, busTypeChar,Integer.parseInt(total_temp[0]),Integer.parseInt(total_temp[1]));
	}

/* 출발지,도착지가 해당 노선의 몇 번째 sn에 있는지 알아냄 */
	public Vector GetSnList(String local_name, String busCode){
		Connection con=null;
		PreparedStatement pstmt = null;
		ResultSet rs=null;
		Vector list=new Vector();

		try{
			//DB연결
			con=pool.getConnection();

			//SQL문
			String sql="select bl.l_name, sn from busan_bus bb join bus_local bl on bb.l_code=bl.l_code  where b_code=? and bl.l_name=?";
			pstmt=con.prepareStatement(sql);
			pstmt.setString(1, busCode);
			pstmt.setString(2, local_name);

			//쿼리 실행
			rs=pstmt.executeQuery();

			// The query has no ORDER BY, so the list order is whatever the database returns, and
			// DirectMinSnLocalCode's choice depends on that order.
			while(rs.next()){
				list.add(rs.getInt("sn"));
			}

				return list;
		}catch(Exception e){
			e.printStackTrace();
		}
		finally{
			pool.freeConnection(con, pstmt, rs);
		}
		return list;
	}


	/*해당 노선의 종점 sn을 알아낸다*/
	public int GetNumberTurnPoint(String busCode)
	{
		Connection con=null;
		PreparedStatement pstmt = null;
		ResultSet rs=null;
		int result=0;

		try{
			//DB연결
			con=pool.getConnection();

			//SQL문
			String sql="select sn from busan_bus where b_code=? and turn_point='e'";
			pstmt=con.prepareStatement(sql);
			pstmt.setString(1, busCode);

			//쿼리 실행
			rs=pstmt.executeQuery();

			// Only the first row marked 'e' is read; 0 when the route has none, in which case
			// DirectMinSnLocalCode's first pass finds no end because it needs a start below the
			// turn point.
			if(rs.next()){
				result=rs.getInt("sn");
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		finally{
			pool.freeConnection(con, pstmt, rs);
		}

		return result;
	}


	/*해당 노선의 오버여부를 체크한다*/
	public boolean BusSnOverTurnPoint(String busCode, int sn)
	{
		Connection con=null;
		PreparedStatement pstmt = null;
		ResultSet rs=null;
		boolean result=false;

		try{
			//DB연결
			con=pool.getConnection();

			//SQL문
			String sql="select sn from busan_bus where turn_point is not null and b_code=?";
			pstmt=con.prepareStatement(sql);
			pstmt.setString(1, busCode);

			//쿼리 실행
			rs=pstmt.executeQuery();

			// Compares against whichever row with a non-null turn_point comes first; with several
			// such rows and no ORDER BY, that row is not fixed. The result is false when no row
			// exists or the query fails.
			if(rs.next()){
				if(sn>rs.getInt(1))
				{
					result=true;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		finally{
			pool.freeConnection(con, pstmt);
		}

		return result;
	}


	/**
	 * Loads stops with start_sn <= sn <= end_sn on one route, ordered by sn and joined with stop
	 * name, bus number and type. A start above the end yields an empty vector; null comes back
	 * only if an exception occurs before the vector is created.
	 */
	public Vector DirectSearchResult(String busCode, String busType,int start_sn,int end_sn){
		Connection con=null;
		PreparedStatement pstmt = null;
		String query=null;
		Vector scvList=null;
		ResultSet rs=null;

		System.out.println("==>"+busCode+":"+busType+":"+start_sn+":"+end_sn);
		try {
			//DB연결
			con=pool.getConnection();
			//SQL문
			query="select sn,bb.b_code, bb.l_code, l_name, b_number, bt.b_type from busan_bus bb join bus_number bn on bb.b_code=bn.b_code join bus_type bt on bn.b_type=bt.b_type join bus_local bl on bb.l_code=bl.l_code where bb.b_code=? and sn>=? and sn<=? order by sn";

			pstmt=con.prepareStatement(query);
			pstmt.setString(1, busCode);
			pstmt.setInt(2, start_sn);
			pstmt.setInt(3, end_sn);

			rs=pstmt.executeQuery();

			System.out.println(pstmt);

			scvList=new Vector();

			while(rs.next()){

				SearchBean sBean=new SearchBean();
				sBean.setSn(rs.getInt(1));
				// A null column here throws on trim; the exception is caught and the beans read so
				// far are returned.
				sBean.setB_code(rs.getString(2).trim());
				sBean.setL_code(rs.getString(3).trim());
				sBean.setL_name(rs.getString(4).trim());
				sBean.setB_number(rs.getString(5).trim());
				sBean.setB_type(rs.getInt(6));

				System.out.println("="+rs.getString(1)+":"+rs.getString(2)+":"+rs.getString(3)+":"+rs.getString(4)+":"+rs.getString(5));

				scvList.add(sBean);
			}
			return scvList;
		}catch(Exception e){
			e.printStackTrace();
		}
		finally{
			pool.freeConnection(con,pstmt,rs);
		}
		return scvList;
	}

    /**
     * 1000 marks "no end found". The first pass looks for a start before the turn point and an
     * end up to and including it. The second pass runs only when the first fails and looks for a
     * start at or after the turn point and an end after it. Worked example with turn point 50:
     * starts [3,60] and ends [20,70] give "3:20", ends [50] give "3:50". Starts [3,60] and ends
     * [70] give "60:70". Starts [50] and ends [20,70] give "50:70".
     */
    public String DirectMinSnLocalCode(String busCode,Vector startList,Vector endList, int turnPoint_sn)
    {
    	Integer start_point=1000;
    	Integer end_point=1000;
    	int start_temp=1000;
    	int end_temp=1000;
    	
       	System.out.println("시작 사이즈:"+startList.size());
       	// Each element is compared with the previous element, not with the best so far, with 1000
       	// standing in before the first. start_point therefore ends as the last element smaller
       	// than its predecessor: [3,60] gives 3, [60,3] gives 3, and [5,3,8,4] gives 4.
       	for(int i=0;i<startList.size();i++)
  		{
       		System.out.println("s>>"+startList.get(i));
       		if((Integer)startList.get(i)<start_temp)
  			{
  				start_point=(Integer)startList.get(i);
  				System.out.println(startList.get(i));
  			}
       		start_temp=(Integer)startList.get(i);
  		}
       	System.out.println("도착 사이즈:"+endList.size());
      	for(int j=0;j<endList.size();j++)
      	{
      		System.out.println("e>>"+endList.get(j)+":"+start_point+":"+turnPoint_sn);
      		
      		
      		end_temp=(Integer)endList.get(j);
      		// Among ends after the start and up to the turn point, the last one in list order
      		// wins.
      		if((start_point<turnPoint_sn))
      		{
      			if((Integer)endList.get(j)>start_point)
          		{
          			if((Integer)endList.get(j)<=turnPoint_sn)
          				end_point=end_temp;
 
         		}
      		}
      	}

      	System.out.println(">>>> 역방향 :"+start_point+":"+end_point);
      	
      	// Falls back to the part of the route from the turn point on.
      	if(end_point==1000)
      	{
      		// Starting the bound at 0 flips the test: start_point becomes the last element larger
      		// than its predecessor, so both [3,60] and [60,3] give 60. An empty start list leaves
      		// start_point at 1000 from the first pass.
      		start_temp=0;
      		end_temp=0;
           	for(int i=0;i<startList.size();i++)
       		{
           		System.out.println("s1>>"+startList.get(i));
           		if((Integer)startList.get(i)>start_temp)
       			{
       				start_point=(Integer)startList.get(i);
       				System.out.println(startList.get(i));
       			}
           		start_temp=(Integer)startList.get(i);
       		}

      		for(int j=0;j<endList.size();j++)
      	   	{
      	   		System.out.println("e1>>"+endList.get(j)+":"+start_point);
      	   		
      	   		// An end counts only if it lies above both the chosen start and the turn point;
      	   		// again the last match in list order wins.
      	   		if((start_point>=turnPoint_sn))
          		{
      	   			if((Integer)endList.get(j)>start_point)
	              	{
      	   				if((Integer)endList.get(j)>turnPoint_sn)
      	   					end_point=(Integer)endList.get(j);
      	   				
	             	}
      	   		
          		}
      	   		end_temp=(Integer)endList.get(j);
      	   	}
      		
      		
      		
      	}

      	System.out.println("시작:"+start_point+", "+"도착:"+end_point);
      	System.out.println("종점 :"+turnPoint_sn);
      	// end_point is still 1000 here when neither pass found an end, and start_point when the
      	// start list is empty.
      	return (start_point+":"+end_point);
    }

    /*지역코드가 해당버스노선에 있는지 check*/
  public int MinSnLocalCode(String busCode,Vector list, int sn,String gubun)
  {
  	Connection con=null;
  	PreparedStatement pstmt = null;
  	ResultSet rs=null;
  	int temp1=1000;
  	String temp2="";

  	// Each candidate l_code gets its own connection and a min(sn) query. An aggregate without
  	// GROUP BY returns one row even when the code is absent from the route, and getInt then reads
  	// that NULL as 0.
  	for(int i=0;i<list.size();i++)
  	{
  		try {
  			//DB연결
  			con=pool.getConnection();

  			//SQL문
  			String sql="select min(sn) as 'sn' from busan_bus where b_code=? and l_code=?";

  			pstmt=con.prepareStatement(sql);
  			pstmt.setString(1, busCode.trim());
  			pstmt.setString(2, (String)list.get(i));

  			//쿼리 실행
  			rs=pstmt.executeQuery();

  			while(rs.next()){

  				System.out.println(">>>>>"+Math.abs(sn-temp1)+":"+Math.abs(sn-rs.getInt(1)));

  				// With "s" or "e" in gubun ("s" is checked first), a row replaces temp1 only when
  				// sn > 0 and its min sn is strictly closer to sn. For example, sn 10 with mins 8
  				// then 14 keeps 8, since |10-14|=4 is not below 2. Without either letter, the last
  				// row read wins.
  				if(gubun.indexOf("s")>-1||gubun.indexOf("e")>-1)
  				{
  					if(gubun.indexOf("s")>-1){
  					if(Math.abs(sn-temp1)>Math.abs(sn-rs.getInt(1)))
  						if(sn>0)
         				{
         					temp1=rs.getInt(1);
         					temp2=rs.getString(2);
         					System.out.println("s)temp="+temp1);
         					
         				}
  					System.out.println("s)data="+rs.getInt(1));
  					}
  					else{
  					if(gubun.indexOf("e")>-1){

  						if(Math.abs(sn-temp1)>Math.abs(sn-rs.getInt(1)))
  							if(sn>0)
         				{
         					temp1=rs.getInt(1);
         					temp2=rs.getString(2);
         					System.out.println("e)temp="+temp1);
         					 					
         				}
  						System.out.println("e)data="+rs.getInt(1));
  					}
  						
  					}
  				}
  				else
  				{
  					temp1=rs.getInt(1);
  					temp2=rs.getString(2);
  				}
  				
  			}
  		}catch(Exception e){
  			e.printStackTrace();
  		}
  		finally{
  			pool.freeConnection(con,pstmt,rs);
  		}
  	}

  	// 1000 when list is empty or no row replaced it.
  	return temp1;
  }


  /*지역이름으로 복수개의 지역코드 리턴*/
  public Vector LocalNameConvertToLocalCode(String local_name,String busCode)
  {
  	Connection con=null;
  	PreparedStatement pstmt = null;
  	ResultSet rs=null;
  	Vector list=new Vector();
  	try{
  		//DB연결
  		con=pool.getConnection();

  		//SQL문
  		String sql="select l_code from bus_local where l_name=? and pass_bus like ?";

  		//쿼리 실행
  		pstmt=con.prepareStatement(sql);
  		pstmt.setString(1, local_name.trim());
  		// The % on both sides of LIKE matches busCode anywhere within the pass_bus text.
  		pstmt.setString(2, "%"+busCode.trim()+"%");
  		rs=pstmt.executeQuery();

  		while(rs.next()){
  			list.add(rs.getString("l_code"));
  		}

  	}catch(Exception e){
  			e.printStackTrace();
  	}
  	finally{
  			pool.freeConnection(con, pstmt, rs);
  	}
  	return list;
  	}


  /*버스 이름,타입으로 버스코드 얻기*/
  public String BusNumberConvertToBusCode(String busNumber, String busTypeCode)
  {
  	Connection con=null;
  	PreparedStatement pstmt = null;
  	ResultSet rs=null;
  	String result=null;

  	try{
  		//DB연결
  		con=pool.getConnection();

  		//SQL문
  		String sql="select b_code from bus_number where b_type=? and b_number=?";

  		pstmt=con.prepareStatement(sql);
  		pstmt.setString(1, busTypeCode);
  		pstmt.setString(2, busNumber);

  		//쿼리 실행
  		rs=pstmt.executeQuery();

  		// Only the first match is used; null when none, including when busTypeCode is null, since
  		// SQL equality with NULL never holds.
  		if(rs.next()){
  			result=rs.getString("b_code");
  		}
  	}catch(Exception e){
  		e.printStackTrace();
  	}

  	finally{
  		pool.freeConnection(con, pstmt, rs);
  	}

  	return result;
  }


  /* 버스 타입을 class로 변환 */
  public String BusTypeCodeConvertToBusClass(String busType)
  {
  	Connection con=null;
  	PreparedStatement pstmt = null;
  	ResultSet rs=null;
  	String result=null;

  	try{
  		//DB연결
  		con=pool.getConnection();

  		//SQL문
  		String sql="select b_type from bus_type where class=?";

  		pstmt=con.prepareStatement(sql);
  		// Maps a class value to its b_type code; null when none matches or the query fails.
  		pstmt.setString(1, busType);

  		//쿼리 실행
  		rs=pstmt.executeQuery();

  		if(rs.next()){
  			result=rs.getString("b_type");
  		}

  	}catch(Exception e){
  		e.printStackTrace();
  	}
  	finally{
  		pool.freeConnection(con, pstmt, rs);
  	}
  	return result;
  }

  public String SearchResultBusNumber(Vector direct,String gubun)
  {
  	String temp="";
  	String temp_buscode="";
  	// Each stop adds l_code:l_name:lat:lng:numbers followed by '@'; a stop missing from bus_local
  	// adds the text "null" where the coordinates go.
  	for(int i=0;i<direct.size();i++)
  	{
  		SearchBean searchBean=(SearchBean)direct.get(i);
  		String tempPoint=getLCodeValue(searchBean.getL_code());
  		temp_buscode=searchBean.getB_code();
  		temp=temp+searchBean.getL_code()+":"+searchBean.getL_name()+":"+tempPoint;
  		temp=temp+"@";
  	}
  	
  	// Only gubun "d" appends the center and turn codes for the route of the last bean; an empty
  	// vector passes an empty route code.
  	if(gubun.equals("d"))
  		temp=temp+getCenAndTurnPoint(temp_buscode);
  	
  	System.out.println(temp);
  	return temp;
  }
  
  public String getCenAndTurnPoint(String busCode)
  {
  	Connection con=null;
  	PreparedStatement pstmt=null;
  	ResultSet rs=null;
  	String temp_cen="";
  	String temp_turn="";
  	
  	System.out.println("버스코드:"+busCode);
  	
  	try{
  		con=pool.getConnection();
  		String sql="select l_code,cen_point, turn_point from busan_bus where b_code=? and (cen_point is not null or turn_point is not null)";
  		pstmt=con.prepareStatement(sql);
  		pstmt.setString(1, busCode);
  		rs=pstmt.executeQuery();
  		while(rs.next())
  		{
  			System.out.println("호호");
  			// A row with cen_point set and turn_point null supplies the center code, and a row
  			// with turn_point set and cen_point null supplies the turn code. Rows with both set
  			// are skipped, and later rows overwrite earlier ones.
  			if(rs.getString("turn_point")==null)
  			{
  				System.out.println("cen "+rs.getString(1));
  				temp_cen=rs.getString(1);
  	  		
  			}
  			else {
  				if(rs.getString("cen_point")==null)
  				{
  					temp_turn=rs.getString(1);
  					System.out.println("turn "+rs.getString(1));
  					
  				}
  			}
  			
  		}
  	}catch(Exception e){
  		e.printStackTrace();
  	}
  	finally{
  		pool.freeConnection(con,pstmt,rs);
  	}
  	System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>"+temp_cen+"|"+temp_turn);
  	// A side stays empty when no row supplied it, so a route with neither gives "|".
  	return temp_cen+"|"+temp_turn;
  }


  
 }
