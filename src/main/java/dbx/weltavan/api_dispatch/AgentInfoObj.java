/*
 * Serializable holder for a booking's contact, vehicle and invoice details, each field with a
 * plain getter and setter that does no validation or conversion. String fields stay null until
 * set. The int fields InvoiceType, InvoiceVehicle and EstimatedFare default to 0, so an unset
 * value cannot be told apart from an explicit zero. Every field is a String or an int, so with
 * Serializable an instance can be written whole by Java serialization, for example into an Intent
 * extra.
 */
package dbx.weltavan.api_dispatch;

import java.io.Serializable;

public class AgentInfoObj implements Serializable {

	private String Contact;		//使用者名稱
	private String ContactPhone;//使用者電話
	private String PlateNo;		//車牌
	private String Gears;		//移動方式
	private String Models;		//現在選的車子
	/**
	 * Stored as a plain int code; the class does not restrict which values are allowed.
	 */
	private int InvoiceType;	//發票打統編/自然人憑證
	private String PreserveCode;//自然人憑正驗證碼
	private String SocialOrgTitle; //社福單位
	/**
	 * Kept as an int rather than a boolean, so callers decide which numbers stand for each choice.
	 */
	private int InvoiceVehicle;	//發票是否打給車隊
	private String BarCode;		//載具自訂編碼
	private String Addressee;	//收件人
	private String InvoiceAddr;	//發票地址
	private String CompanyTitle;//公司抬頭
	private String CompanyTaxID;//統一編號
	/**
	 * Whole-number fare, 0 when never set.
	 */
	private int EstimatedFare;

	public String getContact() {
		return Contact;
	}

	public void setContact(String contact) {
		Contact = contact;
	}

	public String getContactPhone() {
		return ContactPhone;
	}

	public void setContactPhone(String contactPhone) {
		ContactPhone = contactPhone;
	}

	public String getPlateNo() {
		return PlateNo;
	}

	public void setPlateNo(String plateNo) {
		PlateNo = plateNo;
	}

	public String getGears() {
		return Gears;
	}

	public void setGears(String gears) {
		Gears = gears;
	}

	public String getModels() {
		return Models;
	}

	public void setModels(String models) {
		Models = models;
	}

	public int getInvoiceType() {
		return InvoiceType;
	}

	public void setInvoiceType(int invoiceType) {
		InvoiceType = invoiceType;
	}

	public String getPreserveCode() {
		return PreserveCode;
	}

	public void setPreserveCode(String preserveCode) {
		PreserveCode = preserveCode;
	}

	public String getSocialOrgTitle() {
		return SocialOrgTitle;
	}

	public void setSocialOrgTitle(String socialOrgTitle) {
		SocialOrgTitle = socialOrgTitle;
	}

	public int getInvoiceVehicle() {
		return InvoiceVehicle;
	}

	public void setInvoiceVehicle(int invoiceVehicle) {
		InvoiceVehicle = invoiceVehicle;
	}

	public String getBarCode() {
		return BarCode;
	}

	public void setBarCode(String barCode) {
		BarCode = barCode;
	}

	public String getAddressee() {
		return Addressee;
	}

	public void setAddressee(String addressee) {
		Addressee = addressee;
	}

	public String getInvoiceAddr() {
		return InvoiceAddr;
	}

	public void setInvoiceAddr(String invoiceAddr) {
		InvoiceAddr = invoiceAddr;
	}

	public String getCompanyTitle() {
		return CompanyTitle;
	}

	public void setCompanyTitle(String companyTitle) {
		CompanyTitle = companyTitle;
	}

	public String getCompanyTaxID() {
		return CompanyTaxID;
	}

	public void setCompanyTaxID(String companyTaxID) {
		CompanyTaxID = companyTaxID;
	}

	public int getEstimatedFare() {
		return EstimatedFare;
	}

	public void setEstimatedFare(int estimatedFare) {
		EstimatedFare = estimatedFare;
	}
}
