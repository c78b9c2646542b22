/*
 * Base for map screens that send dispatch requests and receive the outcomes through one abstract
 * hook. Subclasses implement onBusinessResponse, which refreshGPS calls with the endpoint path and
 * a success flag for each outcome of the reverse-geocoding post. The service-area refresh posts a
 * service-type list request and shows an error dialog when a failed reply carries a severity. The
 * optional map instance and the public location helper are held for subclasses.
 */
package dbx.weltavan.activities.callcar.huaweimap.manager;

import android.app.Activity;

import com.huawei.hms.maps.HuaweiMap;

import dbx.weltavan.activities.callcar.huaweimap.api.MapHttpApi;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchOrderSrvTypeListRep;
import dbx.weltavan.api_dispatch.dispatch_rep.GISGeocodeRep;
import dbx.weltavan.api_dispatch.dispatch_rep.SrvTypeAreaObj;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchOrderSrvTypeListReq;
import dbx.weltavan.api_dispatch.dispatch_req.gis_geocode_api.GISGeocodingReverseReq;
import dbx.weltavan.helper.LocationManagerHelper;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;

import java.util.List;

public abstract class HuaweiMapManager {


    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it null.
     */
    private HuaweiMap huaweiMap;
    /**
     * Starts null and nothing in this class assigns it, so whoever reads it must set it first.
     */
    public LocationManagerHelper mLocationMgrHelper = null;


    public HuaweiMapManager() {

    }

    public HuaweiMapManager(HuaweiMap huaweiMap) {

        this.huaweiMap = huaweiMap;
    }


    private void refreshServiceArea(Activity activity, DispatchOrderSrvTypeListReq req) {

        MapHttpApi.orderSRVType(activity, req, new DispatchPostCallBack<DispatchOrderSrvTypeListRep>() {

            @Override
            public void success(DispatchOrderSrvTypeListRep rep) {

                List<SrvTypeAreaObj> srvTypeAreaObjList = rep.getData();
                // A null or empty list skips the scan.
                if (srvTypeAreaObjList != null && !srvTypeAreaObjList.isEmpty()) {

                    Integer booking = EnumUtil.OrderSrvType.JP_BOOKING.getValue();
                    Integer now = EnumUtil.OrderSrvType.JP_NOW.getValue();

                    for (SrvTypeAreaObj obj : srvTypeAreaObjList) {

                        Integer srvTypeCode = obj.getSrvTypeCode();
                        // equals is called on the enum values, so a null service type code simply
                        // compares false instead of throwing.
                        if (booking.equals(srvTypeCode) || now.equals(srvTypeCode)) {

                            break;
                        }
                    }
                }
            }

            @Override
            public void fail(Integer severity, String message, DispatchOrderSrvTypeListRep rep) {

                // A failure without a severity shows no dialog.
                if (severity != null) {

                    DispatchDialogUtil.showErrorDialog(activity, severity, message);
                }
            }

            @Override
            public void error(Throwable e) {
            }
        });
    }

    private void refreshGPS(Activity activity, boolean isAddr, SrvTypeAreaObj srvTypeAreaObj, GISGeocodingReverseReq req) {

        String api = "/DispatchOrder/GISGeocodingReverse";
        DispatchPost.post(activity, api, EnumUtil.DispatchType.Order, req, GISGeocodeRep.class, new DispatchPostCallBack<GISGeocodeRep>() {

            @Override
            public void success(GISGeocodeRep response) {
                onBusinessResponse(api, true, response);
            }

            @Override
            public void fail(Integer severity, String message, GISGeocodeRep rep) {

                // A business failure still passes along whatever response body came back, with the
                // flag false.
                onBusinessResponse(api, false, rep);
            }

            @Override
            public void error(Throwable e) {

                // A thrown error passes null as the response, so implementations must handle a
                // null rep.
                onBusinessResponse(api, false, null);
            }
        });
    }

    /**
     * Receives every reverse-geocoding outcome: api is the endpoint path, isSuccess is true only
     * on success, and rep is null after a thrown error.
     */
    public abstract void onBusinessResponse(String api, boolean isSuccess, BaseRep rep);
}
