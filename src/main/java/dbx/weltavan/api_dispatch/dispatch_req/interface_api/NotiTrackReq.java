/*
 * Pairs an Integer NID with an Integer TType result value on top of the base request fields. Both
 * are boxed and null until their setters run.
 */
package dbx.weltavan.api_dispatch.dispatch_req.interface_api;

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

public class NotiTrackReq extends DispatchBaseReq {

    private Integer NID; //單子編號
    /**
     * The set of valid TType values is not defined here; any Integer, null included, is accepted.
     */
    private Integer TType; //追車結果回覆值

    public Integer getNID() {
        return NID;
    }

    public void setNID(Integer NID) {
        this.NID = NID;
    }

    public Integer getTType() {
        return TType;
    }

    public void setTType(Integer TType) {
        this.TType = TType;
    }
}
