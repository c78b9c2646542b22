/*
 * Holds a single process-wide key/value cache and defines the per-slot ad unit containers, which
 * carry request and response data in string-keyed maps. getInstance lazily creates the one
 * AdManager, and its put, get and remove all go to one concurrent map shared by every caller. The
 * ad unit classes are inner (non-static) classes, so each is built from an AdManager instance, for
 * example AdManager.getInstance().new Banner(id). Each unit keeps its own HashMap seeded with its
 * unit id, and subclasses differ only in the extra entries their constructors preload.
 */
package com.ixvinix.pt.adp.view.internal;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class AdManager {
    public static final String TAG_REQUEST_NATIVE = "TWMNativeAd";
    public static final String TAG_REQUEST_BANNER = "TWMAdView";
    public static final String TAG_REQUEST_INTERSTITIAL = "TWMInterstitialAd";
    public static final String TAG_REQUEST_FLOATVIEW = "TWMFloatAdView";
    public static final String TAG_REQUEST_VIDEO = "TWMVideoAd";

    public static final String KEY_BROADCASTRECEIVER_REGISTER = "bcr";
    public static final String KEY_AD_SHOWING = "adsing";
    public static final String KEY_VOLLEY_QUEUE = "_queue";

    /**
     * Shared across threads through the singleton. ConcurrentHashMap rejects null keys and values,
     * so put with a null value throws NullPointerException instead of storing or clearing an
     * entry; use remove to clear a key.
     */
    private ConcurrentHashMap cache = new ConcurrentHashMap();

    /**
     * Private, so getInstance is the only way to obtain the shared cache.
     */
    private AdManager() {

    }

    public void put(String key, Object value) {
        cache.put(key, value);
    }

    public Object get(String key) {
        return cache.get(key);
    }

    public void remove(String key) {
        cache.remove(key);
    }

    /**
     * Besides reading the registration flag, this always writes false under KEY_AD_SHOWING first.
     * The receiver counts as registered only when a Boolean true is stored: a missing entry gives
     * false, and a non-Boolean value throws ClassCastException on the cast.
     */
    public boolean isReceiverRegistered() {
        getInstance().put(KEY_AD_SHOWING, false);
        Object object = get(KEY_BROADCASTRECEIVER_REGISTER);
        return object != null && (boolean)object;
    }

    /**
     * volatile makes a fully constructed instance visible to threads that skip the lock in
     * getInstance.
     */
    private volatile static AdManager instance;


    /**
     * Double-checked locking. The first null check avoids locking once the instance exists. The
     * second check, inside the lock, stops two threads that both saw null from each creating an
     * instance.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }


    /**
     * Every KEY_* constant below indexes the unit's own map. Values are untyped, so callers must
     * know what each key holds and cast it when reading.
     */
    public abstract class BaseAdUnit {
        public static final String KEY_AD = "ad";
        public static final String KEY_SUB_MEDIA_URL = "subMediaUrl";
        public static final String KEY_REPORT_SHOWAD_URL = "showAdUrl";
        public static final String KEY_REPORT_CLICK_URL = "clickUrl";

        public static final String KEY_ADSIZE = "adSize";
        public static final String KEY_ADREQUEST = "adRequest";
        public static final String KEY_CONTEXT = "_context";
        public static final String KEY_ADUNIT_ID = "adunitId";
        public static final String KEY_ADTYPE = "adType";
        public static final String KEY_CLICK_VALID_TIME = "cvt";
        public static final String KEY_TXID = "txId";
        public static final String KEY_PLANID = "planId";
        public static final String KEY_NATIVE_AD_CONTENT = "nad_content";
        public static final String KEY_TARGET_URL = "targetUrl";
        public static final String KEY_LEAVE_APPLICATION_MARK = "lam";
        public static final String KEY_PRESENT_SCREEN_MARK = "psm";

        public static final String KEY_DEVICE_ID = "_deviceId";
        public static final String KEY_IS_VIDEO_MUTE = "isMute";
        public static final String KEY_MEDIA_URL = "mediaUrl";
        public static final String KEY_USER_AGENT = "userAgent";
        public static final String KEY_ADLISTENER = "adListener";

        public static final String KEY_IS_OPEN_CHROME = "isOpenChrome";


        /**
         * Per-unit storage, separate from the singleton cache and not synchronized. Unlike that
         * cache, it accepts null values.
         */
        protected HashMap map = null;


        public void removeLeaveApplicationMark() {
            map.remove(KEY_LEAVE_APPLICATION_MARK);
        }


        public void removePresentScreenMark() {
            map.remove(KEY_PRESENT_SCREEN_MARK);
        }


        /**
         * Seeds the map with the ad unit id so that get(KEY_ADUNIT_ID) has a value from
         * construction on. Subclass constructors add their own defaults after this runs.
         */
        protected BaseAdUnit(String adunitId) {
            map = new HashMap();
            map.put(KEY_ADUNIT_ID, adunitId);
        }


        public void put(String key, Object value) {
            map.put(key, value);
        }


        public Object get(String key) {
            return map.get(key);
        }
    }


    public class Banner extends BaseAdUnit {

        public Banner(String adunitId) {
            super(adunitId);
        }
    }


    public class Interstitial extends BaseAdUnit {
        public static final String CONSTANTS_SHOWAD_URL = "http://agent.ads.example/rmadp/g/ads";
        public static final String KEY_IS_LOADED = "kil";
        public static final String KEY_BEEN_NOTICE_PLAY_MARK = "kbnpm";
        public static final String KEY_CUSTOM_CLOSE_ENDABLE = "kcce";


        public static final String KEY_JSWEBVIEW = "kjsw";

        public Interstitial(String adunitId) {
            super(adunitId);
            // Preloads the show-report URL and a false notice-play mark, so readers of these keys
            // get a value before any response data is stored.
            map.put(KEY_REPORT_SHOWAD_URL, CONSTANTS_SHOWAD_URL);
            map.put(KEY_BEEN_NOTICE_PLAY_MARK, false);
        }
    }


    public class NativeAd extends BaseAdUnit {
        public NativeAd(String adunitId) {
            super(adunitId);
        }
    }

    public class FloatAd extends BaseAdUnit {

        public static final String KEY_FLOAT_TYPE = "floatType";

        public FloatAd(String adunitId) {
            super(adunitId);
        }

    }


    public class Video extends BaseAdUnit {

        public static final String CONSTANTS_VIDEO_STATUS_URL = "http://agent.ads.example/rmadp/g/adv";
        public static final String KEY_DURATION_VIDEO = "duration";
        public static final String KEY_REPORT_DURATION = "rduration";
        public static final String KEY_FACEBOOK_URL = "fb";
        public static final String KEY_IS_SHOWED = "kis";

        public static final String KEY_MAX_REPORT_TIMES = "_max_report_times";
        public static final String KEY_VIDEOLISTENER = "videoListener";


        public static final String STATUS_START = "0";//影片開始
        public static final String STATUS_FINISH = "2";//影片播放完成
        public static final String STATUS_PLAYING = "1";//影片播放中
        public static final String STATUS_CLOSE_AD = "4";//影片播放關閉廣告
        public static final String STATUS_CLOSE_FB = "5";//影片FB影片完成
        public static final String STATUS_CLOSE_TARGETURL = "6";//影片廣告辭窮轉址

        public Video(String adunitId) {
            super(adunitId);
            // A video unit stores its status URL under the same KEY_REPORT_SHOWAD_URL key that
            // Interstitial uses for its show URL. Code reading that key therefore gets the status
            // endpoint for video units.
            map.put(KEY_REPORT_SHOWAD_URL, CONSTANTS_VIDEO_STATUS_URL);
        }
    }
}
