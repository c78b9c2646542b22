package dbx.weltavan.api_dispatch.dispatch_obj;

import java.io.Serializable;

/**
 * 靠近的車輛
 */
public class NearbyIVEObj implements Serializable {

    //<editor-fold desc="#經度">
    /**
     * 經度
     */
    private Double Lng;

    /**
     * Lng and Lat are boxed Doubles and may be null. Passing them where a double is expected
     * unboxes them and can throw.
     */
    public Double getLng() {
        return Lng;
    }

    public void setLng(Double lng) {
        Lng = lng;
    }
    //</editor-fold>

    //<editor-fold desc="#緯度">
    /**
     * 緯度
     */
    private Double Lat;

    public Double getLat() {
        return Lat;
    }

    public void setLat(Double lat) {
        Lat = lat;
    }
    //</editor-fold>

    //<editor-fold desc="#車輛編號">
    /**
     * 車輛編號
     */
    private String IVENO;

    public String getIVENO() {
        return IVENO;
    }

    public void setIVENO(String IVENO) {
        this.IVENO = IVENO;
    }
    //</editor-fold>

    //<editor-fold desc="標註前x車">
    /**
     * 標註前x車
     */
    private int TopFleet;

    /**
     * A primitive int, so it reads 0 when never set, while every other field here reads null.
     */
    public int getTopFleet() {
        return TopFleet;
    }

    public void setTopFleet(int topFleet) {
        TopFleet = topFleet;
    }
    //</editor-fold>
}
