package dbx.weltavan.api_dispatch;

import java.io.Serializable;

public class MenuItemInfoObj implements Serializable {
    private String Title;
    private String Color;
    private Boolean Bold;
    private Boolean Underline;
    private Boolean Italics;
    private String PicID;
    /**
     * Defaults to 0, so getShowOrder returns null only after setShowOrder(null).
     */
    private Integer ShowOrder = 0;
    private String LinkMode;
    private String Url;
    private String UpdDate;
    /**
     * sort is a separate int with its own default of 0, independent of ShowOrder.
     */
    private int sort = 0;
    public String getTitle() {
        return Title;
    }

    /**
     * 標題
     * @param Title The Title
     */
    public void setTitle(String Title) {
        this.Title = Title;
    }

    /**
     * 顏色
     * @return The Color
     */
    public String getColor() {
        return Color;
    }

    /**
     * 顏色
     * @param Color The Color
     */
    public void setColor(String Color) {
        this.Color = Color;
    }

    /**
     * 粗體
     * @return The Bold
     */
    public Boolean getBold() {
        return Bold;
    }

    /**
     * 粗體
     * @param Bold The Bold
     */
    public void setBold(Boolean Bold) {
        this.Bold = Bold;
    }

    /**
     * 底線
     * @return The Underline
     */
    public Boolean getUnderline() {
        return Underline;
    }

    /**
     * 底線
     * @param Underline The Underline
     */
    public void setUnderline(Boolean Underline) {
        this.Underline = Underline;
    }

    /**
     * 斜體
     * @return The Italics
     */
    public Boolean getItalics() {
        return Italics;
    }

    /**
     * 斜體
     * @param Italics The Italics
     */
    public void setItalics(Boolean Italics) {
        this.Italics = Italics;
    }

    /**
     * 圖編號
     * @return The PicID
     */
    public String getPicID() {
        return PicID;
    }

    /**
     * 圖編號
     * @param PicID The PicID
     */
    public void setPicID(String PicID) {
        this.PicID = PicID;
    }

    /**
     * 顯示順位
     * @return The ShowOrder
     */
    public Integer getShowOrder() {
        return ShowOrder;
    }

    /**
     * 顯示順位
     * @param ShowOrder The ShowOrder
     */
    public void setShowOrder(Integer ShowOrder) {
        this.ShowOrder = ShowOrder;
    }

    public String getLinkMode() {
        return LinkMode;
    }

    public void setLinkMode(String linkMode) {
        this.LinkMode = linkMode;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        this.Url = url;
    }

    /**
     * UpdDate is kept as the raw string; no date parsing happens here.
     */
    public String getUpdDate() {
        return UpdDate;
    }

    public void setUpdDate(String upd) {
        this.UpdDate = upd;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public boolean equals(Object obj) {
        // When this item has a PicID, equality depends on PicID alone, ignoring title, URL and the
        // other fields. With a null PicID it falls back to Object identity.
        if(this.PicID != null && obj !=null && obj instanceof MenuItemInfoObj){

            if(this.PicID.equals(((MenuItemInfoObj) obj).getPicID())){
                return true;
            }else{
                return false;
            }
        }else{
            return super.equals(obj);
        }
    }
}
