/*
 * Response wrapping one FinalPriceInfo from the models package as Data beside the inherited
 * Result; it is null until set.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.models.FinalPriceInfo;

import java.io.Serializable;

public class FinalPriceRep extends BaseRep implements Serializable{
    private FinalPriceInfo Data;

    public FinalPriceInfo getData() {
        return Data;
    }

    public void setData(FinalPriceInfo data) {
        Data = data;
    }
}
