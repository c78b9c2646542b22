/*
 * NcpmType is the only field set here; it stays null until setNcpmType is called, and it has no
 * getter.
 */
package dbx.weltavan.api_dispatch.dispatch_req.credit_api;

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

/**
 * Request of AppApi/NCPM/Get: the member's payment methods of one NCPM type.
 */
public class NCPMGetReq extends DispatchBaseReq {
    private Integer NcpmType;

    public NCPMGetReq() {
    }

    public void setNcpmType(Integer ncpmType) {
        NcpmType = ncpmType;
    }
}
