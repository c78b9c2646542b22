/*
 * Holds a raw Google JSON string without parsing it; unlike the other responses here it extends
 * DispatchBaseReq instead of BaseRep.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

public class GoogleDirectionRep extends DispatchBaseReq {
    private String GoogleJson;

    public String getGoogleJson() {
        return GoogleJson;
    }

    public void setGoogleJson(String googleJson) {
        GoogleJson = googleJson;
    }
}
