/*
 * Read-only holder of the server's app parameters, filled from JSON with no setters. When a key is
 * missing, an int field stays 0 and a string stays null, so an absent period or timeout reads as
 * 0, not as an error.
 */
package dbx.weltavan.Options;

/**
 * The app parameters that the old generation loads from GetAppParam and keeps as JSON in the
 * preferences: request periods and timeouts (seconds), list limits and the tips it shows.
 */
public class Param {
    /**
     * Periods and timeouts are in seconds; multiply by 1000 before passing one to a millisecond
     * API, so 5 becomes 5000.
     */
    private int AppWaitResponse;
    private int CallRequest;
    private int CallWait;
    private int CallTaxiDisplay;
    private int CarNear;
    private String CarNearMsg;
    private int FavoriteDisplay;
    private int GetOnRequest;
    private int GetOnStartRequest;
    private String MainMenuTip;
    private String Remark;
    private int RemarkLen;
    private int SearchCarRequest;
    private int SearchCarRequestTimes;
    private String SearchCarTip;
    private int WaitRequest;
    private int WaitStartRequest;

    /**
     * Getters return the stored values as they are, with no range checks or fallbacks.
     */
    public int getAppWaitResponse() { return AppWaitResponse; }
    public int getCallRequest() { return CallRequest; }
    public int getCallWait() { return CallWait; }
    public int getCallTaxiDisplay() { return CallTaxiDisplay; }
    public int getCarNear() { return CarNear; }
    public String getCarNearMsg() { return CarNearMsg; }
    public int getFavoriteDisplay() { return FavoriteDisplay; }
    public int getGetOnRequest() { return GetOnRequest; }
    public int getGetOnStartRequest() { return GetOnStartRequest; }
    public String getMainMenuTip() { return MainMenuTip; }
    public String getRemark() { return Remark; }
    public int getRemarkLen() { return RemarkLen; }
    public int getSearchCarRequest() { return SearchCarRequest; }
    public int getSearchCarRequestTimes() { return SearchCarRequestTimes; }
    public String getSearchCarTip() { return SearchCarTip; }
    public int getWaitRequest() { return WaitRequest; }
    public int getWaitStartRequest() { return WaitStartRequest; }
}
