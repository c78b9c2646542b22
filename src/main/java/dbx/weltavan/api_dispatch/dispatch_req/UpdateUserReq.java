/*
 * Mutable request holder extending DispatchBaseReq that gathers twenty-three fields: twenty-one
 * Strings plus a nested AddressObj and ConcurObj. Each field is exposed through a plain getter and
 * setter pair with no checks or conversion. No constructor is declared, so Java supplies the
 * implicit public no-argument one, and every field stays null until its setter runs.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import dbx.weltavan.api_dispatch.ConcurObj;
import dbx.weltavan.models.AddressObj;

public class UpdateUserReq extends DispatchBaseReq {
    private String REGSRC;
    private String NEWCUSTPIN;
    private String CUSTNAME;
    private String SEX;
    private String EMAIL;
    /**
     * BIRTHDAY is held as a String, so no date parsing or format check happens here; whatever text
     * the caller sets is passed on unchanged.
     */
    private String BIRTHDAY;
    /**
     * ADDRZIP is a separate String alongside the ADDRESS object, and setting one never touches the
     * other, so callers must keep the two consistent themselves.
     */
    private String ADDRZIP;
    private AddressObj ADDRESS;
    private String Job;
    private String JobType;
    private String Marriage;
    private String Education;
    /**
     * Salary is stored as text rather than a number, so no numeric range or parse check applies at
     * this level.
     */
    private String Salary;
    private String WishInfo;
    /**
     * ADYN and DisUseYN are Strings, not booleans, and nothing here limits which values they may
     * take.
     */
    private String ADYN;
    private String DisUseYN;
    private String DisType;
    private String DisSubType;
    private String DisLv;
    private String ContactName;
    private String ContactTel;
    private String ContactAddr;
    /**
     * The getter returns the same ConcurObj reference that was stored, so changes made through it
     * are visible in this request.
     */
    private ConcurObj ConcurInfo;
    public String getREGSRC() {
        return REGSRC;
    }

    public void setREGSRC(String REGSRC) {
        this.REGSRC = REGSRC;
    }

    public String getNEWCUSTPIN() {
        return NEWCUSTPIN;
    }

    /**
     * The value is kept exactly as given; nothing here validates, trims or transforms it.
     */
    public void setNEWCUSTPIN(String NEWCUSTPIN) {
        this.NEWCUSTPIN = NEWCUSTPIN;
    }

    public String getCUSTNAME() {
        return CUSTNAME;
    }

    public void setCUSTNAME(String CUSTNAME) {
        this.CUSTNAME = CUSTNAME;
    }

    public String getSEX() {
        return SEX;
    }

    public void setSEX(String SEX) {
        this.SEX = SEX;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getBIRTHDAY() {
        return BIRTHDAY;
    }

    public void setBIRTHDAY(String BIRTHDAY) {
        this.BIRTHDAY = BIRTHDAY;
    }

    public String getADDRZIP() {
        return ADDRZIP;
    }

    public void setADDRZIP(String ADDRZIP) {
        this.ADDRZIP = ADDRZIP;
    }

    public AddressObj getADDRESS() {
        return ADDRESS;
    }

    /**
     * The given AddressObj reference is stored as is, without copying, so later edits to that
     * object show up through this request.
     */
    public void setADDRESS(AddressObj ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getJob() {
        return Job;
    }

    public void setJob(String job) {
        Job = job;
    }

    public String getJobType() {
        return JobType;
    }

    public void setJobType(String jobType) {
        JobType = jobType;
    }

    public String getMarriage() {
        return Marriage;
    }

    public void setMarriage(String marriage) {
        Marriage = marriage;
    }

    public String getEducation() {
        return Education;
    }

    public void setEducation(String education) {
        Education = education;
    }

    public String getSalary() {
        return Salary;
    }

    public void setSalary(String salary) {
        Salary = salary;
    }

    public String getWishInfo() {
        return WishInfo;
    }

    public void setWishInfo(String wishInfo) {
        WishInfo = wishInfo;
    }

    public String getADYN() {
        return ADYN;
    }

    public void setADYN(String ADYN) {
        this.ADYN = ADYN;
    }

    public String getDisUseYN() {
        return DisUseYN;
    }

    public void setDisUseYN(String disUseYN) {
        DisUseYN = disUseYN;
    }

    public String getDisType() {
        return DisType;
    }

    public void setDisType(String disType) {
        DisType = disType;
    }

    public String getDisSubType() {
        return DisSubType;
    }

    public void setDisSubType(String disSubType) {
        DisSubType = disSubType;
    }

    public String getDisLv() {
        return DisLv;
    }

    public void setDisLv(String disLv) {
        DisLv = disLv;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getContactTel() {
        return ContactTel;
    }

    public void setContactTel(String contactTel) {
        ContactTel = contactTel;
    }

    public String getContactAddr() {
        return ContactAddr;
    }

    public void setContactAddr(String contactAddr) {
        ContactAddr = contactAddr;
    }

    public ConcurObj getConcurInfo() {
        return ConcurInfo;
    }

    public void setConcurInfo(ConcurObj concurInfo) {
        ConcurInfo = concurInfo;
    }
}
