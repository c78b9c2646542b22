/*
 * Holds a CarNo plus two values set at construction: ReqImage true and ReqImageType 1. Each can be
 * replaced through its setter, null included.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import java.io.Serializable;

public class DriverInfoReq extends DispatchBaseReq implements Serializable {
    private String CarNo;

    /**
     * Both defaults stay in place whenever their setters are not called. A request built with only
     * setCarNo therefore still holds true and 1.
     */
    private Boolean ReqImage = true;

    private Integer ReqImageType = 1;

    public String getCarNo() {
        return CarNo;
    }

    public void setCarNo(String carNo) {
        CarNo = carNo;
    }

    public Boolean getReqImage() {
        return ReqImage;
    }

    public void setReqImage(Boolean reqImage) {
        ReqImage = reqImage;
    }

    public Integer getReqImageType() {
        return ReqImageType;
    }

    public void setReqImageType(Integer reqImageType) {
        ReqImageType = reqImageType;
    }
}
