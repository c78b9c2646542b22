/*
 * Response holding a list of DisTypeRuleObj entries beside the inherited Result; the list is null
 * until set.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.DisTypeRuleObj;

import java.util.List;

public class DisTypeRulesRep extends BaseRep{
    private List<DisTypeRuleObj> Data;

    public List<DisTypeRuleObj> getData() {
        return Data;
    }

    public void setData(List<DisTypeRuleObj> data) {
        Data = data;
    }
}
