/*
 * Envelope like BaseRes but with code and ok kept as strings, and the Friend list mapped from the
 * rsp key.
 */
package dbx.weltavan.api_phone.phone_rep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import dbx.weltavan.models.Friend;

import java.util.ArrayList;
import java.util.List;

public class FriendListRes {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("rsp")
    @Expose
    private List<Friend> friendList = new ArrayList<>();
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("ok")
    @Expose
    private String ok;

    public String getOk() {
        return ok;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Friend> getFriendList() {
        return friendList;
    }
}
