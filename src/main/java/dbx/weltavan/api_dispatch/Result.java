package dbx.weltavan.api_dispatch;

import java.io.Serializable;

/**
 * API結果物件
 */
public class Result implements Serializable {
    
    /** 錯誤代號
    1  Before Query。任意修改Query事件
    2  Before Order。開單前發現異狀
    3  Before Cancel。取消訂單前發現異狀
    4  On GetIn。聯繫客服
    5  On Trans。聯繫客服
    6  On Cancel。已取消
    7  On Complete。已完單
    8  After Order。開單後，對訂單進行變更，查詢確認等
    9  After Query。評估或查詢
     
    90 YourWay付款失敗
    91 對Cancel無回覆處理
    94 Timeout
    95 三角
    96 重試
    97 另開客服
    98 重新發送
    99 顯示訊息*/
    private int State;

    /**檢測結果 */
    private String Msg;

    /**
     * 錯誤代號
     1  Before Query。任意修改Query事件
     2  Before Order。開單前發現異狀
     3  Before Cancel。取消訂單前發現異狀
     4  On GetIn。聯繫客服
     5  On Trans。聯繫客服
     6  On Cancel。已取消
     7  On Complete。已完單
     8  After Order。開單後，對訂單進行變更，查詢確認等
     9  After Query。評估或查詢

     90 YourWay付款失敗
     91 對Cancel無回覆處理
     94 Timeout
     95 三角
     96 重試
     97 另開客服
     98 重新發送
     99 顯示訊息*/
    public int getState() {
        // DispatchPost treats 0 as success and -2 or -3 as token errors that trigger a resend. Any
        // other value goes to the fail callback.
        return State;
    }

    /**
     * 錯誤代號
     1  Before Query。任意修改Query事件
     2  Before Order。開單前發現異狀
     3  Before Cancel。取消訂單前發現異狀
     4  On GetIn。聯繫客服
     5  On Trans。聯繫客服
     6  On Cancel。已取消
     7  On Complete。已完單
     8  After Order。開單後，對訂單進行變更，查詢確認等
     9  After Query。評估或查詢

     90 YourWay付款失敗
     91 對Cancel無回覆處理
     94 Timeout
     95 三角
     96 重試
     97 另開客服
     98 重新發送
     99 顯示訊息*/
    public void setState(int State) {
        this.State = State;
    }

    /**
     *Detection results*/
    public String getMsg() {
        // Passed to DispatchPostCallBack.fail together with State.
        return Msg;
    }

    /**
     *Detection results*/
    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

}
