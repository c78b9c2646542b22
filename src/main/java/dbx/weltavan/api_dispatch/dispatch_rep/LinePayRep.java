/*
 * Serializable BaseRep response that wraps one LinePayObj under LinePayResp; the field stays null
 * until its setter runs.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.LinePayObj;

import java.io.Serializable;

public class LinePayRep extends BaseRep implements Serializable {

    private LinePayObj LinePayResp;

    public LinePayObj getLinePayResp() {
        return LinePayResp;
    }

    public void setLinePayResp(LinePayObj linePayResp) {
        LinePayResp = linePayResp;
    }
}
