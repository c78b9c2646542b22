/*
 * Response wrapping a single CustInfoLiteObj as Data beside the inherited Result; it is null until
 * setData is called.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.dispatch_obj.CustInfoLiteObj;

import java.io.Serializable;

public class CustInfoLiteRep extends BaseRep implements Serializable{
    private CustInfoLiteObj Data;

    public CustInfoLiteObj getData() {
        return Data;
    }

    public void setData(CustInfoLiteObj data) {
        Data = data;
    }
}
