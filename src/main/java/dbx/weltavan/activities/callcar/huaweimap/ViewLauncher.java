/*
 * Routes each map-related screen, and one distance-confirmation dialog, to either a Google Maps
 * based implementation or a Huawei Map Kit based one, depending on which mobile service framework
 * the device reports as available. Availability of both frameworks is probed once into static
 * fields when the class loads, and every public method asks getMapServiceStatus, which prefers
 * Google when both are usable. Each launcher builds an Intent for the chosen class, attaches the
 * extras and flags its target expects, then starts it, with or without a result. When neither
 * framework is available, a short toast is shown and nothing is launched.
 */
package dbx.weltavan.activities.callcar.huaweimap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.huawei.hms.api.HuaweiApiAvailability;

import dbx.weltavan.R;
import dbx.weltavan.WeltaVan;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.activities.DiscountMapActivity;
import dbx.weltavan.activities.ShareLocationActivity;
import dbx.weltavan.activities.callcar.AddOrEditFavoriteAddressActivity;
import dbx.weltavan.activities.callcar.ChoseAddressActivity;
import dbx.weltavan.activities.callcar.GetCarStatusActivity;
import dbx.weltavan.activities.callcar.GetCarYamatoActivity;
import dbx.weltavan.activities.callcar.huaweimap.dialog.HuaweiCallCarDialog;
import dbx.weltavan.activities.my.page.MyRecordDetailActivity;
import dbx.weltavan.api_dispatch.CallTaxiDataObj;
import dbx.weltavan.api_dispatch.MyFavoriteAddressObj;
import dbx.weltavan.api_dispatch.dispatch_obj.CustInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.ConfirmRuleObj;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.base.logtool.LogTool;
import dbx.weltavan.models.CallCarAddressObj;
import dbx.weltavan.models.CallCarObj;
import dbx.weltavan.util.CallTaxiUtil;

import java.util.HashMap;

/**
 * Holds only static members, so callers use it without creating an instance; all state is the two
 * cached availability codes below.
 */
public class ViewLauncher {

    /**
     * Internal status codes returned by getMapServiceStatus and switched on by every launcher;
     * they are distinct from the framework result codes stored in the fields.
     */
    private static final int GOOGLE_MAP_EXIST = 0;
    private static final int HUAWEI_MAP_EXIST = 1;
    private static final int BOTH_MAP_NOT_EXIST = 2;

    /**
     * Evaluated once, when the class is first loaded, so the result is cached for the life of the
     * process. Installing or updating Play Services afterwards is not seen until the app restarts.
     * WeltaVan.getContext() must already return a usable context before any method here is first
     * called.
     */
    private static int isGoogleServiceExist = GoogleApiAvailability
            .getInstance().isGooglePlayServicesAvailable(WeltaVan.getContext());
    /**
     * Probed at class load even when Google is available, but consulted only when the Google check
     * did not return SUCCESS.
     */
    private static int isHuaweiServiceExist = HuaweiApiAvailability
            .getInstance().isHuaweiMobileServicesAvailable(WeltaVan.getContext());

    /**MapActivity*/
    public static <T extends BaseActivity>void goMapActivity(Context context, Class<T> obj){
        // A null target class makes this a silent no-op: no activity starts and no toast appears.
        if(obj == null){ return; }
        // No flags are added, so callers normally pass an Activity context; the target gets no
        // extras.
        context.startActivity(new Intent(context, obj));
    }

    /**DiscountMapActivity*/
    public static void goDiscountMapActivity(Context context){
        // Google is tried first, Huawei second; the toast branches leave the user on the current
        // screen.
        switch (getMapServiceStatus()){
            case GOOGLE_MAP_EXIST:
                LogTool.d("Google service Exist!");
                goMapActivity(context, DiscountMapActivity.class);
                break;

            case HUAWEI_MAP_EXIST:
                LogTool.d("Huawei service Exist!");
                goMapActivity(context, HuaweiDiscountMapActivity.class);
                break;

            case BOTH_MAP_NOT_EXIST:
                LogTool.d("Both Map Not Exist!");
                Toast.makeText(context, "There are no map service in your devices!", Toast.LENGTH_SHORT).show();
                break;

            // getMapServiceStatus returns only the three constants above, so this branch runs only
            // if that method gains another result.
            default:
                Toast.makeText(context, "Some error happened!", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**ChoseAddressActivity*/
    public static void goChoseAddressMapActivity(Activity activity, int goActivityRequestCode){
        // Stays null when no map service exists, which the guard after the switch uses to skip
        // launching.
        Intent mIntent = null;
        switch (getMapServiceStatus()){
            case GOOGLE_MAP_EXIST:
                mIntent = new Intent(activity, ChoseAddressActivity.class);
                break;

            case HUAWEI_MAP_EXIST:
                mIntent = new Intent(activity, HuaweiChoseAddressActivity.class);
                break;

            case BOTH_MAP_NOT_EXIST:
                Toast.makeText(activity, "There are no map service in your devices!", Toast.LENGTH_SHORT).show();
                break;

            default:
                Toast.makeText(activity, "Some error happened!", Toast.LENGTH_SHORT).show();
                break;
        }
        // Reached with null only after a toast was shown, so returning here never leaves the user
        // without feedback.
        if(mIntent == null){ return; }

        // The request code is sent twice, as an extra the picker can read and as the
        // startActivityForResult code the caller matches in onActivityResult.
        mIntent.putExtra("EXTRA_KEY_LOCATION_PICK_REQ_CODE", goActivityRequestCode);
        activity.startActivityForResult(mIntent, goActivityRequestCode);
    }

    /**
     * Same picker launch as the two-argument overload, with an optional address to preselect.
     */
    public static void goChoseAddressMapActivity(Activity activity, int requestCode, CallCarAddressObj addressObj){
        Intent mIntent = null;
        switch (getMapServiceStatus()){
            case GOOGLE_MAP_EXIST:
                mIntent = new Intent(activity, ChoseAddressActivity.class);
                break;

            case HUAWEI_MAP_EXIST:
                mIntent = new Intent(activity, HuaweiChoseAddressActivity.class);
                break;

            case BOTH_MAP_NOT_EXIST:
                Toast.makeText(activity, "There are no map service in your devices!", Toast.LENGTH_SHORT).show();
                break;

            default:
                Toast.makeText(activity, "Some error happened!", Toast.LENGTH_SHORT).show();
                break;
        }
        if(mIntent == null){ return; }

        mIntent.putExtra("EXTRA_KEY_LOCATION_PICK_REQ_CODE", requestCode);
        // The address extra is added only when non-null, so the picker sees a missing key rather
        // than a null value.
        if (addressObj != null) {
            mIntent.putExtra("EXTRA_KEY_LOCATION", addressObj);
        }
        activity.startActivityForResult(mIntent, requestCode);
    }

    /**ChoseAddressActivity*/
    public static void goChoseAddressMapActivity(Context context){
        // This variant sends no extras and requests no result, so the picker opens with its
        // defaults and nothing is returned to the caller.
        LogTool.d("Start Map activity");
        switch (getMapServiceStatus()){
            case GOOGLE_MAP_EXIST:
                goMapActivity(context, ChoseAddressActivity.class);
                break;

            case HUAWEI_MAP_EXIST:
                goMapActivity(context, HuaweiChoseAddressActivity.class);
                break;

            case BOTH_MAP_NOT_EXIST:
                Toast.makeText(context, "There are no map service in your devices!", Toast.LENGTH_SHORT).show();
                break;

            default:
                Toast.makeText(context, "Some error happened!", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**MyRecordDetailActivity*/
    public static void goMyRecordMapActivity(Context context, CallTaxiDataObj callTaxiDataObj, HashMap<Integer,String> issue_map) {
        // Opens the trip record detail screen for the chosen framework, passing the record and the
        // issue map as serializable bundle entries.
        Intent mIntent = null;
        switch (getMapServiceStatus()){
            case GOOGLE_MAP_EXIST:
                mIntent = new Intent(context, MyRecordDetailActivity.class);
                break;

            case HUAWEI_MAP_EXIST:
                mIntent = new Intent(context, HuaweiMyRecordDetailActivity.class);
                break;

            case BOTH_MAP_NOT_EXIST:
                Toast.makeText(context, "There are no map service in your devices!", Toast.LENGTH_SHORT).show();
                break;

            default:
                Toast.makeText(context, "Some error happened!", Toast.LENGTH_SHORT).show();
                break;
        }
        if(mIntent == null){ return; }

        Bundle bundle = new Bundle();
        // Keys "CI" and "CAUSE_MAP" must match what the detail activities read; a null map or
        // record is stored as a null entry.
        bundle.putSerializable("CI", callTaxiDataObj);
        bundle.putSerializable("CAUSE_MAP", issue_map);
        // CLEAR_TOP finishes any activities above an existing instance of the target in the task
        // and delivers this intent to it.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.putExtras(bundle);
        context.startActivity(mIntent);
    }

    /**
     * Opens the add/edit favorite screen with a shortcut name and favorite data; needResult
     * decides whether the caller gets a result back.
     */
    public static void startAddFavorite(Activity activity, String shortcut_add_name, MyFavoriteAddressObj favoriteAddressObj, boolean needResult) {
        Intent mIntent = null;
        switch (getMapServiceStatus()){
            case GOOGLE_MAP_EXIST:
                mIntent = new Intent(activity, AddOrEditFavoriteAddressActivity.class);
                break;

            case HUAWEI_MAP_EXIST:
                mIntent = new Intent(activity, HuaweiAddOrEditFavoriteAddressActivity.class);
                break;

            case BOTH_MAP_NOT_EXIST:
                Toast.makeText(activity, "There are no map service in your devices!", Toast.LENGTH_SHORT).show();
                break;

            default:
                Toast.makeText(activity, "Some error happened!", Toast.LENGTH_SHORT).show();
                break;
        }
        if(mIntent == null){ return; }

        mIntent.putExtra("SHORT_CUT_ADDRNAME", shortcut_add_name);
        mIntent.putExtra("FAVORITE_ADDR_DATA", favoriteAddressObj);

        if (needResult) {
            // The request code comes from the Google activity class even when the Huawei screen is
            // launched, so callers match results with that one constant either way.
            activity.startActivityForResult(mIntent, AddOrEditFavoriteAddressActivity.REQUEST_CODE_CHOSE_ACTIVITY);
        } else {
            activity.startActivity(mIntent);
        }
    }

    /**
     * Launches the same add/edit favorite screens as startAddFavorite, additionally passing
     * whether the user was already noticed; no result is requested.
     */
    public static void startCallCarInfo(Context context, boolean isAlreadyNoticed, String shortcut_add_name, MyFavoriteAddressObj favoriteAddressObj) {
        Intent mIntent = null;
        switch (getMapServiceStatus()){
            case GOOGLE_MAP_EXIST:
                mIntent = new Intent(context, AddOrEditFavoriteAddressActivity.class);
                break;

            case HUAWEI_MAP_EXIST:
                mIntent = new Intent(context, HuaweiAddOrEditFavoriteAddressActivity.class);
                break;

            case BOTH_MAP_NOT_EXIST:
                Toast.makeText(context, "There are no map service in your devices!", Toast.LENGTH_SHORT).show();
                break;

            default:
                Toast.makeText(context, "Some error happened!", Toast.LENGTH_SHORT).show();
                break;
        }
        if(mIntent == null){ return; }

        mIntent.putExtra("SHORT_CUT_ADDRNAME", shortcut_add_name);
        // Stored as a boolean extra under EXTRA_KEY_ALREADY_NOTICE for the target to read.
        mIntent.putExtra("EXTRA_KEY_ALREADY_NOTICE", isAlreadyNoticed);
        mIntent.putExtra("FAVORITE_ADDR_DATA", favoriteAddressObj);
        context.startActivity(mIntent);
    }

    /**
     * Opens the favorite screen from a record detail and expects a result identified by
     * REQUEST_CODE_RECORD_DETAIL_ADD_FAV.
     */
    public static void startAddFavorite(Activity activity, MyFavoriteAddressObj favoriteAddressObj, boolean recordIsUp) {
        Intent mIntent = null;
        switch (getMapServiceStatus()){
            case GOOGLE_MAP_EXIST:
                mIntent = new Intent(activity, AddOrEditFavoriteAddressActivity.class);
                break;

            case HUAWEI_MAP_EXIST:
                mIntent = new Intent(activity, HuaweiAddOrEditFavoriteAddressActivity.class);
                break;

            case BOTH_MAP_NOT_EXIST:
                Toast.makeText(activity, "There are no map service in your devices!", Toast.LENGTH_SHORT).show();
                break;

            default:
                Toast.makeText(activity, "Some error happened!", Toast.LENGTH_SHORT).show();
                break;
        }
        if(mIntent == null){ return; }

        // Sends 0 under EXTRA_KEY_ADD_OR_EDIT, the same value the no-argument overload sends.
        mIntent.putExtra("EXTRA_KEY_ADD_OR_EDIT", 0);
        mIntent.putExtra("FAVORITE_ADDR_DATA", favoriteAddressObj);
        mIntent.putExtra("EXTRA_KEY_RECORD_IS_UP", recordIsUp);
        activity.startActivityForResult(mIntent, AddOrEditFavoriteAddressActivity.REQUEST_CODE_RECORD_DETAIL_ADD_FAV);
    }

    /**
     * Chooses the shortcut name from the favorite's own name instead of taking it as a parameter.
     */
    public static void startAddFavorite(Context context, MyFavoriteAddressObj favoriteAddressObj) {
        Intent mIntent = null;
        switch (getMapServiceStatus()){
            case GOOGLE_MAP_EXIST:
                mIntent = new Intent(context, AddOrEditFavoriteAddressActivity.class);
                break;

            case HUAWEI_MAP_EXIST:
                mIntent = new Intent(context, HuaweiAddOrEditFavoriteAddressActivity.class);
                break;

            case BOTH_MAP_NOT_EXIST:
                Toast.makeText(context, "There are no map service in your devices!", Toast.LENGTH_SHORT).show();
                break;

            default:
                Toast.makeText(context, "Some error happened!", Toast.LENGTH_SHORT).show();
                break;
        }
        if(mIntent == null){ return; }

        // A null favorite becomes an empty name, which matches neither resource string below, so
        // no shortcut extra is set.
        String name_shortcutAddressType = (favoriteAddressObj != null) ? favoriteAddressObj.getName() : "";
        String homeName = context.getString(R.string.favorite_shortcut_address_home_name_1);
        String companyName = context.getString(R.string.favorite_shortcut_address_company_name);

        // Example: a favorite whose name equals the home string gets SHORT_CUT_ADDRNAME set to
        // that string; any other name leaves the extra absent.
        if (name_shortcutAddressType.equals(homeName)) {
            mIntent.putExtra("SHORT_CUT_ADDRNAME", homeName);
        }
        // Checked independently of the home test; if both resource strings were equal, this put
        // would overwrite the same key with the same value.
        if (name_shortcutAddressType.equals(companyName)) {
            mIntent.putExtra("SHORT_CUT_ADDRNAME", companyName);
        }

        // Favorite data is attached only when present, so the target can tell an empty form from
        // an edit.
        if (favoriteAddressObj != null) {
            mIntent.putExtra("FAVORITE_ADDR_DATA", favoriteAddressObj);
        }

        context.startActivity(mIntent);
    }

    /**
     * Opens an empty add form: no favorite data and no shortcut name, only the add/edit marker.
     */
    public static void startAddFavorite(Context context){
        Intent mIntent = null;
        switch (getMapServiceStatus()){
            case GOOGLE_MAP_EXIST:
                mIntent = new Intent(context, AddOrEditFavoriteAddressActivity.class);
                break;

            case HUAWEI_MAP_EXIST:
                mIntent = new Intent(context, HuaweiAddOrEditFavoriteAddressActivity.class);
                break;

            case BOTH_MAP_NOT_EXIST:
                Toast.makeText(context, "There are no map service in your devices!", Toast.LENGTH_SHORT).show();
                break;

            default:
                Toast.makeText(context, "Some error happened!", Toast.LENGTH_SHORT).show();
                break;
        }
        if(mIntent == null){ return; }

        mIntent.putExtra("EXTRA_KEY_ADD_OR_EDIT", 0);
        context.startActivity(mIntent);
    }

    /**
     * Starts the vehicle status screen for the Yamato flow, carrying the vehicle response under
     * "YAMATO_DATA" with no flags.
     */
    public static void startYamatoGetCarStatus(Context context, VehicleRes res){
        Intent mIntent = null;
        switch (getMapServiceStatus()){
            case GOOGLE_MAP_EXIST:
                mIntent = new Intent(context, GetCarYamatoActivity.class);
                break;

            case HUAWEI_MAP_EXIST:
                mIntent = new Intent(context, HuaweiGetCarYamatoActivity.class);
                break;

            case BOTH_MAP_NOT_EXIST:
                Toast.makeText(context, "There are no map service in your devices!", Toast.LENGTH_SHORT).show();
                break;

            default:
                Toast.makeText(context, "Some error happened!", Toast.LENGTH_SHORT).show();
                break;
        }
        if(mIntent == null){ return; }

        Bundle bundle = new Bundle();
        bundle.putSerializable("YAMATO_DATA", res);
        mIntent.putExtras(bundle);
        context.startActivity(mIntent);
    }

    /**
     * Same launch as startYamatoGetCarStatus but with task flags, so it can be called where a
     * plain start is not enough.
     */
    public static void startYamatoGetCarStatusWithFlags(Context context, VehicleRes res){
        Intent mIntent = null;
        switch (getMapServiceStatus()){
            case GOOGLE_MAP_EXIST:
                mIntent = new Intent(context, GetCarYamatoActivity.class);
                break;

            case HUAWEI_MAP_EXIST:
                mIntent = new Intent(context, HuaweiGetCarYamatoActivity.class);
                break;

            case BOTH_MAP_NOT_EXIST:
                Toast.makeText(context, "There are no map service in your devices!", Toast.LENGTH_SHORT).show();
                break;

            default:
                Toast.makeText(context, "Some error happened!", Toast.LENGTH_SHORT).show();
                break;
        }
        if(mIntent == null){ return; }

        Bundle bundle = new Bundle();
        bundle.putSerializable("YAMATO_DATA", res);
        mIntent.putExtras(bundle);
        // setFlags replaces any earlier flags; NEW_TASK lets a non-Activity context start it, and
        // CLEAR_TOP reuses an existing instance by finishing activities above it.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }

    /**
     * Starts the car status screen with the vehicle response under "CAR_DATA".
     */
    public static void startGetCarStatus(Context context, VehicleRes res){
        Intent mIntent = null;
        switch (getMapServiceStatus()){
            case GOOGLE_MAP_EXIST:
                mIntent = new Intent(context, GetCarStatusActivity.class);
                break;

            case HUAWEI_MAP_EXIST:
                mIntent = new Intent(context, HuaweiGetCarStatusActivity.class);
                break;

            case BOTH_MAP_NOT_EXIST:
                Toast.makeText(context, "There are no map service in your devices!", Toast.LENGTH_SHORT).show();
                break;

            default:
                Toast.makeText(context, "Some error happened!", Toast.LENGTH_SHORT).show();
                break;
        }
        if(mIntent == null){ return; }

        Bundle bundle = new Bundle();
        bundle.putSerializable("CAR_DATA", res);
        // CLEAR_TOP with SINGLE_TOP makes an existing instance receive the intent through
        // onNewIntent instead of being recreated.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mIntent.putExtras(bundle);
        context.startActivity(mIntent);
    }

    /**
     * Like the two-argument startGetCarStatus but with an optional confirmation rule, and NEW_TASK
     * instead of SINGLE_TOP.
     */
    public static void startGetCarStatus(Context context, VehicleRes res, ConfirmRuleObj confirmRuleObj){
        Intent mIntent = null;
        switch (getMapServiceStatus()){
            case GOOGLE_MAP_EXIST:
                mIntent = new Intent(context, GetCarStatusActivity.class);
                break;

            case HUAWEI_MAP_EXIST:
                mIntent = new Intent(context, HuaweiGetCarStatusActivity.class);
                break;

            case BOTH_MAP_NOT_EXIST:
                Toast.makeText(context, "There are no map service in your devices!", Toast.LENGTH_SHORT).show();
                break;

            default:
                Toast.makeText(context, "Some error happened!", Toast.LENGTH_SHORT).show();
                break;
        }
        if(mIntent == null){ return; }

        Bundle bundle = new Bundle();
        bundle.putSerializable("CAR_DATA", res);
        // The rule is added only when non-null, so the target can test for the key's presence.
        if(confirmRuleObj != null){
            bundle.putSerializable("TAXI_CHANGE_EX_CONFIRM_RULE", confirmRuleObj);
        }
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtras(bundle);
        context.startActivity(mIntent);
    }

    /**
     * Opens the address picker for a vehicle with a custom title; the caller's origin travels as
     * the intent action rather than as an extra.
     */
    public static void goChoseAddressMapActivity(Context context, VehicleRes res, String title, String fromWhere){
        Intent mIntent = null;
        switch (getMapServiceStatus()){
            case GOOGLE_MAP_EXIST:
                mIntent = new Intent(context, ChoseAddressActivity.class);
                break;

            case HUAWEI_MAP_EXIST:
                mIntent = new Intent(context, HuaweiChoseAddressActivity.class);
                break;

            case BOTH_MAP_NOT_EXIST:
                Toast.makeText(context, "There are no map service in your devices!", Toast.LENGTH_SHORT).show();
                break;

            default:
                Toast.makeText(context, "Some error happened!", Toast.LENGTH_SHORT).show();
                break;
        }
        if(mIntent == null){ return; }

        // Sends the fixed value 30 as the pick request code extra; since startActivity is used, no
        // result returns to the caller.
        mIntent.putExtra("EXTRA_KEY_LOCATION_PICK_REQ_CODE", 30);
        mIntent.putExtra("EXTRA_KEY_VEHICLE", res);
        mIntent.putExtra("EXTRA_KEY_TITLE", title);
        // Setting the action to fromWhere lets the target read the origin with getAction; a null
        // value leaves the action unset.
        mIntent.setAction(fromWhere);
        context.startActivity(mIntent);
    }

    /**
     * Opens the location sharing screen for a friend, passing the customer info under
     * "FRIEND_DATA".
     */
    public static void goShareLocationActivity(Context context, CustInfoObj custInfoObj){
        Intent mIntent = null;
        switch (getMapServiceStatus()){
            case GOOGLE_MAP_EXIST:
                mIntent = new Intent(context, ShareLocationActivity.class);
                break;

            case HUAWEI_MAP_EXIST:
                mIntent = new Intent(context, HuaweiShareLocationActivity.class);
                break;

            case BOTH_MAP_NOT_EXIST:
                Toast.makeText(context, "There are no map service in your devices!", Toast.LENGTH_SHORT).show();
                break;

            default:
                Toast.makeText(context, "Some error happened!", Toast.LENGTH_SHORT).show();
                break;
        }
        if(mIntent == null){ return; }

        mIntent.putExtra("FRIEND_DATA", custInfoObj);
        context.startActivity(mIntent);
    }

    /**
     * Shows a dialog rather than an activity; confirmInter is handed to whichever dialog is
     * chosen, and in the toast branches this method never calls it.
     */
    public static void showDistanceDialog(Activity activity, CallCarObj callCar, CallTaxiUtil.ConfirmDistanceInterface confirmInter){
        switch (getMapServiceStatus()){
            case GOOGLE_MAP_EXIST:
                CallTaxiUtil.showConfirmDistanceDialog(activity, callCar, confirmInter);
                break;

            case HUAWEI_MAP_EXIST:
                HuaweiCallCarDialog.showConfirmDistanceDialog(activity, callCar, confirmInter);
                break;

            case BOTH_MAP_NOT_EXIST:
                Toast.makeText(activity, "There are no map service in your devices!", Toast.LENGTH_SHORT).show();
                break;

            default:
                Toast.makeText(activity, "Some error happened!", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Example: Google's probe returns a non-SUCCESS code and Huawei's returns SUCCESS, giving
     * HUAWEI_MAP_EXIST; if both are SUCCESS, Google wins. The answer never changes during the
     * process because both fields are fixed at class load.
     */
    private static int getMapServiceStatus(){
        return (isGoogleServiceExist == ConnectionResult.SUCCESS) ? GOOGLE_MAP_EXIST
                :(isHuaweiServiceExist == ConnectionResult.SUCCESS) ? HUAWEI_MAP_EXIST
                :BOTH_MAP_NOT_EXIST;
    }

    /**
     * Looks up a class by its fully qualified name; on ClassNotFoundException the stack trace is
     * printed and null is returned, so callers must check for null.
     */
    private static Class getReflectClass(String pathString){
        Class moveClass = null;
        try {
            moveClass = Class.forName(pathString);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return moveClass;
    }

}
