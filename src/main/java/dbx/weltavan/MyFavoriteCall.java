/*
 * Shows the signed-in customer's saved call addresses in one of two server-backed lists: a
 * favorites list and a CM5 address list. Tabs choose between them, and the choice is kept in the
 * static isCm5 flag. onResume loads whichever list the flag selects through Retrofit, keeps the
 * result in favoriteInfoList or cm5Info, and redraws the ListView through ItemAdapter. Both
 * loaders redraw even on failure, using whatever list was held before. An edit toggle switches
 * rows to delete buttons, and a confirmed delete sends a request and then reloads the list.
 * Tapping a row opens AddressCall, and the add button opens AddMyFavoriteCall after checking
 * limits and picking the next ID here.
 */
package dbx.weltavan;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.inject.Inject;

import dbx.weltavan.Api.CM5;
import dbx.weltavan.Api_Stark.Favorite;
import dbx.weltavan.Model.AppRes;
import dbx.weltavan.Model.HttpApiResponse;
import dbx.weltavan.Model.OnClickListener;
import dbx.weltavan.Model.OnItemClickListener;
import dbx.weltavan.Options.AddressInfo;
import dbx.weltavan.Options.Cm5Info;
import dbx.weltavan.Options.FavoriteInfo;
import dbx.weltavan.Options.Param;
import dbx.weltavan.Options.UserInfo;
import dbx.weltavan.Service.CheckNetwork;
import dbx.weltavan.helper.DbxDBHelper;
import dbx.weltavan.helper.DoFunction;
import dbx.weltavan.helper.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

public class MyFavoriteCall extends RoboActivity {

    /**
     * The four view fields are filled in by RoboGuice once setContentView has run, so init can use
     * them.
     */
    @InjectView(R.id.list_favorite)
    private ListView list;
    @InjectView(R.id.btn_favorite)
    private Button favorite;
    @InjectView(R.id.btn_cm5)
    private Button cm5;
    @InjectView(R.id.btn_add)
    private Button add;
    @Inject
    private Context context;

    /**
     * Current favorites in server order; null until the first successful favorites reply, which
     * init's add handler treats as not loaded yet.
     */
    private List<FavoriteInfo> favoriteInfoList;
    /**
     * Shared by getFavorite and getCM5: each fetch assigns a new non-cancelable dialog here, and
     * that fetch's callback dismisses it.
     */
    private ProgressDialog progress;
    /**
     * App parameters parsed from preferences in init; only used to read the favorites display cap.
     */
    private Param param;
    /**
     * Upper bound on favorites shown and allowed; taken from param, or 15 when no parameters are
     * stored.
     */
    private int maxfavorite;
    /**
     * Static, so it outlives this activity instance until onDestroy resets it; onResume, the add
     * intent and the delete handler all branch on it.
     */
    public static boolean isCm5 = false;
    /**
     * True while the screen is in edit mode; ItemAdapter reads it on every row draw to show the
     * delete button instead of the avatar.
     */
    private boolean deleteType = false;
    /**
     * Last CM5 reply; kept when a later query fails so the previous rows are redrawn, and indexed
     * by row position on click and delete.
     */
    private Cm5Info cm5Info;
    /**
     * Parsed from preferences in init; supplies the account number and the auth cookie for every
     * request here.
     */
    private UserInfo userinfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or Android throws; the custom
        // title layout is applied just after.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_myfavoritecall);

        // The title bar layout is installed only here, so setWindow must run after this line to
        // find its views.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.bar_title);
        setWindow();

        // onResume runs after onCreate, so userinfo and maxfavorite are set before the first
        // fetch.
        init();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared flag so the next time this screen opens it starts on the favorites
        // list.
        isCm5 = false;
    }

    private void setWindow() {
        final TextView title = this.findViewById(R.id.titleBar_Text);
        final Button left_btn = this.findViewById(R.id.left_button);
        final Button right_btn = this.findViewById(R.id.right_button);

        title.setText(getString(R.string.btn_myfavorite));
        left_btn.setText(getString(R.string.btn_previous));
        // Back button: closes this screen and goes to the network call screen, the same as the
        // hardware back key in onKeyDown.
        left_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
                new DoFunction(context).goTo(DoFunction.Function.NetWorkCall);
            }
        });
        right_btn.setText(getString(R.string.btn_edit));
        right_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The edit toggle flips only when the network check returns true; otherwise mode
                // and label stay as they are.
                if (new CheckNetwork().showToast(context)){

                    deleteType = !deleteType;

                    if (deleteType){
                        right_btn.setText(getString(R.string.btn_complete));
                    } else {
                        right_btn.setText(getString(R.string.btn_edit));
                    }

                    // Redraws from the data already held, with no new request, so the rows pick up
                    // the new deleteType.
                    if (isCm5){
                        showCm5(cm5Info);
                    } else {
                        showFavorite();
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = false;
        // Returns true for the back key so the system does not run its own back handling after
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            new DoFunction(context).goTo(DoFunction.Function.NetWorkCall);
            isBack = true;
        } else {
            isBack = super.onKeyDown(keyCode, event);
        }
        return isBack;
    }

    private void init() {
        // A null result, such as when nothing is stored, falls back to the default cap below.
        param = new Gson().fromJson(PrefsHelper.getAppParam(context), Param.class);
        if(param != null) {
            maxfavorite = param.getFavoriteDisplay();
        } else {
            maxfavorite = 15;
        }
        // Both tabs share clickListener, which tells them apart by view ID.
        favorite.setOnClickListener(clickListener);
        cm5.setOnClickListener(clickListener);
        userinfo = new Gson().fromJson(PrefsHelper.getUserInfo(context), UserInfo.class);
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (new CheckNetwork().showToast(context)){
                    Intent intent = new Intent(context, AddMyFavoriteCall.class);
                    intent.putExtra("ISCM5", isCm5);

                    // CM5 path: at most five rows are allowed; otherwise the next free address
                    // number and the list version are passed on.
                    if (isCm5){
                        if (cm5Info != null){
                            if (cm5Info.getROWS().length == 5){
                                Toast.makeText(context, getString(R.string.cm5_upto5record), Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                // Counts up from 1 past matching ADDRNO values in row order; for
                                // rows "1", "2", "4" the id goes 1→2→3, and "4" does not match, so
                                // "3" is sent.
                                int id = 1;
                                for (Cm5Info.ROWS rows : cm5Info.getROWS()){
                                    int ner_id = Integer.parseInt(rows.getADDRNO());
                                    if (id == ner_id){
                                        id++;
                                    }
                                }
                                intent.putExtra("VER", cm5Info.getVER());
                                intent.putExtra("id", String.valueOf(id));
                            }
                        } else {
                            // With no CM5 data loaded, version "1" and id "0" are sent.
                            intent.putExtra("VER", "1");
                            intent.putExtra("id", "0");
                        }

                    } else {
                        // The favorites cap comes from maxfavorite; at or above it, the add screen
                        // is not opened, nor before the list has loaded once.
                        if (favoriteInfoList == null){
                            showError(getString(R.string.system_busy));
                            return;
                        } else if (favoriteInfoList.size() >= maxfavorite){
                            Toast.makeText(context, "我的最愛最多" + maxfavorite + "筆無法再新增", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // The add screen receives the whole current list as JSON.
                            intent.putExtra("list", new Gson().toJson(favoriteInfoList));
                        }
                    }
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to this screen, so changes made in AddMyFavoriteCall or
        // AddressCall show up here.
        if (new CheckNetwork().showToast(context)){
            if (isCm5){
                getCM5();
            } else {
                getFavorite();
            }
        }
    }

    /**
     * The selected tab gets the normal drawable and style, and the other gets the pressed look;
     * selectCm5 is the mirror image.
     */
    private void selectFavorite(){
        favorite.setBackgroundResource(R.drawable.blue_button_square_normal);
        favorite.setTextAppearance(context, R.style.Button_Blue_Square);
        cm5.setBackgroundResource(R.drawable.blue_button_square_pressed);
        cm5.setTextAppearance(context, R.style.Button_Blue_Square_pressed);
    }

    private void selectCm5(){
        favorite.setBackgroundResource(R.drawable.blue_button_square_pressed);
        favorite.setTextAppearance(context, R.style.Button_Blue_Square_pressed);
        cm5.setBackgroundResource(R.drawable.blue_button_square_normal);
        cm5.setTextAppearance(context, R.style.Button_Blue_Square);
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_favorite:
                    // The flag and tab look change even when the network check fails, so the next
                    // onResume loads the chosen list.
                    isCm5 = false;
                    selectFavorite();
                    if (new CheckNetwork().showToast(context)){
                        getFavorite();
                    }
                    break;
                case R.id.btn_cm5:
                    isCm5 = true;
                    selectCm5();
                    if (new CheckNetwork().showToast(context)){
                        getCM5();
                    }
                    break;
            }
        }
    };

    /**
     * Fetches favorites for the account. Status "6000" parses the list, "6100" rebuilds it from
     * the local database and uploads it, and any other status or a failure shows a busy message.
     */
    public void getFavorite(){
        progress = new ProgressDialog(context);
        progress.setMessage(getString(R.string.please_wait));
        progress.setCancelable(false);
        progress.show();

        // The endpoint comes from preferences on every call, so a changed API address takes effect
        // on the next fetch.
        RestAdapter restFavorite = new RestAdapter.Builder().setEndpoint(PrefsHelper.getApi(context)).build();
        final Favorite favor = restFavorite.create(Favorite.class);
        favor.get(userinfo.getCUSTACCCT(), new Callback<AppRes>() {
            @Override
            public void success(AppRes appRes, Response response) {
                progress.dismiss();
                // Reset before checking the status, so an unknown status leaves an empty list
                // rather than the old one.
                favoriteInfoList = new ArrayList<FavoriteInfo>();
                if (appRes.getStatus().equals("6000")) {
                    try {
                        // data is a JSON object string whose "AllData" array holds one
                        // FavoriteInfo JSON per element.
                        JSONObject jsonObj = new JSONObject(appRes.getData());
                        JSONArray jArray = jsonObj.getJSONArray("AllData");
                        for (int i = 0; i < jArray.length(); i++) {
                            // If the server returns more than maxfavorite entries, only the first
                            // maxfavorite are kept, and showFavorite below redraws the list.
                            if (i >= maxfavorite) {
                                break;
                            }
                            FavoriteInfo favoriteInfo = new Gson().fromJson(jArray.getString(i), FavoriteInfo.class);
                            favoriteInfoList.add(favoriteInfo);
                        }
                    } catch (JSONException e) {
                        // A malformed reply keeps the entries parsed so far, which are then drawn
                        // by showFavorite.
                        e.printStackTrace();
                    }
                } else if (appRes.getStatus().equals("6100")){
                    // Status "6100" takes the list from the local database (getOldDb), trims it to
                    // the cap and sends it to the server.
                    DbxDBHelper dbxDBHelper = new DbxDBHelper(context);
                    favoriteInfoList = dbxDBHelper.getOldDb();
                    if (favoriteInfoList.size() > maxfavorite){
                        // Trim from the end so that at most maxfavorite entries remain
                        for (int i = favoriteInfoList.size() - 1; i >= maxfavorite; i--){
                            favoriteInfoList.remove(i);
                        }
                    }

                    // The trimmed list, e.g. 20 local entries with a cap of 15 leaves the first
                    // 15, is uploaded in full through updata.
                    String newfavorite = new Gson().toJson(favoriteInfoList);
                    RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(PrefsHelper.getApi(context)).build();
                    Favorite favorite = restAdapter.create(Favorite.class);
                    favorite.updata(userinfo.getCUSTACCCT(), newfavorite, new Callback<AppRes>() {
                        @Override
                        public void success(AppRes appRes, Response response) {
                            if (appRes.getStatus().equals("6000")){
                                // After a successful upload the list is fetched again, which
                                // should then come back with status "6000".
                                getFavorite();
                            } else {
                                // A failed upload shows the delete-error message from showerror.
                                showerror();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            showerror();
                        }
                    });

                } else {
                    showError(getString(R.string.system_busy));
                }
                // Runs right away on every reply; for "6100" it draws the local list before the
                // upload has answered.
                showFavorite();
            }

            @Override
            public void failure(RetrofitError error) {
                progress.dismiss();
                showError(getString(R.string.system_busy));
                // On failure favoriteInfoList is left as it was, so the previous list, or an empty
                // view if none, is shown.
                showFavorite();
            }
        });
    }


    /**
     * Builds one Name/Address map per favorite, in list order, so adapter positions match
     * favoriteInfoList indexes used by favorClick and the delete handler.
     */
    private void showFavorite(){
        ArrayList<HashMap<String,Object>>List = new ArrayList<HashMap<String,Object>>();
        if (favoriteInfoList != null){
            for (FavoriteInfo favoriteInfo : favoriteInfoList){
                HashMap<String, Object> item = new HashMap<String, Object>();
                // Name falls back to the address text: an entry with an empty name and address "X
                // Road 5" shows "X Road 5" twice.
                if (favoriteInfo.getAddressName() != null && !favoriteInfo.getAddressName().isEmpty()){
                    item.put("Name", favoriteInfo.getAddressName());
                } else {
                    item.put("Name", favoriteInfo.getAddress());
                }
                item.put("Address", favoriteInfo.getAddress());
                List.add(item);
            }
            BaseAdapter adapter = new ItemAdapter(List);
            list.setOnItemClickListener(favorClick);
            list.setAdapter(adapter);
            // An empty list ends up with no adapter at all, the same as when the list is null.
            if (List.size() == 0) {
                list.setAdapter(null);
            }
        } else {
            list.setAdapter(null);
        }

    }

    /**
     * Copies the tapped favorite's address parts into an AddressInfo and opens AddressCall with it
     * as JSON.
     */
    private OnItemClickListener favorClick = new OnItemClickListener() {
        @Override
        public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
            AddressInfo addressInfo = new AddressInfo();
            addressInfo.setCity(favoriteInfoList.get(position).getCity());
            addressInfo.setArea(favoriteInfoList.get(position).getArea());
            addressInfo.setRoad(favoriteInfoList.get(position).getRoad());
            addressInfo.setSection(favoriteInfoList.get(position).getSection());
            addressInfo.setLane(favoriteInfoList.get(position).getLane());
            addressInfo.setAlley(favoriteInfoList.get(position).getAlley());
            addressInfo.setNumber(favoriteInfoList.get(position).getNumber());
            addressInfo.setRemarks(favoriteInfoList.get(position).getRemarks());

            Intent intent = new Intent(context, AddressCall.class);
            intent.putExtra("TITLE", getString(R.string.btn_favorite));
            intent.putExtra("ADDRESS", new Gson().toJson(addressInfo));
            intent.putExtra("MyFavor", true);
            intent.putExtra("Name", favoriteInfoList.get(position).getAddressName());
            // For favorites the list position is passed as ID, unlike CM5, which passes the row's
            // ADDRNO.
            intent.putExtra("ID", position);
            startActivity(intent);

        }
    };

    /**
     * Draws rows for both lists from maps with "Name" and "Address" keys; rows are built per call
     * and not reused from convertView.
     */
    class ItemAdapter extends BaseAdapter {
        private ArrayList<HashMap<String,Object>> List;

        /**
         * Keeps the given list as-is; the list is built new on each showFavorite or showCm5 call.
         */
        ItemAdapter(ArrayList<HashMap<String,Object>> List) {
            this.List= List;
        }

        @Override
        public int getCount() {
            return List.size();
        }

        @Override
        public Object getItem(int position) {
            return List.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as its ID; no stable ID comes from the data.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_favorite_cm5, null);

            final ImageButton delete = view.findViewById(R.id.btn_delete);
            final TextView title = view.findViewById(R.id.Title);
            final TextView addr = view.findViewById(R.id.Addr);
            final ImageView imageView = view.findViewById(R.id.avatar);

            // Each map is built with "Name" and "Address" values.
            HashMap<String, Object> data = (HashMap<String, Object>) getItem(position);
            title.setText(data.get("Name").toString());
            addr.setText(data.get("Address").toString());

            // Edit mode shows the delete button in place of the avatar, based on the field as it
            // stands when the row is drawn.
            if (deleteType){
                delete.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
            } else {
                delete.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            }


            // Delete asks for confirmation first; only the btn_define button, set on the negative
            // slot, sends a request.
            delete.setOnClickListener(new OnClickListener() {

                @Override
                public void onSingleClick(View v) {
                    if (new CheckNetwork().showToast(context)){
                        AlertDialog ad = new AlertDialog.Builder(context).create();
                        ad.setMessage(getString(R.string.delete_favorite));
                        ad.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.btn_define), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The flag is read when the dialog is confirmed, so the list shown
                                // at that moment decides which delete runs.
                                if(isCm5){
                                    CM5 cm5 = new RestAdapter.Builder()
                                            .setEndpoint(PrefsHelper.getApi(context))
                                            .setRequestInterceptor(new RequestInterceptor() {
                                                @Override
                                                public void intercept(RequestFacade request) {
                                                    // CM5 calls carry the user's cookie as an .ASPXAUTH
                                                    // cookie header on each request.
                                                    request.addHeader("Cookie", ".ASPXAUTH=" + userinfo.getCookie());
                                                }
                                            })
                                            .build()
                                            .create(CM5.class);
                                    // The version is made an integer by dropping ".0", e.g. "3.0"
                                    // becomes "3" and then 3; the address number comes from the
                                    // row at the same position.
                                    cm5.delete("doDEL", Integer.parseInt(cm5Info.getVER().replace(".0", "")), userinfo.getCUSTACCCT(), cm5Info.getROWS()[position].getADDRNO(), new Callback<HttpApiResponse>() {
                                        @Override
                                        public void success(HttpApiResponse httpApiResponse, Response response) {
                                            // On success the CM5 list is queried again to redraw
                                            // it; otherwise the delete-error toast shows.
                                            if (httpApiResponse.getStatus()){
                                                getCM5();
                                            } else {
                                                showerror();
                                            }
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            showerror();
                                        }
                                    });
                                } else {
                                    // The entry is removed from a copy, then the whole remaining
                                    // list is sent with updata. The screen is refreshed only when
                                    // the reply status is "6000".
                                    List<FavoriteInfo> remaining = new ArrayList<FavoriteInfo>(favoriteInfoList);
                                    // Removing from the copy leaves favoriteInfoList unchanged if
                                    // the update fails.
                                    remaining.remove(position);
                                    String newfavorite = new Gson().toJson(remaining);
                                    RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(PrefsHelper.getApi(context)).build();
                                    Favorite favorite = restAdapter.create(Favorite.class);
                                    favorite.updata(userinfo.getCUSTACCCT(), newfavorite, new Callback<AppRes>() {
                                        @Override
                                        public void success(AppRes appRes, Response response) {
                                            // "6000" reloads the favorites; any other status or a
                                            // failure shows the delete-error toast.
                                            if (appRes.getStatus().equals("6000")){
                                                getFavorite();
                                            } else {
                                                showerror();
                                            }
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            showerror();
                                        }
                                    });
                                }

                            }
                        });
                        // The cancel button, in the positive slot, only closes the dialog.
                        ad.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        ad.show();
                    }

                }
            });
            return view;
        }
    }

    /**
     * Queries the CM5 list with action "doQUERY" and a fixed 1, sending the auth cookie, then
     * draws the result.
     */
    private void getCM5(){
        progress = new ProgressDialog(context);
        progress.setMessage(getString(R.string.please_wait));
        progress.setCancelable(false);
        progress.show();
        // A fresh adapter per call; its interceptor reads userinfo when the request is made.
        RestAdapter restCm5 = new RestAdapter.Builder()
                .setEndpoint(PrefsHelper.getApi(context))
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        request.addHeader("Cookie", ".ASPXAUTH=" + userinfo.getCookie());
                    }
                })
                .build();
        CM5 cm5 = restCm5.create(CM5.class);
        cm5.query("doQUERY", 1, userinfo.getCUSTACCCT(), new Callback<HttpApiResponse>() {
            @Override
            public void success(HttpApiResponse httpApiResponse, Response response) {
                progress.dismiss();
                if (httpApiResponse.getStatus()){
                    // rsp holds the Cm5Info JSON; it replaces the cached cm5Info only when the
                    // status is true.
                    cm5Info = new Gson().fromJson(httpApiResponse.getRsp(), Cm5Info.class);
                    showCm5(cm5Info);
                } else {
                    // A false status shows the server's own message and redraws the previous
                    // cm5Info, which may be null.
                    showError(httpApiResponse.getMessage());
                    showCm5(cm5Info);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                progress.dismiss();
                showError(getString(R.string.system_busy));
                // On network failure the last loaded CM5 rows stay on screen, or the list is
                // cleared if none were loaded.
                showCm5(cm5Info);
            }
        });
    }

    /**
     * Builds rows from the CM5 rows in array order, so positions match cm5Info.getROWS() indexes
     * used by clicks and deletes.
     */
    private void showCm5(Cm5Info info){
        ArrayList<HashMap<String,Object>>List = new ArrayList<HashMap<String, Object>>();
        if (info != null){

            for (Cm5Info.ROWS rows : info.getROWS()){
                HashMap<String, Object> item = new HashMap<String, Object>();
                // "id" is stored, but ItemAdapter reads only Name and Address.
                item.put("id", rows.getADDRNO());
                // Name and Address both use the row's address text, so each row shows it twice.
                item.put("Name", rows.getAddress());
                item.put("Address", rows.getAddress());
                List.add(item);
            }
            BaseAdapter adapter = new ItemAdapter(List);
            // Swaps in the CM5 click handler, so tapping a row opens the CM5 address and not a
            // favorite.
            list.setOnItemClickListener(cm5ClickListener);
            list.setAdapter(adapter);
        } else {
            // Unlike showFavorite, a non-null info with no rows still sets an adapter with zero
            // rows.
            list.setAdapter(null);
        }
    }

    /**
     * Maps the CM5 ADDR fields (city, district, street, segment, lane, alley, block, more) onto an
     * AddressInfo for AddressCall.
     */
    private OnItemClickListener cm5ClickListener = new OnItemClickListener() {
        @Override
        public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
            AddressInfo addressInfo = new AddressInfo();
            addressInfo.setCity(cm5Info.getROWS()[position].getADDRCITY());
            addressInfo.setArea(cm5Info.getROWS()[position].getADDRDIST());
            addressInfo.setRoad(cm5Info.getROWS()[position].getADDRSTREET());
            addressInfo.setSection(cm5Info.getROWS()[position].getADDRSEG());
            addressInfo.setLane(cm5Info.getROWS()[position].getADDRLANE());
            addressInfo.setAlley(cm5Info.getROWS()[position].getADDRALLEY());
            addressInfo.setNumber(cm5Info.getROWS()[position].getADDRBLK());
            addressInfo.setRemarks(cm5Info.getROWS()[position].getADDRMORE());

            Intent intent = new Intent(context, AddressCall.class);
            intent.putExtra("TITLE", getString(R.string.btn_cm5));
            intent.putExtra("ADDRESS", new Gson().toJson(addressInfo));
            intent.putExtra("CM5", true);
            // The list version and the row's address number go along, which AddressCall gets with
            // the CM5 flag set.
            intent.putExtra("VER", cm5Info.getVER());
            intent.putExtra("ID", cm5Info.getROWS()[position].getADDRNO());
            startActivity(intent);
        }
    };

    /**
     * Toasts the given text; used for the busy message and for server messages.
     */
    private void showError(String ErrMsg){
        Toast.makeText(context, ErrMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Toasts the fixed delete-error text; used after failed updates, deletes and uploads.
     */
    private void showerror(){
        Toast.makeText(context, getString(R.string.delete_favorite_error), Toast.LENGTH_SHORT).show();
    }

}
