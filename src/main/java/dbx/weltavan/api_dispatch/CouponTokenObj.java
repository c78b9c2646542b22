/*
 * Serializable holder for one integer type code, which stays 1 until setType replaces it with
 * another value.
 */
package dbx.weltavan.api_dispatch;

import java.io.Serializable;

public class CouponTokenObj implements Serializable {

    //1. Coupon優惠券 2. 因個資法無法使用, 3.數字通行碼(6碼) 4.NFC設備代號
    private int Type = 1;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
