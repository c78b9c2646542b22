/*
 * Shows a dialog that cannot be cancelled, for an address that could not be resolved, offering a
 * taxi phone call, a return to edit the address, or a report of the address to the server. setData
 * supplies the address, user info and context that a report needs, and it must be called before
 * the report button is pressed. setLocation is optional; when it is skipped, the coordinates are
 * sent as "0". The phone and fix-address actions both clear the static AddressCall.iscallTaxi flag
 * and dismiss, and the back key takes the fix-address path.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import dbx.weltavan.AddressCall;
import dbx.weltavan.Api.ReturnAddress;
import dbx.weltavan.Model.HttpApiResponse;
import dbx.weltavan.Options.AddressInfo;
import dbx.weltavan.Options.UserInfo;
import dbx.weltavan.R;
import dbx.weltavan.helper.DoFunction;
import dbx.weltavan.helper.PrefsHelper;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CanNotResolve extends DialogFragment implements View.OnClickListener{
    private AddressInfo addressInfo;
    private UserInfo userInfo;
    private Context context;
   private Location location;
    /**
     * Because the dialog is not cancelable, outside touches and back do not close it; back is
     * handled by the key listener in onCreateView.
     */
    public CanNotResolve() {
        // Empty constructor is required for DialogFragment
        // Make sure not to add arguments to the constructor
        this.setCancelable(false);
    }

    /**
     * The user info here comes from the caller, not from preferences. If addressInfo or userInfo
     * is null, pressing the report button throws a NullPointerException when their getters are
     * called.
     */
    public void setData(AddressInfo addressInfo,UserInfo userInfo,Context context){
        this.addressInfo=addressInfo;
        this.userInfo=userInfo;
        this.context=context;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
        // setData's values went with the instance that was shown, so a dialog the system
        // recreates closes instead of reporting with none.
        if (savedInstanceState != null) dismissAllowingStateLoss();
    }
    public void setLocation(Location location){
        this.location=location;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_cannotreslove, container, false);
        final Button btn_bug_report = view.findViewById(R.id.btn_bug_report);
        Button btn_call_taix=view.findViewById(R.id.btn_call_taix);
        final Button btn_fix_address=view.findViewById(R.id.btn_fix_address);
        btn_bug_report.setOnClickListener(this);
        btn_call_taix.setOnClickListener(this);
        btn_fix_address.setOnClickListener(this);
        //處理返回鍵
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent){
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    onClick(btn_fix_address);
                    return true; // pretend we've processed it
                } else
                    return false; // pass on to be processed as normal
            }
        });
        return view;
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()){
            case R.id.btn_call_taix:
                // Starts the taxi phone call through DoFunction on the hosting activity, then
                // clears the flag and closes the dialog.
                DoFunction doFunction = new DoFunction(getActivity());
                doFunction.goTo(DoFunction.Function.PhoneCallTaxi);
                AddressCall.iscallTaxi=false;
                this.dismiss();
                break;
            case R.id.btn_fix_address://增加資訊
                AddressCall.iscallTaxi=false;
                this.dismiss();
                break;
            case R.id.btn_bug_report://bugReport
                final ProgressDialog dialog=ProgressDialog.show(context,"","處理中....",true);
                // The endpoint comes from preferences on each press.
                RestAdapter restAdapter = new RestAdapter.Builder()
                        .setEndpoint(PrefsHelper.getApi(getActivity().getApplicationContext())).build();
                String sec=addressInfo.getSection();
                String lane=addressInfo.getLane();
                String alley=addressInfo.getAlley();
                String no=addressInfo.getNumber();
                // Suffixes are added only to non-empty parts, so a lane of "15" becomes "15巷";
                // null or empty parts are sent as they are.
                if(sec!=null&&!sec.isEmpty())
                    sec=sec+"段";
                if(lane!=null&&!lane.isEmpty())
                    lane=lane+"巷";
                if(alley!=null&&!alley.isEmpty())
                    alley=alley+"弄";
                if(no!=null&&!no.isEmpty())
                    no=no+"號";
                ReturnAddress returnAddress=restAdapter.create(ReturnAddress.class);
                // Without a location from setLocation, both coordinates stay "0".
                String lat="0";
                String lnt="0";
                if(location!=null){
                    lat=String.valueOf(location.getLatitude());
                    lnt=String.valueOf(location.getLongitude());
                }
                // Sent asynchronously, with longitude placed before latitude. The captured view is
                // the pressed report button, which the callbacks enable or disable.
                returnAddress.Return("DAP", userInfo.getCUSTACCCT(), addressInfo.getCity(), addressInfo.getArea(), addressInfo.getRoad(), sec, lane, alley, no, lnt, lat, new Callback<HttpApiResponse>() {
                    @Override
                    public void success(HttpApiResponse httpApiResponse, Response response) {
                        // Both success and failure close the progress dialog; only success
                        // disables the report button.
                        dialog.dismiss();
                        Toast.makeText(context, "發送成功!", Toast.LENGTH_LONG).show();
                        view.setEnabled(false);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dialog.dismiss();
                        Toast.makeText(context,"發送失敗!", Toast.LENGTH_LONG).show();
                        view.setEnabled(true);
                    }
                });
                break;
        }
    }
}
