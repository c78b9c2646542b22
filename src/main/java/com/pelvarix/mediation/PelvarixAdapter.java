/*
 * Adapts Google Mobile Ads mediation banner and interstitial calls onto Pelvarix ads. Each request
 * first destroys any ad of the same kind this instance holds. It then reads "pubid" (required) and
 * "zone" (default "TW") from serverParameters, builds a PelvarixAdRequest from the mediation
 * request and extras, and needs the Context to be an Activity. Banner requests also convert the
 * AdSize. Interstitials are registered in a static map shared by all instances, so cleanAndRelease
 * can destroy every live one. Missing pubid, a non-Activity context or an unsupported size fail
 * with ERROR_CODE_INVALID_REQUEST.
 */
package com.pelvarix.mediation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.pelvarix.ads.PelvarixAd;
import com.pelvarix.ads.PelvarixAdListener;
import com.pelvarix.ads.PelvarixAdRequest;
import com.pelvarix.ads.PelvarixAdRequest.PelvarixErrorCode;
import com.pelvarix.ads.PelvarixAdSize;
import com.pelvarix.ads.PelvarixBanner;
import com.pelvarix.ads.PelvarixInterstitialAd;

import j$.util.DesugarCollections;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * Bridges mediation banner and interstitial requests to PelvarixBanner and PelvarixInterstitialAd. Each
 * instance holds at most one banner and one interstitial. Every Pelvarix callback is relayed to the
 * mediation listener on the activity's UI thread.
 */
public class PelvarixAdapter implements MediationBannerAdapter, MediationInterstitialAdapter {

	private static final String ADAPTER_VERSION = "1.0.0";
	private static final String LOG_TAG = "PELVARIX_ADAPTER";
	/**
	 * Zone used when serverParameters has no "zone" key.
	 */
	private static final String ZONE_DEFAULT = "TW";
	private static final String AD_ZONE = "zone";
	/**
	 * serverParameters key for the Pelvarix unit id; a request without this key fails at once.
	 */
	private static final String AD_UNIT_KEY = "pubid";
	/**
	 * Extras keys; category and title are forwarded only as a pair, see
	 * getPelvarixAdRequestByMediationAdRequest.
	 */
	private static final String EXTRA_CATEGORY = "category";
	private static final String EXTRA_TITLE = "title";

	private PelvarixBanner pelvarixBanner = null;
    private PelvarixInterstitialAd interstitialAd = null;
    /**
     * Map key of this instance's current interstitial; set to a fresh UUID each time an
     * interstitial is created.
     */
    private String intersitialAdKey = null;
    /**
     * One map for the whole process, keyed by UUID, so cleanAndRelease can reach interstitials
     * from every adapter instance. Each single put, remove or clear goes through the synchronized
     * wrapper.
     */
    private static Map<String, PelvarixInterstitialAd> intersitialAdMap = DesugarCollections
            .synchronizedMap(new HashMap<String, PelvarixInterstitialAd>());

    /**
     * Converts a mediation AdSize to a PelvarixAdSize. It first checks the named sizes by equals,
     * then the auto-height and full-width flags. LARGE_BANNER returns null, which requestBannerAd
     * reports as an invalid request.
     */
    private PelvarixAdSize getPelvarixAdSizeByAdSize(AdSize adSize) {

		if(adSize.equals(AdSize.BANNER)) {
			return PelvarixAdSize.BANNER;
		}
		else if(adSize.equals(AdSize.SMART_BANNER)) {
			return PelvarixAdSize.SMART_BANNER;
		}
		else if(adSize.equals(AdSize.FULL_BANNER)) {
			return PelvarixAdSize.IAB_BANNER;
		}
		else if(adSize.equals(AdSize.MEDIUM_RECTANGLE)) {
			return PelvarixAdSize.IAB_MRECT;
		}
		else if(adSize.equals(AdSize.LEADERBOARD)) {
			return PelvarixAdSize.IAB_LEADERBOARD;
		}
		else if(adSize.equals(AdSize.LARGE_BANNER)) {
			Log.e(LOG_TAG, "Vpon does't support AdSize.LARGE_BANNER(320x100)");
			return null;
		}

		// Example: a size 300 wide with auto height gives isAutoHeight true and isFullWidth false,
		// so the result is PelvarixAdSize(300, -1); full width with height 90 gives (-2, 90).
		boolean isAutoHeight = adSize.isAutoHeight();
        boolean isFullWidth = adSize.isFullWidth();
        
        if (isAutoHeight && isFullWidth) {
            return PelvarixAdSize.SMART_BANNER;
        } 
        else if (isAutoHeight && !isFullWidth) {
        	// uncertain height
            return new PelvarixAdSize(adSize.getWidth(), -1);
        } 
        else if (!isAutoHeight && isFullWidth) {
        	// uncertain width 
            return new PelvarixAdSize(-2, adSize.getHeight());
        }
        else {
        	// Example: a fixed 250x250 passes through as (250, 250). If either side is zero or
        	// negative, the result falls back to SMART_BANNER.
        	if (adSize.getHeight() > 0 && adSize.getWidth() > 0) {
        		// certain width & certain height
        		return new PelvarixAdSize(adSize.getWidth(), adSize.getHeight());
        	} 
        	else {
        		return PelvarixAdSize.SMART_BANNER; // uncertain width or uncertain height
        	}
        }
	}

    /**
     * Copies birthday and keywords only when they are non-null. extras may be null, but
     * mediationAdRequest is dereferenced and must not be.
     */
    private PelvarixAdRequest getPelvarixAdRequestByMediationAdRequest(MediationAdRequest mediationAdRequest, Bundle extras) {
        PelvarixAdRequest adRequest = new PelvarixAdRequest();
        if (mediationAdRequest.getBirthday() != null)
            adRequest.setBirthday(mediationAdRequest.getBirthday());
        if (mediationAdRequest.getKeywords() != null)
            adRequest.setKeywords(mediationAdRequest.getKeywords());

        if (extras != null) {
            String category = extras.getString(EXTRA_CATEGORY);
            String title = extras.getString(EXTRA_TITLE);

            // If either category or title is missing, neither one is added.
            if (category != null && title != null) {
                adRequest.addPublisherExtraData(EXTRA_CATEGORY, category);
                adRequest.addPublisherExtraData(EXTRA_TITLE, title);
            }
        }
        return adRequest;
    }

    @Override
	public void onDestroy() {
		Log.d(LOG_TAG, "call onDestroy()");
		
		// Each ad is destroyed and its reference cleared, so afterwards getBannerView returns null
		// and showInterstitial only logs.
		if(pelvarixBanner != null) {
			pelvarixBanner.destroy();
			pelvarixBanner = null;
		}

        if (interstitialAd != null) {
            // The map entry is removed before destroy, so a later cleanAndRelease does not destroy
            // this interstitial a second time.
            intersitialAdMap.remove(intersitialAdKey);
            interstitialAd.destroy();
            interstitialAd = null;
        }
	}

	@Override
	public void onPause() {
		// Only logs; nothing is forwarded to the Pelvarix ads.
		Log.d(LOG_TAG, "call onPause()");
	}

	@Override
	public void onResume() {
		Log.d(LOG_TAG, "call onResume()");
	}

    /**
     * Static: destroys every interstitial registered by any instance, skipping null values, then
     * empties the map.
     */
    public static void cleanAndRelease() {

        Iterator<Map.Entry<String, PelvarixInterstitialAd>> iterator = intersitialAdMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, PelvarixInterstitialAd> entry = iterator.next();
            PelvarixInterstitialAd pelvarixInterstitialAd = entry.getValue();

            if (pelvarixInterstitialAd != null) {
                pelvarixInterstitialAd.destroy();
            }
        }
        intersitialAdMap.clear();
    }

    /**
     * Maps the four known Pelvarix codes to the AdRequest codes of the same meaning. Any other
     * value, null included, becomes ERROR_CODE_INTERNAL_ERROR.
     */
    private int mapPelvarixErrorCodeToAdMopErrorCode(
            PelvarixErrorCode pelvarixErrorCode) {

        if (pelvarixErrorCode == PelvarixErrorCode.NO_FILL) {
            return com.google.android.gms.ads.AdRequest.ERROR_CODE_NO_FILL;
        } else if (pelvarixErrorCode == PelvarixErrorCode.NETWORK_ERROR) {
            return com.google.android.gms.ads.AdRequest.ERROR_CODE_NETWORK_ERROR;
        } else if (pelvarixErrorCode == PelvarixErrorCode.INTERNAL_ERROR) {
            return com.google.android.gms.ads.AdRequest.ERROR_CODE_INTERNAL_ERROR;
        } else if (pelvarixErrorCode == PelvarixErrorCode.INVALID_REQUEST) {
            return com.google.android.gms.ads.AdRequest.ERROR_CODE_INVALID_REQUEST;
        }

        return com.google.android.gms.ads.AdRequest.ERROR_CODE_INTERNAL_ERROR;
    }

    @Override
    public void requestInterstitialAd(final Context context,
            final MediationInterstitialListener listener,
            Bundle serverParameters, MediationAdRequest mediationAdRequest,
            Bundle extras) {
        Log.d(LOG_TAG, "enter requestInterstitialAd");

        // Only one interstitial is held per instance: the previous one is unregistered and
        // destroyed before a new request starts.
        if (interstitialAd != null) {
            intersitialAdMap.remove(intersitialAdKey);
            interstitialAd.destroy();
            interstitialAd = null;
        }

        // serverParameters must be non-null. A "pubid" key present with a null value passes null
        // on as the unit id.
        if (serverParameters.containsKey(AD_UNIT_KEY)) {
            final String intersititalBannerId = serverParameters.getString(AD_UNIT_KEY);
            final String interstitialAdvertiseZone;
            
            if (serverParameters.containsKey(AD_ZONE)) {
            	interstitialAdvertiseZone = serverParameters.getString(AD_ZONE);
            } 
            else {
                Log.w(LOG_TAG, "Cannot find interstitial zone parameter, set default value " + ZONE_DEFAULT);
            	interstitialAdvertiseZone = ZONE_DEFAULT;
            }

            PelvarixAdRequest pelvarixAdRequest = getPelvarixAdRequestByMediationAdRequest(mediationAdRequest, extras);
            // Pelvarix ads are built on an Activity. Any other Context fails at once, and that
            // failure is reported on the caller's thread rather than posted to the UI thread.
            if (context instanceof Activity) {
                final Activity activity = (Activity) context;

                // A new UUID for each interstitial keeps entries from different instances apart in
                // the shared map.
                intersitialAdKey = UUID.randomUUID().toString();
                interstitialAd = new PelvarixInterstitialAd(activity,
                        intersititalBannerId, interstitialAdvertiseZone);

                intersitialAdMap.put(intersitialAdKey, interstitialAd);

                interstitialAd.setAdListener(new PelvarixAdListener() {
                    // Per-ad flag: onAdClicked is sent only on the first
                    // onPelvarixLeaveApplication for this interstitial.
                    boolean isSendClick = false;

                    public void onPelvarixDismissScreen(PelvarixAd ad) {
                        Log.d(LOG_TAG,
                                "call interstitial onPelvarixDismissScreen");
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    listener.onAdClosed(PelvarixAdapter.this);
                                }
                            });
                        }
                        // A dismissed interstitial is unregistered and destroyed, so a new
                        // requestInterstitialAd is needed before showInterstitial can show again.
                        if (interstitialAd != null) {

                            intersitialAdMap.remove(intersitialAdKey);
                            interstitialAd.destroy();
                            interstitialAd = null;
                        }
                    }

                    public void onPelvarixFailedToReceiveAd(PelvarixAd ad,
                            final PelvarixErrorCode errorCode) {
                        Log.e(LOG_TAG,
                                "call interstitial onPelvarixFailedToReceiveAd");
                        // The error code is mapped before posting, so the Runnable captures only
                        // the int.
                        final int admobErrorCode = mapPelvarixErrorCodeToAdMopErrorCode(errorCode);
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    listener.onAdFailedToLoad(
                                            PelvarixAdapter.this, admobErrorCode);
                                }
                            });
                        }
                    }

                    public void onPelvarixLeaveApplication(PelvarixAd ad) {

                        Log.d(LOG_TAG,
                                "call interstitial onPelvarixLeaveApplication");

                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    listener.onAdLeftApplication(PelvarixAdapter.this);
                                }
                            });
                        }

                        // Both callbacks go through runOnUiThread in this order, so the listener
                        // gets onAdLeftApplication before the single onAdClicked.
                        if (!isSendClick) {
                            isSendClick = true;
                            if (activity != null) {
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {

                                        Log.d(LOG_TAG, "Call interstitial onAdClicked");
                                        listener.onAdClicked(PelvarixAdapter.this);
                                    }
                                });
                            }
                        }
                    }

                    public void onPelvarixPresentScreen(PelvarixAd ad) {

                        Log.d(LOG_TAG, "call interstitial onPelvarixPresentScreen");
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    listener.onAdOpened(PelvarixAdapter.this);
                                }
                            });
                        }
                    }

                    public void onPelvarixReceiveAd(PelvarixAd ad) {

                        Log.d(LOG_TAG, "call interstitial onPelvarixReceiveAd");

                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    listener.onAdLoaded(PelvarixAdapter.this);
                                }
                            });
                        }
                    }

                });

                // The listener is set before loadAd, so callbacks from this load reach it.
                interstitialAd.loadAd(pelvarixAdRequest);

            } else {

                // Reported on the caller's thread; no Pelvarix ad is created and intersitialAdKey
                // is left unchanged.
                Log.e(LOG_TAG, "context instanceof Activity is false (interstitial)");
                listener.onAdFailedToLoad(PelvarixAdapter.this,
                        com.google.android.gms.ads.AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        } else {
            Log.e(LOG_TAG, "Cannot find intersitial bannerId parameter");
            listener.onAdFailedToLoad(PelvarixAdapter.this,
                    com.google.android.gms.ads.AdRequest.ERROR_CODE_INVALID_REQUEST);
        }
    }

    @Override
    public void showInterstitial() {

        // Shows only when an interstitial exists and reports ready. Otherwise it logs which case
        // applies and returns without calling the mediation listener.
        if(interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.show();
        } else {

            if (interstitialAd == null) {
                Log.e(LOG_TAG, "interstitialAd == null");
            }

            if (interstitialAd != null && !interstitialAd.isReady()) {
                Log.e(LOG_TAG, "interstitialAd is not ready, Intersititial ad only be show one time.");
            }
        }
    }

	@Override
	public View getBannerView() {

        // Returns null before any banner is built, after a failed size conversion or after
        // onDestroy. A non-null banner is returned even if it has not finished loading.
        if(pelvarixBanner == null) {
            Log.e(LOG_TAG, "call getBannerView(), but pelvarixBanner == null");
        }
        return pelvarixBanner;
	}

	@Override
	public void requestBannerAd(final Context context,
			final MediationBannerListener listener, Bundle serverParameters,
			AdSize adSize, MediationAdRequest mediationAdRequest, Bundle extras) {

		Log.d(LOG_TAG, "enter requestBannerAd");
		
		// Only one banner is held per instance; the previous one is destroyed before a new
		// request.
		if(pelvarixBanner != null) {
            pelvarixBanner.destroy();
            pelvarixBanner = null;
        }
		
		if(serverParameters.containsKey(AD_UNIT_KEY)) {
			
			final String bannerId = serverParameters.getString(AD_UNIT_KEY);
			final String advertiseZone;
			if(serverParameters.containsKey(AD_ZONE)) {
				
				advertiseZone = serverParameters.getString(AD_ZONE);
			}
			else {

                Log.w(LOG_TAG, "Cannot find zone parameter, default is " + ZONE_DEFAULT);
				advertiseZone = ZONE_DEFAULT;
			}
			PelvarixAdRequest pelvarixAdRequest = getPelvarixAdRequestByMediationAdRequest(mediationAdRequest, extras);

			if(context instanceof Activity) {

					final Activity activity = (Activity) context;
					// The size is converted only after the Activity check. A null result fails the
					// request before any banner is created, which leaves pelvarixBanner null.
					final PelvarixAdSize vponBannerSize = getPelvarixAdSizeByAdSize(adSize);
					if (vponBannerSize == null) {
						Log.e(LOG_TAG, "vponBannerSize is null");
						listener.onAdFailedToLoad(PelvarixAdapter.this,
                                com.google.android.gms.ads.AdRequest.ERROR_CODE_INVALID_REQUEST);
						return;
					}
					pelvarixBanner = new PelvarixBanner(activity, bannerId, vponBannerSize, advertiseZone);
				
					pelvarixBanner.setAdListener(new PelvarixAdListener() {
						// Per-banner flag shared by onPelvarixLeaveApplication and
						// onPelvarixPresentScreen.
						boolean isSendClick = false;

						public void onPelvarixDismissScreen(PelvarixAd ad) {
							// Unlike the interstitial, the banner is not destroyed on dismiss; it
							// stays until the next request or onDestroy.
							Log.d(LOG_TAG, "call onPelvarixDismissScreen");
							if(activity != null) {
								activity.runOnUiThread(new Runnable() {	
									@Override
									public void run() {
										listener.onAdClosed(PelvarixAdapter.this);
									}
								});
							}
						}

						public void onPelvarixFailedToReceiveAd(PelvarixAd ad, final PelvarixErrorCode errorCode) {
							Log.e(LOG_TAG, "call onPelvarixFailedToReceiveAd");
                            // Mapped before posting so only the int is captured by the Runnable.
                            final int admobErrorCode = mapPelvarixErrorCodeToAdMopErrorCode(errorCode);
                            
							if(activity != null) {
                                activity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        listener.onAdFailedToLoad(PelvarixAdapter.this, admobErrorCode);
                                    }
                                });
							}
						}

						public void onPelvarixLeaveApplication(PelvarixAd ad) {
							Log.d(LOG_TAG, "call onPelvarixLeaveApplication");

							if (activity != null) {
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										listener.onAdLeftApplication(PelvarixAdapter.this);
									}
								});
							}

							// If presenting a screen already sent the click, leaving the
							// application sends only onAdLeftApplication.
							if (!isSendClick) {
								isSendClick = true;
								if (activity != null) {
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {

											Log.d(LOG_TAG, "Call onAdClicked");
											listener.onAdClicked(PelvarixAdapter.this);
										}
									});
								}
							}
						}

						public void onPelvarixPresentScreen(PelvarixAd ad) {
							Log.d(LOG_TAG, "call onPelvarixPresentScreen");

							if (activity != null) {
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										listener.onAdOpened(PelvarixAdapter.this);
									}
								});
							}
							// For banners, presenting a screen also counts as the click. The flag
							// is shared with onPelvarixLeaveApplication, so onAdClicked is sent at
							// most once per banner, whichever comes first.
							if (!isSendClick) {
								isSendClick = true;
								if (activity != null) {
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {

											Log.d(LOG_TAG, "Call onAdClicked");
											listener.onAdClicked(PelvarixAdapter.this);
										}
									});
								}
							}
						}

						public void onPelvarixReceiveAd(PelvarixAd ad) {
							Log.d(LOG_TAG, "call onPelvarixReceiveAd");
							
							if(activity != null) {
								activity.runOnUiThread(new Runnable() {	
									public void run() {
										listener.onAdLoaded(PelvarixAdapter.this);
									}
								});	
							}
						}
					});
					
					// Load starts only after the listener is attached, so its callbacks reach the
					// mediation listener.
					pelvarixBanner.loadAd(pelvarixAdRequest);
			}
			else {
				Log.e(LOG_TAG, "context instanceof Activity is false");
				// Reported at once on the caller's thread; no banner is created.
				listener.onAdFailedToLoad(PelvarixAdapter.this,
                        com.google.android.gms.ads.AdRequest.ERROR_CODE_INVALID_REQUEST);
			}
		}
		else {
			Log.e(LOG_TAG, "Cannot find bannerId parameter");
			// Without a unit id no banner is built, so pelvarixBanner stays null after the destroy
			// above.
			listener.onAdFailedToLoad(PelvarixAdapter.this,
                    com.google.android.gms.ads.AdRequest.ERROR_CODE_INVALID_REQUEST);
		}
	}
}
