/*
 * Extends BaseRep with a service type integer and a string value, both exposed through plain
 * getters and setters that neither check nor convert anything.
 */
package dbx.weltavan.api_dispatch;

import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;

import java.io.Serializable;

/**
 * 服務車種物件
 */
public class SrvAreaObj extends BaseRep implements Serializable {
    /** 服務類別 */
    private int SrvType;

    /** 值 */
    private String Value;

    /** 服務類別 */
    public int getSrvType() {
        // Returns 0 when the value was never set, because this is a primitive int field.
        return SrvType;
    }

    /** 值 */
    public String getValue() {
        return Value;
    }

    /** 服務類別 */
    public void setSrvType(int SrvType) {
        this.SrvType = SrvType;
    }

    /** 值 */
    public void setValue(String Value) {
        this.Value = Value;
    }

}
