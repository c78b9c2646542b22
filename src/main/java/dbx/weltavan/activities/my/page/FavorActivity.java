/*
 * Shows the user's saved favorite addresses with a home slot and a company slot always first, and
 * lets the user add, edit or delete entries. The saved list is read and decrypted from preferences
 * on every onResume, so returning from the add or edit screen reloads the list. Edit and delete
 * actions reach this screen through adapter callbacks, and a delete goes through FavoriteAddrUtil
 * and then reloads the list. A screenshot watcher is registered in onResume and unregistered in
 * onPause.
 */
package dbx.weltavan.activities.my.page;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.abangfadli.shotwatch.ShotWatch;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.activities.callcar.AddOrEditFavoriteAddressActivity;
import dbx.weltavan.adapters.FavoriteAdapter;
import dbx.weltavan.api_dispatch.MyFavoriteAddressObj;
import dbx.weltavan.base.logtool.LogTool;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.util.FavoriteAddrUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 常用地址設定
 */
public class FavorActivity extends BaseActivity {
    public static final String TAG = FavorActivity.class.getSimpleName();
    private List<MyFavoriteAddressObj> favoriteAddrObjList = new ArrayList<MyFavoriteAddressObj>();
    private FavoriteAdapter favoriteAdapter;
    /**
     * When a caller sets this extra to true, the add screen opens on top of this one right away.
     */
    public static final String EXTRA_KEY_IS_ADD_FAVORITE = "EXTRA_KEY_IS_ADD_FAVORITE";

    private ShotWatch mShotWatch;
    /**
     * Boxed value that stays null if the activity is started without an intent.
     */
    private Boolean isAddFavorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 登錄
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Favorite_Setting.toString());
        setContentView(R.layout.activity_favor);

        // The default listener only logs. It is replaced by the toast only if storage read
        // permission is already granted when the activity is created, and the check is not
        // repeated later.
        ShotWatch.Listener listener = data -> LogTool.d("initShotWatchListener");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            listener = data -> Toast.makeText(getApplicationContext(),R.string.secure_data_toast_message, Toast.LENGTH_LONG).show();
        }
        mShotWatch = new ShotWatch(getContentResolver(),listener);


        initView();

        Intent intent = getIntent();
        if (intent != null) {
            isAddFavorite = intent.getBooleanExtra(EXTRA_KEY_IS_ADD_FAVORITE, false);
            if (isAddFavorite){
                Intent intentAddOrEdit = new Intent(this, AddOrEditFavoriteAddressActivity.class);
                // Uses the same add-or-edit value of 0 that the add button passes.
                int add_or_edit = 0;
                intentAddOrEdit.putExtra("EXTRA_KEY_ADD_OR_EDIT", add_or_edit);
                startActivity(intentAddOrEdit);
            }
        }
    }

    public void initView() {
        findViewById(R.id.setting_favorite_back).setOnClickListener(v -> finish());

        findViewById(R.id.setting_favorite_add).setOnClickListener(v -> {
            Intent intent = new Intent(FavorActivity.this, AddOrEditFavoriteAddressActivity.class);
            intent.putExtra("EXTRA_KEY_ADD_OR_EDIT", 0);
            startActivity(intent);
        });
        RecyclerView favoriteList = findViewById(R.id.setting_favorite_list_view);
        // The adapter starts empty and is filled by setFavoriteList in onResume; onDelete and
        // onEdit return the adapter, so the two calls can be chained.
        favoriteAdapter = new FavoriteAdapter(this, Collections.emptyList())
                .onDelete(this::showDeleteDialog)
                .onEdit(this::editFavoriteAddress);
        favoriteList.setLayoutManager(new LinearLayoutManager(this));
        favoriteList.setAdapter(favoriteAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setFavoriteList();
        // The watcher is registered after the list loads and is removed in onPause, so it listens
        // only while the screen is in front.
        mShotWatch.register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mShotWatch.unregister();
    }

    /**
     * 填入常用地址清單內容
     * 依照固定方式顯示，先家、公司、其他
     */
    private void setFavoriteList() {
        favoriteAddrObjList = PreferencesManager.getDecrypted(this, PreferencesKey.FAVORITE_LIST, new TypeToken<List<MyFavoriteAddressObj>>(){}.getType());
        List<MyFavoriteAddressObj> addrObjList = new ArrayList<>();

        // The two slots are rebuilt on every call, with names taken from resources, so home (type
        // 1) and company (type 2) appear even when nothing is saved.
        MyFavoriteAddressObj homeObj = new MyFavoriteAddressObj();
        MyFavoriteAddressObj companyObj = new MyFavoriteAddressObj();
        homeObj.setName(getString(R.string.favorite_shortcut_address_home_name_1));
        homeObj.setType(1);
        companyObj.setName(getString(R.string.favorite_shortcut_address_company_name));
        companyObj.setType(2);

        addrObjList.add(homeObj);
        addrObjList.add(companyObj);

        if (favoriteAddrObjList != null) {
            for (MyFavoriteAddressObj myFavoriteAddressObj : favoriteAddrObjList) {
                int addrType = myFavoriteAddressObj.getType();
                // A saved home or company entry copies only its id, memo and geocode into its
                // slot, so the name stays the resource string. A second saved entry of the same
                // type overwrites the first. Other types are appended in the order they were
                // stored. For example, stored [A type 3, home type 1] gives [home with saved data,
                // company empty, A].
                switch (addrType) {
                    case 1:
                        homeObj.setId(myFavoriteAddressObj.getId());
                        homeObj.setMemo(myFavoriteAddressObj.getMemo());
                        homeObj.setGISGeocodeObj(myFavoriteAddressObj.getGISGeocodeObj());
                        break;
                    case 2:
                        companyObj.setId(myFavoriteAddressObj.getId());
                        companyObj.setMemo(myFavoriteAddressObj.getMemo());
                        companyObj.setGISGeocodeObj(myFavoriteAddressObj.getGISGeocodeObj());
                        break;
                    default:
                        addrObjList.add(myFavoriteAddressObj);
                        break;
                }
            }
        }
        // Update data
        favoriteAdapter.setData(addrObjList);
    }

    /**
     * 編輯常用地址
     */
    private void editFavoriteAddress(MyFavoriteAddressObj data) {
        String addrName = "";
        if (data != null) {
            addrName = data.getName();
        }
        String homeName = getString(R.string.favorite_shortcut_address_home_name_1);
        String compName = getString(R.string.favorite_shortcut_address_company_name);

        Intent intent = new Intent();
        intent.setClass(FavorActivity.this, AddOrEditFavoriteAddressActivity.class);

        // The slot names come from these same strings in setFavoriteList, so tapping the home or
        // company slot passes SHORT_CUT_ADDRNAME. Any other entry whose name matches one of these
        // strings gets the same extra.
        if (addrName.equals(homeName)) {
            intent.putExtra("SHORT_CUT_ADDRNAME", homeName);
        }
        if (addrName.equals(compName)) {
            intent.putExtra("SHORT_CUT_ADDRNAME", compName);
        }
        // Unlike the add paths, no EXTRA_KEY_ADD_OR_EDIT is set here; the selected entry is passed
        // as FAVORITE_ADDR_DATA instead.
        if (data != null) {
            intent.putExtra("FAVORITE_ADDR_DATA", data);
        }
        startActivity(intent);
    }

    /**
     * 顯示刪除常用地址的確認Dialog
     */
    private void showDeleteDialog(MyFavoriteAddressObj favoriteAddressObj) {
        new Taxi55688MaterialDialog.Builder(FavorActivity.this)
                .content(R.string.setting_favor_delete_hint)
                .negativeText(R.string.alert_button_cancel)
                .positiveText(R.string.alert_button_confirm)
                .onPositive((dialog, which) ->  {
                        ShowDialogManager.Companion.showProgressDialog(FavorActivity.this);
                        FavoriteAddrUtil.delFavoriteAddr(this, favoriteAddressObj, new FavoriteAddrUtil.FavoriteAddrCallBack() {
                            @Override
                            public void success() {
                                ShowDialogManager.Companion.hideProgressDialog();
                                // 成功
                                setFavoriteList();
                                ShowDialogManager.Companion.showHintDialog(FavorActivity.this, getResources().getString(R.string.update_success));
                            }

                            @Override
                            public void fail(Throwable t) {
                                ShowDialogManager.Companion.hideProgressDialog();
                            }
                        });

                })
                .show();
    }



}
