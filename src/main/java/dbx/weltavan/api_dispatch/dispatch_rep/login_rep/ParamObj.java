/*
 * Holds client tuning parameters such as query windows, status check intervals, an approach
 * distance, a favourite address cap, an order API timeout and display options. An instance
 * initializer gives four of the Integer fields defaults, so a new object carries values before any
 * setter runs. The remaining fields stay null until they are set.
 */
package dbx.weltavan.api_dispatch.dispatch_rep.login_rep;

import java.io.Serializable;

public class ParamObj implements Serializable {

    //APP查詢狀態時, 預約單需要確認司機位置的資料(小時)
    private Integer DispatchQuery;  //查詢圈數

    //APP查詢狀態時, 預約單單待派車要確認司機位置的資料(小時)
    private Integer DispatchQueryState1;

    //服務中的單子會多久向派單系統確認訂單狀態(分鐘)
    private Integer MessageToIVECheck;

    //乘客進入即將到場會提示的距離
    private Integer NoticeApproachDistanceA;

    //最常用地點最多數量
    private Integer MaxFavoriteAddr;

    //建立訂單時, API逾時時間(單位:秒)
    private Integer OrderCompApiTimeout;

    //我的頁面推播訊息
    private String MyTabPublishMsg;

    //  優待卡顯示
    private Boolean ElderlyCardOn;

    //	 	預約單進場變數
    private String BookingJobETATitle;

    public void setMyTabPublishMsg(String myTabPublishMsg) {
        MyTabPublishMsg = myTabPublishMsg;
    }

    public String getMyTabPublishMsg() {
        return MyTabPublishMsg;
    }

    //預設値
    {
        // Runs as part of every constructor call, before any setter, so these are defaults that a
        // later setter overrides; Java deserialization of this class does not rerun it, so
        // restored objects keep the values read from the stream.
        DispatchQuery = 5;
        DispatchQueryState1 = 2;
        MessageToIVECheck = 5;
        // The field's comment gives the unit as seconds, so 180 means three minutes.
        OrderCompApiTimeout = 180;
        // Matches the default null of a String field, so the publish message stays absent until
        // setMyTabPublishMsg is called.
        MyTabPublishMsg = null;
    }

    public Integer getDispatchQuery() {
        return DispatchQuery;
    }

    public void setDispatchQuery(Integer dispatchQuery) {
        DispatchQuery = dispatchQuery;
    }

    public Integer getDispatchQueryState1() {
        return DispatchQueryState1;
    }

    public void setDispatchQueryState1(Integer dispatchQueryState1) {
        DispatchQueryState1 = dispatchQueryState1;
    }

    public Integer getMessageToIVECheck() {
        return MessageToIVECheck;
    }

    public void setMessageToIVECheck(Integer messageToIVECheck) {
        MessageToIVECheck = messageToIVECheck;
    }

    public String getBookingJobETATitle() {
        return BookingJobETATitle;
    }

    public void setBookingJobETATitle(String bookingJobETATitle) {
        BookingJobETATitle = bookingJobETATitle;
    }

    public Boolean getElderlyCardOn() {
        return ElderlyCardOn;
    }

    public void setElderlyCardOn(Boolean elderlyCardOn) {
        ElderlyCardOn = elderlyCardOn;
    }

    public Integer getNoticeApproachDistanceA() {
        return NoticeApproachDistanceA;
    }

    public void setNoticeApproachDistanceA(Integer noticeApproachDistanceA) {
        NoticeApproachDistanceA = noticeApproachDistanceA;
    }

    public Integer getMaxFavoriteAddr() {
        return MaxFavoriteAddr;
    }

    public void setMaxFavoriteAddr(Integer maxFavoriteAddr) {
        MaxFavoriteAddr = maxFavoriteAddr;
    }

    public Integer getOrderCompApiTimeout() {
        return OrderCompApiTimeout;
    }

    public void setOrderCompApiTimeout(Integer orderCompApiTimeout) {
        OrderCompApiTimeout = orderCompApiTimeout;
    }
}
