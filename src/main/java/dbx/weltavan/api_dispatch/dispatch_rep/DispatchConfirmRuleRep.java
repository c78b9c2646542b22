/*
 * Response wrapping one ConfirmRuleObj, with its message and button list, as Data beside the
 * inherited Result.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;

public class DispatchConfirmRuleRep extends BaseRep implements Serializable{

    private ConfirmRuleObj Data;

    public ConfirmRuleObj getData() {
        return Data;
    }

    public void setData(ConfirmRuleObj data) {
        Data = data;
    }
}
