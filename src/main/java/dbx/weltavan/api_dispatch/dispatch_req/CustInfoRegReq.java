/*
 * Gathers the fields of a customer registration request: company and service token defaults, an
 * OTP code, personal details, an AddressObj address and contact details, all on top of the
 * inherited DispatchBaseReq fields. Every setter stores its argument as is and every getter
 * returns the stored value, so no field is validated, trimmed or converted here.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import dbx.weltavan.models.AddressObj;

public class CustInfoRegReq extends DispatchBaseReq {

    /**
     * Starts at 1, so the company is set even if setCompanyId is never called.
     */
    private Integer CompanyId = 1;
    private String REGSRC;
    private String REGTYPE;
    /**
     * Starts as a preset string. The other fields have no default and stay null until set.
     */
    private String ServiceToken = "YOUR_SERVICE_TOKEN";
    /**
     * OTPCode is kept as a String, so a code with leading zeros keeps them.
     */
    private String OTPCode;
    private String CUSTPIN;
    private String CUSTNAME;
    private String SEX;
    private String EMAIL;
    /**
     * BIRTHDAY is a plain String with no date parsing, so its format is whatever the caller
     * supplies.
     */
    private String BIRTHDAY;
    private String ADDRZIP;
    /**
     * ADDRESS holds an AddressObj while ADDRZIP is a separate String, and nothing here keeps the
     * two consistent.
     */
    private AddressObj ADDRESS;
    private String ReferCode;
    private String Job;
    private String JobType;
    private String Marriage;
    private String Education;
    private String Salary;
    private String WishInfo;
    /**
     * DisUseYN, DisType, DisSubType and DisLv are independent Strings, so setting one does not set
     * or clear the others.
     */
    private String DisUseYN;
    private String DisType;
    private String DisSubType;
    private String DisLv;
    /**
     * ContactName, ContactTel and ContactAddr are Strings. ContactAddr is free text, unlike the
     * structured ADDRESS field.
     */
    private String ContactName;
    private String ContactTel;
    private String ContactAddr;

    public Integer getCompanyId() {
        return this.CompanyId;
    }

    public void setCompanyId(Integer companyId) {
        this.CompanyId = companyId;
    }

    public String getServiceToken() {
        return this.ServiceToken;
    }

    public void setServiceToken(String serviceToken) {
        this.ServiceToken = serviceToken;
    }

    public String getREGSRC() {
        return this.REGSRC;
    }

    public void setREGSRC(String REGSRC) {
        this.REGSRC = REGSRC;
    }

    public String getREGTYPE() {
        return this.REGTYPE;
    }

    /**
     * REGSRC and REGTYPE are free Strings, and no set of allowed values is enforced here.
     */
    public void setREGTYPE(String REGTYPE) {
        this.REGTYPE = REGTYPE;
    }

    public String getOTPCode() {
        return this.OTPCode;
    }

    public void setOTPCode(String OTPCode) {
        this.OTPCode = OTPCode;
    }

    public String getCUSTPIN() {
        return this.CUSTPIN;
    }

    /**
     * CUSTPIN is stored unchanged. AppLoginReq carries a field of the same name.
     */
    public void setCUSTPIN(String CUSTPIN) {
        this.CUSTPIN = CUSTPIN;
    }

    public String getCUSTNAME() {
        return this.CUSTNAME;
    }

    public void setCUSTNAME(String CUSTNAME) {
        this.CUSTNAME = CUSTNAME;
    }

    public String getSEX() {
        return this.SEX;
    }

    public void setSEX(String SEX) {
        this.SEX = SEX;
    }

    public String getEMAIL() {
        return this.EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getBIRTHDAY() {
        return this.BIRTHDAY;
    }

    public void setBIRTHDAY(String BIRTHDAY) {
        this.BIRTHDAY = BIRTHDAY;
    }

    public String getADDRZIP() {
        return this.ADDRZIP;
    }

    public void setADDRZIP(String ADDRZIP) {
        this.ADDRZIP = ADDRZIP;
    }

    public AddressObj getADDRESS() {
        return this.ADDRESS;
    }

    /**
     * Stores the given AddressObj reference, so later changes the caller makes to that object show
     * up in this request.
     */
    public void setADDRESS(AddressObj ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getReferCode() {
        return this.ReferCode;
    }

    public void setReferCode(String ReferCode) {
        this.ReferCode = ReferCode;
    }

    public String getJob() {
        return this.Job;
    }

    public void setJob(String job) {
        this.Job = job;
    }

    public String getJobType() {
        return this.JobType;
    }

    public void setJobType(String JobType) {
        this.JobType = JobType;
    }

    public String getMarriage() {
        return this.Marriage;
    }

    public void setMarriage(String marriage) {
        this.Marriage = marriage;
    }

    public String getEducation() {
        return this.Education;
    }

    public void setEducation(String education) {
        this.Education = education;
    }

    public String getSalary() {
        return this.Salary;
    }

    /**
     * Salary is a String rather than a number, so no arithmetic or range check applies to it.
     */
    public void setSalary(String salary) {
        this.Salary = salary;
    }

    public String getWishInfo() {
        return this.WishInfo;
    }

    public void setWishInfo(String wishInfo) {
        this.WishInfo = wishInfo;
    }

    public String getDisUseYN() {
        return this.DisUseYN;
    }

    public void setDisUseYN(String disUseYN) {
        this.DisUseYN = disUseYN;
    }

    public String getDisType() {
        return this.DisType;
    }

    public void setDisType(String disType) {
        this.DisType = disType;
    }

    public String getDisSubType() {
        return this.DisSubType;
    }

    public void setDisSubType(String disSubType) {
        this.DisSubType = disSubType;
    }

    public String getDisLv() {
        return this.DisLv;
    }

    public void setDisLv(String disLv) {
        this.DisLv = disLv;
    }

    public String getContactName() {
        return this.ContactName;
    }

    public void setContactName(String ContactName) {
        this.ContactName = ContactName;
    }

    public String getContactTel() {
        return this.ContactTel;
    }

    public void setContactTel(String ContactTel) {
        this.ContactTel = ContactTel;
    }

    public String getContactAddr() {
        return this.ContactAddr;
    }

    /**
     * Passing null to any setter here, such as setContactAddr, simply clears that field.
     */
    public void setContactAddr(String ContactAddr) {
        this.ContactAddr = ContactAddr;
    }
}
