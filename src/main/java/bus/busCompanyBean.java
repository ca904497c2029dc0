/*
 * Holds a bus company's name, telephone and address as plain strings with getters and setters;
 * nothing is validated, so any value, including null, is stored as given.
 */
package bus;

public class busCompanyBean {
	
	private String bus_company_name;
	private String bus_company_tel;
	private String bus_company_address;
	public String getBus_company_address() {
		return bus_company_address;
	}
	public void setBus_company_address(String bus_company_address) {
		this.bus_company_address = bus_company_address;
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
	
}
