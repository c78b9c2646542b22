/*
 * Extends BaseRep with a string-to-string map, marked Serializable.
 */
package dbx.weltavan.api_dispatch.dispatch_rep.cust_portrait_api;

import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CustPortraitGetRep extends BaseRep implements Serializable {

    /**
     * Starts as an empty synchronized map, so getData is non-null by default; setData stores
     * whatever map it is given, so a replacement keeps the synchronized wrapper only if the caller
     * passes one.
     */
    private Map<String, String> Data = Collections.synchronizedMap(new HashMap<>());

    public Map<String, String> getData() {
        return Data;
    }

    public void setData(Map<String, String> data) {
        Data = data;
    }
}
