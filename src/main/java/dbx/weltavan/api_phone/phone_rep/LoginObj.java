/*
 * Holds sixteen String properties, the record that LoginRes carries as its rsp payload, exchanged
 * through plain getters and setters with no validation or conversion.
 */
package dbx.weltavan.api_phone.phone_rep;

import java.io.Serializable;

/**
 * Every field starts null and nothing here fills defaults, so a getter returns null for any value
 * that was never set.
 */
public class LoginObj implements Serializable {
    private String Marriage;
    private String Education;
    private String Job;
    private String ADDRZIP;
    private String ADDR;
    private String CUSTNAME;
    private String EMAIL;
    /**
     * PaidType and SpecOrder come in numbered pairs here, while UserPaytypeAttrRes holds only one
     * paidType and one specOrder.
     */
    private String PaidType1;
    private String PaidType2;
    private String SpecOrder1;
    private String SpecOrder2;
    private String WishInfo;
    /**
     * Salary and BIRTHDAY are Strings, not numbers or dates; nothing here checks their format, so
     * callers that compare or compute with them must parse them first.
     */
    private String Salary;
    private String JobType;
    private String BIRTHDAY;
    private String SEX;

    public String getSEX() {
        return SEX;
    }

    /**
     * Where the parameter shares the field's name, as here, the this. prefix is required; without
     * it the parameter would be assigned to itself and the field would stay unchanged. Setters
     * with a lowercase parameter assign the field directly.
     */
    public void setSEX(String SEX) {
        this.SEX = SEX;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getWishInfo() {
        return WishInfo;
    }

    public void setWishInfo(String wishInfo) {
        WishInfo = wishInfo;
    }

    public String getSalary() {
        return Salary;
    }

    public void setSalary(String salary) {
        Salary = salary;
    }

    public String getJobType() {
        return JobType;
    }

    public void setJobType(String jobType) {
        JobType = jobType;
    }

    public String getCUSTNAME() {
        return CUSTNAME;
    }

    public void setCUSTNAME(String CUSTNAME) {
        this.CUSTNAME = CUSTNAME;
    }

    public String getMarriage() {
        return Marriage;
    }

    public void setMarriage(String marriage) {
        Marriage = marriage;
    }

    public String getBIRTHDAY() {
        return BIRTHDAY;
    }

    public void setBIRTHDAY(String BIRTHDAY) {
        this.BIRTHDAY = BIRTHDAY;
    }

    public String getEducation() {
        return Education;
    }

    public void setEducation(String education) {
        Education = education;
    }

    public String getJob() {
        return Job;
    }

    public void setJob(String job) {
        Job = job;
    }

    public String getADDRZIP() {
        return ADDRZIP;
    }

    public void setADDRZIP(String ADDRZIP) {
        this.ADDRZIP = ADDRZIP;
    }

    public String getADDR() {
        return ADDR;
    }

    public void setADDR(String ADDR) {
        this.ADDR = ADDR;
    }

    public String getPaidType1() {
        return PaidType1;
    }

    public void setPaidType1(String paidType1) {
        PaidType1 = paidType1;
    }

    public String getPaidType2() {
        return PaidType2;
    }

    public void setPaidType2(String paidType2) {
        PaidType2 = paidType2;
    }

    public String getSpecOrder1() {
        return SpecOrder1;
    }

    public void setSpecOrder1(String specOrder1) {
        SpecOrder1 = specOrder1;
    }

    public String getSpecOrder2() {
        return SpecOrder2;
    }

    public void setSpecOrder2(String specOrder2) {
        SpecOrder2 = specOrder2;
    }
}
