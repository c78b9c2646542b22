/*
 * Applies the server's Bluetooth settings response. After the base reads the result code, a
 * successful response stores the status from p2 when present, plus the reset and check intervals
 * from p4 and p5. The intervals are converted from seconds to milliseconds, with defaults of 30
 * and 3 days. The status is then passed to the callback, while a failed request passes the
 * previously stored status instead.
 */
package com.ixvinix.beaconsdk.volleylistener;

import android.content.Context;

import com.ixvinix.beaconsdk.network.RequestError;
import com.ixvinix.beaconsdk.listener.AdViewServiceCallback;
import com.ixvinix.beaconsdk.util.Logger;
import com.ixvinix.beaconsdk.util.Utility;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBeaconInfoVolleyListener extends BaseVolleyListener {
    /**
     * response parameter
     */
    // status code
    protected static final String ATTR_STATUS = "p2";
    // setting time
    protected static final String ATTR_SETTING_TIME = "p3";
    // period to reset the bluetooth setting  (unit : seconds)
    protected static final String ATTR_PERIOD_RESET = "p4";
    // bluetooth check period  (unit : seconds)
    protected static final String ATTR_PERIOD_REOPEN = "p5";

    public GetBeaconInfoVolleyListener(Context context, AdViewServiceCallback callback) {
        super(context, callback);
    }

    @Override
    public void onErrorResponse(RequestError error) {
        Logger.debug("GetBeaconInfoVolleyListener", "onErrorResponse invoked!! : " + error);
        // Overrides the base entirely, so no error code is reported and isProcessing is not
        // cleared.
        callback.startShowDialogCallBack(Utility.getBleInfoStatus(contextRef.get()));
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        Logger.debug("GetBeaconInfoVolleyListener", "onResponse invoked!!");
        Logger.debug("GetBeaconInfoVolleyListener", "response : " + response);
        try {
            if (responseSuccess) {
                // Stays 0 when p2 is absent. That 0 is sent to the callback but not saved.
                int status = 0;
                // status code
                if (!response.isNull(ATTR_STATUS)) {
                    status = response.getInt(ATTR_STATUS);
                    Utility.saveBleInfoStatus(contextRef.get(), status);
                }
                // reset period  (unit : seconds)
                int minutes = !response.isNull(ATTR_PERIOD_RESET) ? response.getInt(ATTR_PERIOD_RESET) : 86400 * 30;
                // p4 is taken as seconds. The default 86400 * 30 is 30 days, saved as 2592000000
                // ms. toMillis works on long, so the product does not overflow an int.
                Utility.saveBluetoothResetInterval(contextRef.get(), TimeUnit.SECONDS.toMillis(minutes));
                // check period  (unit : seconds)
                int seconds = !response.isNull(ATTR_PERIOD_REOPEN) ? response.getInt(ATTR_PERIOD_REOPEN) : 86400 * 3;
                // The default 86400 * 3 seconds is 3 days, saved as 259200000 ms.
                Utility.saveBluetoothCheckInterval(contextRef.get(), TimeUnit.SECONDS.toMillis(seconds));
                // notify UI for status
                callback.startShowDialogCallBack(status);
            }
        } catch (JSONException e) {
            // A wrongly typed field stops parsing. Values saved before it stay saved, and the
            // callback is not called.
            e.printStackTrace();
            Logger.error("GetBeaconInfoVolleyListener", e.toString());
            Logger.error("GetBeaconInfoVolleyListener", response.toString());
        }
    }
}
