/*
 * Holds two version-and-code pairs and two lists of Setting entries, one set under the Phone names
 * and one under the Member names, each filled and read through its own setter and getter.
 */
package dbx.weltavan.api_phone.phone_rep;

import dbx.weltavan.models.Setting;

import java.io.Serializable;
import java.util.List;

public class AppSetting extends PhoneNewBaseRes implements Serializable{

    /**
     * Field names keep their leading capitals, so a mapper that writes fields by name, as Gson
     * does by default, uses keys such as PhoneVer rather than phoneVer.
     */
    private String PhoneVer;
    private String PhoneCode;
    private String MemberVer;
    private String MemberCode;
    /**
     * Neither list has an initializer, so both stay null until set.
     */
    private List<Setting> Phone;
    private List<Setting> Member;

    public String getPhoneVer() {
        return PhoneVer;
    }

    public void setPhoneVer(String PhoneVer) {
        this.PhoneVer = PhoneVer;
    }

    public String getPhoneCode() {
        return PhoneCode;
    }

    public void setPhoneCode(String PhoneCode) {
        this.PhoneCode = PhoneCode;
    }

    public List<Setting> getPhone() {
        return Phone;
    }

    public void setPhone(List<Setting> Phone) {
        this.Phone = Phone;
    }

    public String getMemberVer() {
        return MemberVer;
    }

    public void setMemberVer(String MemberVer) {
        this.MemberVer = MemberVer;
    }

    public String getMemberCode() {
        return MemberCode;
    }

    public void setMemberCode(String MemberCode) {
        this.MemberCode = MemberCode;
    }

    public List<Setting> getMember() {
        return Member;
    }

    public void setMember(List<Setting> Member) {
        this.Member = Member;
    }
}
