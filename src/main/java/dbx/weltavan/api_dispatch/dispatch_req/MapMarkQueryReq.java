/*
 * Describes a map area by the latitude and longitude of its north-east and south-west corners. It
 * also carries a ZoomValue, a list of MarkType codes, a list of ExistingGeoHash strings and a
 * ScenarioType.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import java.util.List;

public class MapMarkQueryReq extends DispatchBaseReq {
    /**
     * All four corner values are boxed Doubles and start null. Nothing here checks that the
     * north-east corner lies north and east of the south-west one, so a swapped pair is stored as
     * given.
     */
    private Double NorthEastLat;

    private Double NorthEastLng;

    private Double SouthWestLat;

    private Double SouthWestLng;

    private Double ZoomValue;

    /**
     * Both lists start null, unlike the pre-filled lists in FavoriteAddrDeleteReq and
     * MsgTypeListReq. A caller that wants to add items must first call setMarkType or
     * setExistingGeoHash.
     */
    private List<Integer> MarkType;

    private List<String> ExistingGeoHash;

    private Integer ScenarioType;

    public Double getNorthEastLat() {
        return NorthEastLat;
    }

    public void setNorthEastLat(Double northEastLat) {
        NorthEastLat = northEastLat;
    }

    public Double getNorthEastLng() {
        return NorthEastLng;
    }

    public void setNorthEastLng(Double northEastLng) {
        NorthEastLng = northEastLng;
    }

    public Double getSouthWestLat() {
        return SouthWestLat;
    }

    public void setSouthWestLat(Double southWestLat) {
        SouthWestLat = southWestLat;
    }

    public Double getSouthWestLng() {
        return SouthWestLng;
    }

    public void setSouthWestLng(Double southWestLng) {
        SouthWestLng = southWestLng;
    }

    public Double getZoomValue() {
        return ZoomValue;
    }

    public void setZoomValue(Double zoomValue) {
        ZoomValue = zoomValue;
    }

    public List<Integer> getMarkType() {
        return MarkType;
    }

    public void setMarkType(List<Integer> markType) {
        MarkType = markType;
    }

    public List<String> getExistingGeoHash() {
        return ExistingGeoHash;
    }

    public void setExistingGeoHash(List<String> existingGeoHash) {
        ExistingGeoHash = existingGeoHash;
    }

    public Integer getScenarioType() {
        return ScenarioType;
    }

    public void setScenarioType(Integer scenarioType) {
        ScenarioType = scenarioType;
    }
}
