/*
 * Lists nearby places from a place search around the device's last known location, filtered by the
 * search text, and on a tap turns the chosen place into an AddressInfo before opening AddressCall.
 * The GoogleApiClient is built in init, connected in onResume and disconnected in onPause, and
 * onConnected stores the location that startGetLandmark needs before it can search. A search runs
 * on connect, on Enter in the search box and after the clear button. A tapped row is geocoded by
 * its address first and, failing that, reverse geocoded by its coordinate. Back and the left title
 * button return to NetWorkCall; the right one goes to the main screen.
 */
package dbx.weltavan;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.inject.Inject;

import dbx.weltavan.Api.Geocode;
import dbx.weltavan.Api.PlaceSearches;
import dbx.weltavan.Model.GoogleApiResponse;
import dbx.weltavan.Model.OnClickListener;
import dbx.weltavan.Model.OnItemClickListener;
import dbx.weltavan.Options.AddressInfo;
import dbx.weltavan.Service.CheckNetwork;
import dbx.weltavan.helper.DoFunction;
import dbx.weltavan.helper.DoFunction.Function;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

public class LandmarkCall extends RoboActivity implements ConnectionCallbacks,OnConnectionFailedListener{

 @Inject private Context context;
 /**
  * Set only in onConnected and null until then, so every search before a successful connection is
  * skipped by the check in startGetLandmark.
  */
 private Location location;
 private GoogleApiClient googleApiClient;
 @InjectView(R.id.list_landmark) ListView listView;
 @InjectView(R.id.edit_search) private EditText edit_search;
 @InjectView(R.id.btn_clear) Button clear;

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  // The custom title must be requested before setContentView and its layout set after it, or the
  // title views used by setWindow do not exist.
  requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
  getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  setContentView(R.layout.activity_landmark);
  getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
    R.layout.bar_title);
  setWindow();
  // init builds googleApiClient here, which runs before onResume calls connect on it.
  init();
 }

 
 @Override
 public boolean onKeyDown(int keyCode, KeyEvent event) {
  // Finishing and opening NetWorkCall, then returning true, keeps the default back handling from
  // also running.
  if (android.view.KeyEvent.KEYCODE_BACK == keyCode) {
   LandmarkCall.this.finish();
   new DoFunction(context).goTo(Function.NetWorkCall);
   return true;
  } else {
   return super.onKeyDown(keyCode, event);
  }
 }

 @Override
 public void onResume() {
  super.onResume();
  googleApiClient.connect();
 }

 @Override
 public void onPause() {
  super.onPause();
  googleApiClient.disconnect();
 }
 @Override 
 public void onConnected(Bundle bundle) { 
  // getLastLocation gives null when no fix is cached; in that case the search box and clear button
  // are disabled, since no search could run.
  location =  LocationServices.FusedLocationApi.getLastLocation(googleApiClient); 
  if (location != null) {
   startGetLandmark();
  }else{
   Toast.makeText(context, getString(R.string.location_error), Toast.LENGTH_SHORT).show();
   edit_search.setEnabled(false);
   clear.setEnabled(false);
  }
 }

 @Override public void onConnectionSuspended(int i) {} 
 @Override public void onConnectionFailed(ConnectionResult connectionResult) {}
 
 private void setWindow() {
  TextView title = findViewById(R.id.titleBar_Text);
  Button left_btn = findViewById(R.id.left_button);
  Button right_btn = findViewById(R.id.right_button);
  title.setText(getString(R.string.btn_landmark));
  left_btn.setText(getString(R.string.btn_previous));
  left_btn.setOnClickListener(new OnClickListener() {
   
   @Override
   public void onSingleClick(View v) {
    LandmarkCall.this.finish();
    new DoFunction(context).goTo(Function.NetWorkCall);
   }
  });
  right_btn.setText(getString(R.string.btn_cancel));
  right_btn.setOnClickListener(new OnClickListener() {
   
   @Override
   public void onSingleClick(View v) {
    new DoFunction(context).goTo(Function.BackToMain);
   }
  });
 }

 private void init() {
  googleApiClient = new GoogleApiClient.Builder(this)
  .addConnectionCallbacks(LandmarkCall.this)
  .addConnectionCallbacks(LandmarkCall.this)
  .addApi(LocationServices.API)
  .build(); 
  edit_search.setOnKeyListener(new android.view.View.OnKeyListener() {
   
   @Override
   public boolean onKey(View v, int keyCode, KeyEvent event) {
    // onKey fires on both key down and key up, so checking ACTION_DOWN runs one search per Enter
    // press; returning false still lets the EditText handle the key.
    if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
     startGetLandmark();  
    }
    return false;
   }
  });
  clear.setOnClickListener(new OnClickListener() {
   
   @Override
   public void onSingleClick(View v) {
    // The text is cleared before the search, so the new search is sent with an empty keyword.
    edit_search.setText("");
    startGetLandmark();
   }
  });
  listView.setOnItemClickListener(new OnItemClickListener() {

   @Override
   public void onSingleItemClick(AdapterView<?> parent, View view, int position,
     long id) {
    // The dialog stays up until one branch of the geocode callbacks below dismisses it.
    final ProgressDialog BlockDialog = ProgressDialog.show(context, "","處理中....");
    // Rows come from the maps built in fillListView, so the Coordinate, Address and Name keys are
    // always present.
    HashMap<String, Object> TempHMap=(HashMap<String, Object>) parent.getItemAtPosition(position);
    final String Coordinate = TempHMap.get("Coordinate").toString();
    final String address = TempHMap.get("Address").toString();
    final String Name = TempHMap.get("Name").toString();
    RestAdapter restAdapter = new RestAdapter.Builder()
      .setEndpoint("https://maps.googleapis.com/maps/api/geocode")
      .build(); 
    final Geocode geocode = restAdapter.create(Geocode.class);
    geocode.getGeoPoin(address, "zh-TW", false, new Callback<GoogleApiResponse>() {

     @Override
     public void success(GoogleApiResponse googleApiResponse, Response response) {
      // A quota reply ends the lookup with the error dialog, without trying the coordinate
      // fallback.
      if (googleApiResponse.getStatus().equals("OVER_QUERY_LIMIT")) {
       BlockDialog.dismiss();
       showerrro();
      }else{
       // Only a single unambiguous match is used; zero or several matches call failure(null)
       // directly, which reverse geocodes the stored coordinate and dismisses the dialog there.
       if (googleApiResponse.getAddressInfoList().size()==1) {
        AddressInfo addressInfo= googleApiResponse.getAddressInfoList().get(0);
        addressInfo.setRemarks(Name);
        toAddressCall(addressInfo);
        BlockDialog.dismiss();
       }else{
        failure(null);
       }
      }
     }
     // Fall back to reverse geocoding the landmark's coordinate
     @Override
     public void failure(RetrofitError error) {
      geocode.getAddress(Coordinate, "zh-TW", false, new Callback<GoogleApiResponse>() {
       
       @Override
       public void success(GoogleApiResponse googleApiResponse, Response response) {
        // The reverse lookup accepts the first of any number of matches; the name of the tapped
        // place is kept in the remarks.
        if (googleApiResponse.getAddressInfoList().size()>0) {
         AddressInfo addressInfo= googleApiResponse.getAddressInfoList().get(0);
         addressInfo.setRemarks(Name);
         toAddressCall(addressInfo);
         BlockDialog.dismiss(); 
        }else{
         showerrro();
         BlockDialog.dismiss(); 
        }
       }
       
       @Override
       public void failure(RetrofitError error) {
        BlockDialog.dismiss();
        showerrro();
       }
      });
     }
    });
   }
  });
 }
 private void showerrro() {
  // The alert closes only through its button, because outside touches are turned off; the button's
  // handler adds nothing beyond closing.
  AlertDialog dialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
  dialog.setMessage("目前無法確認您所在的位置，請稍後再試！");
  dialog.setCanceledOnTouchOutside(false);
  dialog.setButton(
    AlertDialog.BUTTON_NEGATIVE,
    getString(R.string.btn_confirm),
    new DialogInterface.OnClickListener() {

     @Override
     public void onClick(DialogInterface dialog, int which) {

     }
    });
  dialog.show();
 }
 private void toAddressCall(AddressInfo addressInfo){
  Intent it = new Intent(context,AddressCall.class);
  it.putExtra("TITLE", getString(R.string.btn_landmark));
  // The address goes across as a Gson JSON string, with the landmark label as the TITLE extra.
  it.putExtra("ADDRESS", new Gson().toJson(addressInfo));
  startActivity(it);
 }

 private void startGetLandmark(){
  // Both a known location and the boolean result of the network check are needed; otherwise no
  // request is made and the list keeps its old contents.
  if (location != null && new CheckNetwork().showToast(context)) {
   final ProgressDialog pd = ProgressDialog.show(context, "", getString(R.string.searching), true);
   // Built as "latitude,longitude", for example 25.03 and 121.56 give "25.03,121.56".
   String location_str = location.getLatitude()+","+location.getLongitude(); 
   RestAdapter restAdapter = new RestAdapter.Builder()
   .setEndpoint("https://maps.googleapis.com/maps/api/place/search")
   .build(); 
   PlaceSearches place = restAdapter.create(PlaceSearches.class);
   // The current search text is sent on every call, so an empty box searches with no keyword.
   place.get("YOUR_GOOGLE_API_KEY", 300, "zh-TW", false, location_str, edit_search.getText().toString(), new Callback<GoogleApiResponse>() {

    @Override
    public void success(GoogleApiResponse googleApiResponse,
      Response response) {
     try {
      // The typed results are turned back into JSON text and parsed with org.json so fillListView
      // can read raw keys such as geometry and vicinity; a JSONException is only logged and leaves
      // the old list.
      fillListView(new JSONArray(new Gson().toJson(googleApiResponse.getResults())));
     } catch (JSONException e) {
      e.printStackTrace();
     }
     // The dialog is dismissed whether or not filling the list threw.
     if (pd.isShowing()) {
      pd.dismiss();
     }
    }

    @Override
    public void failure(RetrofitError error) {
     pd.dismiss();
     Toast.makeText(context, getString(R.string.location_error), Toast.LENGTH_SHORT).show();
    }
   });
  }

 }
 private void fillListView(JSONArray jsoarray) throws JSONException{
  ArrayList<HashMap<String, Object>> List = new ArrayList<HashMap<String, Object>>();
  for (int i = 0; i < jsoarray.length(); i++) {
   HashMap<String, Object> item = new HashMap<String, Object>();
   JSONObject obj  = jsoarray.getJSONObject(i);
   // optString yields an empty string when vicinity is absent, so such results are dropped along
   // with any whose vicinity lacks the 號 character.
   if (obj.optString("vicinity").contains("號")) {
    JSONObject location = obj.getJSONObject("geometry").getJSONObject("location");
    // The coordinate is stored as "lat,lng", the same form the reverse geocode fallback sends.
    item.put("Coordinate", location.getString("lat")+","+location.getString("lng"));
    item.put("Name", obj.getString("name"));
    item.put("Address", obj.opt("vicinity"));
    List.add(item);
   }
  }
  // Each key in the from array is bound to the view id at the same position in the to array.
  SimpleAdapter adapter = new SimpleAdapter(context, List,
    R.layout.item_landmark, new String[] {"Coordinate", "Name", "Address" }, 
    new int[] {R.id.Coordinate, R.id.landmark, R.id.DetailAddr });  
  listView.setAdapter(adapter); 
 }
}
