/*
 * BaseRep response wrapping one PointSettingsInfoObj from the v9 model package; Data is null until
 * set.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.v9.base.model.api_object.PointSettingsInfoObj;

public class PointSettingsRep extends BaseRep {

    private PointSettingsInfoObj Data;

    public PointSettingsInfoObj getData() {
        return Data;
    }

    public void setData(PointSettingsInfoObj data) {
        Data = data;
    }

}
