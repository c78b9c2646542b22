/*
 * Holds one customer's account, profile and address details as plain string fields, and is read
 * and written as JSON through Gson elsewhere in the app. Most getters turn an unset field into an
 * empty string so callers can compare or take substrings without null checks, while the job,
 * marriage, education, salary, wish and cookie getters hand back whatever is stored, null
 * included. getTitle builds a short form of address from the name and the SEX code.
 */
package dbx.weltavan.Options;

public class UserInfo {
    /**
     * Gson matches JSON keys to these field names exactly, so stored JSON must use CUSTACCCT with
     * its triple C; a key missing from the JSON leaves its field null.
     */
    private String CUSTACCCT;
    private String CUSTPIN;
    private String CUSTNAME;
    private String SEX;
    private String EMAIL;
    private String BIRTHDAY;
    private String ADDRZIP;
    private String ADDRCITY;
    private String ADDRDIST;
    private String ADDRSTREET;
    private String ADDRSEG;
    private String ADDRLANE;
    private String ADDRALLEY;
    private String ADDRBLK;
    private String Job;
    private String JobType;
    private String Marriage;
    private String Education;
    private String Salary;
    private String WishInfo;
    private String Cookie;

    /**
     * Gson can build an instance through this no-argument constructor and then fill fields
     * straight from the JSON, bypassing the setters.
     */
    public UserInfo() {

    }

    /**
     * Arguments are taken in the order listed, so callers must pass them in that order; the
     * CUSTACCT argument lands in the CUSTACCCT field, and assigning WishInfo first has no effect
     * on the result.
     */
    public UserInfo(String CUSTACCT, String CUSTPIN, String CUSTNAME, String SEX, String EMAIL,
                    String BIRTHDAY, String ADDRZIP, String ADDRCITY, String ADDRDIST, String ADDRSTREET,
                    String ADDRSEG, String ADDRLANE, String ADDRALLEY, String ADDRBLK, String job,
                    String jobType, String marriage, String education, String salary, String wishInfo, String Cookie) {
        WishInfo = wishInfo;
        this.CUSTACCCT = CUSTACCT;
        this.CUSTPIN = CUSTPIN;
        this.CUSTNAME = CUSTNAME;
        this.SEX = SEX;
        this.EMAIL = EMAIL;
        this.BIRTHDAY = BIRTHDAY;
        this.ADDRZIP = ADDRZIP;
        this.ADDRCITY = ADDRCITY;
        this.ADDRDIST = ADDRDIST;
        this.ADDRSTREET = ADDRSTREET;
        this.ADDRSEG = ADDRSEG;
        this.ADDRLANE = ADDRLANE;
        this.ADDRALLEY = ADDRALLEY;
        this.ADDRBLK = ADDRBLK;
        Job = job;
        JobType = jobType;
        Marriage = marriage;
        Education = education;
        Salary = salary;
        this.Cookie = Cookie;
    }

    /**
     * A null account becomes "", so a lookup keyed on the account gets an empty key rather than a
     * NullPointerException.
     */
    public String getCUSTACCCT() {
        return CUSTACCCT != null ? CUSTACCCT : "";
    }
    public void setCUSTACCCT(String CUSTACCCT) {
        this.CUSTACCCT = CUSTACCCT;
    }
    public String getCUSTPIN() {
        return CUSTPIN != null ? CUSTPIN : "";
    }
    public void setCUSTPIN(String CUSTPIN) {
        this.CUSTPIN = CUSTPIN;
    }
    public String getCUSTNAME() {
        return CUSTNAME != null ? CUSTNAME : "";
    }
    public void setCUSTNAME(String CUSTNAME) {
        this.CUSTNAME = CUSTNAME;
    }
    public String getSEX() {
        return SEX != null ? SEX : "";
    }
    public void setSEX(String SEX) {
        this.SEX = SEX;
    }
    public String getEMAIL() {
        return EMAIL != null ? EMAIL : "";
    }
    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }
    public String getBIRTHDAY() {
        return BIRTHDAY != null ? BIRTHDAY : "";
    }
    public void setBIRTHDAY(String BIRTHDAY) {
        this.BIRTHDAY = BIRTHDAY;
    }

    /**
     * The ADDR* getters share the same rule: a null part comes back as "", so joining them into
     * one address string never inserts the text "null".
     */
    public String getADDRZIP() {
        return ADDRZIP != null ? ADDRZIP : "";
    }

    public void setADDRZIP(String ADDRZIP) {
        this.ADDRZIP = ADDRZIP;
    }

    public String getADDRCITY() {
        return ADDRCITY != null ? ADDRCITY : "";
    }

    public void setADDRCITY(String ADDRCITY) {
        this.ADDRCITY = ADDRCITY;
    }

    public String getADDRDIST() {
        return ADDRDIST != null ? ADDRDIST : "";
    }

    public void setADDRDIST(String ADDRDIST) {
        this.ADDRDIST = ADDRDIST;
    }

    public String getADDRSTREET() {
        return ADDRSTREET != null ? ADDRSTREET : "";
    }

    public void setADDRSTREET(String ADDRSTREET) {
        this.ADDRSTREET = ADDRSTREET;
    }

    public String getADDRSEG() {
        return ADDRSEG != null ? ADDRSEG : "";
    }

    public void setADDRSEG(String ADDRSEG) {
        this.ADDRSEG = ADDRSEG;
    }

    public String getADDRLANE() {
        return ADDRLANE != null ? ADDRLANE : "";
    }

    public void setADDRLANE(String ADDRLANE) {
        this.ADDRLANE = ADDRLANE;
    }

    public String getADDRALLEY() {
        return ADDRALLEY != null ? ADDRALLEY : "";
    }

    public void setADDRALLEY(String ADDRALLEY) {
        this.ADDRALLEY = ADDRALLEY;
    }

    public String getADDRBLK() {
        return ADDRBLK != null ? ADDRBLK : "";
    }

    public void setADDRBLK(String ADDRBLK) {
        this.ADDRBLK = ADDRBLK;
    }

    /**
     * Unlike the getters above, this one and the rest below return the stored value as is, so they
     * can return null.
     */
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

    public String getCookie() {
        return Cookie;
    }

    public void setCookie(String cookie) {
        Cookie = cookie;
    }

    /**
     * If SEX is "M" or "F", returns the first character of the name plus a title, e.g. "Chen" with
     * "M" gives "C先生". A null or other SEX, or an empty name, returns the whole name.
     */
    public String getTitle() {
        // The isEmpty check must come first because substring(0,1) on an empty name would throw;
        // only the exact, case-sensitive codes "M" and "F" get a title, so "m" keeps the full
        // name.
        return  SEX != null && !getCUSTNAME().isEmpty() ? SEX.equals("M") ? getCUSTNAME().substring(0,1) + "先生" : SEX.equals("F") ? getCUSTNAME().substring(0,1) + "小姐" : getCUSTNAME() : getCUSTNAME();
    }
}
