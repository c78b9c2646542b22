/*
 * Carries one String, UpdateTime, which starts as an empty string rather than null, so
 * getUpdateTime returns non-null until a caller sets it to null.
 */
package dbx.weltavan.api_phone.phone_req;

import java.io.Serializable;

public class CreditPayReceiptObj implements Serializable {
    private String UpdateTime = "";

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
