/*
 * Response carrying a list of CallTaxiDataObj entries beside the inherited Result. Data is null
 * until setData is called.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.CallTaxiDataObj;

import java.io.Serializable;
import java.util.List;

public class CallTaxiDataRes extends BaseRep implements Serializable{

    private List<CallTaxiDataObj> Data;

    public List<CallTaxiDataObj> getData() {
        return Data;
    }

    public void setData(List<CallTaxiDataObj> data) {
        Data = data;
    }
}
