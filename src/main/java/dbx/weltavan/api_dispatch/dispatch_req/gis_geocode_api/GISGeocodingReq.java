/*
 * Describes a geocoding request with an address text Addr and an AddrId, plus two Integer
 * selectors, Mode and ScenarioType. All four are null until set. The meaning of the Mode and
 * ScenarioType numbers is decided outside this class.
 */
package dbx.weltavan.api_dispatch.dispatch_req.gis_geocode_api;

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

public class GISGeocodingReq extends DispatchBaseReq {

    private Integer Mode;
    private String Addr;
    private String AddrId;

    /**
     * Has no default and stays null unless set, unlike IsCompFavorite in GISGeocodingReverseReq,
     * which starts false.
     */
    private Integer ScenarioType;

    public Integer getMode() {
        return Mode;
    }

    public void setMode(Integer mode) {
        Mode = mode;
    }

    public String getAddr() {
        return Addr;
    }

    public void setAddr(String addr) {
        Addr = addr;
    }

    public String getAddrId() {
        return AddrId;
    }

    public void setAddrId(String addrId) {
        AddrId = addrId;
    }

    public Integer getScenarioType() {
        return ScenarioType;
    }

    public void setScenarioType(Integer scenarioType) {
        ScenarioType = scenarioType;
    }
}
