/*
 * Extends BaseRep with one NcpmTranNoContentObj, exposed through a plain getter and setter and
 * left null until setData runs.
 */
package dbx.weltavan.api_dispatch.dispatch_rep.credit_api;

import dbx.weltavan.api_dispatch.dispatch_obj.NcpmTranNoContentObj;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;

public class NCPMTranNoContentRep extends BaseRep {
    private NcpmTranNoContentObj Data;

    public NcpmTranNoContentObj getData() {
        return Data;
    }

    public void setData(NcpmTranNoContentObj data) {
        Data = data;
    }
}
