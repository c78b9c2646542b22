/*
 * BaseRep response wrapping a single DqJobIdContentObj, which is null until setData is called.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.dispatch_obj.DqJobIdContentObj;

public class JobIdContentRep extends BaseRep {

    private DqJobIdContentObj Data;

    public DqJobIdContentObj getData() {
        return Data;
    }

    public void setData(DqJobIdContentObj data) {
        Data = data;
    }
}
