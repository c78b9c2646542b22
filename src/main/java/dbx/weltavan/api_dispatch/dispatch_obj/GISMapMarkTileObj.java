/*
 * Pairs a GeoHash string with a list of GISMapMarkObj markers.
 */
package dbx.weltavan.api_dispatch.dispatch_obj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GISMapMarkTileObj implements Serializable {

    //<editor-fold desc="#區域GeoHash">
    /**
     * 區域GeoHash
     */
    private String GeoHash;

    public String getGeoHash() {
        return GeoHash;
    }

    public void setGeoHash(String geoHash) {
        GeoHash = geoHash;
    }
    //</editor-fold>

    //<editor-fold desc="#標記列表">
    /**
     * 標記列表
     */
    private List<GISMapMarkObj> MarkList = new ArrayList<>();

    /**
     * Starts as an empty ArrayList, so a new tile returns an empty list rather than null. The
     * getter returns the live list, so callers can add markers to it directly.
     */
    public List<GISMapMarkObj> getMarkList() {
        return MarkList;
    }

    public void setMarkList(List<GISMapMarkObj> markList) {
        MarkList = markList;
    }
    //</editor-fold>
}
