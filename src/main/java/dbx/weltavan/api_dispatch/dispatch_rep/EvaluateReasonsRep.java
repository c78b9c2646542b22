/*
 * Response holding a list of EvaluateRateObj beside the inherited Result.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.dispatch_obj.EvaluateRateObj;

import java.util.ArrayList;
import java.util.List;

public class EvaluateReasonsRep extends BaseRep {
    /**
     * The list starts empty, so getData returns a non-null list until setData replaces it.
     */
    private List<EvaluateRateObj> Data=new ArrayList<>();

    public List<EvaluateRateObj> getData() {
        return Data;
    }

    public void setData(List<EvaluateRateObj> data) {
        Data = data;
    }
}
