/*
 * Stores the beacon lists the server returns and then starts scanning. After the base reads the
 * result code, a successful response saves the non-empty arrays from p2 and p3 into two separate
 * stored lists. It also saves the refetch delay from p4 in milliseconds and calls the scan
 * callback. A failure code or a failed request stops the beacon service instead.
 */
package com.ixvinix.beaconsdk.volleylistener;

import android.content.Context;
import android.content.Intent;

import com.ixvinix.beaconsdk.network.RequestError;
import com.ixvinix.beaconsdk.listener.AdViewServiceCallback;
import com.ixvinix.beaconsdk.service.TWMBeaconService;
import com.ixvinix.beaconsdk.util.Logger;
import com.ixvinix.beaconsdk.util.Utility;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetBeaconListVolleyListener extends BaseVolleyListener {
    /**
     * response parameter
     */
    // beacon UUID list, (include: major, minor)
    protected static final String ATTR_BEACONLIST_1 = "p2";
    // beacon UUID list, (include:：url、namespace)
    protected static final String ATTR_BEACONLIST_2 = "p3";
    // 向 Server 重新取得iBeacon/Eddyston資訊時間
    protected static final String ATTR_DELAYTIME = "p4";


    public GetBeaconListVolleyListener(Context context, AdViewServiceCallback callback) {
        super(context, callback);
    }

    @Override
    public void onErrorResponse(RequestError error) {
        // stop service
        Intent intent = new Intent(contextRef.get(), TWMBeaconService.class);
        // Overrides the base: the service is stopped instead of an error code being reported.
        contextRef.get().stopService(intent);
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        Logger.debug("GetBeaconListVListener", "onResponse invoked!!");
        Logger.debug("GetBeaconListVListener", "response : " + response);
        try {
            if (responseSuccess) {
                // beacon UUID list, (include: major, minor)
                if (!response.isNull(ATTR_BEACONLIST_1)) {
                    JSONArray beaconList = response.getJSONArray(ATTR_BEACONLIST_1);
                    // An empty array leaves the previously stored list unchanged, and the same
                    // holds for p3 below.
                    if (beaconList != null && beaconList.length() != 0) {
                        Utility.saveBeaconList(contextRef.get(), beaconList.toString());
                    }
                }
                // beacon UUID list, (include：url、namespace)
                if (!response.isNull(ATTR_BEACONLIST_2)) {
                    JSONArray beaconList2 = response.getJSONArray(ATTR_BEACONLIST_2);
                    if (beaconList2 != null && beaconList2.length() != 0) {
                        Utility.saveBeaconList1(contextRef.get(), beaconList2.toString());
                    }
                }
                // 向 Server 重新取得iBeacon資訊時間
                int delayTime = !response.isNull(ATTR_DELAYTIME) ? response.getInt(ATTR_DELAYTIME) : 10800;
                // The default 10800 seconds is 3 hours, saved as 10800000 ms.
                Utility.saveDelayTime(contextRef.get(), TimeUnit.SECONDS.toMillis(delayTime));
                // scan invoke
                callback.startScanCallback();
            } else if (contextRef.get() != null) {
                // stop service
                Intent intent = new Intent(contextRef.get(), TWMBeaconService.class);
                // Reached on a non-success or missing result code, or on a null response, as long
                // as the context is still alive.
                contextRef.get().stopService(intent);
            }
        } catch (JSONException e) {
            // A wrongly typed field skips the scan callback, and lists saved before it remain.
            e.printStackTrace();
            Logger.error("GetBeaconListVListener", e.toString());
            Logger.error("GetBeaconListVListener", response.toString());
        }
    }
}
