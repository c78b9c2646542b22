/*
 * Decides whether the user must confirm a pickup point that lies far from their last known
 * position. It takes the better of the last GPS and network fixes, measures the straight-line
 * distance to the pickup coordinates, and confirms at once when there is no fix, no pickup
 * coordinates, or the gap is below the stored threshold. Otherwise it shows a dialog with a map
 * marking both points and the formatted distance. The user's choice goes back through the callback
 * interface.
 */
package dbx.weltavan.activities.callcar.huaweimap.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.location.Location;
import android.location.LocationManager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.MapView;
import com.huawei.hms.maps.MapsInitializer;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.MarkerOptions;

import dbx.weltavan.R;
import dbx.weltavan.helper.LocationManagerHelper;
import dbx.weltavan.models.CallCarObj;
import dbx.weltavan.util.CallTaxiUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;

import java.text.DecimalFormat;

public class HuaweiCallCarDialog {

    public static void showConfirmDistanceDialog(Activity activity, CallCarObj callCarObj, CallTaxiUtil.ConfirmDistanceInterface cdi) {

        Integer remindOnAddrTooFarDistance = PreferencesManager.get(activity, PreferencesKey.REMIND_ON_ADDR_TOO_FAR_DISTANCE, Integer.class);

        LocationManagerHelper locationManagerHelper = LocationManagerHelper.getInstance(activity);
        Location gpsLocation = locationManagerHelper.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location networkLocation = locationManagerHelper.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        // Uses the GPS fix when the helper rates it better, otherwise the network fix, which may
        // itself be null and then leads to the final else branch.
        Location userCurrentLocation = locationManagerHelper.isBetterLocation(gpsLocation, networkLocation) ? gpsLocation : networkLocation;

        if (userCurrentLocation != null) {

            LatLng currentLatLng = new LatLng(userCurrentLocation.getLatitude(), userCurrentLocation.getLongitude());
            LatLng pickupLatLng = null;
            // Pickup stays null unless both latitude and longitude are set, so a half-filled
            // coordinate counts as missing.
            if (callCarObj.getFormLocationInfoGis().getLat() != null && callCarObj.getFormLocationInfoGis().getLng() != null) {

                pickupLatLng = new LatLng(callCarObj.getFormLocationInfoGis().getLat(), callCarObj.getFormLocationInfoGis().getLng());
            }

            if (pickupLatLng == null) {

                // With no pickup coordinates there is nothing to compare, so the order goes ahead
                // as confirmed and no dialog is built.
                cdi.clickConfirm();
                return;
            }

            float[] distance = new float[1];
            // distanceBetween writes the result in metres into the first slot of the array.
            Location.distanceBetween(pickupLatLng.latitude, pickupLatLng.longitude, currentLatLng.latitude, currentLatLng.longitude, distance);

            // A strict less-than comparison means a distance equal to the threshold still shows
            // the dialog; for example, with a threshold of 500 a gap of 499.9 passes silently and
            // 500.0 prompts.
            if (distance[0] < remindOnAddrTooFarDistance) {// not pop dialog

                cdi.clickConfirm();
            } else {

                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                View dialogView = activity.getLayoutInflater().inflate(R.layout.huawei_dialog_confirm_distance, null);
                alertDialog.setView(dialogView);

                MapView mapView = dialogView.findViewById(R.id.mapView);
                // The SDK is initialised before the view is created, and the view's create and
                // resume calls are made by hand because the dialog gives it no lifecycle of its
                // own.
                MapsInitializer.initialize(activity);
                mapView.onCreate(alertDialog.onSaveInstanceState());
                mapView.onResume();

                // The lambda can only capture effectively final locals, and pickupLatLng is
                // reassigned above, so a final copy is taken.
                LatLng finalPickupLatLng = pickupLatLng;
                mapView.getMapAsync(huaweiMap -> {

                    if (currentLatLng != null) {
                        huaweiMap.addMarker(new MarkerOptions().position(currentLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.marker_current_position)));

                    }

                    if (finalPickupLatLng != null) {
                        huaweiMap.addMarker(new MarkerOptions().position(finalPickupLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.marker_pick_up_position)));
                    }

                    // Bounds built from both points, padded by 200 pixels, move the camera so that
                    // both markers are in view.
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    builder.include(currentLatLng);
                    builder.include(finalPickupLatLng);
                    huaweiMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
                });

                // Groups thousands with commas and drops the fraction; for example, 12345.6 metres
                // is shown as 12,346.
                DecimalFormat df = new DecimalFormat("##,###");
                String formatDistance = df.format(distance[0]);
                String content = activity.getString(R.string.address_confirm_distance_content_1, formatDistance);
                TextView tv_distance = dialogView.findViewById(R.id.tv_distance);
                // The string resource carries markup around the distance, so fromHtml renders it
                // instead of showing the tags.
                tv_distance.setText(Html.fromHtml(content));

                TextView tv_reset = dialogView.findViewById(R.id.tv_reset);
                TextView tv_confirm = dialogView.findViewById(R.id.tv_confirm);

                // Reset and confirm each report the choice first and then close the dialog.
                tv_reset.setOnClickListener(view -> {
                    cdi.clickReset();
                    alertDialog.dismiss();
                });

                tv_confirm.setOnClickListener(view -> {
                    cdi.clickConfirm();
                    alertDialog.dismiss();
                });

                // Cancel fires only when the dialog is closed by back or by an outside touch; the
                // two buttons report through their own callbacks instead.
                alertDialog.setOnCancelListener(dialogInterface -> cdi.onCancel());
                // Every way of closing ends in dismiss, which releases the map view.
                alertDialog.setOnDismissListener(dialogInterface -> {
                    mapView.onPause();
                    mapView.onDestroy();
                });
                alertDialog.show();
            }
        } else {

            // No location fix at all, so the order goes ahead as confirmed without a prompt.
            cdi.clickConfirm();
        }
    }
}
