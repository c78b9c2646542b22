// Stand-in for the Pelvarix ad SDK's PelvarixInterstitialAd (absent): an ad service is not rebuilt; every load
// reports no fill on the main thread, so it is never ready and show does nothing.
package com.pelvarix.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PelvarixInterstitialAd implements PelvarixAd {
    private PelvarixAdListener listener;

    public PelvarixInterstitialAd(Activity activity, String adId, String zone) {
    }

    @Override
    public void setAdListener(PelvarixAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd(PelvarixAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPelvarixFailedToReceiveAd(this, PelvarixAdRequest.PelvarixErrorCode.NO_FILL);
        });
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
