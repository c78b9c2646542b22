/*
 * Extends BaseRep with a single list of CreditCardPromObj, read and replaced through a plain
 * getter and setter; the list stays null until setData is called.
 */
package dbx.weltavan.api_dispatch.dispatch_rep.credit_api;

import dbx.weltavan.api_dispatch.data_keeper_obj.CreditCardPromObj;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;

import java.util.List;

public class NCPMCreditPromRep extends BaseRep {
    private List<CreditCardPromObj> Data;

    public List<CreditCardPromObj> getData() {
        return Data;
    }

    public void setData(List<CreditCardPromObj> data) {
        Data = data;
    }
}
