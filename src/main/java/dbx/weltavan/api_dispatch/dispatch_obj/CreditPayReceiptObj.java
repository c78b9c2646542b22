/*
 * Serializable record of one card payment tied to a dispatch job. It holds the terminal, time,
 * card number, amount, authorization code and result, plus invoice data, two loyalty-point lists,
 * keyed extra text, service-type data and two attached extension objects. Every member is a plain
 * field with a getter and setter; nothing is validated, copied or derived here. The two lists and
 * the map start non-null, so a fresh receipt can be filled without setup, but their setters accept
 * any replacement, null included.
 */
package dbx.weltavan.api_dispatch.dispatch_obj;

import dbx.weltavan.api_dispatch.call_taxi_data.AgentExtObj;
import dbx.weltavan.api_dispatch.dispatch_rep.TicketObj;
import dbx.weltavan.api_phone.PlusTaxiExtObj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreditPayReceiptObj implements Serializable {
    private String TID;                 //信用卡端末機號
    /**
     * Per the field note this is a packed yyyyMMddhhmmss string; it is stored unparsed, so a
     * malformed value passes through unnoticed.
     */
    private String TDateTime;           //交易時間(yyyyMMddhhmmss)
    private String Account;             //信用卡卡號
    private String LicenseNumber;       //車牌號碼
    /**
     * A primitive int, so it reads 0 when never set and a zero amount cannot be told apart from a
     * missing one.
     */
    private int PayAmt;                 //支付金額
    private String AuthCode;            //授權碼
    /**
     * Compared as text; per the note only "00" is success, so null and every other code count as
     * failure.
     */
    private String PayResult;           //刷卡結果("00"-刷卡成功，"其他"-刷卡失敗)
    private String JobID;               //派車編號
    private String IVENO;               //發票號碼
    /**
     * A string code, not a number, so compare against "1" to "4" as text.
     */
    private String PayType;             //付款方式(1=信用卡，2=悠遊卡，3=城市卡，4=金融卡)
    private String carType;
    private TicketObj TikInfo;          //搭車發票資訊
    /**
     * Starts as an empty ArrayList, so callers can add entries at once without a null check.
     */
    private List<String> HappyGoInfo = new ArrayList<>();   //HappyGo交通卡扣點關聯資訊
    private List<String> UUPONInfo = new ArrayList<>();     //UUPON扣點關聯資訊
    /**
     * Collections.synchronizedMap makes each single put or get lock on the map, but iterating it
     * still needs a synchronized block on the map itself; a map given to setExtInfo is stored as
     * is, without that wrapper.
     */
    private Map<Integer ,String> ExtInfo = Collections.synchronizedMap(new HashMap<>());
    private String SrvTypeDesc;
    private AgentExtObj agentExtObj;

    public String getTID() {
        return TID;
    }

    public void setTID(String TID) {
        this.TID = TID;
    }

    public String getTDateTime() {
        return TDateTime;
    }

    public void setTDateTime(String TDateTime) {
        this.TDateTime = TDateTime;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getLicenseNumber() {
        return LicenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        LicenseNumber = licenseNumber;
    }

    public int getPayAmt() {
        return PayAmt;
    }

    public void setPayAmt(int payAmt) {
        PayAmt = payAmt;
    }

    public String getAuthCode() {
        return AuthCode;
    }

    public void setAuthCode(String authCode) {
        AuthCode = authCode;
    }

    public String getPayResult() {
        return PayResult;
    }

    public void setPayResult(String payResult) {
        PayResult = payResult;
    }

    public String getJobID() {
        return JobID;
    }

    public void setJobID(String jobID) {
        JobID = jobID;
    }

    public String getIVENO() {
        return IVENO;
    }

    public void setIVENO(String IVENO) {
        this.IVENO = IVENO;
    }

    public TicketObj getTikInfo() {
        return TikInfo;
    }

    public void setTikInfo(TicketObj tikInfo) {
        TikInfo = tikInfo;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this receipt directly.
     */
    public List<String> getHappyGoInfo() {
        return HappyGoInfo;
    }

    public void setHappyGoInfo(List<String> happyGoInfo) {
        HappyGoInfo = happyGoInfo;
    }

    public List<String> getUUPONInfo() {
        return UUPONInfo;
    }

    public void setUUPONInfo(List<String> UUPONInfo) {
        this.UUPONInfo = UUPONInfo;
    }

    public Map<Integer, String> getExtInfo() {
        return ExtInfo;
    }

    public void setExtInfo(Map<Integer, String> extInfo) {
        ExtInfo = extInfo;
    }

    public String getSrvTypeDesc() {
        return SrvTypeDesc;
    }

    public void setSrvTypeDesc(String srvTypeDesc) {
        SrvTypeDesc = srvTypeDesc;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public AgentExtObj getAgentExtObj() {
        return agentExtObj;
    }

    public void setAgentExtObj(AgentExtObj agentExtObj) {
        this.agentExtObj = agentExtObj;
    }

    /**
     * A primitive int, so it reads 0 until setSrvType is called; it is declared after the other
     * accessors but serializes like any other field.
     */
    private int srvType;
    private PlusTaxiExtObj PTE;

    public int getSrvType() {
        return srvType;
    }

    public void setSrvType(int srvType) {
        this.srvType = srvType;
    }

    public PlusTaxiExtObj getPTE() {
        return PTE;
    }

    public void setPTE(PlusTaxiExtObj PTE) {
        this.PTE = PTE;
    }
}
