/*
 * Dialog that lets the user pick a payment type and extra order options, then converts the entered
 * address to coordinates and passes the order to VmdsManager.Dispatch. setData and setAddressInfo
 * must be called before it is shown, because onCreateView fills the views from their values.
 * Confirming dismisses the dialog, encodes the choices into PaidType, SpecOrder and UnionPilot on
 * a PaymentView, and geocodes the address with the Google Geocoding service. When no geocoded
 * address matches exactly, a lookup on the endpoint from PrefsHelper.getApi is tried. The back
 * key, the previous button and the failure callbacks set RecordCall.iscallTaxi back to false.
 */
package dbx.weltavan.View;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import dbx.weltavan.Api.Geocode;
import dbx.weltavan.Api.GetSpecialAddress;
import dbx.weltavan.Model.GoogleApiResponse;
import dbx.weltavan.Model.HttpApiResponse;
import dbx.weltavan.Model.OnClickListener;
import dbx.weltavan.Options.AddressInfo;
import dbx.weltavan.Options.Param;
import dbx.weltavan.Options.TaxiInfo;
import dbx.weltavan.Options.UserInfo;
import dbx.weltavan.R;
import dbx.weltavan.RecordCall;
import dbx.weltavan.helper.PrefsHelper;
import dbx.weltavan.helper.VmdsManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PaymentDialog extends DialogFragment {
    /**
     * Holds every pay-type button, hidden ones included; countPaidType scans this list rather than
     * the two groups.
     */
    private List<RadioButton> radioButtons;
    private RadioGroup radioGroup;
    /**
     * Second group of pay-type buttons; addgroup alternates between radioGroup and this one.
     */
    private RadioGroup radioGroup1;
    private TextView address;

    private TableLayout specOrder;
    /**
     * Row that addTable is filling; a new row starts once it holds two boxes.
     */
    private TableRow row;
    /**
     * Every option box, hidden ones included; its size sets the length of SpecOrder.
     */
    private List<CheckBox> boxs;

    private EditText editremarks;

    private Button btndefinecalltaxi;
    private Button btnprevious;

    private UserInfo userInfo;
    private AddressInfo addressInfo;
    private Location location;
    /**
     * Filled by setpaymentView when the user confirms, then copied onto paymentView.
     */
    private String PaidType;
    private String SpecOrder;
    private String UnionPilot;
    private Context context;
    private PaymentView paymentView;

    /**
     * Supplies the context and the device location, which may be null, used later. It also reads
     * the stored user info whose account goes into the special-address lookup and into every
     * Dispatch.
     */
    public void setData(Context mContext, Location location) {
        context = mContext;
        this.location = location;
        userInfo = new Gson().fromJson(PrefsHelper.getUserInfo(context), UserInfo.class);
        paymentView = new PaymentView(context);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelable, so the back key closes it; the title bar is removed and a Holo light dialog
        // theme is applied.
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE,
                android.R.style.Theme_Holo_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.popup_payment, container, false);
        radioGroup1 = rootview.findViewById(R.id.radioGroup1);
        radioGroup = rootview.findViewById(R.id.radioGroup);
        btndefinecalltaxi = (Button) rootview
                .findViewById(R.id.btn_define_call_taxi);
        btnprevious = rootview.findViewById(R.id.btn_previous);
        specOrder = rootview.findViewById(R.id.specOrder);
        editremarks = rootview.findViewById(R.id.edit_remarks);
        address = rootview.findViewById(R.id.address);
        // setData's and setAddressInfo's values went with the instance that was shown, so a
        // dialog the system recreates closes instead of filling itself from none.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
            return rootview;
        }
        init();
        return rootview;
    }

    private void init() {
        // addressInfo must already be set; both the shown address and the prefilled remarks come
        // from it.
        address.setText(addressInfo.getAddress());
        btndefinecalltaxi.setOnClickListener(click);
        btnprevious.setOnClickListener(click);
        Param param = new Gson().fromJson(PrefsHelper.getAppParam(context), Param.class);
        String remark = param.getRemark();
        // The hint from the stored app parameters is applied only when present.
        if (remark != null) {
            editremarks.setHint(remark);
        }
        editremarks.setText(addressInfo.getRemarks());
        setPayType();
        setSpecOrder();
        // Only the back key clears iscallTaxi. Returning false leaves the key to the dialog, which
        // then closes because it is cancelable.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                switch (i) {
                    case KeyEvent.KEYCODE_BACK:
                        RecordCall.iscallTaxi = false;
                }
                return false;
            }
        });
    }

    private void setPayType() {
        radioButtons = new ArrayList<>();
        try {
            // Each entry gets a button in radioButtons, but only entries with the show flag set
            // are placed on screen.
            for (TaxiInfo.Info paidInfo : new TaxiInfo(context).getInfo(TaxiInfo.Type.PaidType)) {
                RadioButton payBtn = new RadioButton(context);
                payBtn.setButtonDrawable(R.drawable.select);
                payBtn.setText(paidInfo.getCval());
                payBtn.setCid(paidInfo.getCid());

                // the buttons are split over two groups, so keep the check exclusive across both
                payBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // clearCheck calls this listener again with false for the button it
                        // unchecks, and the b test ignores that call.
                        if (b) {
                            if (compoundButton.getParent() == radioGroup) {
                                radioGroup1.clearCheck();
                            } else {
                                radioGroup.clearCheck();
                            }
                        }
                    }
                });

                radioButtons.add(payBtn);
                if (paidInfo.getShow()) {
                    addgroup(payBtn);
                }
                // The listener is attached before this check, so checking the default entry also
                // goes through the cross-group clearing.
                if (paidInfo.getCval().equals("現金")) {
                    payBtn.setChecked(true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * radioGroup takes a button when both groups hold the same count and radioGroup1 takes it
     * otherwise, so shown buttons 1, 3 and 5 go to radioGroup and 2 and 4 to radioGroup1.
     */
    private void addgroup(View view) {
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.bottomMargin = todp(10);
        params.leftMargin = todp(20);
        view.setLayoutParams(params);
        if (radioGroup.getChildCount() > radioGroup1.getChildCount()) {
            radioGroup1.addView(view);
        } else {
            radioGroup.addView(view);
        }
    }

    private void setSpecOrder() {
        boxs = new ArrayList<>();
        try {
            for (TaxiInfo.Info orderInfo : new TaxiInfo(context).getInfo(TaxiInfo.Type.SpecOrder)) {
                TableRow.LayoutParams params = new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                // Weight 1 splits each row evenly between its two boxes.
                params.weight = 1;
                CheckBox box = new CheckBox(context);
                box.setLayoutParams(params);
                box.setButtonDrawable(R.drawable.check);
                box.setText(orderInfo.getCval());
                box.setCid(orderInfo.getCid());
                boxs.add(box);
                if (orderInfo.getShow()) {
                    addTable(box);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addTable(View view) {
        TableLayout.LayoutParams params = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.bottomMargin = todp(8);
        params.leftMargin = todp(16);
        // A new row starts when there is none yet or the current row holds an even count, so boxes
        // pair up: five shown boxes give rows of 2, 2 and 1.
        if (row == null || row.getChildCount() % 2 == 0) {
            row = new TableRow(getActivity());
            row.setLayoutParams(params);
            specOrder.addView(row);
        }
        row.addView(view);
    }

    /**
     * Must be called before the dialog is shown. The object is also changed in place, since
     * confirming writes the remarks into it.
     */
    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    /**
     * Converts dp to pixels for the screen density and truncates the result, so 10 dp at density
     * 2.75 gives 27 px.
     */
    private int todp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) value,
                getResources().getDisplayMetrics());
    }

    /**
     * One listener serves both buttons, told apart by view id; any other id does nothing.
     */
    private OnClickListener click = new OnClickListener() {
        @Override
        public void onSingleClick(final View view) {
            switch (view.getId()) {
                case R.id.btn_define_call_taxi:
                    // The dialog closes first, but its views are still referenced, so
                    // setpaymentView and the remarks below still read the user's choices.
                    dismiss();
                    setpaymentView();
                    addressInfo.setRemarks(editremarks.getText().toString());
                    final ProgressDialog progress = new ProgressDialog(context);
                    progress.setMessage("地址解析中...");
                    // It cannot be cancelled, so it stays until success or failure below dismisses
                    // it.
                    progress.setCancelable(false);
                    progress.show();
                    RestAdapter restAdapter = new RestAdapter.Builder()
                            .setEndpoint("https://maps.googleapis.com/maps/api/geocode").build();
                    Geocode geoPoint = restAdapter.create(Geocode.class);
                    // Sends the entered address with language zh-TW and receives the parsed
                    // GoogleApiResponse in the callback.
                    geoPoint.getGeoPoin(addressInfo.getAddress(), "zh-TW", false, new Callback<GoogleApiResponse>() {
                        @Override
                        public void success(GoogleApiResponse googleApiResponse, Response response) {
                            progress.dismiss();
                            // Results are first narrowed to those whose city equals the entered
                            // city, so a match in another city never leads to a dispatch.
                            List<AddressInfo> addressInfoList = googleApiResponse.getAddressInfoList();
                            if (addressInfoList != null && addressInfoList.size() > 0) {
                                List<AddressInfo> myaddress = new ArrayList<>();
                                for (AddressInfo info : addressInfoList) {
                                    if (info.getCity().equals(addressInfo.getCity())) {
                                        myaddress.add(info);
                                    }
                                }
                                addressInfoList = myaddress;
                            }
                            // With one result left, it dispatches only if that result's address
                            // text equals the entered address exactly; otherwise the
                            // special-address lookup decides.
                            if (addressInfoList != null && addressInfoList.size() == 1) {
                                if (addressInfoList.get(0).getAddress().equals(addressInfo.getAddress())) {
                                    VmdsManager vmdsManager = new VmdsManager(context);
                                    // Coordinates go to Dispatch as a two-element array with
                                    // latitude first.
                                    String[] LatLng = new String[]{addressInfoList.get(0).getLat(), addressInfoList.get(0).getLng()};
                                    vmdsManager.Dispatch(userInfo, addressInfo, LatLng, paymentView);
                                } else {
                                    checkSpecialaddress(addressInfoList, addressInfo);
                                }
                            } else if (addressInfoList != null && addressInfoList.size() > 1) {
                                boolean have = false;
                                for (AddressInfo info : addressInfoList) {
                                    if (info.getAddress().equals(addressInfo.getAddress())) {
                                        have = true;
                                        VmdsManager vmdsManager = new VmdsManager(context);
                                        String[] LatLng = new String[]{info.getLat(), info.getLng()};
                                        vmdsManager.Dispatch(userInfo, addressInfo, LatLng, paymentView);
                                        break;
                                    }
                                }
                                if (!have) {
                                    checkSpecialaddress(addressInfoList, addressInfo);
                                }
                            } else {
                                // No results, or none in the entered city, also go to the
                                // special-address lookup.
                                checkSpecialaddress(addressInfoList, addressInfo);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // The string is read through the saved context, since the dialog has
                            // already been dismissed by now.
                            if (context != null) {
                                Toast.makeText(context, context.getString(R.string.address_error), Toast.LENGTH_SHORT).show();
                            }
                            progress.dismiss();
                            RecordCall.iscallTaxi = false;

                        }
                    });
                    break;
                case R.id.btn_previous:
                    dismiss();
                    // Leaving through the previous button clears the flag, as the back key does.
                    RecordCall.iscallTaxi = false;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Asks the endpoint from PrefsHelper.getApi for the entered address, sending its parts one by
     * one together with the account and the device position. It dispatches only when the reply
     * passes both status checks; otherwise it just clears iscallTaxi.
     */
    private void checkSpecialaddress(final List<AddressInfo> addressInfoList, final AddressInfo addressInfo) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(PrefsHelper.getApi(context)).build();
        GetSpecialAddress specialAddress = restAdapter.create(GetSpecialAddress.class);

        String section = addressInfo.getSection();
        String lane = addressInfo.getLane();
        String alley = addressInfo.getAlley();
        String num = addressInfo.getNumber();

        // Each non-empty part gets its unit suffix for section, lane, alley or number, so a lane
        // of 12 is sent as 12巷. Null or empty parts are sent unchanged.
        if (!(section == null || section.isEmpty())) {
            section += "段";
        }
        if (!(lane == null || lane.isEmpty())) {
            lane += "巷";
        }
        if (!(alley == null || alley.isEmpty())) {
            alley += "弄";
        }
        if (!(num == null || num.isEmpty())) {
            num += "號";
        }
        // Without a device location, both coordinates are sent as the string 0.
        String lat = "0";
        String lng = "0";
        if (location != null) {
            lat = String.valueOf(location.getLatitude());
            lng = String.valueOf(location.getLongitude());
        }
        // Longitude is passed before latitude in this call.
        specialAddress.getAddress("DAP", userInfo.getCUSTACCCT(), addressInfo.getCity(),
                addressInfo.getArea(), addressInfo.getRoad(), section, lane, alley, num,
                lng, lat, new Callback<HttpApiResponse>() {
                    @Override
                    public void success(HttpApiResponse httpApiResponse, Response response) {
                        if (httpApiResponse.getStatus()) {
                            JSONObject jsonObject = httpApiResponse.getResponse();
                            // The inner status must be the string "1"; Object.equals against a
                            // String means a numeric 1 does not pass.
                            if (jsonObject.opt("status").equals("1")) {
                                VmdsManager vmdsManager = new VmdsManager(context);
                                // Y goes first and X second, the same slots that the geocode
                                // branch fills with latitude and longitude.
                                String[] LatLng = new String[]{jsonObject.optString("Y"), jsonObject.optString("X")};
                                vmdsManager.Dispatch(userInfo, addressInfo, LatLng, paymentView);
                            } else {
                                // Reuses the failure path, which only clears iscallTaxi and shows
                                // no message.
                                failure(null);
                            }
                        } else {
                            failure(null);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        RecordCall.iscallTaxi = false;
                    }
                });
    }

    /**
     * Order matters: countUnionPilot sets UnionPilot first, then the other two append to it and
     * may force PaidType to 0. Because countSpecOrder runs last, a checked box whose cid contains
     * # overrides the pay-type choice.
     */
    private void setpaymentView() {
        countUnionPilot();
        countPaidType();
        countSpecOrder();
        paymentView.setPaidType(PaidType);
        paymentView.setSpecOrder(SpecOrder);
        paymentView.setUnionPilot(UnionPilot);
    }

    /**
     * A checked button whose cid contains # sets PaidType to 0 and is appended to UnionPilot, so U
     * followed by cid #7 gives U#7. Any other checked cid becomes PaidType as it is. With nothing
     * checked, PaidType keeps its earlier value, which is null the first time.
     */
    private void countPaidType() {
        for (RadioButton btn : radioButtons) {
            if (btn.isChecked()) {
                if (btn.getCid().indexOf('#') != -1) {
                    PaidType = "0";
                    UnionPilot = (UnionPilot == null ? "" : UnionPilot) + btn.getCid();
                } else {
                    PaidType = btn.getCid();
                }
            }
        }
    }

    /**
     * Writes one 0 per box, hidden ones included, then sets the character at each checked box's
     * numeric cid to 1: with four boxes and cids 0 and 2 checked, the result is 1010. A cid
     * without # must be an integer from 0 to the box count minus one.
     */
    private void countSpecOrder() {
        SpecOrder = "";
        for (int i = 0; i < boxs.size(); i++) {
            SpecOrder += "0";
        }
        for (CheckBox box : boxs) {
            if (box.isChecked()) {
                if (box.getCid().indexOf('#') != -1) {
                    PaidType = "0";
                    UnionPilot = (UnionPilot == null ? "" : UnionPilot) + box.getCid();
                } else {
                    int id = Integer.parseInt(box.getCid());
                    char[] sevice = SpecOrder.toCharArray();
                    sevice[id] = '1';
                    SpecOrder = String.valueOf(sevice);
                }
            }
        }
    }

    /**
     * Keeps the cid of the last UnionPilot entry, replacing any value from an earlier confirm.
     * With no entries, the earlier value, or null, stays.
     */
    private void countUnionPilot() {
        try {
            for (TaxiInfo.Info unionInfo : new TaxiInfo(context).getInfo(TaxiInfo.Type.UnionPilot)) {
                UnionPilot = unionInfo.getCid();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
