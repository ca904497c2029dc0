/*
 * Plain holder pairing each private field with a getter and setter and no other logic, so nothing
 * here checks or converts what is set.
 */
package bus;

public class UserLocalInfoBean {
	/**
	 * id defaults to 0 until setId is called.
	 */
	private int id;
	private String localName;
	private String localTel;
	private String localMemo;
	private String ipAddress;
	/**
	 * inputDate is a String, so its format is whatever the setter receives.
	 */
	private String inputDate;
	/**
	 * Coordinates stay text as given; any parsing to numbers falls to whoever reads them.
	 */
	private String latitude;
	private String longitude;
	private String gubun;
	
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getInputDate() {
		return inputDate;
	}
	public void setInputDate(String inputDate) {
		this.inputDate = inputDate;
	}
	public String getIpAddress() {
		return ipAddress;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	public String getLocalMemo() {
		return localMemo;
	}
	public void setLocalMemo(String localMemo) {
		this.localMemo = localMemo;
	}
	public String getLocalName() {
		return localName;
	}
	public void setLocalName(String localName) {
		this.localName = localName;
	}
	public String getLocalTel() {
		return localTel;
	}
	public void setLocalTel(String localTel) {
		this.localTel = localTel;
	}
	public String getGubun() {
		return gubun;
	}
	public void setGubun(String gubun) {
		this.gubun = gubun;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
}
