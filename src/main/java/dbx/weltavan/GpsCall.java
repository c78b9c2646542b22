/*
 * Shows a map centred on the device's last known location and turns the map centre into a street
 * address, which the user can confirm and pass on to AddressCall. onCreate builds the location
 * client in init and connects it, while the map arrives separately through getMapAsync.
 * Re-centring happens only once both the map and the connection are ready, whichever comes first.
 * Every camera move calls setAddress, which reverse-geocodes the centre. A successful lookup
 * stores the first result in addressInfo and turns on the click handlers that open the
 * confirmation dialog.
 */
package dbx.weltavan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.inject.Inject;

import dbx.weltavan.Api.Geocode;
import dbx.weltavan.Model.GoogleApiResponse;
import dbx.weltavan.Model.OnClickListener;
import dbx.weltavan.Options.AddressInfo;
import dbx.weltavan.helper.DoFunction;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import roboguice.activity.RoboFragmentActivity;
import roboguice.inject.InjectView;

public class GpsCall extends RoboFragmentActivity implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {
	/**
	 * Built in init, connected in onCreate and again by every tap on the right title button, and
	 * disconnected in onPause.
	 */
	private GoogleApiClient locationClient;
	/**
	 * Stays null until the getMapAsync callback runs, and onConnected does nothing while it is
	 * null.
	 */
	private GoogleMap mapview;

	/**
	 * The first result of the latest successful lookup, null until one succeeds; it is sent to
	 * AddressCall as JSON.
	 */
	private AddressInfo addressInfo;

	@InjectView(R.id.text_addr)
	private TextView text_addr;
	@InjectView(R.id.btn_toAddressCall)
	private Button toAddressCall;
	@InjectView(R.id.address_info)
	private LinearLayout linearLayout;

	@Inject
	private Context context;

	/**
	 * Attached to the address views only inside setAddress's success branch, so the dialog cannot
	 * open before addressInfo is set.
	 */
	private OnClickListener click = new OnClickListener() {
		@Override
		public void onSingleClick(View v) {
			showAlertDialog();
		}
	};

	/**
	 * Fires after user drags and after the moveCamera calls in onConnected; a target of 1.5, 2.25
	 * is sent as "1.5,2.25".
	 */
	private GoogleMap.OnCameraChangeListener onCameraChangeListener = new GoogleMap.OnCameraChangeListener() {
		@Override
		public void onCameraChange(CameraPosition cameraPosition) {
			setAddress(cameraPosition.target.latitude + ","
					+ cameraPosition.target.longitude);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, otherwise Android throws; the
		// title layout can only be set after the content exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_gpscall);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.bar_title);
		setWindow();
		// init has to run before connect because it is where locationClient is created.
		init();
		locationClient.connect();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;

		// Back does the same as the left title button: it closes this screen and opens
		// NetWorkCall.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			new DoFunction(this.context).goTo(DoFunction.Function.NetWorkCall);

			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void onPause() {
		super.onPause();
		locationClient.disconnect();
	}

	@Override
	public void onConnected(Bundle bundle) {
		// The map and the client can become ready in either order. This early return, together
		// with the isConnected check in init's map callback, makes the re-centring happen once
		// both exist.
		if (mapview == null)
			return;
		Location loc = null;
		// Can be null, for example when no fix has ever been recorded.
		loc = LocationServices.FusedLocationApi.getLastLocation(locationClient);
		if (loc != null) {
			// Zoom 15 on the fix; the address is requested here directly, and the camera listener
			// may request it again.
			mapview.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
					loc.getLatitude(), loc.getLongitude()), 15));

			String point = loc.getLatitude() + "," + loc.getLongitude();
			setAddress(point);

		} else {
			// With no fix, the map falls back to a fixed point at zoom 7; only the camera listener
			// geocodes that point.
			Toast.makeText(context, getString(R.string.location_error),
					Toast.LENGTH_SHORT).show();
			mapview.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
					23.48370262592166, 121.0147499665618), 7));
		}
	}

	@Override
	public void onConnectionSuspended(int i) {

	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {

	}

	private void setWindow() {
		TextView title_text = (TextView) this
				.findViewById(R.id.titleBar_Text);
		Button left_btn = this.findViewById(R.id.left_button);
		Button right_btn = this.findViewById(R.id.right_button);

		title_text.setText(getString(R.string.btn_gpscall));
		left_btn.setText(getString(R.string.btn_previous));

		left_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onSingleClick(View v) {
				finish();
				new DoFunction(context).goTo(DoFunction.Function.NetWorkCall);
			}
		});
		String text1 = "我的位置";
		right_btn.setText(text1);
		// Reconnecting calls onConnected again, so every tap re-centres the map on the last known
		// fix.
		right_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onSingleClick(View v) {
				locationClient.connect();
			}
		});
	}

	private void init() {
		SupportMapFragment fragment = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.mapview));
		fragment.getMapAsync(map -> {
			mapview = map;
			mapview.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			mapview.setOnCameraChangeListener(onCameraChangeListener);
			// Covers the case where the client connected before the map was ready, so onConnected
			// already returned early.
			if (locationClient.isConnected())
				onConnected(null);
		});

		MapsInitializer.initialize(this.context);

		locationClient = new GoogleApiClient.Builder(this)
				.addApi(LocationServices.API).addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).build();
	}

	private void showAlertDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(getString(R.string.Precautions));
		alertDialog.setMessage(getString(R.string.gpscall_message));
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
				getString(R.string.btn_confirm),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(context, AddressCall.class);
						intent.putExtra("TITLE",
								getString(R.string.btn_gpscall));
						// addressInfo is non-null here, because the dialog can only be reached
						// through listeners attached after a successful lookup.
						intent.putExtra("ADDRESS", new Gson().toJson(addressInfo));
						startActivity(intent);
					}
				});
		// Keeps the dialog from showing on a window that is already closing.
		if (!isFinishing())
			alertDialog.show();
	}

	private void setAddress(String Coordinate) {
		// A new adapter is built for each lookup, and results are requested in zh-TW.
		RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(
				"https://maps.googleapis.com/maps/api/geocode").build();
		Geocode geocode = restAdapter.create(Geocode.class);

		geocode.getAddress(Coordinate, "zh-TW", false,
				new retrofit.Callback<GoogleApiResponse>() {
					@Override
					public void success(GoogleApiResponse googleApiResponse,
					                    Response response) {
						// Only an "OK" status with at least one result counts as a match; anything
						// else shows the search_in text.
						if (googleApiResponse.getStatus().equals("OK")
                                && googleApiResponse.getAddressInfoList().size() != 0) {

							addressInfo = googleApiResponse.getAddressInfoList().get(0);
							text_addr.setText(addressInfo.getAddress());
							toAddressCall.setOnClickListener(click);
							linearLayout.findViewById(R.id.text_addr)
									.setOnClickListener(click);
							linearLayout.findViewById(R.id.arrow_icon)
									.setOnClickListener(click);
						} else {
							text_addr.setText(getString(R.string.search_in));
						}
					}

					@Override
					public void failure(RetrofitError error) {
						// Failure only changes the label; addressInfo and the click handlers from
						// the last success stay in place.
						text_addr.setText(getString(R.string.search_in));
					}
				});
	}
}
