/*
 * Pairs a GetLastJobRes payload in rsp with a MemberInfo; both are null until set.
 */
package dbx.weltavan.api_phone.phone_rep;

import dbx.weltavan.models.MemberInfo;

import java.io.Serializable;

public class GetLastBaseRes extends PhoneNewBaseRes implements Serializable{
    private GetLastJobRes rsp;
    /**
     * Typed MemberInfo from the models package, while AppLoginRes keeps member data as UserInfo.
     */
    private MemberInfo memberInfo;

    public GetLastJobRes getRsp() {
        return rsp;
    }

    public void setRsp(GetLastJobRes rsp) {
        this.rsp = rsp;
    }

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }
}
