/*
 * Serializable DispatchBaseReq subclass that adds one string, ReferStr, which stays null until
 * setReferStr is called.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import java.io.Serializable;

public class TikReferRegReq extends DispatchBaseReq implements Serializable {
    private String ReferStr;

    public TikReferRegReq() {

    }

    public String getReferStr() {
        return ReferStr;
    }

    public void setReferStr(String referStr) {
        ReferStr = referStr;
    }
}
