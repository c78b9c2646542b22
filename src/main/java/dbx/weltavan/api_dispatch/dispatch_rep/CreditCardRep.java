/*
 * Response holding a list of CreditCardObj beside the inherited Result.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.dispatch_rep.login_rep.CreditCardObj;

import java.util.ArrayList;
import java.util.List;

public class CreditCardRep extends BaseRep{
    /**
     * The list starts empty, so getData returns a non-null list until setData replaces it,
     * possibly with null.
     */
    private List<CreditCardObj> Data=new ArrayList<>();

    public List<CreditCardObj> getData() {
        return Data;
    }

    public void setData(List<CreditCardObj> data) {
        Data = data;
    }
}
