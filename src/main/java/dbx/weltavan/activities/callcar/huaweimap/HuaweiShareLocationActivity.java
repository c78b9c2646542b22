/*
 * Shows a friend's shared location on a Huawei map. The friend's profile arrives in the
 * FRIEND_DATA intent extra, and location updates arrive as SHARE_LOCATION_DATA broadcasts on the
 * local event bus. A ShareLocationHelper, obtained lazily in queryDoing, runs the query job: it is
 * started in onCreate, paused and resumed with the activity, and stopped in onDestroy. Each update
 * either ends the session with a dialog or moves the camera, fills in city and area text by
 * reverse geocoding, and refreshes the driver and car panel. initHuaweiMap configures huaweiMap, a
 * field inherited from BaseHuaweiMapActivity.
 */
package dbx.weltavan.activities.callcar.huaweimap;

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

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.model.LatLng;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.dispatch_obj.CustInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DExInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.ShareLocInfoRep;
import dbx.weltavan.api_google_map.GoogleAPI;
import dbx.weltavan.bus.HuaweiCameraChangeIntent;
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

import java.util.List;

public class HuaweiShareLocationActivity
        extends BaseHuaweiMapActivity {

    /**
     * Intent extra key; its value must be a serialized CustInfoObj, which is also what gets passed
     * to the query job.
     */
    public static final String FRIEND_DATA = "FRIEND_DATA";
    private ShareLocationHelper mShareLocationHelper;
    /**
     * Latest camera target, refreshed on each camera move and forwarded on the event bus.
     */
    private com.huawei.hms.maps.model.LatLng center;

    private CustInfoObj mFriendCustInfoObj;



    /**
     * Handles each location update from the query job; intents with another action or without a
     * LOCATION_DATA payload are ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ((intent == null) || (!"SHARE_LOCATION_DATA".equals(intent.getAction()))) {
                return;
            }
            ShareLocInfoRep sl = (ShareLocInfoRep) intent.getSerializableExtra("LOCATION_DATA");

            if (sl == null) {
                return;
            }

            // Status 0 means the share has ended: the dialog's button closes the activity, while
            // its close icon only dismisses the dialog and leaves the map open.
            if (sl.getStatus() == 0) {
                ShowDialogManager.Companion.showHintDialog(HuaweiShareLocationActivity.this, getString(R.string.share_end), Boolean.valueOf(false), new OnDialogClickListener() {
                    @Override
                    public void onCloseClick(@NonNull AestheticDialog.Builder builder) {
                        builder.dismiss();
                    }

                    @Override
                    public void onButtonClick(@NonNull AestheticDialog.Builder builder) {
                        builder.dismiss();
                        finish();
                    }
                });
            } else {
                setShareDate(sl);
                // The position is applied even when no driver data comes with it, so the map still
                // moves for updates that lack driver details.
                if (sl.getData() != null) {
                    showCarInfo(sl.getData());
                }
            }
        }
    };


    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_huawei_share_location;
    }

    @Override
    protected int getContentMapID() {
        return R.id.frag_huawei_share_location_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Accept_Share_Routing_Map.toString());
        Util.uploadInsTMenu(this, Constants.InsTFun.FSL);

        Intent intent = getIntent();
        if (intent != null) {
            mFriendCustInfoObj = (CustInfoObj) intent.getSerializableExtra(HuaweiShareLocationActivity.FRIEND_DATA);
        }


        findViewById(R.id.share_back).setOnClickListener(v -> finish());

        if (mFriendCustInfoObj != null) {
            showFriendInfo(mFriendCustInfoObj);
        }

        startQuery();
    }

    @Override
    protected void initHuaweiMap() {
        // The early return happens only when both fine and coarse location are denied, and it also
        // skips the camera listener below, so no camera changes get broadcast in that case.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        huaweiMap.setMyLocationEnabled(true);
        huaweiMap.getUiSettings().setMyLocationButtonEnabled(false);
        // Fixed starting view at zoom 6, kept until the first valid update zooms in to 16.
        huaweiMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(23.5, 121), 6f));

        // Gestures are off, so the user cannot pan away from the shared position.
        huaweiMap.getUiSettings().setAllGesturesEnabled(false);
        huaweiMap.setOnMapLoadedCallback(() -> {

        });

        huaweiMap.setOnCameraMoveListener(() -> {
            center = huaweiMap.getCameraPosition().target;
            LocalEventBus.send(this, new HuaweiCameraChangeIntent(center));

        });
    }

    /**
     * Fills the avatar and name from the friend's profile. A non-empty Base64 portrait is decoded
     * to a bitmap and loaded with the default photo as placeholder and error image; otherwise the
     * default photo is shown directly.
     */
    private void showFriendInfo(CustInfoObj custInfo) {
        ImageView imageView = findViewById(R.id.avatar);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.common_photo).error(R.mipmap.common_photo).diskCacheStrategy(DiskCacheStrategy.ALL);

        if (!StringUtil.isStrNullOrEmpty(custInfo.getPortraitBase64())) {
            byte[] portrait = android.util.Base64.decode(custInfo.getPortraitBase64(), Base64.DEFAULT);
            Bitmap bmp = BitmapFactory.decodeByteArray(portrait, 0, portrait.length);
            Glide.with(this).asBitmap().load(bmp).apply(options).into(imageView);
        } else {
            Glide.with(this).load(R.mipmap.common_photo).into(imageView);
        }
        TextView tv = findViewById(R.id.name);
        tv.setText(custInfo.getCustName());
    }

    /**
     * Picks the car label and car-name text from compType. Every value without its own case,
     * including 1 and 35, falls to the default taxi labels.
     */
    private void showCarInfo(DriverInfoObj driverInfoObj) {
        int compType = driverInfoObj.getCompType();

        String carNo = driverInfoObj.getCarNo();
        String carName;
        String carType;
        switch (compType) {
            case 1:
            case 35:
            default:
                carType = getString(R.string.dispatch_hint_taxi);
                carName = getString(R.string.share_location_car_name_taxi);
                break;
            // For compType 63 a special icon is shown and the car name is brand plus series,
            // falling back to a generic string. A non-empty license number replaces carNo and
            // switches the label. Example: carNo "ABC" with carLicNum "XYZ" shows the pro label
            // followed by "XYZ".
            case 63:
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);

                Glide.with(this).load(R.mipmap.order_icon_special).apply(options).into((ImageView) findViewById(R.id.share_car_icon));
                carType = getString(R.string.dispatch_hint_taxi);
                DExInfoObj dExinfo = driverInfoObj.getExtensionInfo();
                if (dExinfo != null) {
                    carName = String.format("%s %s", new Object[]{dExinfo.getBrand(), dExinfo.getSeries()});
                } else {
                    carName = getString(R.string.share_location_car_name_ex);
                }

                String carLicNo = driverInfoObj.getCarLicNum();

                if (!StringUtil.isStrNullOrEmpty(carLicNo)) {
                    carNo = carLicNo;
                    carType = getString(R.string.dispatch_hint_pro);
                }
                break;
            // For compType 66 the union view is hidden; its text is still set further down but is
            // not visible.
            case 66:
                findViewById(R.id.union).setVisibility(View.GONE);
                carType = getString(R.string.dispatch_hint_agent);
                carName = getString(R.string.share_location_car_name_agent);
        }

        TextView tv = findViewById(R.id.driver_name);
        tv.setText(driverInfoObj.getName());

        tv = findViewById(R.id.union);
        tv.setText(carName);

        tv = findViewById(R.id.car_no);
        tv.setText(String.format("%s %s", new Object[]{carType, carNo}));
    }

    /**
     * Takes action only when both coordinates are non-null and neither equals 0.0, which is
     * treated as having no fix. Example: lat 25.0 with lng 0.0 is skipped, leaving the camera and
     * address text as they were.
     */
    private void setShareDate(ShareLocInfoRep sl) {
        if ((sl.getLat() != null) && (sl.getLng() != null)) {
            Double emptyValue = Double.valueOf(0.0D);
            if ((emptyValue.compareTo(sl.getLng()) != 0) && (emptyValue.compareTo(sl.getLat()) != 0)) {
                LatLng pos = new LatLng(sl.getLat().doubleValue(), sl.getLng().doubleValue());
                huaweiMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pos, 16f));
                showLocation(sl.getLat().doubleValue(), sl.getLng().doubleValue());
            }
        }
    }

    /**
     * Reverse-geocodes the point and shows the first result's city and area through the
     * share_location format string. An empty or null result clears the text, a failure code is
     * ignored, and a thrown error shows an error dialog.
     */
    private void showLocation(double lat, double lng) {
        GoogleAPI.getAddressByLocation(this, lat, lng, new DispatchPostCallBack<List<LocationInfo>>() {
            public void success(List<LocationInfo> list) {
                if ((list == null) || (list.isEmpty())) {
                    TextView tv = findViewById(R.id.location);
                    tv.setText("");
                } else {
                    TextView tv = findViewById(R.id.location);
                    tv.setText(String.format(getString(R.string.share_location), new Object[]{list.get(0).getCity(), list.get(0).getArea()}));
                }
            }

            public void fail(Integer code, String msg, List<LocationInfo> data) {
            }

            public void error(Throwable t) {
                ShowDialogManager.Companion.showError(HuaweiShareLocationActivity.this, t);
            }
        });
    }

    protected void onResume() {
        super.onResume();

        // On first launch this runs right after startQuery from onCreate.
        resumeQuery();
        // Unregistering before registering keeps the receiver registered once even across repeated
        // resumes.
        LocalEventBus.unregister(this, receiver);
        LocalEventBus.register(this, receiver, "SHARE_LOCATION_DATA");
    }

    protected void onPause() {
        pauseQuery();
        super.onPause();
    }

    protected void onDestroy() {
        // The receiver is removed before the job stops, so any late broadcasts no longer reach a
        // finishing activity.
        LocalEventBus.unregister(this, receiver);
        stopQuery();
        super.onDestroy();
    }

    private void startQuery() {
        queryDoing(() -> mShareLocationHelper.startQueryJob( mFriendCustInfoObj));
    }

    private void stopQuery() {
        queryDoing(() -> mShareLocationHelper.stopQueryJob());
    }

    private void resumeQuery() {
        queryDoing(() -> mShareLocationHelper.resume(mFriendCustInfoObj));
    }

    private void pauseQuery() {
        queryDoing(() -> mShareLocationHelper.pause());
    }

    /**
     * Fetches the shared helper on first use, so each lifecycle call above works no matter which
     * of them runs first.
     */
    private void queryDoing(QueryFunctionInterface queryFunction) {
        if (mShareLocationHelper == null) {
            mShareLocationHelper = ShareLocationHelper.getInstance(this);
        }
        queryFunction.doing();
    }


}
