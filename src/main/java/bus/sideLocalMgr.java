/*
 * Looks up bus routes between named stops in a database. Each query method borrows a pooled
 * connection, runs one parameterized query, returns rows as a Vector of strings or beans, and
 * frees the connection in finally. findSearchResult is the main entry: directSearch decides
 * whether one bus serves both stops; if so select1 lists those buses, otherwise select2 finds
 * transfer stops and calls select3 and select4 for the two legs. select2, select3 and select4
 * reassign shared fields, so one instance must not run searches concurrently. Exceptions are
 * printed and swallowed, and callers get whatever was built before the failure.
 */
package bus;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

public class sideLocalMgr {

	String name1;
	String name2;
	String start;
	String end;

	Vector vlocal;
	/**
	 * Result vector of the latest select2 call; select2 builds into this field and returns it, so
	 * a second call on the same instance replaces it mid-build if the calls overlap.
	 */
	Vector vdata2;
	/**
	 * Result vector of the latest select3 call, reassigned on every call; select2 takes it as the
	 * first-leg bus list of each transfer stop.
	 */
	Vector vdata3;
	/**
	 * Result vector of the latest select4 call, reassigned on every call; select2 takes it as the
	 * second-leg bus list of each transfer stop.
	 */
	Vector vdata4;
	Vector vCom1;
	Vector vCom2;
	Vector vCross1;
	Vector vCross2;
	Vector vCross3;
	Vector vStart;
	Vector vEnd;

	/**
	 * Obtained once in the constructor and shared by every query method, each of which borrows a
	 * connection and returns it in its finally block.
	 */
	private DBConnectionMgr pool;

	public sideLocalMgr() {
		// A failure here is only printed, so construction still completes, with pool left null.
		try {
			pool = DBConnectionMgr.getInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Vector startSearch(String startLocal) {
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = "";
		// Distinct stop names containing startLocal, each trimmed. If no row matches, the vector
		// instead holds one fixed message string, so a normal call never returns empty; an empty
		// vector means the query failed.
		Vector vdata = new Vector();

		int cnt = 0;

		try {
			con = pool.getConnection();
			query = "select distinct l_name from bus_local where l_name like ?";

			pstmt = con.prepareStatement(query);
			// Wildcards on both sides make this a substring match. Any % or _ in the input also
			// act as LIKE wildcards.
			pstmt.setString(1, "%" + startLocal + "%");
			rs = pstmt.executeQuery();

			while (rs.next()) {
				vdata.addElement(rs.getString(1).trim());

				cnt++;
			}

			// The message is added only after a completed query with zero rows; an exception skips
			// this check and leaves the vector empty.
			if (cnt == 0) {
				vdata.addElement("검색된 데이터가 없습니다");
			} // end if
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			pool.freeConnection(con, pstmt, rs);
		} // end try/catch

		return vdata;
	}// end startSearch

	public Vector endSearch(String endLocal) {
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		// Same substring lookup as startSearch, used for the destination field, with the same
		// single-message result when nothing matches.
		Vector vdata = new Vector();

		int cnt = 0;

		try {
			con = pool.getConnection();
			query = "select distinct l_name from bus_local where l_name like ?";

			pstmt = con.prepareStatement(query);
			pstmt.setString(1, "%" + endLocal + "%");
			rs = pstmt.executeQuery();

			while (rs.next()) {
				vdata.addElement(rs.getString(1).trim());

				cnt++;
			}

			if (cnt == 0) {
				vdata.addElement("검색된 데이터가 없습니다");
			} // end if
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			pool.freeConnection(con, pstmt, rs);
		} // end try/catch

		return vdata;
	}// end endSearch

	public String busMessage(int num) {
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;

		// Stays "" when no row matches or the query fails.
		String busMsg = "";

		int cnt = 0;

		try {
			con = pool.getConnection();
			// num is written into the SQL text rather than bound; as an int it renders as plain
			// digits, e.g. 7 gives num='7'.
			query = "select msg from bustest where num='" + num + "'";

			pstmt = con.prepareStatement(query);
			rs = pstmt.executeQuery();
			// If several rows share the number, each overwrites busMsg, so the last row read is
			// returned.
			while (rs.next()) {
				busMsg = rs.getString(1).trim();
				cnt++;
			} // end while

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			pool.freeConnection(con, pstmt, rs);
		} // end try/catch

		return busMsg;
	}

	/** 버스 정보 검색 매서드 */
	public Vector findSearchResult(String start_local, String end_local) {

		Vector vList = null;

		// directSearch also returns false when its query fails, which sends the search down the
		// transfer path instead.
		boolean flag = directSearch(start_local, end_local);
		
		// The two branches cover both flag values, so vList is always the vector returned by
		// select1 or select2.
		if (flag) {
			System.out.println("== Direct ==");
			vList = select1(start_local, end_local);
		} else if (!flag) {
			System.out.println("== Cross ==");
			vList = select2(start_local, end_local);
		} // end if

		return vList;
	}// end result Method

	public Vector findSearchCrossResult(String start_local, String end_local) {
		// Returns flat text rows pairing each transfer stop with the buses that link it to the
		// start stop ("start : …") and to the end stop ("end : …"). The trailing index i is the
		// position of the transfer stop in localCross's list, so the start and end rows of one
		// transfer stop share the same i.
		Vector vList = null;
		Vector startTempList = null;
		Vector endTempList = null;

		System.out.println("== Cross ==");
		vList = select2(start_local, end_local);

		/** Cross 정류장 검색 */
		vList = new Vector();

		// Bus codes, one per matching route row, of the buses passing the start stop and, next
		// line, the end stop; compared against transfer-stop buses below.
		startTempList = outputLocalPointInfo(start_local);
		endTempList = outputLocalPointInfo(end_local);
		System.out.println("환승지 데이터 : " + startTempList.size() + ":" + endTempList.size());

		// Transfer candidates: stop names that lie on some bus through start_local and on some bus
		// through end_local.
		Vector vlocalCross = localCross(start_local, end_local);

		for (int i = 0; i < vlocalCross.size(); i++) {

			String cross = (String) vlocalCross.get(i);
			System.out.println("cross=" + cross);

			// One bean per bus at this transfer stop, carrying the bus number, bus code, stop
			// code, name and the bus's lowest sequence number there.
			Vector vlocalC = outputLocalCrossInfo(cross);

			for (int k = 0; k < vlocalC.size(); k++) {

				crossGisBean cBean = (crossGisBean) vlocalC.get(k);

				for (int n = 0; n < startTempList.size(); n++) {

					// Both sides are trimmed b_code strings, so equals matches the same bus; a
					// code that appears twice in startTempList yields two identical rows.
					if ((startTempList.get(n)).equals(cBean.getB_code())) {

						// Re-reads this bus's number, code and lowest sequence number at the
						// transfer stop for the row text.
						crossGisBean InfoBean1 = croInfo(cBean.getL_name(), cBean.getB_code());

						System.out.println("n=" + n + " >>>> start : " + start_local + " / " + cBean.getL_name() + " / "
								+ cBean.getL_code() + " / " + InfoBean1.getB_number() + " / " + InfoBean1.getB_code()
								+ " / " + InfoBean1.getSn() + " / " + i);

						// Row layout, e.g. "start : A / C / lc / 10 / bc / 4 / 0", is start stop,
						// transfer stop name, transfer stop code, bus number, bus code, sequence
						// number, transfer index.
						vList.add("start : " + start_local + " / " + cBean.getL_name() + " / " + cBean.getL_code()
								+ " / " + InfoBean1.getB_number() + " / " + InfoBean1.getB_code() + " / "
								+ InfoBean1.getSn() + " / " + i);
					} // end if
				} // end for

				for (int v = 0; v < endTempList.size(); v++) {

					// Same matching for the second leg, against the buses that pass the end stop.
					if ((endTempList.get(v)).equals(cBean.getB_code())) {

						crossGisBean InfoBean2 = croInfo(cBean.getL_name(), cBean.getB_code());

						System.out.println("v=" + v + " >>>> end : " + cBean.getL_name() + " / " + end_local + " / "
								+ cBean.getL_code() + " / " + InfoBean2.getB_number() + " / " + InfoBean2.getB_code()
								+ " / " + InfoBean2.getSn() + " / " + i);

						// End rows put the transfer stop before end_local, matching the direction
						// of the second leg.
						vList.add("end : " + cBean.getL_name() + " / " + end_local + " / " + cBean.getL_code() + " / "
								+ InfoBean2.getB_number() + " / " + InfoBean2.getB_code() + " / " + InfoBean2.getSn()
								+ " / " + i);
					} // end if
				} // end for
			} // end for
		} // end for

		return vList;
	} // end cross result

	public Vector outputLocalPointInfo(String start_local) {

		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = null;
		Vector list = new Vector();

		try {

			con = pool.getConnection();

			sql = "select " + " bn.b_number, bn.b_code, bb.sn, " + " bl.l_code, bl.l_name "
					+ "from busan_bus bb join bus_local bl on bb.l_code=bl.l_code " + "join bus_number bn on bb.b_code=bn.b_code "
					+ "where sn in " + "(select " + "min(bb1.sn) " + "from busan_bus bb1 "
					+ "join bus_local bl on bb1.l_code=bl.l_code " + "where bl.l_name=? and bb1.b_code=bb.b_code) " + "group by "
					+ "bn.b_number, bn.b_code, bb.sn,  bl.l_code, bl.l_name";

			pstmt = con.prepareStatement(sql);
			pstmt.setString(1, start_local);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				list.add(rs.getString("b_code").trim());
			} // end while

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			pool.freeConnection(con, pstmt, rs);
		} // end try

		return list;
	} // end outputLocalPointInfo

	public Vector outputLocalCrossInfo(String local) {

		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		String query = null;
		Vector vEnd = new Vector();

		try {

			con = pool.getConnection();

			query = "select " + " bn.b_number, bn.b_code, bb.sn, " + " bl.l_code, bl.l_name "
					+ "from busan_bus bb join bus_local bl on bb.l_code=bl.l_code " + "join bus_number bn on bb.b_code=bn.b_code "
					+ "where sn in " + "(select " + "min(bb1.sn) " + "from busan_bus bb1 "
					+ "join bus_local bl on bb1.l_code=bl.l_code " + "where bl.l_name=? and bb1.b_code=bb.b_code) " + "group by "
					+ "bn.b_number, bn.b_code, bb.sn,  bl.l_code, bl.l_name";

			pstmt = con.prepareStatement(query);
			pstmt.setString(1, local);

			rs = pstmt.executeQuery();

			while (rs.next()) {
				crossGisBean gisBean = new crossGisBean();

				gisBean.setB_number(rs.getString("b_number").trim());
				gisBean.setB_code(rs.getString("b_code").trim());
				gisBean.setL_code(rs.getString("l_code").trim());
				gisBean.setL_name(rs.getString("l_name").trim());
				gisBean.setSn(rs.getInt("sn"));

				vEnd.add(gisBean);
			} // end while

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			pool.freeConnection(con, pstmt, rs);
		} // end try

		return vEnd;
	} // end outputLocalCrossInfo

	/** 직통 검색 */
	public boolean directSearch(String start_local, String end_local) {
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		String sql = null;
		boolean flag = false;

		try {

			con = pool.getConnection();

			// Two IN subqueries keep only buses with a route row at the start stop and one at the
			// end stop, in either order. Direction is not checked here; select1 filters that
			// afterwards.
			sql = "select distinct bn.b_number," + "bt.class " + "from busan_bus bb "
					+ "join bus_local bl on bb.l_code=bl.l_code " + "join bus_number bn on bb.b_code=bn.b_code "
					+ "join bus_type bt on bn.b_type=bt.b_type "
					+ "where bb.b_code  in (select bb2.b_code from busan_bus bb2 "
					+ "join bus_local bl on bb2.l_code=bl.l_code where bl.l_name=? and bb.b_code=bb2.b_code) "
					+ "and bb.b_code  in (select bb1.b_code from busan_bus bb1 "
					+ "join bus_local bl on bb1.l_code=bl.l_code where bl.l_name=? and bb.b_code=bb1.b_code)";

			pstmt = con.prepareStatement(sql);
			pstmt.setString(1, start_local);
			pstmt.setString(2, end_local);

			rs = pstmt.executeQuery();

			// True when at least one such bus exists; the rows themselves are not read.
			flag = rs.next();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			pool.freeConnection(con, pstmt, rs);
		} // end try/catch

		return flag;
	}// end directSearch

	/** 환승 검색 */
	public Vector select2(String name1, String name2) {

		// Finds transfer stops (names on a bus through name1 and on a bus through name2) and, for
		// each, lists first-leg buses via select3 and second-leg buses via select4. A stop yields
		// a block only when both lists are non-empty. Each block is a header, first-leg rows, a
		// transfer label, a second header, second-leg rows and a separator line.
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		int cnt = 0;

		// Reassigns the shared field, so the returned vector is the field's current object.
		vdata2 = new Vector();

		try {
			con = pool.getConnection();
			query = "select distinct bl.l_name " + "from  bus_local bl "
					+ "where bl.l_name in (select distinct bl.l_name from busan_bus bb "
					+ "join bus_local bl on bb.l_code=bl.l_code "
					+ "where bb.b_code in(select distinct "
					+ "bb.b_code from busan_bus bb join bus_local bl on bb.l_code=bl.l_code "
					+ "where bl.l_name=?)) " + "and bl.l_name in (select distinct "
					+ "bl.l_name from busan_bus bb join bus_local bl on bb.l_code=bl.l_code where bb.b_code "
					+ "in(select distinct bb1.b_code from busan_bus bb1 join bus_local bl on bb1.l_code=bl.l_code "
					+ "where bl.l_name=? and bb.b_code=bb1.b_code))";

			pstmt = con.prepareStatement(query);
			pstmt.setString(1, name1);
			pstmt.setString(2, name2);

			rs = pstmt.executeQuery();

			while (rs.next()) {

				Vector tempList;
				Vector tempList1;
				String temp = "";

				// select3 and select4 reassign vdata3 and vdata4 on each call, so these locals
				// hold fresh vectors every iteration and earlier ones stay untouched.
				tempList = select3(name1, rs.getString(1).trim());
				tempList1 = select4(rs.getString(1).trim(), name2);

				if (tempList.size() > 0 && tempList1.size() > 0) {
					// Joins the first-leg buses with commas and strips the trailing one, e.g.
					// ["10(A)", "27(B)"] becomes "10(A),27(B)".
					for (int c = 0; c < tempList.size(); c++) {
						temp = temp + tempList.get(c) + (",");
					} // end for
					temp = temp.substring(0, temp.length() - 1);

					System.out.println("temp=" + temp);
					vdata2.add("<출발버스>");

					// A comma after position 0 means two or more buses, which are split back into
					// one row each; a single bus takes the else branch, so every bus gets its own
					// row either way.
					if (temp.indexOf(",") > 0) {
						String tempRoom[] = temp.split(",");
						for (int j = 0; j < tempRoom.length; j++) {
							// Row layout is bus, fifty &nbsp; of padding, then "&" + block index +
							// ":s|" + start + "@" + transfer stop, e.g. "10(A)…&0:s|X@Y". Later
							// code relies on this tag.
							vdata2.add(tempRoom[j].trim()
									+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
									+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
									+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
									+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
									+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "&" + cnt
									+ ":s|" + name1 + "@" + rs.getString(1).trim());
						} // end for
					} else {
						vdata2.add(temp + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
								+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
								+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
								+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
								+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "&" + cnt + ":s|"
								+ name1 + "@" + rs.getString(1).trim());
					} // end if

					vdata2.add("<환승지점> : " + rs.getString(1).trim());

					vdata2.add("<갈아타버스>");
					// The second leg uses Vector.toString, "[31(A), 58(B)]", with the brackets cut
					// off and split on ", ", giving the same one-row-per-bus result.
					temp = tempList1 + "";
					temp = temp.substring(1, temp.length() - 1);

					if (temp.indexOf(", ") > 0) {
						String tempRoom[] = temp.split(", ");
						for (int j = 0; j < tempRoom.length; j++) {
							// Second-leg rows carry ":e|" + transfer stop + "@" + end stop after
							// the block index.
							vdata2.add(tempRoom[j].trim()
									+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
									+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
									+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
									+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
									+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "&" + cnt
									+ ":e|" + rs.getString(1).trim() + "@" + name2);
						} // end for
					} else {
						vdata2.add(temp + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
								+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
								+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
								+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
								+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "&" + cnt + ":e|"
								+ rs.getString(1).trim() + "@" + name2);
					} // end if

					vdata2.add("-----------------------------------");
					// cnt rises once per block, so all rows of one block share an index starting
					// at 0; e.g. the second transfer stop's rows carry &1.
					cnt++;
				} // end if
			} // end while

			// No transfer stop produced a block, so the vector holds only a fixed message.
			if (vdata2.size() == 0) {

				vdata2.add("검색된 결과가 없습니다.");
			} // end if

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			pool.freeConnection(con, pstmt, rs);
		} // end try
		return vdata2;
	}// end select2

	/** 직통 버스 정류장 검색 */
	public Vector select1(String start_local, String end_local) {

		// Lists buses that serve both stops and pass a route-order check done by BusMapOutput. For
		// each bus it converts class and number to a bus code, gets the sequence lists at both
		// stops and the turn point, and asks DirectMinSnLocalCode for a colon-separated result.
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = null;
		Vector vlist = new Vector();
		Vector startLocal = new Vector();
		Vector endLocal = new Vector();
		BusMapOutput bOutput = new BusMapOutput();

		int cnt = 0;

		try {
			con = pool.getConnection();
			sql = "select distinct bn.b_number," + "bt.class " + "from busan_bus bb "
					+ "join bus_local bl on bb.l_code=bl.l_code " + "join bus_number bn on bb.b_code=bn.b_code "
					+ "join bus_type bt on bn.b_type=bt.b_type "
					+ "where bb.b_code  in (select bb2.b_code from busan_bus bb2 "
					+ "join bus_local bl on bb2.l_code=bl.l_code where bl.l_name=? and bb.b_code=bb2.b_code) "
					+ "and bb.b_code  in (select bb1.b_code from busan_bus bb1 "
					+ "join bus_local bl on bb1.l_code=bl.l_code where bl.l_name=? and bb.b_code=bb1.b_code)";
			pstmt = con.prepareStatement(sql);
			System.out.println(sql);
			pstmt.setString(1, start_local);
			pstmt.setString(2, end_local);
			rs = pstmt.executeQuery();

			while (rs.next()) {

				/** 버스번호, 버스분류 */
				String busTypeCode = bOutput.BusTypeCodeConvertToBusClass(rs.getString(2).trim());
				String busCode = bOutput.BusNumberConvertToBusCode(rs.getString(1).trim(), busTypeCode);

				startLocal = bOutput.GetSnList(start_local, busCode);
				endLocal = bOutput.GetSnList(end_local, busCode);
				int turn_point = bOutput.GetNumberTurnPoint(busCode);

				String total_temp = bOutput.DirectMinSnLocalCode(busCode, startLocal, endLocal, turn_point);
				// Field index 1 of that result decides the bus: rows where it equals "1000" are
				// dropped.
				String output[] = total_temp.split(":");

				if (!output[1].equals("1000")) {
					// The header row is added once, just before the first kept bus.
					if (cnt == 0) {
						vlist.add("==> 한번만에 가는 버스가 있습니다.");
					} // end if
					// Pre-increment makes indexes 1-based here, e.g. the first kept bus is tagged
					// "&1:start:end", unlike select2's 0-based block indexes.
					++cnt;

					// Row layout is number(class), then fifty &nbsp; of padding, then "&" + index
					// + ":" + start + ":" + end. The part after "&" carries the row index and both
					// stop names.
					vlist.add(rs.getString(1).trim() + "(" + rs.getString(2).trim() + ")"
							+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
							+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
							+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
							+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
							+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "&" + cnt + ":"
							+ start_local + ":" + end_local);
				} // end if
			} // end while
			// When no bus passes the check, the vector holds only a fixed message.
			if (cnt == 0) {
				vlist.add("검색 결과가 없습니다.");
			} // end if
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			pool.freeConnection(con, pstmt, rs);
		} // end try

		return vlist;

	}// end direct

	/** 출발지로 -- 이나 ++ 버스검색 */
	public Vector select3(String start_local, String end_local) {

		// Returns "number(class)" strings for buses that serve both given stops and pass the same
		// DirectMinSnLocalCode check as select1; select2 calls it with the start stop and a
		// transfer stop. Rows are built into the shared vdata3 field.
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		vdata3 = new Vector();
		Vector startLocal = new Vector();
		Vector endLocal = new Vector();
		BusMapOutput bOutput = new BusMapOutput();

		try {
			con = pool.getConnection();
			// Unlike select1's query these subqueries are not correlated, but they select the same
			// set of buses serving both stops.
			query = "select distinct bn.b_number,bt.class "
					+ "from busan_bus bb join bus_number bn on bb.b_code=bn.b_code "
					+ "join bus_type bt on bn.b_type=bt.b_type "
					+ "where bn.b_code  in(select distinct bb.b_code from busan_bus bb join bus_local bl on bb.l_code=bl.l_code "
					+ "where bl.l_name=?) and bn.b_code  in(select distinct bb.b_code from busan_bus bb join bus_local bl on bb.l_code=bl.l_code "
					+ "where bl.l_name=?)";
			pstmt = con.prepareStatement(query);
			pstmt.setString(1, start_local);
			pstmt.setString(2, end_local);

			rs = pstmt.executeQuery();

			while (rs.next()) {

				/** 버스번호, 버스분류 */
				String busTypeCode = bOutput.BusTypeCodeConvertToBusClass(rs.getString(2).trim());
				String busCode = bOutput.BusNumberConvertToBusCode(rs.getString(1).trim(), busTypeCode);

				startLocal = bOutput.GetSnList(start_local, busCode);
				endLocal = bOutput.GetSnList(end_local, busCode);

				int turn_point = bOutput.GetNumberTurnPoint(busCode);

				String total_temp = bOutput.DirectMinSnLocalCode(busCode, startLocal, endLocal, turn_point);
				String output[] = total_temp.split(":");

				if (!output[1].equals("1000")) {

					vdata3.add(rs.getString(1).trim() + "(" + rs.getString(2).trim() + ")");

				} // end if
			} // end while
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			pool.freeConnection(con, pstmt, rs);
		} // end try

		return vdata3;

	} // end select3

	/** 도착지로 -- 이나 ++ 버스검색 */
	public Vector select4(String start_local, String end_local) {
		// Same filter as select3, building into vdata4; select2 calls it with a transfer stop
		// first and the end stop second.
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		vdata4 = new Vector();
		Vector startLocal = new Vector();
		Vector endLocal = new Vector();
		BusMapOutput bOutput = new BusMapOutput();

		try {
			con = pool.getConnection();
			query = "select distinct bn.b_number,bt.class " + "from busan_bus bb join bus_number bn on bb.b_code=bn.b_code "
					+ "join bus_type bt on bn.b_type=bt.b_type "
					+ "where bn.b_code  in(select distinct bb.b_code from busan_bus bb join bus_local bl on bb.l_code=bl.l_code "
					+ "where bl.l_name=?) and bn.b_code  in(select distinct bb.b_code from busan_bus bb join bus_local bl on bb.l_code=bl.l_code "
					+ "where bl.l_name=?)";
			pstmt = con.prepareStatement(query);
			pstmt.setString(1, start_local);
			pstmt.setString(2, end_local);

			rs = pstmt.executeQuery();
			while (rs.next()) {

				/** 버스번호, 버스분류 */
				String busTypeCode = bOutput.BusTypeCodeConvertToBusClass(rs.getString(2).trim());
				String busCode = bOutput.BusNumberConvertToBusCode(rs.getString(1).trim(), busTypeCode);

				startLocal = bOutput.GetSnList(start_local, busCode);
				endLocal = bOutput.GetSnList(end_local, busCode);

				int turn_point = bOutput.GetNumberTurnPoint(busCode);
				String total_temp = bOutput.DirectMinSnLocalCode(busCode, startLocal, endLocal, turn_point);
				String output[] = total_temp.split(":");

				if (!output[1].equals("1000")) {
					vdata4.add(rs.getString(1).trim() + "(" + rs.getString(2).trim() + ")");
				} // end if

			}// end while

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			pool.freeConnection(con, pstmt, rs);
		} // end try

		return vdata4;
	}// end select4

	/** 버스정보 자세히 보기용 */
	public SearchBean busInfo(String busNum, String busClass) {
		// Detail record for one bus number and class, joined with its operator's name and phone.
		// Only the first row is used; null comes back when nothing matches or the query fails, so
		// callers must check for it.
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		SearchBean tempBean = null;

		try {
			con = pool.getConnection();

			String query = "select b_number, b_s_time, b_e_time, b_busy_time_gap, b_time_gap, b_holiday_gap, bus_company_name, bus_company_tel "
					+ "from bus_number bn join bus_company_info bc on bn.bus_company_code=bc.bus_company_code "
					+ "join bus_type bt on bn.b_type=bt.b_type " + "where bn.b_number=? and bt.class=?";

			pstmt = con.prepareStatement(query);
			pstmt.setString(1, busNum);
			pstmt.setString(2, busClass);

			rs = pstmt.executeQuery();

			if (rs.next()) {

				tempBean = new SearchBean();

				tempBean.setB_number(rs.getString("b_number").trim());
				tempBean.setB_s_time(rs.getString("b_s_time").trim());
				tempBean.setB_e_time(rs.getString("b_e_time").trim());
				tempBean.setB_busy_time_gap(rs.getString("b_busy_time_gap").trim());
				tempBean.setB_time_gap(rs.getString("b_time_gap").trim());
				tempBean.setB_holiday_gap(rs.getString("b_holiday_gap").trim());
				tempBean.setBus_company_name(rs.getString("bus_company_name").trim());
				tempBean.setBus_company_tel(rs.getString("bus_company_tel").trim());
			} // end if
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			pool.freeConnection(con, pstmt, rs);
		} // end try

		return tempBean;
	}// end businfo

	/** 버스 출발지 */
	public String cenPoint(String busNum, String busClass) {
		// Name of the stop flagged cen_point='s' on this bus's route, taken from the first
		// matching row; "" when none exists or the query fails.
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String spoint = "";

		try {
			con = pool.getConnection();
			String query = "select bl.l_name " + "from busan_bus bb join bus_local bl on bb.l_code=bl.l_code "
					+ "join bus_number bn on bb.b_code=bn.b_code " + "join bus_type bt on bn.b_type=bt.b_type "
					+ "where bn.b_number=? and bt.class=? and cen_point='s'";
			pstmt = con.prepareStatement(query);
			pstmt.setString(1, busNum);
			pstmt.setString(2, busClass);
			rs = pstmt.executeQuery();

			if (rs.next()) {
				spoint = rs.getString(1).trim();
			} // end if

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			pool.freeConnection(con, pstmt, rs);
		} // end try

		return spoint;
	}// end cen point

	/** 버스 종점지 */
	public String turnPoint(String busNum, String busClass) {
		// Name of the stop flagged turn_point='e' on this bus's route, first row only; "" when
		// none exists or the query fails.
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String epoint = "";

		try {
			con = pool.getConnection();
			String query = "select bl.l_name " + "from busan_bus bb join bus_local bl on bb.l_code=bl.l_code "
					+ "join bus_number bn on bb.b_code=bn.b_code " + "join bus_type bt on bn.b_type=bt.b_type "
					+ "where bn.b_number=? and bt.class=? and turn_point='e'";
			pstmt = con.prepareStatement(query);
			pstmt.setString(1, busNum);
			pstmt.setString(2, busClass);
			rs = pstmt.executeQuery();

			if (rs.next()) {
				epoint = rs.getString(1).trim();
			} // end if
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			pool.freeConnection(con, pstmt, rs);
		} // end try

		return epoint;
	}// end turn point

	/** 각 버스마다 갖는 지역 */
	public Vector searchLocal(String busNum, String busClass) {
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// Stop names in route order; DISTINCT covers name and sequence together, so a stop visited
		// twice on a route appears twice.
		Vector vlocal = new Vector();

		try {
			con = pool.getConnection();
			String query = "select distinct bl.l_name, bb.sn "
					+ "from busan_bus bb join bus_local bl on bb.l_code=bl.l_code "
					+ "join bus_number bn on bb.b_code=bn.b_code " + "join bus_type bt on bn.b_type=bt.b_type "
					+ "where bn.b_number=? and bt.class=? order by bb.sn";

			pstmt = con.prepareStatement(query);
			pstmt.setString(1, busNum);
			pstmt.setString(2, busClass);

			rs = pstmt.executeQuery();

			while (rs.next()) {
				vlocal.add(rs.getString(1).trim());
			} // end while
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			pool.freeConnection(con, pstmt, rs);
		} // end try

		return vlocal;
	}// end searchLocal

	/** 지역명 -> 버스검색 */
	public Vector vLocalToBus(String local) {

		Connection con = null;
		PreparedStatement pstmt = null;
		String query = null;
		ResultSet rs = null;
		// Each element is "number;class;start time;end time" for a bus passing the stop, e.g.
		// "10;A;s;e", which callers split on ";".
		Vector listVec = new Vector();

		try {

			con = pool.getConnection();
			query = "select distinct bn.b_number, bt.class, bn.b_s_time, bn.b_e_time "
					+ "from busan_bus bb join bus_local bl on bb.l_code=bl.l_code "
					+ "join bus_number bn on bb.b_code=bn.b_code "
					+ "join bus_type bt on bn.b_type=bt.b_type where bl.l_name=?";

			pstmt = con.prepareStatement(query);
			pstmt.setString(1, local);
			rs = pstmt.executeQuery();

			while (rs.next()) {

				String b_number = rs.getString(1).trim();
				String b_class = rs.getString(2).trim();
				String b_s_time = rs.getString(3).trim();
				String b_e_time = rs.getString(4).trim();

				listVec.add(b_number + ";" + b_class + ";" + b_s_time + ";" + b_e_time);
			} // end while

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			pool.freeConnection(con, pstmt, rs);
		} // end try

		return listVec;

	}// end localToBus

	/** 환승 정류장 구하기 */
	public Vector localCross(String start, String end) {

		// Runs the same transfer-stop query as select2 and returns only the trimmed stop names,
		// printing each one.
		Connection con = null;
		PreparedStatement pstmt = null;
		String query = null;
		ResultSet rs = null;
		Vector vCrossLocal = new Vector();

		try {

			con = pool.getConnection();

			query = "select distinct " + "bl.l_name " + "from  bus_local bl "
					+ "where bl.l_name in (select distinct bl.l_name from busan_bus bb "
					+ "join bus_local bl on bb.l_code=bl.l_code "
					+ "where bb.b_code in(select distinct "
					+ "bb.b_code from busan_bus bb join bus_local bl on bb.l_code=bl.l_code "
					+ "where bl.l_name=?)) " + "and bl.l_name in (select distinct "
					+ "bl.l_name from busan_bus bb " + "join bus_local bl on bb.l_code=bl.l_code "
					+ "where bb.b_code in(select distinct bb1.b_code from busan_bus bb1 "
					+ "join bus_local bl on bb1.l_code=bl.l_code where bl.l_name=? and bb.b_code=bb1.b_code))";

			pstmt = con.prepareStatement(query);

			pstmt.setString(1, start);
			pstmt.setString(2, end);

			rs = pstmt.executeQuery();
			while (rs.next()) {
				vCrossLocal.add(rs.getString(1).trim());
				System.out.println(rs.getString(1).trim());
			}// end while
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			pool.freeConnection(con, pstmt, rs);
		} // end try

		return vCrossLocal;
	}// end localCross

	/** 출발지 -> 버스 출발하는곳 */
	public Vector localS(String start) {

		// One bean per bus passing the stop, carrying its number, code and the lowest sequence
		// number at which it reaches the stop.
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector vStart = new Vector();

		try {

			con = pool.getConnection();

			String query = "select distinct bn.b_number, bn.b_code, min(bb.sn) as 'sn' "
					+ "from busan_bus bb join bus_local bl on bb.l_code=bl.l_code "
					+ "join bus_number bn on bb.b_code=bn.b_code "
					+ "where bl.l_name=? group by bn.b_number, bn.b_code";

			pstmt = con.prepareStatement(query);

			pstmt.setString(1, start);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				crossGisBean gisBean = new crossGisBean();

				gisBean.setB_number(rs.getString("b_number").trim());
				gisBean.setB_code(rs.getString("b_code").trim());
				gisBean.setSn(rs.getInt("sn"));

				vStart.add(gisBean);

			} // end while
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			pool.freeConnection(con, pstmt, rs);
		} // end try

		return vStart;
	}// end localS

	/** 환승지 -> 버스 출발하는곳 */
	public Vector localC(String cross) {

		// Same as localS, but the inner join on bus_type drops any bus without a matching type
		// row.
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector vCross = new Vector();

		try {
			con = pool.getConnection();

			String query = "select distinct bn.b_number, bn.b_code, min(bb.sn) as'sn' "
					+ "from busan_bus bb join bus_local bl on bb.l_code=bl.l_code "
					+ "join bus_number bn on bb.b_code=bn.b_code "
					+ "join bus_type bt on bn.b_type=bt.b_type where bl.l_name=? " + "group by bn.b_number, bn.b_code";

			pstmt = con.prepareStatement(query);
			pstmt.setString(1, cross);

			rs = pstmt.executeQuery();
			while (rs.next()) {

				crossGisBean gisBean = new crossGisBean();

				gisBean.setB_number(rs.getString("b_number").trim());
				gisBean.setB_code(rs.getString("b_code").trim());
				gisBean.setSn(rs.getInt("sn"));

				vCross.add(gisBean);
			} // end while
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			pool.freeConnection(con, pstmt, rs);
		} // end try

		return vCross;
	}// end localC

	/** 도착지 -> 버스 도착하는곳 */
	public Vector localE(String end) {
		// Like localC but uses max, giving the last position of the stop on each bus's route.
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector vEnd = new Vector();

		try {
			con = pool.getConnection();

			String query = "select distinct bn.b_number, bn.b_code, max(bb.sn) as'sn' "
					+ "from busan_bus bb join bus_local bl on bb.l_code=bl.l_code "
					+ "join bus_number bn on bb.b_code=bn.b_code "
					+ "join bus_type bt on bn.b_type=bt.b_type where bl.l_name=? " + "group by bn.b_number, bn.b_code";

			pstmt = con.prepareStatement(query);
			pstmt.setString(1, end);
			rs = pstmt.executeQuery();

			while(rs.next()) {
				crossGisBean gisBean = new crossGisBean();
				
				gisBean.setB_number(rs.getString("b_number").trim());
				gisBean.setB_code(rs.getString("b_code").trim());
				gisBean.setSn(rs.getInt("sn"));
				
				vEnd.add(gisBean);
			}// end while
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			pool.freeConnection(con, pstmt, rs);
		} // end try
		
		return vEnd;
	}// end localE
	
	/** 버스코드와 순번으로 정류장 정보 구하기 */
	public Vector findLcode(String bcode, int sn) {
		
		// Route rows of bus bcode at exactly position sn; the WHERE clause pins sn, so min(bb.sn)
		// returns that same value.
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector vFindS = new Vector();
		
		try {
			
			con = pool.getConnection();
			String query = "select "
					+ "bl.l_name, bl.l_code, bn.b_number, bn.b_code, min(bb.sn) as 'sn' "
					+ "from busan_bus bb join bus_local bl on bb.l_code=bl.l_code "
					+ "join bus_number bn on bb.b_code=bn.b_code "
					+ "where bn.b_code=? and bb.sn=? group by bl.l_name, bl.l_code, bn.b_number, bn.b_code";
			
			pstmt = con.prepareStatement(query);
			pstmt.setString(1, bcode);
			pstmt.setInt(2, sn);
			
			rs = pstmt.executeQuery();
			
			while(rs.next()) {
				
				crossGisBean gisBean = new crossGisBean();
				
				gisBean.setL_name(rs.getString("l_name").trim());
				gisBean.setL_code(rs.getString("l_code").trim());
				gisBean.setB_number(rs.getString("b_number").trim());
				gisBean.setB_code(rs.getString("b_code").trim());
				gisBean.setSn(rs.getInt("sn"));
				
				vFindS.add(gisBean);
				
			}// end while
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			pool.freeConnection(con, pstmt, rs);
		}//end try
		
		return vFindS;
	}// end findLcode
	
	/** cross 정류장 정보 */
	public crossGisBean croInfo(String clocal, String bcode) {
		
		// Number, code and lowest sequence number of bus bcode at the named stop; the first row
		// only, or null when the bus does not pass it or the query fails.
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		crossGisBean gisBean = null;
		
		try {
			
			con = pool.getConnection();
			
			String query = "select distinct bn.b_number, bn.b_code, min(bb.sn) as'sn' "
					+ "from busan_bus bb join bus_local bl on bb.l_code=bl.l_code "
					+ "join bus_number bn on bb.b_code=bn.b_code " 
					+ " where bl.l_name=? and bn.b_code=? "
					+ "group by bn.b_number, bn.b_code;";
			
			pstmt = con.prepareStatement(query);
			pstmt.setString(1, clocal);
			pstmt.setString(2,bcode);
			rs = pstmt.executeQuery();
			
			if(rs.next()) {
				gisBean = new crossGisBean();
				
				gisBean.setB_number(rs.getString("b_number").trim());
				gisBean.setB_code(rs.getString("b_code").trim());
				gisBean.setSn(rs.getInt("sn"));
			}// end if
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			pool.freeConnection(con, pstmt, rs);
		}//end try
		
		return gisBean;
	}//end cro info
	
	public Vector busDirect(String start,String end) {
		// Every route row of every bus that serves both stops, as SearchBean objects.
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector vDirect = new Vector();
		
		try {
			
			con = pool.getConnection();
			
			// Ordering by bus code then sequence keeps each bus's stops together and in route
			// order, e.g. all rows of one bus with sn 1, 2, 3 before the next bus.
			String sql = "select  distinct bn.b_number, bb.b_code, bn.b_type, bl.l_name, bl.l_code, bb.sn " + 
					"from busan_bus bb " + 
					"join bus_local bl on bb.l_code=bl.l_code " + 
					"join bus_number bn on bb.b_code=bn.b_code " + 
					"join bus_type bt on bn.b_type=bt.b_type " + 
					"where bb.b_code  in (select bb2.b_code from busan_bus bb2 " + 
					"join bus_local bl on bb2.l_code=bl.l_code where bl.l_name=? and bb.b_code=bb2.b_code) " + 
					"and bb.b_code  in (select bb1.b_code from busan_bus bb1 " + 
					"join bus_local bl on bb1.l_code=bl.l_code where bl.l_name=? and bb.b_code=bb1.b_code) " + 
					"order by bb.b_code ,bb.sn"; 
					
			pstmt = con.prepareStatement(sql);
			pstmt.setString(1, start);
			pstmt.setString(2, end);
			
			System.out.println(sql);
			
			rs = pstmt.executeQuery();
			
			while(rs.next()) {
				SearchBean tempBean = new SearchBean();
				
				tempBean.setB_number(rs.getString("b_number").trim());
				tempBean.setB_code(rs.getString("b_code").trim());
				// b_type is read as an int, unlike the string columns around it.
				tempBean.setB_type(rs.getInt("b_type"));
				tempBean.setL_name(rs.getString("l_name").trim());
				tempBean.setL_code(rs.getString("l_code").trim());
				tempBean.setSn(rs.getInt("sn"));
				
				vDirect.add(tempBean);
			}//end while
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			pool.freeConnection(con, pstmt, rs);
		}//end try
		
		return vDirect;
	}//end bus direct
	
}// end class
