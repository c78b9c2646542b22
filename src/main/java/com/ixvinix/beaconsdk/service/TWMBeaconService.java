/*
 * Runs a background service that scans for iBeacon-style BLE advertisements and, depending on
 * which stored UUID list a detected beacon belongs to, either reports its power data or may
 * request an ad. onCreate registers receivers for notification-button broadcasts and Bluetooth
 * state changes, reads the slot id and sends the beacon-list request, whose Volley listeners get
 * serviceCallback so they can start a scan or report errors. startScan turns the two UUID lists
 * kept by Utility into manufacturer-data scan filters, and BeaconScanCallback throttles reports
 * and ad requests with stored timestamps. Scan state and app listeners are shared with the rest of
 * the SDK through the AdManager singleton under "_isScanning", "_adlistener" and "_adlistener1".
 */
package com.ixvinix.beaconsdk.service;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.ixvinix.beaconsdk.iBeacon.IBeaconData;
import com.ixvinix.beaconsdk.internal.AdManager;
import com.ixvinix.beaconsdk.internal.AdUtility;
import com.ixvinix.beaconsdk.internal.ScanStatus;
import com.ixvinix.beaconsdk.internal.SerializableAdUnit;
import com.ixvinix.beaconsdk.internal.TWMBeaconRequest;
import com.ixvinix.beaconsdk.internal.TWMBeaconSDK;
import com.ixvinix.beaconsdk.internal.TWMRedirectActivity;
import com.ixvinix.beaconsdk.listener.AdViewServiceCallback;
import com.ixvinix.beaconsdk.listener.ScanStatusChangeListener;
import com.ixvinix.beaconsdk.listener.TWMBeaconListener;
import com.ixvinix.beaconsdk.util.Utility;
import com.ixvinix.beaconsdk.util.Logger;
import com.ixvinix.beaconsdk.volleylistener.AdrVolleyListener;
import com.ixvinix.beaconsdk.volleylistener.GetBeaconListErrorVolleyListener;
import com.ixvinix.beaconsdk.volleylistener.GetBeaconListVolleyListener;
import com.ixvinix.beaconsdk.volleylistener.PowerDataVolleyListener;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class TWMBeaconService extends Service {
	private static final String TAG = "TWMBeaconService";
	/**
	 * Returned from onBind; a bound client casts it to LocalBinder to call startScan or stopScan
	 * on this instance directly.
	 */
	private IBinder binder = new LocalBinder();
	private BluetoothLeScanner leScanner = null;
	private BeaconScanCallback scanCallback = null;
	/**
	 * Raw weak reference to the base context, so every use casts to Context; startScan and the
	 * scan callback return early once it is cleared.
	 */
	private WeakReference contextRef;
	private String slotId;
	/**
	 * UUIDs whose beacons get power reports, filled by startScan from Utility.getBeaconList1 and
	 * read by the scan callback; null is treated as an empty list.
	 */
	private String[] powerUuids;
	/**
	 * UUIDs whose beacons may trigger an ad request, filled by startScan from
	 * Utility.getBeaconList; when empty, startScan stops scanning instead of starting.
	 */
	private String[] adrUuids;
	private ButtonReceiver buttonReceiver;
	/**
	 * Re-read from AdManager before each use, so a listener registered after the service was
	 * created is still notified.
	 */
	private ScanStatusChangeListener statusListener;
	/**
	 * Handed to the Volley listeners: noticeError forwards to the app's ad listener,
	 * startScanCallback starts a scan, and startShowDialogCallBack does nothing.
	 */
	private final AdViewServiceCallback serviceCallback = new AdViewServiceCallback() {
		@Override
		public void noticeError(TWMBeaconRequest.ErrorCode errorCode) {
			Logger.debug("TWMAdServiceCallback","noticeError("+errorCode+") invoked!! ");
			notifyAdError(errorCode);
		}

		@Override
		public void startScanCallback() {
			startScan();
		}

		@Override
		public void startShowDialogCallBack(int time) {

		}
	};

	/**
	 * Looks up the app's TWMBeaconListener under "_adlistener"; if none is registered the error is
	 * dropped without any other effect.
	 */
	private void notifyAdError(TWMBeaconRequest.ErrorCode errorCode) {
		TWMBeaconListener mAdListener = (TWMBeaconListener)AdManager.getInstance().get("_adlistener");
		if (mAdListener != null) {
			mAdListener.onFailedToReceiveAd(errorCode);
		}
	}

	public class LocalBinder extends Binder {

		public TWMBeaconService getServerInstance()
		{
			return TWMBeaconService.this;
		}
	}

	/**
	 * Mirrors Bluetooth power changes: STATE_OFF clears "_isScanning" and reports
	 * STOPPED_BLUETOOTH_STATUS_OFF, STATE_ON hands the base context to Utility.checkBuildVersion,
	 * and transitional states are only logged.
	 */
	private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			statusListener = (ScanStatusChangeListener)AdManager.getInstance().get("_adlistener1");
			if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
				// A missing EXTRA_STATE defaults to ERROR, which matches no case, so the broadcast
				// is ignored.
				final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
						BluetoothAdapter.ERROR);
				switch (state) {
					case BluetoothAdapter.STATE_OFF:
						Logger.debug(TAG, "BroadcastReceiver STATE_OFF!!");
						AdManager.getInstance().put("_isScanning", false);
						if (statusListener != null) {
							statusListener.onScanStatusChange(ScanStatus.STOPPED_BLUETOOTH_STATUS_OFF);
						}
						break;
					case BluetoothAdapter.STATE_TURNING_OFF:
						Logger.debug(TAG, "BroadcastReceiver STATE_TURNING_OFF!!");
						break;
					case BluetoothAdapter.STATE_ON:
						Logger.debug(TAG, "BroadcastReceiver STATE_ON!!");
						Utility.checkBuildVersion((Context) contextRef.get());
						break;
					case BluetoothAdapter.STATE_TURNING_ON:
						Logger.debug(TAG, "BroadcastReceiver STATE_TURNING_ON!!");
						break;
				}
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.debug(TAG, "onCreate invoked!!");
		// The Bluetooth receiver is registered on this base context while buttonReceiver is
		// registered on the service; onDestroy unregisters both through the service.
		contextRef = new WeakReference(getBaseContext());
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.ixvinix.beacon.canceladbroadcast");
		buttonReceiver = new ButtonReceiver();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(buttonReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			// only the SDK's own notification buttons send this broadcast (AdManager's PendingIntents)
			ContextCompat.registerReceiver(this, buttonReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
		}

		IntentFilter bluetoothRefilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
		((Context) contextRef.get()).registerReceiver(bluetoothStateReceiver, bluetoothRefilter);

		// Read once here and sent with every ad request the scan callback fires.
		slotId = Utility.getSlotId((Context) contextRef.get());
		// Only sends the server request; scanning starts later through startScan, either directly
		// or from a listener via serviceCallback.
		getBeaconList();
	}

	// 使用「START_STICKY」如果Service被Android系統強制關閉，當有剩餘系統資源時將會嘗試重新啟動Service。
	// 並調用onStartCommand(Intent, int, int)方法，但是並不會傳送最後的intent給該方法。
	// 而是會接受到一個null的intent，除非是有挑起的Intents待執行。這比較適合不執行命令但是一直都會運行
	// 一段時間，並等待工作的主體。

	// we are asked to be running
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The intent is never read, so the null intent a sticky restart delivers needs no special
		// handling.
		Logger.debug(TAG, "onStartCommand invoked!!");
		return START_STICKY;
	}

	/**
	 * 啟動Service掃描Beacon。
	 *
	 */
	public void startScan() {
		Logger.debug(TAG, "startScan invoked!!");
		// Without a live context nothing can be read, so the call does nothing.
		if (contextRef == null || contextRef.get() == null) {
			return;
		}
		String result = Utility.getBeaconList((Context) contextRef.get());
		adrUuids = Utility.jsonArrayStrToStrArray(result);
		// A missing or empty ad list calls stopScan, which also clears "_isScanning" and stops any
		// scan still running.
		if (adrUuids == null || adrUuids.length == 0) {
			Logger.debug(TAG, "targetUUID == null || targetUUID.length == 0");
			stopScan();
			return;
		}

		// From API 23 on, missing coarse location permission ends the call silently, with no
		// status change reported.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (((Context) contextRef.get())
					.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION")
					!= PackageManager.PERMISSION_GRANTED) {
				return;
			}
		}
			// 如果targetUUID有值也有設定TWMBeaconSDK.SCANMODE，就只會偵測有符合的BEACON
			List<ScanFilter> filters = new ArrayList<ScanFilter>();

			// Mask shared by every filter: bytes 0–17 (the two identifier bytes and the 16 UUID
			// bytes from buildManufacturerData) are nonzero and take part in matching, while bytes
			// 18–22 (major, minor, tx power) are zero, so a filter for one UUID matches beacons
			// with any major and minor.
			ByteBuffer mManufacturerData = ByteBuffer.allocate(23);
			for (int i = 0; i <= 17; i++) {
				mManufacturerData.put(i, (byte) 0x1);// 這些byte依序代表封包內容
				// 爲何是0x1呢?因爲我們期望 MASK = 1也就是代表我們只要比對的部分
			}
			mManufacturerData.put(18, (byte) 0x0);// major
			mManufacturerData.put(19, (byte) 0x0);
			mManufacturerData.put(20, (byte) 0x0);// minor
			mManufacturerData.put(21, (byte) 0x0);
			mManufacturerData.put(22, (byte) 0x0);// target power

			// One filter per ad UUID; blank entries and strings that UUID.fromString rejects get
			// no filter.
			for (String uuidString : adrUuids) {
				if (!TextUtils.isEmpty(uuidString)) {
					ScanFilter.Builder builder = new ScanFilter.Builder();
					byte[] uuidData = buildManufacturerData(uuidString);
					if (uuidData != null && uuidData.length > 0) {
						builder.setManufacturerData(76,uuidData,mManufacturerData.array());
						Logger.debug(TAG, "setManufacturerData uuid : " + Utility.bytesToHex(uuidData));
						filters.add(builder.build());
					}
				}
			}
			// If every ad UUID was invalid, returns without scanning and without touching
			// "_isScanning"; power UUIDs alone can never start a scan.
			if (filters.size() == 0) {
				Logger.debug(TAG, "targetUUID list.size() = 0 , targetUUID is invalid");
				return;
			}


		// The optional power UUIDs are appended to the same filter list, so one scan covers both
		// lists.
		String result1 = Utility.getBeaconList1((Context) contextRef.get());
		powerUuids = Utility.jsonArrayStrToStrArray(result1);
		if (powerUuids != null && powerUuids.length != 0) {
				for (String uuidString : powerUuids) {
					if (uuidString != null && !uuidString.equals("")) {
						ScanFilter.Builder builder = new ScanFilter.Builder();
						byte[] uuidData = buildManufacturerData(uuidString);
						if (uuidData != null && uuidData.length > 0) {
							builder.setManufacturerData(76,uuidData,mManufacturerData.array());
							filters.add(builder.build());
						}
					}

				}
		}


			// A new callback object is made on each call and replaces the field, so stopScan can
			// only stop the scan started most recently.
			ScanSettings.Builder scanBuilder = new ScanSettings.Builder();
			scanBuilder.setScanMode(TWMBeaconSDK.getScanMode());
			scanCallback = new BeaconScanCallback((Context) contextRef.get());

			BluetoothAdapter bleAdapter = BluetoothAdapter.getDefaultAdapter();
			assert bleAdapter != null;
			// Scanning starts only while the adapter reports STATE_ON; otherwise the method ends
			// without a scan, without setting "_isScanning" and without a status callback.
			if (bleAdapter.getState() == BluetoothAdapter.STATE_ON) {
				Logger.debug(TAG, "bleAdapter isEnabled" + bleAdapter.isEnabled());
				leScanner = bleAdapter.getBluetoothLeScanner();
				Logger.debug(TAG, "scanner is null" + (leScanner == null));
				leScanner.startScan(filters, scanBuilder.build(), scanCallback);
				AdManager.getInstance().put("_isScanning", true);
				statusListener = (ScanStatusChangeListener)AdManager.getInstance().get("_adlistener1");
				if (statusListener != null) {
					statusListener.onScanStatusChange(ScanStatus.SCANNING);
				}
			}
	}

	// 建立制定uuid的MangufacuterData
	private byte[] buildManufacturerData(String uuidString) {
		// Builds the 23-byte filter data: identifier bytes 0x02, 0x15, then the UUID in bytes
		// 2–17, then five zero bytes; returns null when the string is not a valid UUID.
		Logger.debug(TAG, "uuidAsManufactureData invoked!!!");
		ByteBuffer mManufacturerData = ByteBuffer.allocate(23);
		ByteBuffer uuid;
		byte[] uuidBytes;

		uuidBytes = new byte[16];
		uuid = ByteBuffer.wrap(uuidBytes);
		UUID tempUUID;
		try {
			tempUUID = UUID.fromString(uuidString);
		}catch (IllegalArgumentException e) {
			Logger.debug(TAG, "IllegalArgumentException uuid : " + uuidString);
			return null;
		}
		Logger.debug(TAG, tempUUID.toString());
		// ByteBuffer is big-endian by default, so the bytes follow the textual order: for
		// "12345678-0000-…" bytes 2–5 become 0x12, 0x34, 0x56, 0x78.
		uuid.putLong(tempUUID.getMostSignificantBits());
		uuid.putLong(tempUUID.getLeastSignificantBits());
		uuidBytes = uuid.array();
		mManufacturerData.put(0, (byte) 0x02); 		// Beacon Identifier
		mManufacturerData.put(1, (byte) 0x15); 		// Beacon Identifier
		// uuidBytes[i - 2] shifts the 16 UUID bytes past the two identifier bytes.
		for (int i = 2; i <= 17; i++) {
			mManufacturerData.put(i, uuidBytes[i - 2]); // adding the UUID
		}
		mManufacturerData.put(18, (byte) 0x00); 	// first byte of Major
		mManufacturerData.put(19, (byte) 0x00); 	// second byte of Major
		mManufacturerData.put(20, (byte) 0x00); 	// first minor
		mManufacturerData.put(21, (byte) 0x00); 	// second minor
		mManufacturerData.put(22, (byte) 0x00); 	// txpower
		return mManufacturerData.array();
	}

	/**
	 * 停止掃描wBeacon
	 */
	public void stopScan() {
		Logger.debug(TAG, "stopScan invoked!!");
		// The flag is cleared even when no scan was ever started.
		AdManager.getInstance().put("_isScanning", false);
		if (scanCallback != null && leScanner != null) {
			BluetoothAdapter bleAdapter = BluetoothAdapter.getDefaultAdapter();
			// The platform stopScan is only called while the adapter is on; with Bluetooth off no
			// STOPPED status is sent here, the Bluetooth receiver reports the off state instead.
			if(bleAdapter!=null&&bleAdapter.getState() == BluetoothAdapter.STATE_ON) {
				leScanner.stopScan(scanCallback);
				statusListener = (ScanStatusChangeListener)AdManager.getInstance().get("_adlistener1");
				if (statusListener != null) {
					statusListener.onScanStatusChange(ScanStatus.STOPPED);
				}
			}
		}else {
			Logger.error(TAG,"callback is null ? " + (scanCallback==null));
			Logger.error(TAG,"scanner is null ? " + (leScanner==null));
		}
	}

	@Override
	public void onDestroy() {
		Logger.debug(TAG, "onDestroy invoked!!");
		// Scanning is stopped before the receivers are unregistered, and both receiver fields are
		// cleared afterwards.
		super.onDestroy();
		stopScan();
		unregisterReceiver(buttonReceiver);
		buttonReceiver = null;
		unregisterReceiver(bluetoothStateReceiver);
		bluetoothStateReceiver = null;
		// Schedules a one-shot start of this service one second after destruction with an
		// elapsed-realtime wakeup alarm; FLAG_IMMUTABLE is added only on API 23 and later.
		Intent restart = new Intent(getApplicationContext(), TWMBeaconService.class);
		PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 1001, restart, PendingIntent.FLAG_ONE_SHOT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
		AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
		// onTaskRemoved builds an identical PendingIntent with the same request code, so both
		// paths share one alarm and setting it again replaces the earlier one.
		mgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 1000, pendingIntent);
	}
	
	public void getBeaconList() {
		Logger.debug(TAG, "getBeaconList invoked!");
		// Both listeners get serviceCallback; the response is handled entirely inside them, and
		// this method returns as soon as the request is handed to AdUtility.getBeaconList.
		GetBeaconListVolleyListener mGetBeaconListVolleyListener = new
				GetBeaconListVolleyListener((Context) contextRef.get(),serviceCallback);
		GetBeaconListErrorVolleyListener mGetBeaconListErrorVolleyListener = new
				GetBeaconListErrorVolleyListener((Context) contextRef.get(),serviceCallback);
		AdUtility.getBeaconList((Context) contextRef.get(), mGetBeaconListVolleyListener
				,mGetBeaconListErrorVolleyListener);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	@Override 
	public void onTaskRemoved(Intent rootIntent) { 
		super.onTaskRemoved(rootIntent);
		// Schedules the same one-second restart alarm as onDestroy when the app's task is removed.
		Logger.debug(TAG, "onTaskRemoved invoked!!"); 
		Intent restart = new Intent(getApplicationContext(), TWMBeaconService.class);
		PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 1001, restart, PendingIntent.FLAG_ONE_SHOT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
		AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
		mgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 1000, pendingIntent);
	}

	/**
	 * Keeps its own weak context but reads the outer service's powerUuids, adrUuids, slotId and
	 * serviceCallback, so a later startScan changes what an earlier callback compares against.
	 */
	private class BeaconScanCallback extends ScanCallback {
		private WeakReference contextRef;
		private final String TAG = BeaconScanCallback.class.getSimpleName();

		public BeaconScanCallback(Context context) {
			contextRef = new WeakReference(context);
		}

		@Override
		public void onScanResult(int callbackType, ScanResult result) {
			Logger.debug(TAG, "onScanResult invoked!!");
			super.onScanResult(callbackType, result);
			// Results without scan record bytes skip all handling and reach the error log at the
			// end.
			if (result != null && result.getScanRecord() != null
					&& result.getScanRecord().getBytes() != null) {
				if (contextRef == null || contextRef.get() == null) {
					return;
				}
				// generateIBeacon returns null for records it cannot read as iBeacon data, and
				// those are dropped.
				IBeaconData iBeacon =
						IBeaconData.generateIBeacon(result.getScanRecord().getBytes(),
								result.getDevice().getAddress(),
								result.getRssi());
				if (iBeacon == null) {
					Logger.debug(TAG, "iBeacon = null or is not iBeacon data");
					return;
				}

				Logger.debug(TAG, "onScanResult iBeacon UUID!!" + iBeacon.getBeaconUuid());
				Logger.debug(TAG,
					 "onScanResult iBeacon Major, Minor!!" + iBeacon.getMajor() + "," + iBeacon.getMinor());

				// 沒有設定的清單視爲空清單
				List<String> uuidPowerLists = powerUuids != null ? Arrays.asList(powerUuids) : new ArrayList<String>();
				List<String> uuidAdrLists = adrUuids != null ? Arrays.asList(adrUuids) : new ArrayList<String>();
			
				// 接收到power的beacon
				if (uuidPowerLists.contains(iBeacon.getBeaconUuid())) {
					// 查看此beacon是否有寄存過去。
					Long powerTime = Utility.getPowerTimePreference( (Context) contextRef.get(), iBeacon.getMacAddress());
					// 幾分鐘偵測一次
					Long delayTime = Utility.getDelayTime((Context)contextRef.get());

					//等待時間未過
					if (powerTime != 0 && powerTime+delayTime > System.currentTimeMillis()) {
						// Power reports are throttled per MAC: with a stored time of 1,000,000 ms
						// and a delay of 300,000 ms, a sighting at 1,200,000 is skipped because
						// 1,300,000 is still ahead; a stored 0 means never reported. The power
						// list is checked first, so a UUID in both lists gets only power handling.
						Logger.debug(TAG, " still need to wait to reportPowerData!!");
						return;
					}
					//寫入未過則啟動一般power動作
					if (getBaseContext() != null) {
						// p1 carries the MAC and p5 the beacon's power value; the listener
						// receives the beacon itself.
						Map params = new HashMap<>();
						params.put("p1", iBeacon.getMacAddress());
						params.put("p5", String.valueOf(iBeacon.getPowerData()));
						PowerDataVolleyListener powerDataVolleyListener = new
								PowerDataVolleyListener((Context)contextRef.get(),serviceCallback,iBeacon);
						AdUtility.reportPowerData((Context)contextRef.get(),params, powerDataVolleyListener);
					}
				} 
				// 接收到應該要出廣告的beacon
				else if (uuidAdrLists.contains(iBeacon.getBeaconUuid())) {
					
					// All three values are read from Utility; a value of 0 means unset and is
					// replaced by a default below.
					Long lastTime = Utility.getLastTriggerTime((Context)contextRef.get());
					Long beaconWaitTime = Utility.getBeaconWaitTime((Context)contextRef.get());
					Long playCycle = Utility.getPlayCycle((Context)contextRef.get());
					Logger.debug(TAG, "lastTime " + lastTime);
					Logger.debug(TAG, "currentTimeMillis " + System.currentTimeMillis());
					Logger.debug(TAG, "playCycle " + playCycle);
					Logger.debug(TAG, "beaconWaitTime " + beaconWaitTime);
					
					// 如果沒設定radio的時間，則預設爲一分鐘，並且普通毫秒(60000ms)
					if (playCycle == 0) {
						// Unset play cycle defaults to 60,000 ms.
						playCycle = TimeUnit.SECONDS.toMillis(60);
					}
					
					if (beaconWaitTime == 0 ) {
						// Unset beacon wait defaults to 30,000 ms.
						beaconWaitTime = TimeUnit.SECONDS.toMillis(30);
					}
					
					// A request is blocked while either window is open, so the longer one decides:
					// with lastTime 100,000, wait 30,000 and cycle 60,000, a sighting at 150,000
					// is blocked and one at 160,000 proceeds; lastTime 0 never blocks.
					if (lastTime != 0 &&
						(lastTime+beaconWaitTime > System.currentTimeMillis() ||
						lastTime+playCycle > System.currentTimeMillis())) {
						Logger.debug(TAG, " still need to wait to fire adr!!");
						return;
					}
					
					// beacon的list解析。
					String[] beaconList = null;
					long expireTime = Utility.getExpireTime((Context)contextRef.get());
					Logger.debug(TAG, "expireTime : "+expireTime);
					// Once the current time passes expireTime the stored whitelist is ignored and
					// treated as absent.
					if(System.currentTimeMillis() > expireTime) {
						beaconList = null;
					} else {
						String beaconJsonString = Utility.getBeaconList2((Context) contextRef.get());
						beaconList = Utility.jsonArrayStrToStrArray(beaconJsonString);
					}
					// With no usable whitelist, any beacon from the ad list fires a request.
					if (beaconList == null || beaconList.length == 0) {
						Logger.debug(TAG,"onScanResult no BeaconAdRel White list");
						AdrVolleyListener adrVolleyListener = new AdrVolleyListener((Context)contextRef.get(),serviceCallback);
						AdUtility.fireAdRequest(getBaseContext(), slotId,adrVolleyListener,iBeacon);
						return;
					}
					// Entries take the form "uuid_major"; ones that do not split into exactly two
					// parts are skipped, both parts compare case-insensitively, so "U_7" matches
					// UUID U with major 7, and the first match fires one request and ends the
					// loop.
					for (String tempUUID : beaconList) {
						String[] tempUUIDs = tempUUID.split("_");
						if (tempUUIDs.length != 2) {
							continue;
						}
						if (tempUUIDs[0].equalsIgnoreCase(iBeacon.getBeaconUuid()) && tempUUIDs[1].equalsIgnoreCase(String.valueOf(iBeacon.getMajor()))) {
							AdrVolleyListener adrVolleyListener = new AdrVolleyListener((Context)contextRef.get(),serviceCallback);
							AdUtility.fireAdRequest(getBaseContext(), slotId,adrVolleyListener,iBeacon);
							break;
						}
					}
				}
				// Every handled result returns here; only results without scan data reach the
				// error log below.
				return;
			}
			Logger.error(TAG, "onScanResult == null!!");
		}

		@Override
		public void onBatchScanResults(List list) {
			super.onBatchScanResults(list);
			Logger.debug(TAG, "onBatchScanResults invoked!!");
		}

		@Override
		public void onScanFailed(int errorCode) {
			super.onScanFailed(errorCode);
			// The flag is cleared for every failure, but only a registration failure retries
			// through startScan; other codes are only logged.
			AdManager.getInstance().put("_isScanning", false);
			if (errorCode == ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED) {
				startScan();
			}
			Logger.debug(TAG, "onScanFailed(" + errorCode + ") invoked!!");
		}
	}

	

	/**
	 * Handles the notification-button broadcast registered in onCreate, reading the transaction
	 * id, button id and serialized ad unit from its extras.
	 */
	public class ButtonReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Logger.debug("ButtonReceiver", "onReceive invoked!!");

			Bundle bundle = intent.getExtras();
			if (bundle == null) {
				return;
			}
			String txId = bundle.getString("_txid");
			Logger.debug("ButtonReceiver", "txId" + txId);
			// A missing button id defaults to -1, which falls into the close branch.
			int buttonId = bundle.getInt("_buttonid", -1);
			Logger.debug("ButtonReceiver", "buttonId" + buttonId);

			SerializableAdUnit adUnit = (SerializableAdUnit) bundle.getSerializable("_adunit");
			if (adUnit == null) {
				Logger.debug("ButtonReceiver", "adUnit == null");
				return;
			}
			// Buttons 0 and 2 open TWMRedirectActivity on the ad's target URL in a new, cleared
			// task and report the click URL; any other id reports the close URL. In both cases the
			// notification is cancelled afterwards.
			if (buttonId == 0 || buttonId == 2) {
				Intent redirectActivityIntent = new Intent(context, TWMRedirectActivity.class);
				redirectActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				redirectActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				redirectActivityIntent.putExtra("targetUrl", adUnit.getTargetUrl());
				context.startActivity(redirectActivityIntent);
				AdUtility.reportClick(adUnit.getClickUrl(), context, txId, adUnit);
			} else {
				AdUtility.reportClick(adUnit.getCloseUrl(), context, txId, adUnit);
			}
			cancelNotification(context, adUnit.getNotificationId(),txId);
		}

		/**
		 * Cancels the notification by its id, sends ACTION_CLOSE_SYSTEM_DIALOGS to ask open system
		 * dialogs to close, then removes the AdManager entry stored under the transaction id.
		 */
		private void cancelNotification(Context ctx, int notifyId,String txid) {
			Logger.debug("ButtonReceiver", "cancelNotification invoked!!" + notifyId);
			String ns = Context.NOTIFICATION_SERVICE;
			NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(ns);
			notificationManager.cancel(notifyId);
			Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			ctx.sendBroadcast(it);
			AdManager.getInstance().remove(txid);
		}
	}
}
