/*
 * Wraps one GISGeocodeObj as From in a serializable request. From is null until setFrom stores the
 * caller's reference.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;

import java.io.Serializable;

public class IsProvideBabyTeamReq extends DispatchBaseReq  implements Serializable {
    private GISGeocodeObj From;

    public GISGeocodeObj getFrom() {
        return From;
    }

    public void setFrom(GISGeocodeObj from) {
        From = from;
    }
}
