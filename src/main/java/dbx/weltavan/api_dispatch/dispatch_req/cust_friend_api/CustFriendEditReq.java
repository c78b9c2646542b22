/*
 * Request extending DispatchBaseReq that pairs a FriendAcct string with a NickName string, both
 * handled through plain getters and setters.
 */
package dbx.weltavan.api_dispatch.dispatch_req.cust_friend_api;

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

/**
 * CUST好友
 */
public class CustFriendEditReq extends DispatchBaseReq {
    private String FriendAcct;
    /**
     * NickName is set independently of FriendAcct; nothing here ties the two together or rejects a
     * null or empty nickname.
     */
    private String NickName;

    public CustFriendEditReq() {

    }

    public String getFriendAcct() {
        return FriendAcct;
    }

    public void setFriendAcct(String friendAcct) {
        FriendAcct = friendAcct;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }
}
