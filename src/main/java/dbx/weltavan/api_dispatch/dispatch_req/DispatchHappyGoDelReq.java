/*
 * Carries a list of HappyGoInfoObj entries for deletion on top of the inherited DispatchBaseReq
 * fields. The list starts null, and setData stores the caller's reference rather than a copy.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import dbx.weltavan.api_dispatch.dispatch_obj.HappyGoInfoObj;

import java.util.List;

public class DispatchHappyGoDelReq extends DispatchBaseReq{
    private List<HappyGoInfoObj> Data;

    public List<HappyGoInfoObj> getData() {
        return Data;
    }

    public void setData(List<HappyGoInfoObj> data) {
        Data = data;
    }
}
