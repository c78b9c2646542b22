/*
 * Response adding one nullable Long, WTimeUTCT, to the inherited Result.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;

public class DispatchCancelRep extends BaseRep implements Serializable {
   private Long WTimeUTCT;

    public Long getWTimeUTCT() {
        return WTimeUTCT;
    }

    /**
     * this. resolves the parameter that shadows the field.
     */
    public void setWTimeUTCT(Long WTimeUTCT) {
        this.WTimeUTCT = WTimeUTCT;
    }
}
