/*
 * Request extending DispatchBaseReq that carries only FriendAcct, a string stored exactly as
 * setFriendAcct gives it and null until that setter runs.
 */
package dbx.weltavan.api_dispatch.dispatch_req.cust_friend_api;

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

public class CustFriendDeleteReq extends DispatchBaseReq {
    private String FriendAcct;

    public CustFriendDeleteReq() {

    }

    public String getFriendAcct() {
        return FriendAcct;
    }

    public void setFriendAcct(String friendAcct) {
        FriendAcct = friendAcct;
    }
}
