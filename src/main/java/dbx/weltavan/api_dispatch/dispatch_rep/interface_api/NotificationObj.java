/*
 * Models one notification: fields filled from an API, such as its id, schedule, flags, type name,
 * title, content, button text, call-to-action type and parameter, two picture references and
 * update time, plus two local flags, Read and IsExpired, that start false. Every field has a plain
 * getter and setter, with no validation or derivation. Identity rests on NID alone, since equals
 * and hashCode both use only that field, so a list or set treats two notifications with the same
 * NID as one even if their Read flags differ. The class is marked deprecated.
 */
package dbx.weltavan.api_dispatch.dispatch_rep.interface_api;

import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;

import java.io.Serializable;

@Deprecated
public class NotificationObj extends BaseRep implements Serializable {
    /**
     * NID : 123
     * SDate : 2016-09-01 10:05
     * EDate : 2016-09-01 10:05
     * IsEnable : true
     * Online : true
     * NTypeName : ---
     * NTitle : string
     * NContent  : string
     * BtnText   : 我不錯過
     * CTAType   : 1
     * CTAParam  : string
     * TPIC      : https://1.jpg
     * CPIC      : https://1.jpg
     * UpdDate   : 2016-09-01 10:05
     */
    //----- API From API Interface
    private Integer NID;
    private String SDate;
    private String EDate;
    private Boolean IsEnable;
    private Boolean Online;
    private String NTypeName;
    private String NTitle;
    private String NContent;
    private String BtnText;
    private Integer CTAType;
    private String CTAParam;
    private String TPIC;
    private String CPIC;
    private String UpdDate;
    //----- User Local Tag
    private Boolean Read = false;
    /**
     * Read and IsExpired start false rather than null, so a freshly built object counts as unread
     * and not expired; they are never set from the API fields and change only through their
     * setters.
     */
    private Boolean IsExpired = false;

    /**
     * Leaves the API fields null and the two local flags false.
     */
    public NotificationObj() {
    }

    public Integer getNID() {
        return NID;
    }

    public void setNID(Integer NID) {
        this.NID = NID;
    }

    public String getSDate() {
        return SDate;
    }

    public void setSDate(String SDate) {
        this.SDate = SDate;
    }

    public String getEDate() {
        return EDate;
    }

    public void setEDate(String EDate) {
        this.EDate = EDate;
    }

    /**
     * Bean introspection sees this pair as a property named enable, not IsEnable.
     */
    public Boolean getEnable() {
        return IsEnable;
    }

    public void setEnable(Boolean enable) {
        IsEnable = enable;
    }

    public Boolean getOnline() {
        return Online;
    }

    public void setOnline(Boolean online) {
        Online = online;
    }

    public String getNTypeName() {
        return NTypeName;
    }

    public void setNTypeName(String NTypeName) {
        this.NTypeName = NTypeName;
    }

    public String getNTitle() {
        return NTitle;
    }

    public void setNTitle(String NTitle) {
        this.NTitle = NTitle;
    }

    public String getNContent() {
        return NContent;
    }

    public void setNContent(String NContent) {
        this.NContent = NContent;
    }

    public String getBtnText() {
        return BtnText;
    }

    public void setBtnText(String BtnText) {
        this.BtnText = BtnText;
    }

    public Integer getCTAType() {
        return CTAType;
    }

    public void setCTAType(Integer CTAType) {
        this.CTAType = CTAType;
    }

    public String getCTAParam() {
        return CTAParam;
    }

    public void setCTAParam(String CTAParam) {
        this.CTAParam = CTAParam;
    }

    public String getTPIC() {
        return TPIC;
    }

    public void setTPIC(String TPIC) {
        this.TPIC = TPIC;
    }

    public String getCPIC() {
        return CPIC;
    }

    public void setCPIC(String CPIC) {
        this.CPIC = CPIC;
    }

    public String getUpdDate() {
        return UpdDate;
    }

    public void setUpdDate(String UpdDate) {
        this.UpdDate = UpdDate;
    }

    /**
     * Returns false by default but can return null if setRead was given null, so unboxing the
     * result needs a check.
     */
    public Boolean getRead() {
        return Read;
    }

    public void setRead(Boolean read) {
        this.Read = read;
    }

    public Boolean getIsExpired() {
        return this.IsExpired;
    }

    public void setIsExpired(Boolean isExpired) {
        this.IsExpired = isExpired;
    }

    /**
     * Notifications are equal when their NIDs are equal, with two null NIDs counting as equal; the
     * local flags and all other fields are ignored. A non-NotificationObj argument goes to the
     * superclass equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof NotificationObj) {
            Integer otherNID = ((NotificationObj) obj).NID;
            return this.NID == null ? otherNID == null : this.NID.equals(otherNID);
        } else {
            return super.equals(obj);
        }
    }

    /**
     * Built from NID alone to stay consistent with equals: NID 123 hashes to 123 and a null NID
     * hashes to 0.
     */
    @Override
    public int hashCode() {
        return NID == null ? 0 : NID.hashCode();
    }
}
