/*
 * Builds and sends the SDK's HTTP POST requests to the beacon ad server through Volley, and
 * gathers the device details sent with them. Every request goes through getRequestQueue, which
 * keeps one shared RequestQueue in the AdManager singleton's store. Each request uses a six-second
 * timeout, no retries and no caching. Ad requests and power reports share AdManager's isProcessing
 * flag, so a call to either is dropped while that flag is set. Ad and click parameters are flat
 * maps keyed "p1" to "p23", filled from beacon data, the stored advertising ID (refreshed by an
 * AsyncTask) and Build and TelephonyManager values.
 */
package com.ixvinix.beaconsdk.internal;

import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.android.volley.toolbox.Volley;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvinix.beaconsdk.iBeacon.IBeaconData;
import com.ixvinix.beaconsdk.listener.TWMBeaconListener;
import com.ixvinix.beaconsdk.util.Logger;
import com.ixvinix.beaconsdk.util.Utility;
import com.ixvinix.beaconsdk.volleylistener.AdrVolleyListener;
import com.ixvinix.beaconsdk.volleylistener.PowerDataVolleyListener;
import com.ixvinix.beaconsdk.volleypost.BaseVolleyPostRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Static-only helper with no instance state; the shared state it uses (the request queue, pending
 * ad units, the ad listener) lives in AdManager's key-value store.
 */
public class AdUtility {
	private static final String TAG = "AdUtility";

	/**
	 * Sent as p11 in both ad requests and click reports via getAppVersion.
	 */
	private static final String APP_VERSION = "1.0.0Q";

	private static final String GET_BLUE_TOOTH_INFO_URL = "https://agent.beacon-ads.example/rbeacon/g/getBluetoothInfo";

	private static final String GET_BEACON_LIST_URL = "https://agent.beacon-ads.example/rbeacon/g/getBeaconList";

	private static final String AD_REQUEST_URL = "https://agent.beacon-ads.example/rbeacon/g/adr";

	private static final String POWER_POST_URL = "https://agent.beacon-ads.example/rbeacon/g/replyPower";

	/**
	 * Posts the beacon's MAC address as the single parameter p1 to the Bluetooth info endpoint;
	 * the caller's listeners receive the JSON reply or the error.
	 */
	public static void getBeaconInfo(Context context, String macAddress, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		Logger.debug(TAG, "getBeaconInfo invoked!!");
		RequestQueue requestQueue = getRequestQueue(context);
		Map param = new HashMap();
		param.put("p1", macAddress);
		BaseVolleyPostRequest beaconRequest = new BaseVolleyPostRequest(1 /* POST */, GET_BLUE_TOOTH_INFO_URL, param, listener, errorListener);
		// Volley's DefaultRetryPolicy takes (timeoutMs, maxRetries, backoff): 6000 ms per attempt
		// and 0 retries, so a slow server fails once after about six seconds instead of being
		// retried.
		beaconRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 0, 1.0F));
		Logger.debug(TAG, beaconRequest.getUrl());
		// Turned off so Volley never answers from its response cache.
		beaconRequest.setShouldCache(false);
		requestQueue.add(beaconRequest);
	}

	/**
	 * Sends an empty parameter map; unlike the other calls it uses the constructor without a
	 * method code, so the HTTP method is whatever BaseVolleyPostRequest uses by default.
	 */
	public static void getBeaconList(Context context, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		Logger.debug(TAG, "getBeaconList invoked!!");
		RequestQueue requestQueue = getRequestQueue(context);
		Map param = new HashMap();

		BaseVolleyPostRequest getBeaconListRequest = new BaseVolleyPostRequest(GET_BEACON_LIST_URL, param, listener, errorListener);
		getBeaconListRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 0, 1.0F));
		Logger.debug(TAG, getBeaconListRequest.getUrl());
		getBeaconListRequest.setShouldCache(false);
		requestQueue.add(getBeaconListRequest);
	}
	public static void fireAdRequest(Context context, String slotId, AdrVolleyListener listener, IBeaconData beaconData) {
		// compareAndSet succeeds only when the flag is false and flips it to true atomically;
		// while it is true, further ad requests and power reports are skipped with just a log
		// line, since reportPowerData tests the same flag.
		if (AdManager.getInstance().isProcessing.compareAndSet(false, true)) {
			Logger.debug(TAG, "fireAdRequest invoked!!");
			RequestQueue requestQueue = getRequestQueue(context);

			// The same AdrVolleyListener serves as both success and error listener. Building the
			// params registers a new AdUnit in AdManager, so that only happens after the flag
			// check passes.
			BaseVolleyPostRequest BaseVolleyPostRequest = new BaseVolleyPostRequest(1 /* POST */, AD_REQUEST_URL, buildAdRequestParams(context, slotId, beaconData), listener, listener);
			int socketTimeout = 6000;
			DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0F);
			BaseVolleyPostRequest.setRetryPolicy(policy);
			Logger.debug(TAG, BaseVolleyPostRequest.getUrl());
			BaseVolleyPostRequest.setShouldCache(false);
			requestQueue.add(BaseVolleyPostRequest);
		} else {
			Logger.debug(TAG, "fireAdRequest is processing");
		}
	}

	/**
	 * The caller supplies the whole parameter map; it is posted unchanged and also logged through
	 * buildQueryString, which casts every value to String.
	 */
	public static void reportPowerData(Context context, Map param, PowerDataVolleyListener listener){
		if (AdManager.getInstance().isProcessing.compareAndSet(false, true)) {
			Logger.debug(TAG, "reportPowerData invoked!!");
			RequestQueue requestQueue = getRequestQueue(context);

			BaseVolleyPostRequest postPowerRequest = new BaseVolleyPostRequest(1 /* POST */, POWER_POST_URL, param, listener, listener);
			int socketTimeout = 6000;
			DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0F);
			postPowerRequest.setRetryPolicy(policy);
			Logger.debug(TAG, postPowerRequest.getUrl());
			Logger.debug(TAG, buildQueryString(param));
			postPowerRequest.setShouldCache(false);
			requestQueue.add(postPowerRequest);
		} else {
			Logger.debug(TAG, "reportPowerData is processing");
		}
	}

	/**
	 * Lazily creates one Volley queue on first use and caches it in AdManager under "_queue", so
	 * later calls from every method here share the same queue and its worker threads.
	 */
	public static RequestQueue getRequestQueue(Context context) {
		RequestQueue requestQueue = (RequestQueue) AdManager.getInstance().get("_queue");
		if (requestQueue != null) {
			Logger.debug(TAG, "getRequestQueue, there had an exist queue!!");
			return requestQueue;
		} else {
			Logger.debug(TAG, "getRequestQueue,there is no queue!!");
			requestQueue = Volley.newRequestQueue(context);
			AdManager.getInstance().put("_queue", requestQueue);
			return requestQueue;
		}
	}

	/**
	 * Starts an asynchronous lookup of the advertising ID; the result is written through Utility
	 * only when the task finishes, so a read of Utility.getAdId right after this call may still
	 * see the previous value.
	 */
	public static void updateAdIdTask(Context context) {
		UpdateAdIdTask updateAdIdTask = new UpdateAdIdTask(context);
		updateAdIdTask.execute();
	}

	/**
	 * Fetches the advertising ID info off the main thread, as
	 * AdvertisingIdClient.getAdvertisingIdInfo blocks, then stores it on the UI thread in
	 * onPostExecute.
	 */
	private static class UpdateAdIdTask extends AsyncTask<Void, Void, AdvertisingIdClient.Info> {

		private Context context = null;

		public UpdateAdIdTask(Context context) {
			this.context = context;
		}

		@Override
		protected AdvertisingIdClient.Info doInBackground(Void... params) {
			Logger.debug("UpdateAdIdTask", "doInBackground invoked!!");

			try {
				// Any exception is logged and turned into a null result, which onPostExecute
				// treats like an absent ID.
				return AdvertisingIdClient.getAdvertisingIdInfo(context);
			} catch (Exception e) {
				Logger.error("UpdateAdIdTask", e.getMessage());
			}
			return null;
		}

		@Override
		protected void onPostExecute(AdvertisingIdClient.Info result) {
			Logger.debug("UpdateAdIdTask", "onPostExecute invoked!!");
			super.onPostExecute(result);
			// Only a non-null, non-empty ID is kept; the limit-ad-tracking flag is stored only in
			// that case, so it keeps its previous value when falling back.
			if (result != null && result.getId() != null && !"".equals(result.getId())) {
				Utility.putAdId(context, result.getId());
				Utility.putIsLimitAdTrackingEnabled(context, result.isLimitAdTrackingEnabled());
				Logger.debug("UpdateAdIdTask", "result.getId()" + result.getId());
				Logger.debug("UpdateAdIdTask", "result.isLimitAdTrackingEnabled()" + result.isLimitAdTrackingEnabled());
			} else {
				// fall back to the Android ID when no advertising ID is available
				Utility.putAdId(context, Utility.getAndroidId(context));
			}
		}
	}

	/**
	 * Listener for calls whose reply is not used, such as click reports: it only logs the reply,
	 * or the error together with the URL it was built with.
	 */
	private static class EmptyVolleyListener implements Response.ErrorListener, Response.Listener<JSONObject> {

		private String url = null;

		public EmptyVolleyListener(String url) {
			this.url = url;
		}

		@Override
		public void onResponse(JSONObject response) {
			logResponse(response);
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			Logger.debug("EmptyVolleyListener", "onErrorResponse(" + url + "/" + error + ") invoked!!");
		}

		public void logResponse(JSONObject response) {
			Logger.debug("EmptyVolleyListener", "onResponse  invoked --> " + response);
		}
	}

	/**
	 * Precondition: beaconData is non-null, as its getters are called directly. Each call makes a
	 * fresh random UUID as the tracking ID, stores a new AdUnit for slotId in AdManager under that
	 * ID, and sends the same ID as p13.
	 */
	private static Map buildAdRequestParams(Context context, String slotId, IBeaconData beaconData) {
		Logger.debug(TAG, "getAdRequestParams invoked >>>>>>>> !!");
		Map param = new HashMap();
		String unifiedTrackingId = UUID.randomUUID().toString();
		AdUnit adUnit = new AdUnit(slotId);
		AdManager.getInstance().put(unifiedTrackingId, adUnit);

		param.put("p1", beaconData.getMacAddress());
		param.put("p2", beaconData.getBeaconUuid());
		// Major, minor (p3, p4) and distance (p21) are sent as decimal strings, e.g. major 100
		// becomes "100".
		param.put("p3", String.valueOf(beaconData.getMajor()));
		param.put("p4", String.valueOf(beaconData.getMinor()));
		param.put("p7", slotId);
		param.put("p11", getAppVersion());
		param.put("p12", Utility.getAdId(context));
		param.put("p13", unifiedTrackingId);
		param.put("p14", getOsVersion());
		param.put("p15", getDeviceManufacturer());
		param.put("p16", getDeviceModel());
		param.put("p17", getPhoneType(context));
		param.put("p18", getMobileNetworkId(context));
		param.put("p19", Utility.checkScreenOn(context));
		// Test mode is sent as "1" or "0".
		param.put("p20", TWMBeaconSDK.isTestMode() ? "1" : "0");
		param.put("p21", String.valueOf(beaconData.getDistance()));

		Logger.debug(TAG, "adRequest.Url : " + buildQueryString(param));
		return param;
	}

	private static String getOsVersion() {
		return "Android " + Build.VERSION.RELEASE;
	}

	private static String getDeviceManufacturer() {
		return Build.MANUFACTURER;
	}

	private static String getDeviceModel() {
		return Build.MODEL;
	}

	/**
	 * Returns TelephonyManager's phone-type constant as a decimal string, or "0" when there is no
	 * context.
	 */
	public static String getPhoneType(Context context) {
		Logger.debug(TAG, "getPhoneType invoked >>>>>>>> !!");
		if (context == null)
			return "0";
		TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
		return String.valueOf(telephonyManager.getPhoneType());
	}

	public static String getMobileNetworkId(Context context) {
		Logger.debug(TAG, "getMobileNetworkId invoked >>>>>>>> !!");
		if (context == null)
			return "";
		try {
			TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
			int simState = telephonyManager.getSimState();
			// The operator code is read only when the SIM is ready; any other SIM state, a null
			// context or an UnsupportedOperationException from the telephony service each yield an
			// empty string.
			if (TelephonyManager.SIM_STATE_READY != simState) {
				Logger.debug(TAG, "simState is not ready >>>>>>>> !!");
				return "";
			}
			return telephonyManager.getSimOperator();
		} catch (UnsupportedOperationException e) {
			Logger.error(TAG, e.toString());
		}
		return "";
	}

	/**
	 * Posts a click report to the given url rather than a fixed endpoint; the reply is only logged
	 * by two separate EmptyVolleyListener instances, and no processing flag is checked, so click
	 * reports are not blocked by a pending ad request.
	 */
	public static void reportClick(String url, Context context, String unifiedTrackingId, SerializableAdUnit serializableAdUnit) {
		Logger.debug(TAG, "reportClick invoked!!");
		Logger.debug(TAG, "reportClick Url : " + url);
		RequestQueue requestQueue = getRequestQueue(context);

		BaseVolleyPostRequest BaseVolleyPostRequest = new BaseVolleyPostRequest(1 /* POST */, url, buildClickReportParams(context, serializableAdUnit, unifiedTrackingId), new EmptyVolleyListener(url), new EmptyVolleyListener(url));
		int socketTimeout = 6000;
		DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0F);
		BaseVolleyPostRequest.setRetryPolicy(policy);
		BaseVolleyPostRequest.setShouldCache(false);
		requestQueue.add(BaseVolleyPostRequest);
	}

	/**
	 * Returns null for a null unit. Shares p11 to p20 with the ad request, but identifies the ad
	 * by creative, beacon and slot IDs in p8 to p10 instead of beacon radio data.
	 */
	private static Map buildClickReportParams(Context context, SerializableAdUnit serializableAdUnit, String unifiedTrackingId) {
		if (serializableAdUnit == null)
			return null;

		Map param = new HashMap();
		param.put("p8", serializableAdUnit.getCreativeId());
		param.put("p9", serializableAdUnit.getBeaconId());
		param.put("p10", serializableAdUnit.getSlotId());
		param.put("p11", getAppVersion());
		param.put("p12", Utility.getAdId(context));
		param.put("p13", unifiedTrackingId);
		param.put("p14", getOsVersion());
		param.put("p15", getDeviceManufacturer());
		param.put("p16", getDeviceModel());
		param.put("p17", getPhoneType(context));
		param.put("p18", getMobileNetworkId(context));
		param.put("p19", Utility.checkScreenOn(context));
		param.put("p20", TWMBeaconSDK.isTestMode() ? "1" : "0");
		// Click ID and click type (p23, p22) are added together, and only when the click ID is
		// non-empty; a unit with a type but no ID sends neither.
		if (!TextUtils.isEmpty(serializableAdUnit.getClickId())) {
			param.put("p23", serializableAdUnit.getClickId());
			param.put("p22", serializableAdUnit.getClickType());
		}
		Logger.debug(TAG, "reportClick.Url : " + buildQueryString(param));
		return param;
	}

	private static String getAppVersion() {
		return APP_VERSION;
	}

	/**
	 * Renders a map as a query string for logging: the first key gets "?" and later ones "&", e.g.
	 * {p1=a, p2=null} gives "?p1=a&p2=", with key order set by the HashMap. An empty map gives "".
	 * Values are cast to String and not URL-encoded.
	 */
	private static String buildQueryString(Map param) {
		StringBuilder sb = new StringBuilder();

		Iterator iter = param.keySet().iterator();
		String key = null;
		while (iter.hasNext()) {
			key = (String) iter.next();

			if (sb.length() <= 0)
				sb.append("?");
			else
				sb.append("&");

			sb.append(key);
			sb.append("=");
			String value = (String) param.get(key);
			if (value != null)
				sb.append(value);
		}
		return sb.toString();
	}

	public static void cancelNotification(Context context, int notificationId) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Removes this app's notification with this ID.
		notificationManager.cancel(notificationId);
	}

	/**
	 * Forwards the error code to the TWMBeaconListener stored in AdManager under "_adlistener";
	 * with none registered only a log line is written. The tracking ID is only logged.
	 */
	public static void popFailReceiveAd(String unifiedTrackingId, TWMBeaconRequest.ErrorCode errorCode) {
		Logger.debug(TAG, "popFailReceiveAd(" + unifiedTrackingId + "/" + errorCode + ") invoked!!");
		if (AdManager.getInstance().get("_adlistener") == null) {
			Logger.debug(TAG, "There is no TWMBeaconListener");
			return;
		}
		TWMBeaconListener adListener = (TWMBeaconListener) AdManager.getInstance().get("_adlistener");
		if (adListener != null) {
			adListener.onFailedToReceiveAd(errorCode);
		}
	}

	/**
	 * Copies nine of the AdUnit's values into a new SerializableAdUnit, returning null for a null
	 * unit; buildClickReportParams reads its IDs and click data from such a copy.
	 */
	public static SerializableAdUnit createSerializableAdUnit(AdUnit adUnit){
		if (adUnit == null)
			return null;

		SerializableAdUnit serializableAdUnit = new SerializableAdUnit();
		serializableAdUnit.setBeaconId(adUnit.getBeaconId());
		serializableAdUnit.setClickId(adUnit.getClickId());
		serializableAdUnit.setClickType(adUnit.getClickType());
		serializableAdUnit.setCreativeId(adUnit.getCreativeId());
		serializableAdUnit.setSlotId(adUnit.getSlotId());
		serializableAdUnit.setClickUrl(adUnit.getClickUrl());
		serializableAdUnit.setCloseUrl(adUnit.getCloseUrl());
		serializableAdUnit.setNotificationId(adUnit.getNotificationId());
		serializableAdUnit.setTargetUrl(adUnit.getTargetUrl());
		return serializableAdUnit;
	}
}
