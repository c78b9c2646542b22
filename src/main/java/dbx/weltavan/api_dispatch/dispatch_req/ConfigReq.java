/*
 * Request with a single Ver string that defaults to "1" when not set.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

public class ConfigReq extends DispatchBaseReq {
    private String Ver = "1";

    public String getVer() {
        return Ver;
    }

    public void setVer(String ver) {
        Ver = ver;
    }
}
