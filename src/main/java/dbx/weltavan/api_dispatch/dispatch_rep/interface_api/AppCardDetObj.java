/*
 * Holds one detail entry of a card: a picture reference, title, content, button text, link type
 * and target, and an ordering tag, each a plain field with a getter and setter. It extends BaseRep
 * and is Serializable; AppCardObj keeps a list of these in its Detail field. All fields start null
 * and no method derives or checks any value.
 */
package dbx.weltavan.api_dispatch.dispatch_rep.interface_api;

import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;

import java.io.Serializable;

public class AppCardDetObj extends BaseRep implements Serializable {

    /**
     * PIC : https://1.jpg
     * CDTitle : string
     * CDContent : string
     * BtnText : string
     * LinkType : 1
     * LinkUrl : string
     * OrderTag : 1
     */

    private String PIC;
    private String CDTitle;
    private String CDContent;
    private String BtnText;
    /**
     * Kept as a boxed Integer, so an absent link type reads as null rather than 0; unboxing it
     * without a null check throws NullPointerException.
     */
    private Integer LinkType;
    private String LinkUrl;
    /**
     * Stored as a String although the sample above shows a number, so comparing tags as strings
     * orders them as text, e.g. "10" sorts before "2".
     */
    private String OrderTag;

    public String getPIC() {
        return PIC;
    }

    public void setPIC(String PIC) {
        this.PIC = PIC;
    }

    public String getCDTitle() {
        return CDTitle;
    }

    public void setCDTitle(String CDTitle) {
        this.CDTitle = CDTitle;
    }

    public String getCDContent() {
        return CDContent;
    }

    public void setCDContent(String CDContent) {
        this.CDContent = CDContent;
    }

    public String getBtnText() {
        return BtnText;
    }

    public void setBtnText(String BtnText) {
        this.BtnText = BtnText;
    }

    public Integer getLinkType() {
        return LinkType;
    }

    public void setLinkType(Integer LinkType) {
        this.LinkType = LinkType;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
    }

    public String getOrderTag() {
        return OrderTag;
    }

    public void setOrderTag(String OrderTag) {
        this.OrderTag = OrderTag;
    }
}
