/*
 * Carries the result of an app login as a serializable bean that adds, on top of the BaseRep
 * fields, the session tokens and their expiry, the server clock, a temporary PIN object, customer
 * info, app settings, stored cards and two reset flags. Each field is set and read only through
 * its own getter and setter, and none of the methods checks or derives a value. Every field except
 * Credit stays null until a setter fills it.
 */
package dbx.weltavan.api_dispatch.dispatch_rep.login_rep;

import dbx.weltavan.api_dispatch.dispatch_obj.CustInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppLoginRes extends BaseRep implements Serializable {


    //系統帳號
    private String AccessToken;
    private String KeyToken;
    private String RefreshToken;
    private String Expired; //系統帳號逾期時間(UTC)
    /**
     * Holds the same expiry as Expired but as a number; the two setters are independent, so
     * nothing here keeps the two values in agreement.
     */
    private Long ExpiredUTCT; //系統帳號逾期時間(UTC)
    private Long ServerUTCT; //UTC秒數時間

    //App驗證碼
    private TmpPinObj TmpPin;

    //客戶資訊
    private CustInfoObj Info;

    //客戶設定
    private AppSettingObj AppSetting;

    //信用卡資訊
    private List<CreditCardObj> Credit = new ArrayList<>();
    //是否清空付款記錄
    private Boolean CleanPayRecord;
    //是否清空登車記錄
    private Boolean CleanCallTaxiRecord;

    public String getRefreshToken() {
        return RefreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        RefreshToken = refreshToken;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public String getKeyToken() {
        return KeyToken;
    }

    public void setKeyToken(String keyToken) {
        KeyToken = keyToken;
    }

    public String getExpired() {
        return Expired;
    }

    public void setExpired(String expired) {
        Expired = expired;
    }

    public Long getExpiredUTCT() {
        return ExpiredUTCT;
    }

    public void setExpiredUTCT(Long expiredUTCT) {
        ExpiredUTCT = expiredUTCT;
    }

    public Long getServerUTCT() {
        return ServerUTCT;
    }

    public void setServerUTCT(Long serverUTCT) {
        ServerUTCT = serverUTCT;
    }

    public TmpPinObj getTmpPin() {
        return TmpPin;
    }

    public void setTmpPin(TmpPinObj tmpPin) {
        TmpPin = tmpPin;
    }

    public CustInfoObj getInfo() {
        return Info;
    }

    public void setInfo(CustInfoObj info) {
        Info = info;
    }

    public AppSettingObj getAppSetting() {
        return AppSetting;
    }

    public void setAppSetting(AppSettingObj appSetting) {
        AppSetting = appSetting;
    }

    /**
     * Returns the stored list itself, not a copy, so adding cards through it changes this
     * response; it starts as an empty list and is null only if setCredit is given null.
     */
    public List<CreditCardObj> getCredit() {
        return Credit;
    }

    public void setCredit(List<CreditCardObj> credit) {
        Credit = credit;
    }

    /**
     * Boxed Boolean, so a flag that was never set reads as null rather than false, and callers
     * that unbox it must allow for that.
     */
    public Boolean getCleanPayRecord() {
        return CleanPayRecord;
    }

    public void setCleanPayRecord(Boolean cleanPayRecord) {
        CleanPayRecord = cleanPayRecord;
    }

    public Boolean getCleanCallTaxiRecord() {
        return CleanCallTaxiRecord;
    }

    public void setCleanCallTaxiRecord(Boolean cleanCallTaxiRecord) {
        CleanCallTaxiRecord = cleanCallTaxiRecord;
    }
}
