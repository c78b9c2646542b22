/*
 * Extends BaseRep with a string-to-integer map, marked Serializable.
 */
package dbx.weltavan.api_dispatch.dispatch_rep.cust_portrait_api;

import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CustPortraitVersionRep extends BaseRep implements Serializable {

    /**
     * Starts as an empty synchronized map, so getData is non-null by default; setData stores the
     * given map as is, dropping the synchronized wrapper unless the caller supplies one.
     */
    private Map<String, Integer> Data = Collections.synchronizedMap(new HashMap<>());

    public Map<String, Integer> getData() {
        return Data;
    }

    public void setData(Map<String, Integer> data) {
        Data = data;
    }
}
