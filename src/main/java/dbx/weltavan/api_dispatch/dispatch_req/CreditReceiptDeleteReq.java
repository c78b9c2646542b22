/*
 * Wraps a list of CreditPayReceiptObj entries on top of the inherited DispatchBaseReq fields.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import dbx.weltavan.api_dispatch.dispatch_obj.CreditPayReceiptObj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreditReceiptDeleteReq extends DispatchBaseReq implements Serializable {

    /**
     * Starts as an empty ArrayList, and setData replaces it with the given list reference.
     */
    private List<CreditPayReceiptObj> Data = new ArrayList<>();

    public List<CreditPayReceiptObj> getData() {
        return Data;
    }

    public void setData(List<CreditPayReceiptObj> data) {
        Data = data;
    }
}
