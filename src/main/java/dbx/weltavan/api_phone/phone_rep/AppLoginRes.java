/*
 * Carries the result of an app login: the member's profile, credit-card info, app settings and two
 * dispatch entries, each held by reference and read or replaced through plain getter and setter
 * pairs. The fields are protected, so subclasses can read and write them directly without the
 * accessors.
 */
package dbx.weltavan.api_phone.phone_rep;

import dbx.weltavan.api_dispatch.DispatchInfoObj;
import dbx.weltavan.api_phone.UserInfo;

import java.io.Serializable;

public class AppLoginRes extends PhoneNewBaseRes implements Serializable {

     /**
      * Typed UserInfo here, while GetLastBaseRes keeps its member data as MemberInfo.
      */
     protected UserInfo memberInfo;
     /**
      * Java serialization of a login result succeeds only if every non-null field value is
      * Serializable; CreditInfoRes and AppSettingInfoRes are declared so.
      */
     protected CreditInfoRes creditInfo;
     protected AppSettingInfoRes appSettingInfo;
     protected DispatchInfoObj dispatchInfo;  //第一調度機
     protected DispatchInfoObj dispatchInfoEx; //第二調度機

    public UserInfo getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(UserInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    public CreditInfoRes getCreditInfo() {
        return creditInfo;
    }

    public void setCreditInfo(CreditInfoRes creditInfo) {
        this.creditInfo = creditInfo;
    }

    public AppSettingInfoRes getAppSettingInfo() {
        return appSettingInfo;
    }

    public void setAppSettingInfo(AppSettingInfoRes appSettingInfo) {
        this.appSettingInfo = appSettingInfo;
    }

    public DispatchInfoObj getDispatchInfo() {
        return dispatchInfo;
    }

    public void setDispatchInfo(DispatchInfoObj dispatchInfo) {
        this.dispatchInfo = dispatchInfo;
    }

    public DispatchInfoObj getDispatchInfoEx() {
        return dispatchInfoEx;
    }

    public void setDispatchInfoEx(DispatchInfoObj dispatchInfoEx) {
        this.dispatchInfoEx = dispatchInfoEx;
    }
}
