/*
 * Wraps the service-type list call: it posts the request to the dispatch order endpoint through
 * the shared post helper and passes the typed response, or the failure, to the caller's callback.
 */
package dbx.weltavan.activities.callcar.huaweimap.api;

import android.app.Activity;

import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchOrderSrvTypeListRep;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchOrderSrvTypeListReq;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.EnumUtil;

public class MapHttpApi {

    public static void orderSRVType(Activity activity, DispatchOrderSrvTypeListReq req,
                                    DispatchPostCallBack<DispatchOrderSrvTypeListRep> callBack) {

        // The response class argument tells the post helper which type to build from the reply.
        DispatchPost.post(activity, "/DispatchOrder/SrvTypeList", EnumUtil.DispatchType.Order, req, DispatchOrderSrvTypeListRep.class, callBack);
    }
}
