/*
 * Wraps one video ad unit. loadAd checks the activity, permission and settings, registers this
 * object in the shared AdManager store, and sends a request unless a load is already flagged. On a
 * usable response, the inner listener builds an AdManager.Video entry, stores it under the
 * response's transaction id and calls onReceiveAd. show then launches the ad activity for that id.
 * Request errors reach the listener through errorCallback, so callers must call loadAd, wait for
 * onReceiveAd, then call show.
 */
package com.ixvinix.pt.adp.view;

import android.app.Activity;
import android.content.Context;

import com.ixvinix.pt.adp.view.internal.AdManager;
import com.ixvinix.pt.adp.view.internal.AdUtility;
import com.ixvinix.pt.adp.view.internal.AdViewServiceCallback;
import com.ixvinix.pt.adp.view.internal.BaseVolleyListener;
import com.ixvinix.pt.util.Utility;
import com.ixvinix.pt.util.Logger2;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class TWMVideoAd implements TWMAd
{
    /**
     * Passed to the response listener, so errors it reports through noticeError reach adListener
     * as onFailedToReceiveAd.
     */
    private final AdViewServiceCallback errorCallback = new AdViewServiceCallback()
    {
        @Override
        public void noticeError(TWMAdRequest.ErrorCode errorCode)
        {
            Logger2.log("TWMAdServiceCallback", "noticeError(" + errorCode + ") invoked!! ");
            notifyFailedToReceiveAd(errorCode);
        }
    };

    /**
     * Unlike notifyReceiveAd, this logs when no listener is set instead of staying silent.
     */
    private void notifyFailedToReceiveAd(TWMAdRequest.ErrorCode errorCode)
    {
        if (adListener != null)
        {
            adListener.onFailedToReceiveAd(this, errorCode);
        }
        else
        {
            Logger2.log("TWMVideoAd", "adListener is null");
        }
    }

    private void notifyReceiveAd()
    {
        if (adListener != null)
        {
            adListener.onReceiveAd(this);
        }
    }

    /**
     * Held weakly so this object doesn't keep the activity alive; every use checks get() for null
     * again.
     */
    private WeakReference activityRef = null;

    private String adUnitId = null;

    private VideoResponseListener responseListener = null;

    private String txId = null;

    public TWMVideoAd(Activity activity, String adunitId)
    {
        this.activityRef = new WeakReference(activity);
        this.adUnitId = adunitId;
        this.responseListener = new VideoResponseListener((Context) activityRef.get(), this.errorCallback);
    }

    @Override
    @Deprecated
    public boolean isReady()
    {
        // Only checks that the activity is still held and an ad unit id exists; it says nothing
        // about a loaded ad, which show checks through isReadyToShow.
        return (this.activityRef != null && this.activityRef.get() != null && adUnitId != null);
    }

    private boolean loading = false;

    private boolean isAdLoading()
    {
        // "adsing" in the shared store acts as a loading flag for all instances; a missing key
        // counts as false.
        Boolean adsing = AdManager.getInstance().get("adsing") != null ? (Boolean) AdManager.getInstance().get("adsing") : false;
        return this.loading || adsing;
    }

    private TWMAdRequest adRequest = null;

    @Override
    public void loadAd(TWMAdRequest adRequest)
    {
        Logger2.log("TWMVideoAd", "loadAd invoked!!");

        // With no activity or a missing permission the listener gets INVALID_REQUEST; the settings
        // check below returns without any notice.
        if (this.activityRef == null || this.activityRef.get() == null || !Utility.checkPermission((Context) this.activityRef.get()))
        {
            if (this.adListener != null)
            {
                this.adListener.onFailedToReceiveAd(this, TWMAdRequest.ErrorCode.INVALID_REQUEST);
            }
            return;
        }
        if (!AdUtility.isActivitySettingValid((Context) this.activityRef.get()))
        {
            return;
        }

        AdManager.getInstance().put("TWMAd", this);

        Logger2.log("TWMVideoAd", "isAdLoading ? " + isAdLoading());
        // Stored even when no request is sent, so a later response records the newest request
        // passed in.
        this.adRequest = adRequest;
        // While either flag is set the call ends here; stopLoading clears only this instance's
        // flag, not "adsing".
        if (!isAdLoading())
        {
            AdUtility.fireAdRequest2((Context) this.activityRef.get(), this.adUnitId, null, adRequest, this.responseListener, true, "V", "TWMVideoAd");
        }
    }

    public void show()
    {
        Logger2.log("TWMVideoAd", "show invoked!!");
        Logger2.log("TWMVideoAd", "txId != null ? " + (txId != null));

        // txId is set only by a usable response, so show before onReceiveAd does nothing.
        if (txId != null && isReadyToShow())
        {
            // Launch video.
            TWMAdActivity.launchAdActivity(txId);
        }
    }

    /**
     * Ready only when a Video is stored under txId and its "kis" entry is missing or false; with
     * kis=true this returns false.
     */
    private boolean isReadyToShow()
    {
        boolean readyToShow = false;

        if (txId != null && AdManager.getInstance().get(txId) != null)
        {
            AdManager.Video video = (AdManager.Video) AdManager.getInstance().get(txId);

            if (video.get("kis") != null)
            {
                if ((Boolean) video.get("kis"))
                {
                    readyToShow = false;
                }
                else
                {
                    readyToShow = true;
                }
            }
            else
            {
                readyToShow = true;
            }
        }

        Logger2.log("TWMVideoAd", "readyToShow.flag : " + readyToShow);

        return readyToShow;
    }

    private TWMAdViewListener adListener = null;

    private TWMVideoAdListener videoAdListener = null;

    public TWMAdViewListener getAdListener()
    {
        return this.adListener;
    }

    public TWMVideoAdListener getVideoAdListener()
    {
        return this.videoAdListener;
    }

    public String getAdUnitId()
    {
        return this.adUnitId;
    }

    /**
     * The same object becomes both the video listener and the general listener.
     */
    public void setVideoAdListener(TWMVideoAdListener videoAdListener)
    {
        this.videoAdListener = videoAdListener;
        this.setAdListener(videoAdListener);
    }

    @Override
    public void setAdListener(TWMAdViewListener tWMAdViewListener)
    {
        this.adListener = tWMAdViewListener;
    }

    @Override
    public void stopLoading()
    {
        this.loading = false;
    }

    private class VideoResponseListener extends BaseVolleyListener
    {

        public VideoResponseListener(Context ctx, AdViewServiceCallback callback)
        {
            super(ctx, callback);
        }

        @Override
        public void onResponse(JSONObject response)
        {
            super.onResponse(response);
            
            // isReady here is the base listener's check of the parsed response, not
            // TWMVideoAd.isReady.
            if (this.isReady())
            {

                // Set before the entry is built, so later loadAd calls skip the request until
                // stopLoading.
                loading = true;
                AdManager.Video video = AdManager.getInstance().new Video(adUnitId);
                video.put("videoListener", videoAdListener);
                video.put("_context", this.contextRef.get());
                video.put("userAgent", Utility.getUserAgent((Context) this.contextRef.get()));
                video.put("fb", this.getFacebookUrl());
                video.put("rduration", this.getReportDuration());
                video.put("duration", this.getVideoDuration());
                // Caps progress reports at duration divided by report interval plus two, e.g. 30
                // and 10 give 5.
                video.put("_max_report_times", this.getVideoDuration() / this.getReportDuration() + 2);
                video.put("targetUrl", this.getTargetUrl());
                video.put("adRequest", adRequest);
                video.put("mediaUrl", this.getMediaUrl());
                video.put("planId", this.getPlanId());
                video.put("cvt", this.getClickValidTime());
                video.put("clickUrl", this.getReportClickUrl());
                video.put("adType", this.getAdType());
                video.put("ad", TWMVideoAd.this);
                video.put("isOpenChrome", this.isOpenChrome());
                txId = this.getTxId();
                // Reads the device id from an AdManager.BaseAdUnit already stored under this txId,
                // so that entry must exist; the new Video then replaces it in the store.
                video.put("_deviceId",
                        (String) ((AdManager.BaseAdUnit) AdManager.getInstance().get(txId)).get("_deviceId"));
                AdManager.getInstance().put(txId, video);
                // Only after the entry is stored can show launch the video.
                notifyReceiveAd();
            }
        }
    }

}
