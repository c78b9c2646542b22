/*
 * Extends BaseRep with one EasyCardPayObj held in EasyCardPayResp, exposed through a plain getter
 * and setter, and null until set.
 */
package dbx.weltavan.api_dispatch.dispatch_rep.credit_api;

import dbx.weltavan.api_dispatch.dispatch_obj.EasyCardPayObj;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;

public class NCPMEasyCardPayGetLinkUrlRep extends BaseRep {
    private EasyCardPayObj EasyCardPayResp; //Response Data Content

    /**
     * Does nothing beyond what the implicit constructor would, so the field keeps its default null
     * here.
     */
    public NCPMEasyCardPayGetLinkUrlRep() {
    }

    public EasyCardPayObj getEasyCardPayResp() {
        return EasyCardPayResp;
    }

    public void setEasyCardPayResp(EasyCardPayObj easyCardPayResp) {
        EasyCardPayResp = easyCardPayResp;
    }
}
