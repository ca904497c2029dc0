/*
 * Carries one row of bus search results between the query classes and their callers. Each query
 * fills only the fields it selects, such as company details, timetable gaps, route stop order or
 * stop area, and leaves the rest null, or 0 for the two int fields. The class has no logic beyond
 * its getters and setters.
 */
package bus;

public class SearchBean {
	private String b_number;
	/**
	 * Times and gaps are kept as the text the database returns; SearchMgr trims them, while
	 * InfoMgr.busInfo stores them untrimmed.
	 */
	private String b_s_time;
	private String b_e_time;
	private String b_busy_time_gap;
	private String b_time_gap;
	private String b_holiday_gap;
	private String bus_company_name;
	private String bus_company_tel;
	private String bus_company_address;
	/**
	 * Text class name from bus_type.class, filled by the timetable and stop-name searches;
	 * distinct from the numeric b_type code.
	 */
	private String bus_class;
	private String l_code;
	private String l_name;
	private String b_code;	// sn, b_code, l_code, l_name, b_number, b_type
	/**
	 * Numeric type code read with getInt in searchCode; the class-text form lives in bus_class.
	 */
	private int    b_type;
	/**
	 * Route position from busan_bus.sn; searchCode returns beans ordered by this value.
	 */
	private int sn;
	/**
	 * Area names, set only by LocalMgr.LocalSearchInfo and trimmed there.
	 */
	private String gu_name;
	private String dong_name;
	
	
	public String getDong_name() {
		return dong_name;
	}
	public void setDong_name(String dong_name) {
		this.dong_name = dong_name;
	}
	public String getGu_name() {
		return gu_name;
	}
	public void setGu_name(String gu_name) {
		this.gu_name = gu_name;
	}
	public String getB_code() {
		return b_code;
	}
	public void setB_code(String b_code) {
		this.b_code = b_code;
	}
	public int getB_type() {
		return b_type;
	}
	public void setB_type(int b_type) {
		this.b_type = b_type;
	}
	public String getL_code() {
		return l_code;
	}
	public void setL_code(String l_code) {
		this.l_code = l_code;
	}
	public String getBus_class() {
		return bus_class;
	}
	public void setBus_class(String bus_class) {
		this.bus_class = bus_class;
	}	
	public String getB_number() {
		return b_number;
	}
	public void setB_number(String b_number) {
		this.b_number = b_number;
	}
	public String getB_s_time() {
		return b_s_time;
	}
	public void setB_s_time(String b_s_time) {
		this.b_s_time = b_s_time;
	}
	public String getB_e_time() {
		return b_e_time;
	}
	public void setB_e_time(String b_e_time) {
		this.b_e_time = b_e_time;
	}
	public String getB_busy_time_gap() {
		return b_busy_time_gap;
	}
	public void setB_busy_time_gap(String b_busy_time_gap) {
		this.b_busy_time_gap = b_busy_time_gap;
	}
	public String getB_time_gap() {
		return b_time_gap;
	}
	public void setB_time_gap(String b_time_gap) {
		this.b_time_gap = b_time_gap;
	}
	public String getB_holiday_gap() {
		return b_holiday_gap;
	}
	public void setB_holiday_gap(String b_holiday_gap) {
		this.b_holiday_gap = b_holiday_gap;
	}
	public String getBus_company_name() {
		return bus_company_name;
	}
	public void setBus_company_name(String bus_company_name) {
		this.bus_company_name = bus_company_name;
	}
	public String getBus_company_tel() {
		return bus_company_tel;
	}
	public void setBus_company_tel(String bus_company_tel) {
		this.bus_company_tel = bus_company_tel;
	}
	public String getL_name() {
		return l_name;
	}
	public void setL_name(String l_name) {
		this.l_name = l_name;
	}
	public int getSn() {
		return sn;
	}
	public void setSn(int sn) {
		this.sn = sn;
	}
	public SearchBean() {
		
	}
	public String getBus_company_address() {
		return bus_company_address;
	}
	public void setBus_company_address(String bus_company_address) {
		this.bus_company_address = bus_company_address;
	}
	
	
}
