/*
 * Plain holder for a member's account, profile and address data. Getters for the account, name,
 * sex, email, birthday and address fields turn a stored null into an empty string. The job,
 * industry, marriage, education, salary, wish and cookie getters return the stored value as is,
 * null included. getTitle combines the name with the SEX code to build a form of address, falling
 * back to the bare name.
 */
package dbx.weltavan.models;

public class UserInfo {
    private String CUSTACCCT; //會員帳號
    private String CUSTPIN; //會員密碼
    private String CUSTNAME; //會員姓名
    private String SEX; //性別 M:男 F:女
    private String EMAIL; //電子信箱
    private String BIRTHDAY; //生日
    private String ADDRZIP; //郵遞區號
    private String ADDRCITY; //縣市郵遞區號
    private String ADDRDIST; //鄉鎮郵遞區號
    private String ADDRSTREET; //路名
    private String ADDRSEG; //段
    private String ADDRLANE; //巷
    private String ADDRALLEY; //弄
    private String ADDRBLK; //號
    private String Job; //職業
    private String JobType; //產業類別
    private String Marriage; //婚姻狀況
    private String Education; //教育程度
    private String Salary; //薪水
    private String WishInfo; //許願池
    private String Cookie;

    /**
     * Leaves every field null; the null-safe getters still return "" for the account, contact and
     * address fields.
     */
    public UserInfo() {
    }

    /**
     * Parameters follow field declaration order and each is stored unchanged, nulls included; only
     * the getters apply defaults.
     */
    public UserInfo(
            String custacct,
            String custpin,
            String custname,
            String sex,
            String email,
            String birthday,
            String addrzip,
            String addrcity,
            String addrdist,
            String addrstreet,
            String addrseg,
            String addrlane,
            String addralley,
            String addrblk,
            String job,
            String jobType,
            String marriage,
            String education,
            String salary,
            String wishInfo,
            String cookie) {
        WishInfo = wishInfo;
        CUSTACCCT = custacct;
        CUSTPIN = custpin;
        CUSTNAME = custname;
        SEX = sex;
        EMAIL = email;
        BIRTHDAY = birthday;
        ADDRZIP = addrzip;
        ADDRCITY = addrcity;
        ADDRDIST = addrdist;
        ADDRSTREET = addrstreet;
        ADDRSEG = addrseg;
        ADDRLANE = addrlane;
        ADDRALLEY = addralley;
        ADDRBLK = addrblk;
        Job = job;
        JobType = jobType;
        Marriage = marriage;
        Education = education;
        Salary = salary;
        Cookie = cookie;
    }

    /**
     * Same pattern in every getter down to getADDRBLK: null reads as "", so callers can call
     * isEmpty or concatenate without a null check, but cannot tell an unset field from one set to
     * "".
     */
    public String getCUSTACCCT() {
        return CUSTACCCT == null ? "" : CUSTACCCT;
    }

    public void setCUSTACCCT(String CUSTACCCT) {
        this.CUSTACCCT = CUSTACCCT;
    }

    public String getCUSTPIN() {
        return CUSTPIN == null ? "" : CUSTPIN;
    }

    public void setCUSTPIN(String CUSTPIN) {
        this.CUSTPIN = CUSTPIN;
    }

    public String getCUSTNAME() {
        return CUSTNAME == null ? "" : CUSTNAME;
    }

    public void setCUSTNAME(String CUSTNAME) {
        this.CUSTNAME = CUSTNAME;
    }

    public String getSEX() {
        return SEX == null ? "" : SEX;
    }

    public void setSEX(String SEX) {
        this.SEX = SEX;
    }

    public String getEMAIL() {
        return EMAIL == null ? "" : EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getBIRTHDAY() {
        return BIRTHDAY == null ? "" : BIRTHDAY;
    }

    public void setBIRTHDAY(String BIRTHDAY) {
        this.BIRTHDAY = BIRTHDAY;
    }

    public String getADDRZIP() {
        return ADDRZIP == null ? "" : ADDRZIP;
    }

    public void setADDRZIP(String ADDRZIP) {
        this.ADDRZIP = ADDRZIP;
    }

    public String getADDRCITY() {
        return ADDRCITY == null ? "" : ADDRCITY;
    }

    public void setADDRCITY(String ADDRCITY) {
        this.ADDRCITY = ADDRCITY;
    }

    public String getADDRDIST() {
        return ADDRDIST == null ? "" : ADDRDIST;
    }

    public void setADDRDIST(String ADDRDIST) {
        this.ADDRDIST = ADDRDIST;
    }

    public String getADDRSTREET() {
        return ADDRSTREET == null ? "" : ADDRSTREET;
    }

    public void setADDRSTREET(String ADDRSTREET) {
        this.ADDRSTREET = ADDRSTREET;
    }

    public String getADDRSEG() {
        return ADDRSEG == null ? "" : ADDRSEG;
    }

    public void setADDRSEG(String ADDRSEG) {
        this.ADDRSEG = ADDRSEG;
    }

    public String getADDRLANE() {
        return ADDRLANE == null ? "" : ADDRLANE;
    }

    public void setADDRLANE(String ADDRLANE) {
        this.ADDRLANE = ADDRLANE;
    }

    public String getADDRALLEY() {
        return ADDRALLEY == null ? "" : ADDRALLEY;
    }

    public void setADDRALLEY(String ADDRALLEY) {
        this.ADDRALLEY = ADDRALLEY;
    }

    public String getADDRBLK() {
        return ADDRBLK == null ? "" : ADDRBLK;
    }

    public void setADDRBLK(String ADDRBLK) {
        this.ADDRBLK = ADDRBLK;
    }

    /**
     * Unlike the getters above, this and the remaining getters can return null, so callers must
     * check before using the value.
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

    /**
     * Kept alongside the profile data, unlike the other fields, which describe the member.
     */
    public String getCookie() {
        return Cookie;
    }

    public void setCookie(String cookie) {
        Cookie = cookie;
    }

    /**
     * SEX is compared case-sensitively against "M" and "F". Example: SEX "F" and CUSTNAME "Lin
     * Mei" give "L" followed by the honorific. SEX "f", "X" or null, or an empty name, returns the
     * name itself.
     */
    public String getTitle(){
        // Reads the SEX field directly rather than through getSEX, so a null SEX is caught here
        // and never reaches equals.
        if(SEX != null && !getCUSTNAME().isEmpty()) {
            if (SEX.equals("M")) {
                // The name is non-empty here, so substring(0,1) is safe; an empty or null
                // name (getCUSTNAME turns null into "") falls through to the full name.
                return getCUSTNAME().substring(0,1)+ "先生";
            } else if (SEX.equals("F")) {
                return getCUSTNAME().substring(0,1)+ "小姐";
            } else return getCUSTNAME();
        } else {
            return getCUSTNAME();
        }
    }

}
