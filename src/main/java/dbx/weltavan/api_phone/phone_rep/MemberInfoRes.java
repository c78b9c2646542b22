/*
 * Adds a MemberInfo payload, rsp, to the PhoneNewBaseRes fields; rsp stays null until setRsp is
 * called.
 */
package dbx.weltavan.api_phone.phone_rep;

import dbx.weltavan.models.MemberInfo;

public class MemberInfoRes extends PhoneNewBaseRes {

    private MemberInfo rsp;

    public MemberInfo getRsp() {
        return rsp;
    }

    public void setRsp(MemberInfo rsp) {
        this.rsp = rsp;
    }
}
