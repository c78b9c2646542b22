/*
 * Wraps a GetFriendShareRes as rsp; envelope and payload both extend PhoneNewBaseRes.
 */
package dbx.weltavan.api_phone.phone_rep;

public class GetFriendShareBaseRes extends PhoneNewBaseRes{
    private GetFriendShareRes rsp;

    public GetFriendShareRes getRsp() {
        return rsp;
    }

    public void setRsp(GetFriendShareRes rsp) {
        this.rsp = rsp;
    }
}
