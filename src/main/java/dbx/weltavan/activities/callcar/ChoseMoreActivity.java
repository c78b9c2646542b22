/*
 * Shows the full list of either saved favorite addresses or past order addresses, chosen by the
 * MORE_DATA_TYPE extra, and returns the tapped address to the caller. The list is read from
 * encrypted preferences into ChoseMoreAddressPresenter, which drives ChoseAddressAdapter and
 * reports taps back through clickAddress. Tapping an empty home or company entry opens
 * AddOrEditFavoriteAddressActivity. A successful save there reloads the favorites and sets
 * isNeedRefresh, which the overridden finish reports to the caller when no address is picked.
 */
package dbx.weltavan.activities.callcar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.adapters.ChoseAddressAdapter;
import dbx.weltavan.api_dispatch.CallTaxiDataObj;
import dbx.weltavan.api_dispatch.MyFavoriteAddressObj;
import dbx.weltavan.models.CallCarAddressObj;
import dbx.weltavan.persenter.ChoseAddressPresenter;
import dbx.weltavan.persenter.ChoseMoreAddressPresenter;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;

import java.util.List;

public class ChoseMoreActivity extends BaseActivity {
    /**
     * Result extra that holds the chosen CallCarAddressObj.
     */
    public static final String EXTRA_MORE_ADDRESS_DATA = "EXTRA_MORE_ADDRESS_DATA";
    /**
     * Read at launch to choose which list to show, and echoed back in the result.
     */
    public static final String MORE_DATA_TYPE = "MORE_DATA_TYPE";
    public static final String IS_NEED_REFRESH = "IS_NEED_REFRESH";
    private ChoseAddressPresenter.AddressType mAddressType;
    public static final int REQUEST_CODE_MORE_ACTIVITY = 222;
    private ChoseMoreAddressPresenter mChoseAddressPresenter = new ChoseMoreAddressPresenter();
    /**
     * Set after a favorite is saved, and cleared once it has been put into a result, so the caller
     * is told only once.
     */
    private Boolean isNeedRefresh = false;
    /**
     * Launch extra that only selects the toolbar title.
     */
    public static final String EXTRA_KEY_LOCATION_PICK_REQ_CODE = "EXTRA_KEY_LOCATION_PICK_REQ_CODE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chose_more_address);

        findViewById(R.id.iv_back).setOnClickListener((v) -> finish());

        TextView toolBarTitle = findViewById(R.id.tv_toolbar_title);
        RecyclerView rvChoseAddressList = findViewById(R.id.rv_address_list);
        ChoseAddressAdapter choseAddressAdapter = new ChoseAddressAdapter(mChoseAddressPresenter);
        rvChoseAddressList.setLayoutManager(new LinearLayoutManager(this));
        rvChoseAddressList.setAdapter(choseAddressAdapter);

        mChoseAddressPresenter.setChoseAddressAdapter(choseAddressAdapter);
        // Taps on the list come back to clickAddress with the entry's type and address.
        mChoseAddressPresenter.setChoseAddressCallback(this::clickAddress);

        Intent intent = getIntent();
        if (intent != null) {
            int intExtra = intent.getIntExtra(EXTRA_KEY_LOCATION_PICK_REQ_CODE, -1);
            // A value of 20 selects the down-address title. Any other value, including the default
            // -1 when the extra is absent, selects the up-address title.
            if (intExtra == 20)
                toolBarTitle.setText(getString(R.string.pick_loc_btn_down_addr_title));
            else
                toolBarTitle.setText(getString(R.string.pick_loc_btn_up_addr_title));

            mAddressType = (ChoseAddressPresenter.AddressType) intent.getSerializableExtra(MORE_DATA_TYPE);

            // With no type, or a type other than the two below, the list stays empty.
            if (mAddressType != null) {
                switch (mAddressType) {
                    case MORE_FAVORITE:
                        // Favorites stored encrypted under FAVORITE_LIST are decoded into
                        // MyFavoriteAddressObj items.
                        List<MyFavoriteAddressObj> favoriteList = PreferencesManager.getDecrypted(this, PreferencesKey.FAVORITE_LIST, new TypeToken<List<MyFavoriteAddressObj>>() {
                        }.getType());
                        mChoseAddressPresenter.setFavoriteList(this, favoriteList);
                        mChoseAddressPresenter.refreshFavoriteList();
                        break;

                    case MORE_RECORD:
                        // Past orders are read from the ORDER_CAR_RECORD_8_9_2 key instead.
                        List<CallTaxiDataObj> orderList = PreferencesManager.getDecrypted(this, PreferencesKey.ORDER_CAR_RECORD_8_9_2, new TypeToken<List<CallTaxiDataObj>>() {
                        }.getType());
                        mChoseAddressPresenter.setRecordList(this, orderList);
                        mChoseAddressPresenter.refreshRecordList();
                        break;
                }
            }
        }
    }

    private void clickAddress(ChoseAddressPresenter.AddressType type, CallCarAddressObj item) {
        // A tapped address is returned with mAddressType, the type of the list shown, not the
        // tapped entry's own type.
        if (type != null && item != null) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_MORE_ADDRESS_DATA, item);
            intent.putExtra(MORE_DATA_TYPE, mAddressType);
            intent.putExtra(IS_NEED_REFRESH, isNeedRefresh);
            setResult(RESULT_OK, intent);
            // Clearing the flag before finish stops the overridden finish from replacing this
            // result with a refresh-only one.
            isNeedRefresh = false;
            finish();
        } else if (type != null && item == null) {
            switch (type) {
                case HOME:
                case COMPANY:
                    toAddFavorite(type);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Pre-fills a new favorite with the shortcut name and type code 1 for home or 2 for company,
     * and also passes the name separately as SHORT_CUT_ADDRNAME. For any other type the object
     * stays blank.
     */
    public void toAddFavorite(ChoseAddressPresenter.AddressType type) {
        Intent intent = new Intent();
        intent.setClass(this, AddOrEditFavoriteAddressActivity.class);
        MyFavoriteAddressObj obj = new MyFavoriteAddressObj();
        switch (type) {
            case HOME:
                obj.setName(getString(R.string.favorite_shortcut_address_home_name_1));
                obj.setType(1);
                intent.putExtra("SHORT_CUT_ADDRNAME", getString(R.string.favorite_shortcut_address_home_name_1));
                break;

            case COMPANY:
                obj.setName(getString(R.string.favorite_shortcut_address_company_name));
                obj.setType(2);
                intent.putExtra("SHORT_CUT_ADDRNAME", getString(R.string.favorite_shortcut_address_company_name));
                break;
        }
        intent.putExtra("FAVORITE_ADDR_DATA", obj);
        startActivityForResult(intent, AddOrEditFavoriteAddressActivity.REQUEST_CODE_CHOSE_ACTIVITY);
    }

    @Override
    public void finish() {
        // When a favorite was saved but no address was picked, the caller still gets RESULT_OK,
        // carrying only IS_NEED_REFRESH.
        if (isNeedRefresh) {
            Intent intent = new Intent();
            intent.putExtra(IS_NEED_REFRESH, isNeedRefresh);
            setResult(RESULT_OK, intent);
            isNeedRefresh = false;
        }

        super.finish();
        // The slide animation runs on every finish, including the back button and after picking an
        // address.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Favorites are reloaded from preferences whichever list type is on screen. The flag
            // is then set so the caller refreshes as well.
            case AddOrEditFavoriteAddressActivity.REQUEST_CODE_CHOSE_ACTIVITY:
                if (resultCode == RESULT_OK) {
                    List<MyFavoriteAddressObj> favoriteList = PreferencesManager.getDecrypted(this, PreferencesKey.FAVORITE_LIST, new TypeToken<List<MyFavoriteAddressObj>>() {
                    }.getType());
                    mChoseAddressPresenter.setFavoriteList(this, favoriteList);
                    mChoseAddressPresenter.notifyAdapter();
                    isNeedRefresh = true;
                }
                break;
        }
    }
}
