/*
 * Extends BaseRep, is marked Serializable, and adds one Integer Version that stays null until
 * setVersion is called.
 */
package dbx.weltavan.api_dispatch.dispatch_rep.cust_portrait_api;

import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;

import java.io.Serializable;

public class CustPortraitEditRep extends BaseRep implements Serializable {
    private Integer Version;

    public Integer getVersion() {
        return Version;
    }

    public void setVersion(Integer version) {
        Version = version;
    }
}
