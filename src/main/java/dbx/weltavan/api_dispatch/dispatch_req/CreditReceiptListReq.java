/*
 * Request whose only own field is an UpdateTime string, stored as given with no format check.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import java.io.Serializable;

public class CreditReceiptListReq extends DispatchBaseReq implements Serializable {
    private String UpdateTime;


    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
