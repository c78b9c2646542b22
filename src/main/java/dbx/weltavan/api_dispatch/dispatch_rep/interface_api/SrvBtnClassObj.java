/*
 * Models one service class: an id, name, language, ordering tag and update time, plus the list of
 * SrvBtnObj buttons in that class. All fields are plain getter/setter pairs; the id, name,
 * language, tag and time start null, while the button list starts empty. Equality compares only
 * SICID.
 */
package dbx.weltavan.api_dispatch.dispatch_rep.interface_api;

import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SrvBtnClassObj extends BaseRep implements Serializable {


    private Integer SICID;
    private String SICName;
    private String Lang;
    /**
     * A String, so tags compared as strings order as text: "10" before "2".
     */
    private String OrderTag;
    private String UpdDate;

    /**
     * Starts as an empty ArrayList, so callers can add buttons without a null check until the
     * setter replaces it.
     */
    private List<SrvBtnObj> srvBtnObjList = new ArrayList<>();
    public SrvBtnClassObj() {
    }

    public Integer getSICID() {
        return SICID;
    }

    public void setSICID(Integer SICID) {
        this.SICID = SICID;
    }

    public String getSICName() {
        return SICName;
    }

    public void setSICName(String SICName) {
        this.SICName = SICName;
    }

    public String getLang() {
        return Lang;
    }

    public void setLang(String Lang) {
        this.Lang = Lang;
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

    public List<SrvBtnObj> getSrvBtnObjList() {
        return srvBtnObjList;
    }

    public void setSrvBtnObjList(List<SrvBtnObj> srvBtnObjList) {
        this.srvBtnObjList = srvBtnObjList;
    }

    /**
     * Two classes are equal when their SICIDs are equal; anything that is not an SrvBtnClassObj,
     * null included, is unequal. This object's SICID must be non-null first, because calling
     * equals on a null getSICID() throws NullPointerException; a null SICID on the other object
     * just yields false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof SrvBtnClassObj) {
            return this.getSICID().equals(((SrvBtnClassObj) obj).getSICID());
        } else {
            return false;
        }

    }
}
