/*
 * Serializable bundle describing one address choice: where it came from, a display name, remarks,
 * an AddressObj, an optional id, and service-area and geocode objects. The fields are independent
 * and are set through plain setters with no validation.
 */
package dbx.weltavan.models;

import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;
import dbx.weltavan.api_dispatch.dispatch_rep.SrvTypeAreaObj;

import java.io.Serializable;

public class CallCarAddressObj implements Serializable {

    public enum AddressType {
        FAVORITE,
        RECORD,
        SEARCH,
        GPS,
        JSP,
        NEAR_BY,
        No_DATA,
        OTHER
    }
    /**
     * Defaults to GPS, so an address built without a call to setAddressType reports GPS as its
     * source.
     */
    private AddressType addressType = AddressType.GPS;
    private String name;
    private String remark;
    /**
     * Stored separately from remark, with its own getter and setter.
     */
    private String storeMemo;
    /**
     * Serializing the whole object needs this and the geocode object, when set, to be serializable
     * as well.
     */
    private SrvTypeAreaObj srvTypeAreaObj;
    private AddressObj addressObj;
    /**
     * An Integer, so it stays null until setId is called.
     */
    private Integer Id;
    private GISGeocodeObj gisGeocodeObj;

    public AddressType getAddressType() {
        return addressType;
    }

    public void setAddressType(AddressType addressType) {
        this.addressType = addressType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public SrvTypeAreaObj getSrvTypeAreaObj() {
        return srvTypeAreaObj;
    }

    public void setSrvTypeAreaObj(SrvTypeAreaObj srvTypeAreaObj) {
        this.srvTypeAreaObj = srvTypeAreaObj;
    }

    public AddressObj getAddressObj() {
        return addressObj;
    }

    public void setAddressObj(AddressObj addressObj) {
        this.addressObj = addressObj;
    }

    public GISGeocodeObj getGisGeocodeObj() {
        return gisGeocodeObj;
    }

    public void setGisGeocodeObj(GISGeocodeObj gisGeocodeObj) {
        this.gisGeocodeObj = gisGeocodeObj;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    /**
     * 用來記錄 特別注意你的廠站或地標
     */
    public String getStoreMemo() {
        return storeMemo;
    }

    public void setStoreMemo(String storeMemo) {
        this.storeMemo = storeMemo;
    }
}
