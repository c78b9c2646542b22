/*
 * Handles a failed beacon-list request by falling back to the list already stored. Scanning starts
 * through the callback only when a saved list exists; otherwise nothing happens. It keeps a strong
 * context reference and does not use the base listener.
 */
package com.ixvinix.beaconsdk.volleylistener;

import android.content.Context;
import android.text.TextUtils;

import com.ixvinix.beaconsdk.network.RequestError;
import com.ixvinix.beaconsdk.network.Response;
import com.ixvinix.beaconsdk.listener.AdViewServiceCallback;
import com.ixvinix.beaconsdk.util.Utility;

public class GetBeaconListErrorVolleyListener implements Response.ErrorListener {

    private Context context;
    private AdViewServiceCallback callback;

    public GetBeaconListErrorVolleyListener(Context context, AdViewServiceCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        if (!TextUtils.isEmpty(Utility.getBeaconList(context))) {
            callback.startScanCallback();
        }
    }
}
