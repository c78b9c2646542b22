/*
 * Maps numeric business status codes to Chinese messages for display, filling a HashMap once per
 * instance. Codes missing from the map fall back to the message for code 2, so getMessage never
 * returns null.
 */
package dbx.weltavan.util;

import java.util.HashMap;

public class BusinessStatusCodeHelper {
    private HashMap<Integer, String> errorMap;

    public BusinessStatusCodeHelper() {
        if (errorMap == null)
            creatMsg();
    }

    public String getMessage(int code) {
        if (errorMap == null)
            creatMsg();

        String x = errorMap.get(code);
        if (x == null) {
            // Fallback for any unlisted code, so for example getMessage(99) returns 系統發生錯誤.
            x = errorMap.get(2);
        }
        return x;
    }

    /**
     * Fills codes 0 through 31 in sequence plus the local code -199; a new code needs its own put
     * here.
     */
    private void creatMsg() {
        errorMap = new HashMap<>();
        errorMap.put(0, "失敗");
        errorMap.put(1, "成功");
        errorMap.put(2, "系統發生錯誤");
        errorMap.put(3, "api Request為空");
        errorMap.put(4, "api Request有誤");
        errorMap.put(5, "校驗碼有誤");
        errorMap.put(6, "使用者不存在");
        errorMap.put(7, "使用者類型有誤");
        errorMap.put(8, "使用者帳號已停權");
        errorMap.put(9, "使用者帳號已鎖定");
        errorMap.put(10, "使用者已離職");
        errorMap.put(11, "您尚未加入企業會員，暫無法使用此功能");
        errorMap.put(12, "登入帳號或密碼有誤");
        errorMap.put(13, "參數錯誤");
        errorMap.put(14, "密碼長度有誤");
        errorMap.put(15, "餘額不足");
        errorMap.put(16, "訂單不存在");
        errorMap.put(17, "Email 發送失敗");
        errorMap.put(18, "該時段無法交易");
        errorMap.put(19, "解碼失敗");
        errorMap.put(20, "查無乘車紀錄");
        errorMap.put(21, "訂單已付款");
        errorMap.put(22, "音訊有效期限已過");
        errorMap.put(23, "音訊Token已失效");
        errorMap.put(24, "離線音訊檢查碼錯誤");
        errorMap.put(25, "停用識別證方式結帳");
        errorMap.put(26, "停用帳密方式結帳");
        errorMap.put(27, "停用QRCode方式結帳");
        errorMap.put(28, "停用NFC方式結帳");
        errorMap.put(29, "停用音訊方式結帳");
        errorMap.put(30, "金額錯誤");
        errorMap.put(31, "該企業目前為非往來狀態");

        // query message fail
        errorMap.put(-199, "目前網路不穩，請稍候再試");
    }

}
