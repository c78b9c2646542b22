/*
 * Serializable profile of one customer: login account and password, personal and contact details,
 * address, disability answers, emergency contact, portrait, loyalty and bank-card lists,
 * second-level discount options, membership dates and ban flags. It is a pure holder in which
 * every field has a matching getter and setter, and no method checks, copies or converts a value.
 * Most fields are reference types left null until set, so callers must treat null as absent; the
 * three primitive booleans instead start as false.
 */
package dbx.weltavan.api_dispatch.dispatch_obj;

import dbx.weltavan.api_dispatch.dispatch_rep.login_rep.ConcurObj;
import dbx.weltavan.models.AddressObj;

import java.io.Serializable;
import java.util.List;

public class CustInfoObj implements Serializable {
    /**
     * Kept as text, so the leading zeros of a phone number survive.
     */
    private String CustAcct;            //帳號(手機號碼)
    /**
     * Not transient, so it is serialized together with the rest of the profile.
     */
    private String CustPwd;             //密碼
    private String CustName;            //客戶姓名
    private String SEX;                 //性別
    /**
     * A Y/N string, not a boolean; null means it was never set.
     */
    private String ForceRePwd;          //強制重設密碼(Y/N)
    private String EMAIL;               //電子郵件信箱
    private String APP_LOGIN_AUTH;      //APP專屬登入驗證碼
    private String BIRTHDAY;            //生日
    /**
     * Kept apart from ADDRESS, and nothing here checks that the two agree.
     */
    private String ADDRZIP;             //郵遞區號
    private AddressObj ADDRESS;           //完整地址
    private String ReferCode;           //邀請碼
    private String Job;                 //工作
    private String JobType;             //產業別
    private String Marriage;            //婚姻狀態
    private String Education;           //學歷
    private String Salary;              //薪資
    private String WishInfo;            //說出您的想法
    /**
     * Yes/no answers like this one and the disability fields below are strings; nothing here
     * limits their values, so compare them as text.
     */
    private String ADYN;                //是否有足夠時間使用 SmartPhone訂車
    private String DisUseYN;            //是否為殘障者
    private String DisType;             //殘障別
    private String DisSubType;          //殘障類別
    private String DisLv;               //殘障等級
    private String ContactName;         //緊急聯絡人
    private String ContactTel;          //連絡電話
    private String ContactAddr;         //連絡人地址
    /**
     * Boxed, so null (no version known) is distinct from version 0.
     */
    private Integer PortraitVer;         //大頭貼版本號
    /**
     * Holds Base64 text beside PortraitVer, but nothing here keeps the two in step when either is
     * replaced.
     */
    private String portraitBase64;
    private ConcurObj ConcurInfo;            //常用地址資訊
    /**
     * This list and the three below it are null until set, so check for null before iterating.
     */
    private List<HappyGoInfoObj> HappyGoInfo;      //HappyGo交通卡會員資訊
    private List<UUPONInfoObj> UUPONInfo;         //UUPON電子票會員資訊
    /**
     * Its element type is marked deprecated, so code touching this list draws deprecation
     * warnings.
     */
    private List<CtbcBankInfoObj> CtbcBankInfo;      //中信銀Car Card資訊
    private List<DiscountOpt2ndObj> DiscountOpts2nd; //2nd折扣選項
    /**
     * Boxed, so an absent level is null rather than 0, and unboxing it unchecked throws.
     */
    private Integer VIPLv;               //會員等級
    /**
     * The start and end dates are plain strings; no format or order between them is enforced.
     */
    private String VIPSDate;            //會員啟用日
    private String VIPEDate;            //會員到期日
    /**
     * A boxed status code, null when unset; its values are not defined here.
     */
    private Integer BannedStatus;        //停權狀態
    private Integer CID;                 //若有提供CID欄位，則為CID正確的對應CustName (App需檢查CID正確性)
    /**
     * Starts false; its accessors are isCreditBanned and setCreditBanned without the Is prefix, so
     * bean-style tools that derive names from accessors see the property as creditBanned.
     */
    private boolean IsCreditBanned = false;    //true-表示客人要求不由後台判斷信用卡停權狀態，直接由App端判斷及顯示
    private String ShareLocJobID;
    /**
     * These two primitives read false when never set, so an omitted value and an explicit false
     * look the same.
     */
    private boolean ShowBackPhone;
    private boolean NotArrivalNotice;

    public String getCustAcct() {
        return CustAcct;
    }

    public void setCustAcct(String custAcct) {
        CustAcct = custAcct;
    }

    public String getCustPwd() {
        return CustPwd;
    }

    public void setCustPwd(String custPwd) {
        CustPwd = custPwd;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public Integer getPortraitVer() {
        return PortraitVer;
    }

    public void setPortraitVer(Integer portraitVer) {
        PortraitVer = portraitVer;
    }

    public String getPortraitBase64() {
        return portraitBase64;
    }

    public void setPortraitBase64(String portraitBase64) {
        this.portraitBase64 = portraitBase64;
    }

    public String getShareLocJobID() {
        return ShareLocJobID;
    }

    public void setShareLocJobID(String shareLocJobID) {
        ShareLocJobID = shareLocJobID;
    }

    public boolean isShowBackPhone() {
        return ShowBackPhone;
    }

    public void setShowBackPhone(boolean showBackPhone) {
        ShowBackPhone = showBackPhone;
    }

    public boolean isNotArrivalNotice() {
        return NotArrivalNotice;
    }

    public void setNotArrivalNotice(boolean notArrivalNotice) {
        NotArrivalNotice = notArrivalNotice;
    }

    public String getSEX() {
        return SEX;
    }

    public void setSEX(String SEX) {
        this.SEX = SEX;
    }

    public String getForceRePwd() {
        return ForceRePwd;
    }

    public void setForceRePwd(String forceRePwd) {
        ForceRePwd = forceRePwd;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getAPP_LOGIN_AUTH() {
        return APP_LOGIN_AUTH;
    }

    public void setAPP_LOGIN_AUTH(String APP_LOGIN_AUTH) {
        this.APP_LOGIN_AUTH = APP_LOGIN_AUTH;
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

    /**
     * Returns the stored AddressObj reference, not a copy, so changes made through it alter this
     * profile.
     */
    public AddressObj getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(AddressObj ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getReferCode() {
        return ReferCode;
    }

    public void setReferCode(String referCode) {
        ReferCode = referCode;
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

    /**
     * Returns the stored list or null as is; edits made by the caller change this profile.
     */
    public List<HappyGoInfoObj> getHappyGoInfo() {
        return HappyGoInfo;
    }

    public void setHappyGoInfo(List<HappyGoInfoObj> happyGoInfo) {
        HappyGoInfo = happyGoInfo;
    }

    public List<UUPONInfoObj> getUUPONInfo() {
        return UUPONInfo;
    }

    public void setUUPONInfo(List<UUPONInfoObj> UUPONInfo) {
        this.UUPONInfo = UUPONInfo;
    }

    public List<CtbcBankInfoObj> getCtbcBankInfo() {
        return CtbcBankInfo;
    }

    public void setCtbcBankInfo(List<CtbcBankInfoObj> ctbcBankInfo) {
        CtbcBankInfo = ctbcBankInfo;
    }

    public Integer getVIPLv() {
        return VIPLv;
    }

    public void setVIPLv(Integer VIPLv) {
        this.VIPLv = VIPLv;
    }

    public String getVIPSDate() {
        return VIPSDate;
    }

    public void setVIPSDate(String VIPSDate) {
        this.VIPSDate = VIPSDate;
    }

    public String getVIPEDate() {
        return VIPEDate;
    }

    public void setVIPEDate(String VIPEDate) {
        this.VIPEDate = VIPEDate;
    }

    public Integer getBannedStatus() {
        return BannedStatus;
    }

    public void setBannedStatus(Integer bannedStatus) {
        BannedStatus = bannedStatus;
    }

    public Integer getCID() {
        return CID;
    }

    public void setCID(Integer CID) {
        this.CID = CID;
    }

    public boolean isCreditBanned() {
        return IsCreditBanned;
    }

    public void setCreditBanned(boolean creditBanned) {
        IsCreditBanned = creditBanned;
    }

    public List<DiscountOpt2ndObj> getDiscountOpts2nd() {
        return DiscountOpts2nd;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up here.
     */
    public void setDiscountOpts2nd(List<DiscountOpt2ndObj> discountOpts2nd) {
        DiscountOpts2nd = discountOpts2nd;
    }
}
