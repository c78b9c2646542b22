/*
 * Plain holder for two strings. Unlike the Rep classes, it neither extends BaseRep nor is
 * Serializable.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

public class ConfigRep {
    private String API;

    public String getAPI() {
        return API;
    }

    /**
     * this. is needed because the parameter shadows the field of the same name; the same holds in
     * setDISGW.
     */
    public void setAPI(String API) {
        this.API = API;
    }

    private String DISGW;

    public String getDISGW() {
        return DISGW;
    }

    public void setDISGW(String DISGW) {
        this.DISGW = DISGW;
    }

}
