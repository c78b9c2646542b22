/*
 * Request extending DispatchBaseReq that holds one CUSTACCT string, read and written through a
 * getter and setter with no checks, and null until set.
 */
package dbx.weltavan.api_dispatch.dispatch_req.cust_friend_api;

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

/**
 * CUST好友
 */
public class CheckMemExistsReq extends DispatchBaseReq {
    private String CUSTACCT;

    public CheckMemExistsReq() {

    }

    public String getCUSTACCT() {
        return CUSTACCT;
    }

    public void setCUSTACCT(String CUSTACCT) {
        this.CUSTACCT = CUSTACCT;
    }
}
