/*
 * Describes a reverse geocoding request from a longitude and latitude pair, with Integer Mode and
 * ScenarioType selectors and a Boolean IsCompFavorite flag. Coordinates and selectors are boxed
 * and start null. The flag is the only field here with a default.
 */
package dbx.weltavan.api_dispatch.dispatch_req.gis_geocode_api;

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

public class GISGeocodingReverseReq extends DispatchBaseReq {

    private Integer Mode;
    private Double Lng;   //經度
    private Double Lat;   //緯度
    /**
     * Starts false, so a request built without calling setCompFavorite still reports false.
     */
    private Boolean IsCompFavorite = false;

    private Integer ScenarioType;

    public Integer getMode() {
        return Mode;
    }

    public void setMode(Integer mode) {
        Mode = mode;
    }

    public Double getLng() {
        return Lng;
    }

    public void setLng(Double lng) {
        Lng = lng;
    }

    public Double getLat() {
        return Lat;
    }

    public void setLat(Double lat) {
        Lat = lat;
    }

    /**
     * JavaBeans introspection maps getCompFavorite and setCompFavorite to a property named
     * compFavorite, without the Is prefix that the field carries.
     */
    public Boolean getCompFavorite() {
        return IsCompFavorite;
    }

    /**
     * Passing null replaces the false default, so getCompFavorite can return null afterwards.
     */
    public void setCompFavorite(Boolean compFavorite) {
        IsCompFavorite = compFavorite;
    }

    public Integer getScenarioType() {
        return ScenarioType;
    }

    public void setScenarioType(Integer scenarioType) {
        ScenarioType = scenarioType;
    }
}
