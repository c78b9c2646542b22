/*
 * Carries the outcome of a bank payment lookup for one transaction number. It holds a numeric
 * result code with its message, the original fare, and four lists of DicDataObj entries for
 * discounts, amounts actually charged, rewards and details. It also holds a flag for showing a
 * favourite-driver option, an attached MarketingEvent, and a failure title, reasons and remark.
 * The object only holds data, and nothing here checks that the failure fields are filled only when
 * payment fails.
 */
package dbx.weltavan.api_dispatch.dispatch_obj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查詢銀行交易結果
 */
public class NcpmTranNoContentObj implements Serializable {

    //<editor-fold desc="#交易單號">
    /**
     * 交易單號
     */
    private String TranNo;

    public String getTranNo() {
        return TranNo;
    }

    public void setTranNo(String tranNo) {
        TranNo = tranNo;
    }
    //</editor-fold>

    //<editor-fold desc="#付款結果">
    /**
     * 付款結果
     */
    private Integer PayResult;

    /**
     * PayResult is a boxed code with no mapping in this class, and it stays null until set.
     */
    public Integer getPayResult() {
        return PayResult;
    }

    public void setPayResult(Integer payResult) {
        PayResult = payResult;
    }
    //</editor-fold>

    //<editor-fold desc="#付款結果訊息">
    /**
     * 付款結果訊息
     */
    private String PayResultMsg;

    public String getPayResultMsg() {
        return PayResultMsg;
    }

    public void setPayResultMsg(String payResultMsg) {
        PayResultMsg = payResultMsg;
    }
    //</editor-fold>

    //<editor-fold desc="#原訂價">
    /**
     * 原訂價
     */
    private String OriginalFare;

    /**
     * The fare is kept as a String, so any arithmetic on it needs parsing by the caller.
     */
    public String getOriginalFare() {
        return OriginalFare;
    }

    public void setOriginalFare(String originalFare) {
        OriginalFare = originalFare;
    }
    //</editor-fold>

    //<editor-fold desc="#優惠明細">
    /**
     * 優惠明細
     */
    private List<DicDataObj> DiscountInfo = new ArrayList<>();

    /**
     * Each list field starts as an empty ArrayList, so reading an unset list gives an empty list
     * rather than null. The setters can still store null.
     */
    public List<DicDataObj> getDiscountInfo() {
        return DiscountInfo;
    }

    public void setDiscountInfo(List<DicDataObj> discountInfo) {
        DiscountInfo = discountInfo;
    }
    //</editor-fold>

    //<editor-fold desc="#實收資訊">
    /**
     * 實收資訊
     */
    private List<DicDataObj> ActualFare = new ArrayList<>();

    public List<DicDataObj> getActualFare() {
        return ActualFare;
    }

    public void setActualFare(List<DicDataObj> actualFare) {
        ActualFare = actualFare;
    }
    //</editor-fold>

    //<editor-fold desc="#回饋">
    /**
     * 回饋
     */
    private List<DicDataObj> RewardInfo = new ArrayList<>();

    public List<DicDataObj> getRewardInfo() {
        return RewardInfo;
    }

    public void setRewardInfo(List<DicDataObj> rewardInfo) {
        RewardInfo = rewardInfo;
    }
    //</editor-fold>

    //<editor-fold desc="#明細資訊">
    /**
     * 明細資訊
     */
    private List<DicDataObj> Detail = new ArrayList<>();

    public List<DicDataObj> getDetail() {
        return Detail;
    }

    public void setDetail(List<DicDataObj> detail) {
        Detail = detail;
    }
    //</editor-fold>

    //<editor-fold desc="#是否顯示最愛司機選項">
    /**
     * 是否顯示最愛司機選項
     */
    private Boolean ShowFavoriteDriverOpt;

    /**
     * This is a boxed Boolean, so testing it directly in an if statement throws a
     * NullPointerException when it was never set.
     */
    public Boolean getShowFavoriteDriverOpt() {
        return ShowFavoriteDriverOpt;
    }

    public void setShowFavoriteDriverOpt(Boolean showFavoriteDriverOpt) {
        ShowFavoriteDriverOpt = showFavoriteDriverOpt;
    }
    //</editor-fold>

    //<editor-fold desc="#行銷事件資訊">
    /**
     * 行銷事件資訊
     */
    private MarketingEvent MarketingEvent;

    /**
     * The field has the same name as its type, so wherever an expression is expected inside this
     * class, the simple name means the field.
     */
    public MarketingEvent getMarketingEvent() {
        return MarketingEvent;
    }

    public void setMarketingEvent(MarketingEvent marketingEvent) {
        MarketingEvent = marketingEvent;
    }
    //</editor-fold>

    //<editor-fold desc="#付款失敗標題">
    /**
     * 付款失敗標題
     */
    private String FailTitle;

    public String getFailTitle() {
        return FailTitle;
    }

    public void setFailTitle(String failTitle) {
        FailTitle = failTitle;
    }
    //</editor-fold>

    //<editor-fold desc="#付款失敗原因">
    /**
     * 付款失敗原因
     */
    private List<String> FailReason = new ArrayList<>();

    /**
     * FailReason holds one string per reason and, like the fare lists, starts empty.
     */
    public List<String> getFailReason() {
        return FailReason;
    }

    public void setFailReason(List<String> failReason) {
        FailReason = failReason;
    }
    //</editor-fold>

    //<editor-fold desc="#付款失敗備註">
    /**
     * 付款失敗備註
     */
    private String FailRemark;

    public String getFailRemark() {
        return FailRemark;
    }

    public void setFailRemark(String failRemark) {
        FailRemark = failRemark;
    }
    //</editor-fold>
}
