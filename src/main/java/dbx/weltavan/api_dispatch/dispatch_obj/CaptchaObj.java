/*
 * Holds one captcha challenge: its identifier, the image content and its expiry time, all as plain
 * strings with no parsing or checks.
 */
package dbx.weltavan.api_dispatch.dispatch_obj;

import java.io.Serializable;

public class CaptchaObj implements Serializable {
    private String ID;	            //驗證碼識別號
    private String Img;	            //圖形內容
    /**
     * Kept as text; nothing here compares it with the clock, so expiry is left to the caller.
     */
    private String ExpiredUTCT;	    //有效時間(UTC Time)

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getExpiredUTCT() {
        return ExpiredUTCT;
    }

    public void setExpiredUTCT(String expiredUTCT) {
        ExpiredUTCT = expiredUTCT;
    }
}
