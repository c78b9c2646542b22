/*
 * Whatever the result code, each response saves the current time under the beacon's MAC address
 * and clears the shared isProcessing flag. Failed requests use the base error handling, which
 * reports the error, saves the trigger time and clears the flag.
 */
package com.ixvinix.beaconsdk.volleylistener;

import android.content.Context;

import com.ixvinix.beaconsdk.iBeacon.IBeaconData;
import com.ixvinix.beaconsdk.internal.AdManager;
import com.ixvinix.beaconsdk.listener.AdViewServiceCallback;
import com.ixvinix.beaconsdk.util.Logger;
import com.ixvinix.beaconsdk.util.Utility;

import org.json.JSONObject;

public class PowerDataVolleyListener extends BaseVolleyListener {
    private IBeaconData beaconData = null;

    public PowerDataVolleyListener(Context context, AdViewServiceCallback callback, IBeaconData data) {
        super(context, callback);
        this.beaconData = data;
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        Logger.debug("PowerDataVolleyListener", "onResponse invoked!!");
        Logger.debug("PowerDataVolleyListener", "response : " + response);
        // record when the power data was sent to the server
        Utility.savePowerTimePreference(contextRef.get(), beaconData.getMacAddress(), System.currentTimeMillis());
        // The flag is cleared again here because the base returns without clearing it on a null
        // response.
        AdManager.getInstance().isProcessing.set(false);
    }
}
