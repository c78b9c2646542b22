/*
 * Models one card with its schedule, flags, language, text, call-to-action settings, ordering tag,
 * a list of AppCardDetObj details and a carousel interval. Each field is a plain getter/setter
 * pair, except that the carousel getter replaces null with 0. Identity rests on CID alone: equals
 * and hashCode both use only that field, so cards with the same CID are interchangeable in sets
 * and maps even when every other field differs.
 */
package dbx.weltavan.api_dispatch.dispatch_rep.interface_api;

import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppCardObj extends BaseRep implements Serializable {

    /**
     * CID : 123
     * SDate : 2016-09-01 10:05
     * EDate : 2016-09-01 10:05
     * IsEnable : true
     * Online : true
     * Lang : zh-TW
     * CType : string
     * CName : string
     * CTitle : string
     * CContent : string
     * CTAName : ---
     * CTAType : 1
     * CTALinkUrl : string
     * OrderTag : 1
     * UpdDate : 2016-09-01 10:05
     * Detail : [{"PIC":"https://1.jpg","CDTitle":"string","CDContent":"string","BtnText":"string","LinkType":1,"LinkUrl":"string","OrderTag":1}]
     */

    private Integer CID;
    private String SDate;
    private String EDate;
    private Boolean IsEnable;
    private Boolean Online;
    private String Lang;
    private String CType;
    private String CName;
    private String CTitle;
    private String CContent;
    private String CTAName;
    private Integer CTAType;
    private String CTALinkUrl;
    /**
     * A String, not a number, so text comparison applies: "10" sorts before "2".
     */
    private String OrderTag;
    private String UpdDate;
    /**
     * Starts as an empty ArrayList, so getDetail is non-null until setDetail is given null.
     */
    private List<AppCardDetObj> Detail = new ArrayList<>();
    /**
     * May stay null until read; getCarouselSec turns null into 0 on first access.
     */
    private Integer CarouselSec;

    /**
     * Writes 0 into the field when it is null and returns it, so this getter never returns null;
     * e.g. after setCarouselSec(null) a read yields 0 and leaves the field at 0. Reading therefore
     * changes state.
     */
    public Integer getCarouselSec() {
        if (CarouselSec == null) {
            CarouselSec = 0;
        }
        return CarouselSec;
    }

    public void setCarouselSec(Integer carouselSec) {
        CarouselSec = carouselSec;
    }

    public Integer getCID() {
        return CID;
    }

    public void setCID(Integer CID) {
        this.CID = CID;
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
     * Bean introspection derives the property name enable from this getEnable/setEnable pair, not
     * IsEnable.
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

    public String getLang() {
        return Lang;
    }

    public void setLang(String Lang) {
        this.Lang = Lang;
    }

    public String getCType() {
        return CType;
    }

    public void setCType(String CType) {
        this.CType = CType;
    }

    public String getCName() {
        return CName;
    }

    public void setCName(String CName) {
        this.CName = CName;
    }

    public String getCTitle() {
        return CTitle;
    }

    public void setCTitle(String CTitle) {
        this.CTitle = CTitle;
    }

    public String getCContent() {
        return CContent;
    }

    public void setCContent(String CContent) {
        this.CContent = CContent;
    }

    public String getCTAName() {
        return CTAName;
    }

    public void setCTAName(String CTAName) {
        this.CTAName = CTAName;
    }

    public Integer getCTAType() {
        return CTAType;
    }

    public void setCTAType(Integer CTAType) {
        this.CTAType = CTAType;
    }

    public String getCTALinkUrl() {
        return CTALinkUrl;
    }

    public void setCTALinkUrl(String CTALinkUrl) {
        this.CTALinkUrl = CTALinkUrl;
    }

    public String getOrderTag() {
        return OrderTag;
    }

    public void setOrderTag(String OrderTag) {
        this.OrderTag = OrderTag;
    }

    public String getUpdDate() {
        return UpdDate;
    }

    public void setUpdDate(String UpdDate) {
        this.UpdDate = UpdDate;
    }

    public List<AppCardDetObj> getDetail() {
        return Detail;
    }

    public void setDetail(List<AppCardDetObj> Detail) {
        this.Detail = Detail;
    }

    /**
     * Cards are equal when their CIDs are equal, with two null CIDs counting as equal; Detail,
     * dates and all other fields are ignored. An argument that is not an AppCardObj goes to the
     * superclass equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AppCardObj) {
            Integer otherCID = ((AppCardObj) obj).CID;
            return this.CID == null ? otherCID == null : this.CID.equals(otherCID);
        } else {
            return super.equals(obj);
        }
    }

    /**
     * Uses only CID so that equal cards hash alike, as equals requires: CID 123 hashes to 123, and
     * a null CID hashes to 0.
     */
    @Override
    public int hashCode() {
        return CID == null ? 0 : CID.hashCode();
    }
}
