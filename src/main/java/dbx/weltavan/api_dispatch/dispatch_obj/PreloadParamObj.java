/*
 * Bundles the settings handed to a client at preload: a loading message, password length limits
 * and a phone API string. It also holds how many days, months and records of history to show, a
 * distance threshold, several explanation-page URLs and the privacy policy. Quotation,
 * JobRecordSupport and Lottery are public String fields with no getters or setters, unlike the
 * rest. Every field is independent, and the class does no checking, so clients must handle any
 * field being null.
 */
package dbx.weltavan.api_dispatch.dispatch_obj;

import java.io.Serializable;

/**
 * 前期載入參數
 */
public class PreloadParamObj implements Serializable {

    //<editor-fold desc="#載入頁面訊息">
    /**
     * 載入頁面訊息
     */
    private String LoadingPageMsg;

    public String getLoadingPageMsg() {
        return LoadingPageMsg;
    }

    public void setLoadingPageMsg(String loadingPageMsg) {
        LoadingPageMsg = loadingPageMsg;
    }
    //</editor-fold>

    //<editor-fold desc="#密碼最小長度（最小長度 >= 最大長度時，不需驗證密碼長度）">
    /**
     * 密碼最小長度（最小長度 >= 最大長度時，不需驗證密碼長度）
     */
    private Integer MemPwdLenMin;

    /**
     * Read this value together with MemPwdLenMax. With min 6 and max 12, a password of 4
     * characters fails and one of 8 passes. With min 8 and max 8, or min 10 and max 6, the length
     * is not checked at all. Both values are boxed, so a null must be handled before comparing
     * them.
     */
    public Integer getMemPwdLenMin() {
        return MemPwdLenMin;
    }

    public void setMemPwdLenMin(Integer memPwdLenMin) {
        MemPwdLenMin = memPwdLenMin;
    }
    //</editor-fold>

    //<editor-fold desc="#密碼最大長度">
    /**
     * 密碼最大長度
     */
    private Integer MemPwdLenMax;

    public Integer getMemPwdLenMax() {
        return MemPwdLenMax;
    }

    public void setMemPwdLenMax(Integer memPwdLenMax) {
        MemPwdLenMax = memPwdLenMax;
    }
    //</editor-fold>

    //<editor-fold desc="#電話API">
    /**
     * 電話API
     */
    private String PhoneApi;

    public String getPhoneApi() {
        return PhoneApi;
    }

    public void setPhoneApi(String phoneApi) {
        PhoneApi = phoneApi;
    }
    //</editor-fold>

    //<editor-fold desc="#顯示待評價未完成紀錄天數">
    /**
     * 顯示待評價未完成紀錄天數
     */
    private Integer ShowUnfinishedRecordDays;

    /**
     * The days, months and quantity limits are separate boxed Integers, none derived from another,
     * and any of them may be null.
     */
    public Integer getShowUnfinishedRecordDays() {
        return ShowUnfinishedRecordDays;
    }

    public void setShowUnfinishedRecordDays(Integer showUnfinishedRecordDays) {
        ShowUnfinishedRecordDays = showUnfinishedRecordDays;
    }
    //</editor-fold>

    //<editor-fold desc="#顯示紀錄月份數">
    /**
     * 顯示紀錄月份數
     */
    private Integer ShowRecordMonths;

    public Integer getShowRecordMonths() {
        return ShowRecordMonths;
    }

    public void setShowRecordMonths(Integer showRecordMonths) {
        ShowRecordMonths = showRecordMonths;
    }
    //</editor-fold>

    //<editor-fold desc="#顯示紀錄資訊筆數">
    /**
     * 顯示紀錄資訊筆數
     */
    private Integer ShowRecordQty;

    public Integer getShowRecordQty() {
        return ShowRecordQty;
    }

    public void setShowRecordQty(Integer showRecordQty) {
        ShowRecordQty = showRecordQty;
    }
    //</editor-fold>

    //region public String Quotation;
    public String Quotation;
    //</editor-region>

    //region public String JobRecordSupport;
    public String JobRecordSupport;
    //</editor-region>

    //region public String Lottery;
    public String Lottery;
    //</editor-region>

    //<editor-fold desc="#嬰兒同行服務說明網址">
    /**
     * 嬰兒同行服務說明網址
     */
    private String BabyTeamServiceExplainUrl;

    /**
     * The explanation URLs are plain Strings, and nothing checks that they are well-formed links.
     */
    public String getBabyTeamServiceExplainUrl() {
        return BabyTeamServiceExplainUrl;
    }

    public void setBabyTeamServiceExplainUrl(String babyTeamServiceExplainUrl) {
        BabyTeamServiceExplainUrl = babyTeamServiceExplainUrl;
    }
    //</editor-fold>

    //<editor-fold desc="#叫車遠於此距離會提醒#維度">
    /**
     * 叫車遠於此距離會提醒#維度
     */
    private Integer RemindOnAddrTooFarDistance;

    /**
     * The distance is a boxed Integer with no unit stated in the code, so a null value must be
     * handled before it is compared with any measured distance.
     */
    public Integer getRemindOnAddrTooFarDistance() {
        return RemindOnAddrTooFarDistance;
    }

    public void setRemindOnAddrTooFarDistance(Integer remindOnAddrTooFarDistance) {
        RemindOnAddrTooFarDistance = remindOnAddrTooFarDistance;
    }
    //</editor-fold>

    //<editor-fold desc="#女性計程車司機貼心服務說明網址">
    /**
     * 女性計程車司機貼心服務說明網址
     */
    private String WomenDriverServiceExplainUrl;

    public String getWomenDriverServiceExplainUrl() {
        return WomenDriverServiceExplainUrl;
    }

    public void setWomenDriverServiceExplainUrl(String womenDriverServiceExplainUrl) {
        WomenDriverServiceExplainUrl = womenDriverServiceExplainUrl;
    }
    //</editor-fold>

    //<editor-fold desc="#油電說明網址">
    /**
     * 油電說明網址
     */
    private String ElectricalConnServiceExplainUrl;

    public String getElectricalConnServiceExplainUrl() {
        return ElectricalConnServiceExplainUrl;
    }

    public void setElectricalConnServiceExplainUrl(String electricalConnServiceExplainUrl) {
        ElectricalConnServiceExplainUrl = electricalConnServiceExplainUrl;
    }
    //</editor-fold>

    //<editor-fold desc="#配合搬家說明網址">
    /**
     * 配合搬家說明網址
     */
    private String MoveHouseServiceExplainUrl;

    public String getMoveHouseServiceExplainUrl() {
        return MoveHouseServiceExplainUrl;
    }

    public void setMoveHouseServiceExplainUrl(String moveHouseServiceExplainUrl) {
        MoveHouseServiceExplainUrl = moveHouseServiceExplainUrl;
    }
    //</editor-fold>

    //<editor-fold desc="#快樂GO載具折扣優惠">
    /**
     * 快樂GO載具折扣優惠
     */
    private String HappyGoDiscountExplainUrl;

    public String getHappyGoDiscountExplainUrl() {
        return HappyGoDiscountExplainUrl;
    }

    public void setHappyGoDiscountExplainUrl(String happyGoDiscountExplainUrl) {
        HappyGoDiscountExplainUrl = happyGoDiscountExplainUrl;
    }
    //</editor-fold>

    //<editor-fold desc="#APP隱私權政策">
    /**
     * APP隱私權政策
     */
    private String PrivacyPolicy;

    public String getPrivacyPolicy() {
        return PrivacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        PrivacyPolicy = privacyPolicy;
    }
    //</editor-fold>
}
