/*
 * Response adding two nullable Integer fares, FareA and FareB, to the inherited Result. Each is
 * set independently, and nothing here ties one to the other.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;

public class EstimatedFarePowerRep extends BaseRep implements Serializable {

    private Integer FareA;

    public Integer getFareA() {
        return FareA;
    }

    public void setFareA(Integer fareA) {
        FareA = fareA;
    }

    private Integer FareB;

    public Integer getFareB() {
        return FareB;
    }

    public void setFareB(Integer fareB) {
        FareB = fareB;
    }
}
