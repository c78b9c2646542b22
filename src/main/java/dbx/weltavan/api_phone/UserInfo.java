/*
 * Serializable bean holding a member's profile and default order settings in private fields, each
 * reached through a getter and setter. Every field is a String or Boolean, so the whole object
 * serializes as is.
 */
package dbx.weltavan.api_phone;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String CUSTNAME;
    private String SEX;
    private String EMAIL;       // Email
    private String PaidType1;   // 預設 付款方式
    /**
     * PaidType1 and PaidType2 are two independent slots sharing one label; nothing here links or
     * checks them against each other.
     */
    private String PaidType2;   // 預設 付款方式
    private String SpecOrder1;  // 預設 叫車服務
    private String SpecOrder2;  // 預設 叫車服務
    /**
     * Boxed Boolean, so besides true and false the flag can be null when never set; unboxing it
     * into a boolean would then throw.
     */
    private Boolean AllowShowPhone; // 是否顯示會員電話
    private String APP_LOGIN_AUTH;  /*帳號登入授權*/
    private String ForceRePwd; // 強制變更密碼

    /**
     * getCustName and getCUSTNAME below read the same CUSTNAME field, and both setters write it,
     * so either pair changes the one stored name.
     */
    public String getCustName() {
        return CUSTNAME;
    }

    public void setCustName(String custName) {
        CUSTNAME = custName;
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
    /**
     * 預設 付款方式
     */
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
    /**
     * 預設 叫車服務
     */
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
    /**
     * 是否顯示會員電話
     */
    public Boolean getAllowShowPhone() {
        return AllowShowPhone;
    }
    public void setAllowShowPhone(Boolean allowShowPhone) {
        AllowShowPhone = allowShowPhone;
    }

    public String getCUSTNAME() {
        return CUSTNAME;
    }

    public void setCUSTNAME(String CUSTNAME) {
        this.CUSTNAME = CUSTNAME;
    }

    public String getAPP_LOGIN_AUTH() {
        return APP_LOGIN_AUTH;
    }

    public void setAPP_LOGIN_AUTH(String APP_LOGIN_AUTH) {
        this.APP_LOGIN_AUTH = APP_LOGIN_AUTH;
    }

    public String getForceRePwd() {
        return ForceRePwd;
    }

    public void setForceRePwd(String forceRePwd) {
        ForceRePwd = forceRePwd;
    }
}
