/*
 * Serializable BaseRep response wrapping one CustInfoObj in Data, which is null until setData is
 * called.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.dispatch_obj.CustInfoObj;

import java.io.Serializable;

public class MemInfoRep extends BaseRep implements Serializable {

    private CustInfoObj Data;

    public CustInfoObj getData() {
        return Data;
    }

    public void setData(CustInfoObj data) {
        Data = data;
    }
}
