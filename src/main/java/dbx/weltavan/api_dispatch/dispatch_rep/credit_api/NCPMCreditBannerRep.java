/*
 * Extends BaseRep with a single list of CreditCardBannerObj, read and replaced through a plain
 * getter and setter; the list stays null until setData is called.
 */
package dbx.weltavan.api_dispatch.dispatch_rep.credit_api;

import dbx.weltavan.api_dispatch.data_keeper_obj.CreditCardBannerObj;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;

import java.util.List;

public class NCPMCreditBannerRep extends BaseRep {
    private List<CreditCardBannerObj> Data;

    public List<CreditCardBannerObj> getData() {
        return Data;
    }

    public void setData(List<CreditCardBannerObj> data) {
        Data = data;
    }
}
