/*
 * Map screen that shows the user's position and records a GPS track into the local database every
 * three seconds. It also replays a saved track as line segments with start and end markers, and
 * opens an SMS safety message naming the assigned car. The map arrives asynchronously while the
 * location client connects on resume, and either can come first. So onConnected checks for the
 * map, and the map callback calls onConnected if the client is already connected. Recording state
 * lives in FirstPoint, SecondPoint and the static handler, which also accepts car coordinates
 * through AddressHandler messages.
 */
package dbx.weltavan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;

import dbx.weltavan.Model.OnClickListener;
import dbx.weltavan.Options.CarInfo;
import dbx.weltavan.Options.UserInfo;
import dbx.weltavan.Service.GpsTracker;
import dbx.weltavan.helper.DbHelper;
import dbx.weltavan.helper.DoFunction;
import dbx.weltavan.helper.PrefsHelper;

public class FragmentSafe extends Fragment implements 
GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener {

	/* CONTEXT */
	private static View view ;
	/**
	 * Public and static so LngLat messages can be posted to it; it also runs the recording loop,
	 * and init replaces it each time.
	 */
	public static AddressHandler handler;
	
	private Context context;
	
	/* Google Map */
	private GoogleMap mapview;
	private Marker markerMe,markerCar,markerDrawLine;
	private Polyline line;
	private GoogleApiClient locationClient;
	/**
	 * init sets no_Gps when the first fix is missing, and it then blocks recording and marker
	 * refresh; nothing here sets it back to false.
	 */
	private boolean recording = false,no_Gps = false;
	
	/* View */

	private Button btn_location,btn_safe_message,btn_cancel_taxi
	,btn_track_record,btn_start_recording,btn_clear_record;
	
	/* data */
	private UserInfo userInfo;
	private CarInfo carInfo;
	
	private Location FirstPoint,SecondPoint;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view != null) {
		    ViewGroup parent = (ViewGroup) view.getParent();
		    if (parent != null)
		        parent.removeView(view);
		}
		// If inflation throws InflateException the exception is swallowed and the kept view is
		// returned, which is null on a first call.
		try {
		    view = inflater.inflate(R.layout.fragment_safe, container, false);
		} catch (InflateException e) {
		  
		}
		return view;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The client is disconnected on pause, stop and destroy and reconnected only in onResume;
		// it exists only after onActivityCreated has run init.
		locationClient.disconnect();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		locationClient.disconnect();
	}
	
	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		// context is taken from Member's static field rather than this fragment's activity, and
		// init reads preferences through it.
		context = (Member.context);
		init();
		setButton();
	}

	@Override
	public void onResume() {
		super.onResume();
		locationClient.connect();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes any pending recording tick so the runnable stops reposting after the fragment is
		// destroyed.
		handler.removeCallbacks(record);
		locationClient.disconnect();
	}


	private void init(){
		((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapview)).getMapAsync(map -> {
			mapview = map;
			mapview.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			// Covers a client that connected before the map was ready, since onConnected returns
			// early while mapview is null.
			if(locationClient != null && locationClient.isConnected())
				onConnected(null);
		});	
		locationClient = new GoogleApiClient.Builder(Member.context)
        .addApi(LocationServices.API)
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this)
        .build();
		userInfo = new Gson().fromJson(PrefsHelper.getUserInfo(context), UserInfo.class);
		handler = new AddressHandler();
		carInfo = new Gson().fromJson(PrefsHelper.getCarInfo(context), CarInfo.class);
		// When car data is present, the host activity is finished and DoFunction opens SafeService
		// instead of this screen.
		if(!carInfo.getData().isEmpty()){
			((Activity)context).finish();
			new DoFunction(context).goTo(DoFunction.Function.SafeService);
		}
	}
	
	private void setButton(){
		btn_location = getView().findViewById(R.id.btn_location);
		btn_safe_message = getView().findViewById(R.id.btn_safe_message);
		btn_cancel_taxi = getView().findViewById(R.id.btn_cancel_taxi);
		
		btn_track_record = getView().findViewById(R.id.btn_track_record);
		btn_start_recording = getView().findViewById(R.id.btn_start_recording);
		btn_clear_record = getView().findViewById(R.id.btn_clear_record);

		btn_location.setOnClickListener(click);
		btn_safe_message.setOnClickListener(click);
		btn_cancel_taxi.setOnClickListener(click);
		
		btn_track_record.setOnClickListener(click);
		btn_start_recording.setOnClickListener(click);
		btn_clear_record.setOnClickListener(click);
		
		if(recording)btn_start_recording.setText(getString(R.string.btn_stop_recording));
		else btn_start_recording.setText(getString(R.string.btn_start_recording));
	}
	
	/* OnClick */
	private OnClickListener click = new OnClickListener() {
		
		@Override
		public void onSingleClick(View v) {
			switch (v.getId()) {
			case R.id.btn_location:
				if(carInfo.getJobID().isEmpty()){
					Toast.makeText(context, context.getString(R.string.no_call_taxi), Toast.LENGTH_SHORT).show();
				}
			break;
			
			case R.id.btn_safe_message:
				sendMessage();
				break;
				
			case R.id.btn_cancel_taxi:				
				if(carInfo.getJobID().isEmpty()){
					Toast.makeText(context, context.getString(R.string.no_call_taxi), Toast.LENGTH_SHORT).show();
				}
				
				break;
				
			case R.id.btn_track_record:
				CallRecord();
				break;
				
			case R.id.btn_start_recording:	
				// Toggle track recording.

				if(!no_Gps){
					if(recording){
						btn_start_recording.setText(getString(R.string.btn_start_recording));
						EndRecord();
						recording = false;
					}else if(GpsTracker.location != null){
						btn_start_recording.setText(getString(R.string.btn_stop_recording));
						DoRecord();
						recording = true;
					}
				}
				
			
			
			break;
			
			case R.id.btn_clear_record:
				// Clear all points recorded in the database.
				mapview.clear();
				// Clearing the map also removed the own-position marker, so it is redrawn when GPS
				// is available; the stored rows are deleted after that.
				if(!no_Gps){
					showMarkerMe();
					if(!carInfo.getJobID().isEmpty()){
					}
				}
				ClearTrackRecord();
				
				
			break;

			default:
				break;
			}			
		}
		
		
		
	};
	
	
	private Runnable record = new Runnable() {		
		@Override
		public void run() {		
			
			// Moves the previous point into FirstPoint; while SecondPoint is still null on the
			// first recording, FirstPoint keeps the start set by DoRecord.
			if(SecondPoint != null){
				FirstPoint = SecondPoint;
			}
			
			
			
			SecondPoint = GpsTracker.location;
			
			// Compares object identity, not coordinates: a row is saved whenever
			// GpsTracker.location refers to a different Location object than on the previous tick.
			if(FirstPoint != SecondPoint){
				// The array holds null, then latitude and longitude as strings; EndRecord saves
				// the same shape.
				String[] location = new String[]{null,String.valueOf(SecondPoint.getLatitude()),String.valueOf(SecondPoint.getLongitude())};
				new DbHelper(context).saveTaxiTrack(location);
			}

			Draw_Path(FirstPoint,SecondPoint);			
			// Reposts itself every 3*1000 = 3000 ms until EndRecord or onDestroy removes it from
			// handler.
			handler.postDelayed(this, 3*1000);
		}
	};

	
	/*  info     							    */
	/*											*/
	/*   	 	 Google Map Function 			*/
	/*											*/
	/* 		    Add,Show,other					*/
	/*  info     							    */
	private void CallRecord(){
		mapview.clear();
		Cursor cursor =  new DbHelper(context).getCoordinate();
		Location g1 = new Location("Record");
		Location TmpPoint = new Location("TEMP");
		Location StartPoint = new Location("START");
		
		while(cursor.moveToNext()){
			double lat = Double.parseDouble(cursor.getString(1));
			double lon = Double.parseDouble(cursor.getString(2));
			g1.setLatitude(lat);		
			g1.setLongitude(lon);	
			
			// Latitude 0 means no previous point, since a new Location starts at 0. Rows (1,2)
			// then (3,4) set StartPoint to (1,2), draw (1,2)-(1,2), then (1,2)-(3,4), and finally
			// markers at (1,2) and (3,4). A stored point exactly at latitude 0 is taken as a new
			// start.
			if(TmpPoint.getLatitude() != 0){
				Draw_Path(TmpPoint, g1);
			}		
			else{
				StartPoint.setLatitude(g1.getLatitude());
				StartPoint.setLongitude(g1.getLongitude());
				Draw_Path(StartPoint,StartPoint);
			}
			TmpPoint.setLongitude(g1.getLongitude());
			TmpPoint.setLatitude(g1.getLatitude());
		}
		cursor.close();
		// Only mark start and end when a track was recorded.
		if(TmpPoint.getLatitude() != 0)
			Draw_Record(StartPoint,TmpPoint);	
	}
	
	private void ClearTrackRecord(){
		new DbHelper(context).clearTrack();
	}
	
	private void Draw_Record(Location First,Location End){
		Draw_Start(First.getLatitude(), First.getLongitude());
		Draw_End(End.getLatitude(),End.getLongitude());
	}
	
	private void DoRecord(){
		// Starts only with a current fix: it draws the start marker, seeds FirstPoint, runs the
		// first tick at once and hides the own-position marker while the track is drawn.
		Location loc = GpsTracker.location;
		if(loc != null){
			Draw_Start(loc.getLatitude(), loc.getLongitude());
			FirstPoint = loc;
			handler.post(record);
			if(markerMe != null)
				markerMe.remove();
		}
	}
	
	private void EndRecord(){
		// The final position is both marked and saved as the last row before the loop is
		// cancelled.
		Draw_End(GpsTracker.location.getLatitude(), GpsTracker.location.getLongitude());
		String[] location = new String[]{null,String.valueOf(GpsTracker.location.getLatitude()),String.valueOf(GpsTracker.location.getLongitude())};
		new DbHelper(context).saveTaxiTrack(location);
		handler.removeCallbacks(record);
	}
	
	private void sendMessage(){
					
		if(carInfo.getJobID().isEmpty()){
			Toast.makeText(context, context.getString(R.string.no_call_taxi), Toast.LENGTH_SHORT).show();
		}else{
			
			// Open the SMS app with a safety message containing the car number.
			Intent It = new Intent( Intent.ACTION_VIEW);
			
			String TaxiStr = context.getString(R.string.safe_688title);
			String EndStr = context.getString(R.string.safe_688title2);
			
			// R.integer.CarID picks the wording: 1 uses the safe_688 strings, any other value the
			// safe_899 ones.
			if(context.getResources().getInteger(R.integer.CarID) != 1){
				TaxiStr = context.getString(R.string.safe_899title);
				EndStr = context.getString(R.string.safe_899title2);				
			}
			
			// The message is title, safe_message, car number, safe_message2, then the closing
			// string, joined with no separators.
			String Msg = TaxiStr+context.getString(R.string.safe_message)+carInfo.getCarNo()+
					context.getString(R.string.safe_message2)+EndStr;
			
			
			It.putExtra("sms_body", Msg); 
			It.setType("vnd.android-dir/mms-sms");
			
			startActivity(It);		
		}

	}
	
	private void showMarkerMe(){	
		// The old marker is removed first, so a disconnected client or a missing fix leaves no
		// own-position marker at all.
		if(markerMe != null)
			markerMe.remove();
		if(!locationClient.isConnected())
			return;
		Location loc = LocationServices.FusedLocationApi.getLastLocation(locationClient);
		if(loc == null)
			return;
		MarkerOptions markerOpt = new MarkerOptions();
		markerOpt.position(new LatLng(loc.getLatitude(), loc.getLongitude()));
		markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.my_marker));
		markerMe = mapview.addMarker(markerOpt);
	}
	
	private void showMarkerTaxi(double lat,double lng){
		// Only one car marker is kept; each update replaces it and centres the camera at zoom 15.
		if(markerCar != null){
			markerCar.remove();
		}		
		MarkerOptions markerOpt = new MarkerOptions();
		markerOpt.position(new LatLng(lat, lng));
		markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.taxi_point_car));
		markerOpt.title(carInfo.getUnion()+"\n"+carInfo.getCarNo());
		markerCar = mapview.addMarker(markerOpt);
		moveCamera(lat, lng);
	}
	
	private void Draw_Path(Location First,Location Second){
		PolylineOptions polylineOpt = new PolylineOptions();
		polylineOpt.add(new LatLng(First.getLatitude(), First.getLongitude()));
		polylineOpt.add(new LatLng(Second.getLatitude(), Second.getLongitude()));
		polylineOpt.color(Color.argb(170, 102, 172, 242));
		// line keeps only the newest segment; earlier ones stay on the map until mapview.clear().
		line = mapview.addPolyline(polylineOpt);
		line.setWidth(10);
	}
	
	private void Draw_Start(double lat, double lng){
		MarkerOptions markerOpt = new MarkerOptions();
		markerOpt.position(new LatLng(lat, lng));
		markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.start_point));
		// markerDrawLine is overwritten on every call, so it refers only to the latest start or
		// end marker.
		markerDrawLine = mapview.addMarker(markerOpt);
	}
	
	private void Draw_End(double lat, double lng){
		MarkerOptions markerOpt = new MarkerOptions();
		markerOpt.position(new LatLng(lat, lng));
		markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.end_point));
		markerDrawLine = mapview.addMarker(markerOpt);
	}
	
	private void moveCamera(double lat,double lng){
		mapview.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat,lng), 15));
	}
	
	//client call.
	
	@Override
	public void onConnected(Bundle bundle) {
		// Returns until the map exists; the map callback in init calls back here once it does.
		if(mapview == null)
			return;
		Location loc = LocationServices.FusedLocationApi.getLastLocation(locationClient);
		if(loc != null){
			mapview.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(loc.getLatitude(),loc.getLongitude()), 15));
			showMarkerMe();
		}else{
			Toast.makeText(context, getString(R.string.location_error), Toast.LENGTH_SHORT).show();
			// With no last known location, the camera falls back to a fixed point at zoom 7, and
			// no_Gps then disables recording.
			mapview.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(23.48370262592166,121.0147499665618), 7));
			no_Gps = true;
		}
		
	}

	@Override
	public void onConnectionSuspended(int i) {
		
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		
	}

	
	public class AddressHandler extends Handler{		
		@Override
		public void handleMessage(Message msg) {
			// Expects a "LngLat" string array with longitude at index 0 and latitude at index 1;
			// they are swapped into lat, lng order for showMarkerTaxi.
			String[] lnglat = msg.getData().getStringArray("LngLat");
			double lng = Double.parseDouble(lnglat[0]);
			double lat = Double.parseDouble(lnglat[1]);
			showMarkerTaxi(lat,lng);
			super.handleMessage(msg);
		}
	}
}
