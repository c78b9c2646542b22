/*
 * Shows a friend's shared location on a map, with the friend's avatar and name and the driver and
 * car details. onCreate reads the friend from the FRIEND_DATA extra, requests the map
 * asynchronously and starts a query job on the ShareLocationHelper singleton for that friend. The
 * lifecycle methods then resume, pause and stop that same job. Updates arrive as
 * "SHARE_LOCATION_DATA" events on LocalEventBus, and the receiver handles them. Status 0 opens an
 * end-of-sharing dialog; any other status gives a camera move, a reverse-geocoded city and area,
 * and car info. Because the map arrives asynchronously, updates can reach setShareDate before mMap
 * is set.
 */
package dbx.weltavan.activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.dispatch_obj.CustInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DExInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.ShareLocInfoRep;
import dbx.weltavan.api_google_map.GoogleAPI;
import dbx.weltavan.bus.CameraChangeIntent;
import dbx.weltavan.bus.LocalEventBus;
import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog;
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.ShareLocationHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.LocationInfo;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.taxi_interface.QueryFunctionInterface;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.views.map.TouchableMapFragment;

import java.util.List;

public class ShareLocationActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Stays null until onMapReady runs. Updates that arrive earlier refresh only the address text,
     * since setShareDate checks this before moving the camera.
     */
    private GoogleMap mMap;
    /**
     * Intent extra key for the friend's Serializable CustInfoObj. When it is absent the header
     * stays unfilled and the helper's job is started with null.
     */
    public static final String FRIEND_DATA = "FRIEND_DATA";

    /**
     * The cast requires frag_map in activity_share_location to be a TouchableMapFragment.
     */
    private TouchableMapFragment mSupportMapFragment;
    //用來存放中心點的經緯度
    private LatLng center;

    private CustInfoObj mFriendCustInfoObj;

    /**
     * Created lazily by queryDoing on the first start, resume, pause or stop call.
     */
    private ShareLocationHelper mShareLocationHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Accept_Share_Routing_Map.toString());
        Util.uploadInsTMenu(this, Constants.InsTFun.FSL);
        // The layout must be set before showFriendInfo and the fragment lookup below call
        // findViewById.
        setContentView(R.layout.activity_share_location);

        Intent intent = getIntent();
        if (intent != null){
            mFriendCustInfoObj = (CustInfoObj) intent.getSerializableExtra(FRIEND_DATA);
        }

        findViewById(R.id.share_back).setOnClickListener((view)->{
           finish();
        });

        if (mFriendCustInfoObj != null){
            showFriendInfo(mFriendCustInfoObj);
        }

        mSupportMapFragment = (TouchableMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.frag_map);

        mSupportMapFragment.getMapAsync(ShareLocationActivity.this);

        // The query starts immediately rather than waiting for onMapReady, which is why
        // setShareDate must tolerate a null mMap.
        startQuery();
    }

    /**
     * Fills the header. A non-empty Base64 portrait is decoded to a Bitmap and handed to Glide
     * with common_photo as placeholder and error image. A null or empty portrait loads
     * common_photo directly.
     */
    private void showFriendInfo(CustInfoObj friendCustInfoObj) {

        ImageView portraitImg = findViewById(R.id.avatar);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.common_photo)
                .error(R.mipmap.common_photo)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        if (!StringUtil.isStrNullOrEmpty(friendCustInfoObj.getPortraitBase64())) {
            byte[] bytes = Base64.decode(friendCustInfoObj.getPortraitBase64(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            Glide.with(this)
                    .asBitmap()
                    .load(bitmap)
                    .apply(options)
                    .into(portraitImg);
        } else {
            Glide.with(this)
                    .load(R.mipmap.common_photo)
                    .into(portraitImg);
        }

        TextView customerName = findViewById(R.id.name);

        customerName.setText(friendCustInfoObj.getCustName());
    }

    /**
     * Fills the driver name, the car label in union and the car_no line, which reads "<hint>
     * <plate>". Type 66 hides union and uses the agent hint. Type 63 swaps in the special icon and
     * labels the car "brand series" when extension info exists; if a licence number is present, it
     * uses the pro hint with that number in place of getCarNo. Every other type uses the taxi
     * strings. For example, type 63 with licence "ABC-123" prints the pro hint followed by
     * "ABC-123".
     */
    private void showCarInfo(DriverInfoObj driverInfoObj){
        String compName = "";
        String plNo = driverInfoObj.getCarNo();
        int compType = driverInfoObj.getCompType();
        switch (compType) {
            case 66:
                findViewById(R.id.union).setVisibility(View.GONE);
                compName = getString(R.string.dispatch_hint_agent);
                ((TextView) findViewById(R.id.union)).setText(getString(R.string.share_location_car_name_agent));
                break;

            case 63: {
                // The icon is loaded with disk caching turned off.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(this).load(R.mipmap.order_icon_special).apply(options).into((ImageView) findViewById(R.id.share_car_icon));

                DExInfoObj exInfoObj = driverInfoObj.getExtensionInfo();
                String carnName = getString(R.string.share_location_car_name_ex);
                if (exInfoObj != null) {
                    carnName = String.format("%s %s", exInfoObj.getBrand(), exInfoObj.getSeries());
                }

                String licNum = driverInfoObj.getCarLicNum();
                if (!StringUtil.isStrNullOrEmpty(licNum)) {
                    compName = getString(R.string.dispatch_hint_pro);
                    plNo = licNum;
                } else {
                    compName = getString(R.string.dispatch_hint_taxi);
                }

                ((TextView) findViewById(R.id.union)).setText(carnName);
            }
            break;

            default:
                compName = getString(R.string.dispatch_hint_taxi);
                ((TextView) findViewById(R.id.union)).setText(getString(R.string.share_location_car_name_taxi));
                break;
        }

        ((TextView) findViewById(R.id.driver_name)).setText(driverInfoObj.getName());
        ((TextView) findViewById(R.id.car_no)).setText(String.format("%s %s", compName, plNo));
    }

    /**
     * Moves mMap's camera only once onMapReady has run.
     */
    private void setShareDate(ShareLocInfoRep serializableExtra) {
        // Both coordinates must be non-null and neither may equal 0.0. For lat 25.0 and lng 0.0
        // the whole update is dropped, so neither the camera nor the address text changes.
        Double d = 0.0;
        if (serializableExtra.getLat() != null && serializableExtra.getLng() != null &&
                d.compareTo(serializableExtra.getLng()) != 0 && d.compareTo(serializableExtra.getLat()) != 0){
            LatLng latLng = new LatLng(serializableExtra.getLat(), serializableExtra.getLng());
            if (mMap != null) {
                // Zooms to level 16, replacing the level-6 default view that onMapReady sets.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
            }
            // Runs even while mMap is still null, so the address text can appear before the map is
            // ready.
            showLocation(serializableExtra.getLat(), serializableExtra.getLng());
        }
    }

    /**
     * Reverse-geocodes the point. On success, the first result's city and area are formatted into
     * the share_location string, and a null or empty list clears the text. A fail result leaves
     * the text unchanged, and a thrown error opens the error dialog.
     */
    private void showLocation(double lat, double lng) {
        GoogleAPI.getAddressByLocation(this, lat, lng, new DispatchPostCallBack<List<LocationInfo>>() {
            @Override
            public void success(List<LocationInfo> data) {
                if (data != null && !data.isEmpty()){
                    ((TextView)findViewById(R.id.location)).setText(String.format(getString(R.string.share_location),
                            data.get(0).getCity(), data.get(0).getArea()));
                }else {
                    ((TextView)findViewById(R.id.location)).setText("");
                }
            }

            @Override
            public void fail(Integer resultCode, String message, List<LocationInfo> data) {
            }

            @Override
            public void error(Throwable error) {
                ShowDialogManager.Companion.showError(ShareLocationActivity.this, error);
            }
        });
    }

    /**
     * The map is stored before the permission check, so later updates can still move the camera
     * even when this method returns early.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // If neither fine nor coarse location is granted, the my-location layer, default camera,
        // gesture lock and camera listener are all skipped.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mMap.setMyLocationEnabled(true);
        // The device's own position is drawn, but the button that recentres on it is hidden.
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        //設置一個初始預設點
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(23.5, 121), 6f));

        // The user cannot pan, zoom or rotate, so the view follows the moveCamera calls alone.
        mMap.getUiSettings().setAllGesturesEnabled(false);
        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
            }
        });

        //地圖的視覺事件監聽
        mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
                // Each camera change, including the programmatic moves, publishes the new centre
                // as a CameraChangeIntent on LocalEventBus.
                center = mMap.getCameraPosition().target;
                LocalEventBus.send(ShareLocationActivity.this, new CameraChangeIntent(center));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeQuery();

        // Unregistering first keeps a single registration when onResume runs more than once. The
        // receiver stays registered through onPause and is removed only in onDestroy.
        LocalEventBus.unregister(this, receiver);
        LocalEventBus.register(this, receiver, "SHARE_LOCATION_DATA");
    }

    @Override
    protected void onPause() {
        // The job is paused while the screen is in the background, and onResume resumes it for the
        // same friend.
        pauseQuery();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        LocalEventBus.unregister(this, receiver);
        stopQuery();
        super.onDestroy();
    }

    private void startQuery(){
        queryDoing(()->{
            mShareLocationHelper.startQueryJob(mFriendCustInfoObj);
        });
    }

    private void stopQuery(){
        queryDoing(()->{
            mShareLocationHelper.stopQueryJob();
        });
    }

    private void resumeQuery(){
        queryDoing(()->{
            mShareLocationHelper.resume(mFriendCustInfoObj);
        });
    }

    private void pauseQuery(){
        queryDoing(()->{
            mShareLocationHelper.pause();
        });
    }

    /**
     * On first use this fetches the ShareLocationHelper singleton with this activity as context,
     * and then runs qfi. Each query wrapper can therefore rely on mShareLocationHelper being
     * non-null.
     */
    private void queryDoing(QueryFunctionInterface qfi){

        if (mShareLocationHelper == null){
            mShareLocationHelper = ShareLocationHelper.getInstance(this);
        }

        qfi.doing();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent == null)
                return;

            String action = intent.getAction();
            // Intents with another action, or without a LOCATION_DATA extra, are ignored.
            if ("SHARE_LOCATION_DATA".equals(action)){
                ShareLocInfoRep serializableExtra = (ShareLocInfoRep) intent.getSerializableExtra("LOCATION_DATA");

                if (serializableExtra == null){
                    return;
                }

                // Status 0 shows the share_end hint. Closing the dialog keeps the screen open,
                // while its button also finishes the activity.
                if (serializableExtra.getStatus() == 0){
                    ShowDialogManager.Companion.showHintDialog(ShareLocationActivity.this, getString(R.string.share_end), false, new OnDialogClickListener() {
                        @Override
                        public void onCloseClick(AestheticDialog.Builder builder) {
                            builder.dismiss();
                        }

                        @Override
                        public void onButtonClick(AestheticDialog.Builder builder) {
                            builder.dismiss();
                            finish();
                        }
                    });
                }
                else {
                    // Any other status updates the map and the address, and also the car info when
                    // driver data is present.
                    setShareDate(serializableExtra);
                    if (serializableExtra.getData() != null) {
                        showCarInfo(serializableExtra.getData());
                    }
                }
            }
        }
    };
}
