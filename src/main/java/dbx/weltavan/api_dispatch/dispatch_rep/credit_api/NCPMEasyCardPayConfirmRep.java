/*
 * Extends BaseRep with one EasyCardPayObj held in EasyCardPayResp, read and replaced through a
 * plain getter and setter; the field stays null until setEasyCardPayResp is called.
 */
package dbx.weltavan.api_dispatch.dispatch_rep.credit_api;

import dbx.weltavan.api_dispatch.dispatch_obj.EasyCardPayObj;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;

public class NCPMEasyCardPayConfirmRep extends BaseRep {
    private EasyCardPayObj EasyCardPayResp; //Response Data Content

    public EasyCardPayObj getEasyCardPayResp() {
        return EasyCardPayResp;
    }

    public void setEasyCardPayResp(EasyCardPayObj easyCardPayResp) {
        EasyCardPayResp = easyCardPayResp;
    }
}
