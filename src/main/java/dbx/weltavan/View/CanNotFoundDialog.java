/*
 * Shows a dialog that cannot be cancelled, listing candidate addresses so the user can pick one,
 * go back to edit the address, or report the unresolved address to the server. setData must be
 * called before show, because it builds the list adapter that onCreateView attaches. It also
 * stores the context, the searched address, the payment view and the location that the handlers
 * use. Picking a row dismisses the dialog and passes that address, its coordinates and the stored
 * user info to VmdsManager.Dispatch. The fix-address button and the back key both dismiss the
 * dialog and clear the static AddressCall.iscallTaxi flag.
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
import androidx.fragment.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.gson.Gson;

import dbx.weltavan.AddressCall;
import dbx.weltavan.Api.ReturnAddress;
import dbx.weltavan.Model.HttpApiResponse;
import dbx.weltavan.Options.AddressInfo;
import dbx.weltavan.Options.UserInfo;
import dbx.weltavan.R;
import dbx.weltavan.helper.PrefsHelper;
import dbx.weltavan.helper.VmdsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CanNotFoundDialog extends DialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView list_address;
    private List<AddressInfo> list;
    private SimpleAdapter adapter;
    private Context context;
    private PaymentView payment;
    private FragmentManager manager;
    private UserInfo userInfo;
    private AddressInfo addressinfo;
    private Location location;
    /**
     * Must run before show: onCreateView binds the adapter built here, so without this call the
     * list has no adapter. The user info is parsed with Gson from the JSON kept in preferences,
     * and the report call later reads its account from it. Rows are built in the list's order, so
     * a row position in onItemClick indexes the same entry of list; an empty list gives an empty
     * view.
     */
    public void setData(Context context,List<AddressInfo> list,AddressInfo addressinfo,PaymentView payment,Location location){
        this.context=context;
        this.list=list;
        this.addressinfo=addressinfo;
        this.payment=payment;
        this.location=location;
        userInfo=new Gson().fromJson(PrefsHelper.getUserInfo(context),UserInfo.class);

        ArrayList<HashMap<String,Object>> items=new ArrayList<HashMap<String, Object>>();
        for(AddressInfo item:list){
            // Each row map holds one key, "Address", which the adapter binds to the R.id.address
            // text view of item_address.
            HashMap<String , Object> temp=new HashMap<String, Object>();
            temp.put("Address",item.getAddress());
            items.add(temp);
        }

        adapter =new SimpleAdapter(context,items,R.layout.item_address,new String[]{"Address"},new int[]{R.id.address});
    }

    /**
     * Because the dialog is not cancelable, touching outside or pressing back does not close it by
     * default; back is instead routed to the fix-address action in onCreateView.
     */
    public CanNotFoundDialog() {
        // Empty constructor is required for DialogFragment
        // Make sure not to add arguments to the constructor
        this.setCancelable(false);
    }

    public void show(FragmentManager manager, String tag) {
        this.manager=manager;
        super.show(manager, tag);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE,android.R.style.Theme_Holo_Light_Dialog);
        // setData's values went with the instance that was shown, so a dialog the system
        // recreates closes instead of reporting or calling with none.
        if (savedInstanceState != null) dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        //自己設定寬高
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Width wraps the content, and height is fixed to 66% of the screen height, truncated to
        // an int, so a 1920-pixel-tall display gives 1267 pixels.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = (int)(getResources().getDisplayMetrics().heightPixels*0.66);
        getDialog().getWindow().setAttributes(params);

        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.popup_can_not_found,container,false);
        Button btnfixaddress=view.findViewById(R.id.btn_fix_address);
        btnfixaddress.setOnClickListener(this);
        Button btnbugreport=view.findViewById(R.id.btn_bug_report);
        btnbugreport.setOnClickListener(this);
        list_address=view.findViewById(R.id.list_address);
        list_address.setAdapter(adapter);
        list_address.setOnItemClickListener(this);
        //處理返回鍵
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent){
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    onClick(btnfixaddress);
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
            case R.id.btn_fix_address://增加資訊
                // Closes the dialog and clears the static flag shared with AddressCall.
                this.dismiss();
                AddressCall.iscallTaxi=false;
                break;
            case R.id.btn_bug_report://bugReport
                // An indeterminate progress dialog over the context from setData, which stays
                // until one of the callbacks dismisses it.
                final ProgressDialog dialog=ProgressDialog.show(context,"","處理中....",true);
                // The endpoint is read from preferences on each report, so a changed server
                // address applies to the next one.
                RestAdapter restAdapter = new RestAdapter.Builder()
                        .setEndpoint(PrefsHelper.getApi(getActivity().getApplicationContext())).build();
                String sec=addressinfo.getSection();
                String lane=addressinfo.getLane();
                String alley=addressinfo.getAlley();
                String no=addressinfo.getNumber();
                // Each non-empty part gets its unit suffix, so a section of "2" is sent as "2段"; a
                // null or empty part is passed unchanged.
                if(sec!=null&&!sec.isEmpty())
                    sec=sec+"段";
                if(lane!=null&&!lane.isEmpty())
                    lane=lane+"巷";
                if(alley!=null&&!alley.isEmpty())
                    alley=alley+"弄";
                if(no!=null&&!no.isEmpty())
                    no=no+"號";
                ReturnAddress returnAddress=restAdapter.create(ReturnAddress.class);
                // Coordinates default to "0" when no location was given. The call below passes
                // longitude before latitude.
                String lat="0";
                String lnt="0";
                if(location!=null){
                    lat=String.valueOf(location.getLatitude());
                    lnt=String.valueOf(location.getLongitude());
                }
                // The call is asynchronous: the click returns at once and the callbacks run when
                // the server answers. view is the clicked report button, captured so the callbacks
                // can enable or disable it.
                returnAddress.Return("DAP", userInfo.getCUSTACCCT(), addressinfo.getCity(), addressinfo.getArea(), addressinfo.getRoad(), sec, lane, alley, no, lnt, lat, new Callback<HttpApiResponse>() {
                    @Override
                    public void success(HttpApiResponse httpApiResponse, Response response) {
                        // Either outcome closes the progress dialog; success also disables the
                        // report button, so each dialog sends at most one completed report.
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

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Dismisses first and then dispatches. The chosen entry's remarks are cleared and the user
        // info is parsed again from preferences. Its latitude and longitude go in as a two-element
        // array, together with the payment view from setData.
        this.dismiss();
        AddressInfo seleteInfo=list.get(position);
        seleteInfo.setRemarks("");
        UserInfo userInfo=new Gson().fromJson(PrefsHelper.getUserInfo(context),UserInfo.class);
        String[] LatLng={seleteInfo.getLat(),seleteInfo.getLng()};
        VmdsManager vmdsManager=new VmdsManager(context);
        vmdsManager.Dispatch( userInfo,seleteInfo, LatLng,payment);
    }
}
