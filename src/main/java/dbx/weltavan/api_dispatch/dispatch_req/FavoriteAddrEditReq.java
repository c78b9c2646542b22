/*
 * Wraps a single MyFavoriteAddressObj as Data. It is null until setData stores the caller's object
 * reference.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import dbx.weltavan.api_dispatch.MyFavoriteAddressObj;

public class FavoriteAddrEditReq extends DispatchBaseReq {
    private MyFavoriteAddressObj Data;

    public MyFavoriteAddressObj getData() {
        return Data;
    }

    public void setData(MyFavoriteAddressObj data) {
        Data = data;
    }
}
