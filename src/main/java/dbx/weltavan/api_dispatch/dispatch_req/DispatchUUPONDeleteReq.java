/*
 * Carries a list of UUPONInfoObj entries for deletion. Data is null until setData stores the
 * caller's list by reference.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import dbx.weltavan.api_dispatch.dispatch_obj.UUPONInfoObj;

import java.util.List;

public class DispatchUUPONDeleteReq extends DispatchBaseReq {
    private List<UUPONInfoObj> Data;

    public List<UUPONInfoObj> getData() {
        return Data;
    }

    public void setData(List<UUPONInfoObj> data) {
        Data = data;
    }
}
