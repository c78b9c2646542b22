/*
 * Request bean that adds a friend account and a job id, both plain strings stored unchecked, to
 * the inherited DispatchBaseReq fields.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

/**
 * 傳送分享行程給好友
 */
public class ShareLocReq extends DispatchBaseReq {

    private String FriendAcct;
    private String JobId;

    public String getFriendAcct() {
        return FriendAcct;
    }

    public void setFriendAcct(String FriendAcct) {
        this.FriendAcct = FriendAcct;
    }

    public String getJobId() {
        return JobId;
    }

    public void setJobId(String JobId) {
        this.JobId = JobId;
    }
}
