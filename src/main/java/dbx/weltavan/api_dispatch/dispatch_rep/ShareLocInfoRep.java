/*
 * Serializable BaseRep response with a Status code, a shared position, an IVENO string and a
 * DriverInfoObj.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;

public class ShareLocInfoRep extends BaseRep implements Serializable {

    private Integer Status;//int 是         * 業務狀態代碼，非零表示業務异常。

    /**
     * Lat and Lng are boxed Doubles, so each stays null when not sent, and unboxing one to double
     * would throw NullPointerException; check both before use.
     */
    private Double Lat;//* 否         * 分享車輛的緯度，僅於分享成功時回覆。

    private Double Lng;//* 否         * 分享車輛的經度，僅於分享成功時回覆。

    private String IVENO;//* 否         * 呼叫的司機隊員號碼，僅於分享成功時回覆。

    /**
     * DriverInfoObj resolves to this package since it is not imported; Data is null until set.
     */
    private DriverInfoObj Data;

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public Double getLat() {
        return Lat;
    }

    public void setLat(Double lat) {
        Lat = lat;
    }

    public Double getLng() {
        return Lng;
    }

    public void setLng(Double lng) {
        this.Lng = lng;
    }

    public String getIVENO() {
        return IVENO;
    }

    public void setIVENO(String IVENO) {
        this.IVENO = IVENO;
    }

    public DriverInfoObj getData() {
        return Data;
    }

    public void setData(DriverInfoObj data) {
        Data = data;
    }
}
