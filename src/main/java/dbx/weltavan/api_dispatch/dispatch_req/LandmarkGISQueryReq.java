/*
 * Holds a Keyword, a Mode, a Lng and Lat pair, and a ScenarioType on top of the base request. All
 * of them start null.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

public class LandmarkGISQueryReq extends DispatchBaseReq {
    private String Keyword;

    /**
     * Mode and ScenarioType are boxed Integers with no default, and this class does not define
     * which values they accept.
     */
    private Integer Mode;

    /**
     * Lng and Lat are Strings here, unlike the Double coordinates in DispatchQueryReq, so callers
     * must format numbers as text. This class does no parsing or range checking.
     */
    private String Lng;

    private String Lat;

    private Integer ScenarioType;

    public Integer getMode() {
        return Mode;
    }

    public void setMode(Integer mode) {
        Mode = mode;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLng() {
        return Lng;
    }

    public void setLng(String lng) {
        Lng = lng;
    }

    public Integer getScenarioType() {
        return ScenarioType;
    }

    public void setScenarioType(Integer scenarioType) {
        ScenarioType = scenarioType;
    }
}
