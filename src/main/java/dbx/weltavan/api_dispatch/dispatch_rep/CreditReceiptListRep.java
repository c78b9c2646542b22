/*
 * Response holding a list of credit-payment receipt objects beside the inherited Result.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.dispatch_obj.CreditPayReceiptObj;

import java.util.ArrayList;
import java.util.List;

public class CreditReceiptListRep extends BaseRep {
    /**
     * The list starts empty rather than null. setData stores the caller's list by reference, so
     * later changes to that list show up here.
     */
    private List<CreditPayReceiptObj> Data=new ArrayList<>();

    public List<CreditPayReceiptObj> getData() {
        return Data;
    }

    public void setData(List<CreditPayReceiptObj> data) {
        Data = data;
    }
}
