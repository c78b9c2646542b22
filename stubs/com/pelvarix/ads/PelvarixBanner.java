// Stand-in for the Pelvarix ad SDK's PelvarixBanner (absent): an ad service is not rebuilt; the banner is an empty
// view whose every load reports no fill on the main thread.
package com.pelvarix.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class PelvarixBanner extends FrameLayout implements PelvarixAd {
    private PelvarixAdListener listener;

    public PelvarixBanner(Activity activity, String bannerId, PelvarixAdSize adSize, String zone) {
        super(activity);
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

    @Override
    public void destroy() {
        listener = null;
    }
}
