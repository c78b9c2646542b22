/*
 * Shows every online, in-date service button grouped by category in a scrolling list, headed by a
 * group of the user's own chosen services, and lets the user switch into an edit mode that saves
 * that chosen set. onCreate reads an optional service id from the intent, then getAllBtnList
 * builds the groups from stored preferences and hands them to ProvidedServiceGroupAdapter. While
 * building, it records the group holding that service id, so onResume can scroll to it. Taps on a
 * button come back through clickAction, which opens an app action, the external browser, internal
 * web handling or a named action, chosen by the button's link type.
 */
package dbx.weltavan.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.adapters.ProvidedServiceGroupAdapter;
import dbx.weltavan.api_dispatch.dispatch_rep.interface_api.SrvBtnClassObj;
import dbx.weltavan.api_dispatch.dispatch_rep.interface_api.SrvBtnObj;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.InterfaceGetUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.util.WebUrlUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 這是 ServiceConfig 介面。
 */
@Deprecated
public class ServiceConfigActivity extends BaseActivity implements View.OnClickListener,
        ProvidedServiceGroupAdapter.ClickActionInterface {
    /**
     * Intent extra key under which a caller passes the id of the service whose group should be
     * scrolled into view.
     */
    public static final String SERVICE_ID = "SERVICE_ID";
    /**
     * Read from SERVICE_ID; getIntExtra gives 0 when the extra is absent, and the code treats 0 as
     * no target.
     */
    private Integer mServiceId;
    /**
     * Group holding the first placed button whose SIID equals mServiceId; set inside getAllBtnList
     * and left null when nothing matches.
     */
    private SrvBtnClassObj mServiceSrvBtnClass;

    private ImageView mIvBack = null;
    private TextView mTvToolbarTitle = null;
    private TextView mTvRightBarItemBtn = null;
    private TextView mTvLeftBarItemBtn = null;
    private TextView mTvAddMyServiceHint = null;
    private RecyclerView mRvProvidedServiceList = null;
    private ProvidedServiceGroupAdapter mSvcGroupAdapter = null;
    private Thread mRecyclerThread = null;

    private int index = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_All_Service.toString());
        setContentView(R.layout.activity_service_config);

        Intent intent = getIntent();
        if (intent != null) {
            mServiceId = intent.getIntExtra(SERVICE_ID, 0);
        }

        // Views must be looked up first, because initListener attaches to them and init binds the
        // adapter to the RecyclerView.
        initView();
        initListener();
        // Building the list here is also what sets mServiceSrvBtnClass, which onResume reads
        // afterwards.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scrolling runs only when a target id was passed and getAllBtnList found a group for it.
        if(mServiceId != null && mServiceId != 0 && mServiceSrvBtnClass != null) {
            List<SrvBtnClassObj> listArray = mSvcGroupAdapter.getSrvBtnClassObjList(); //獲取群組類別列表

            if(listArray != null && !listArray.isEmpty()) {
                // Position counts the custom group that getAllBtnList inserts at index 0, so the
                // first sorted category sits at position 1.
                int position = listArray.indexOf(mServiceSrvBtnClass);
                gotoChild(position);
            }
        }

    }

    private void gotoChild(int childPosition) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)mRvProvidedServiceList.getLayoutManager();
        // Offset 0 places the group's row at the top of the list rather than just somewhere on
        // screen.
        linearLayoutManager.scrollToPositionWithOffset(childPosition, 0);
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        mTvRightBarItemBtn = findViewById(R.id.tv_right_bar_item);
        mTvLeftBarItemBtn = findViewById(R.id.tv_left_bar_item);
        mTvAddMyServiceHint = findViewById(R.id.tv_add_my_service_hint);
        mRvProvidedServiceList = findViewById(R.id.rv_provided_service_list);
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        mSvcGroupAdapter = new ProvidedServiceGroupAdapter(this, getAllBtnList());
        mSvcGroupAdapter.setClickActionListener(this);

        mRvProvidedServiceList.setLayoutManager(layoutManager);
        mRvProvidedServiceList.setAdapter(mSvcGroupAdapter);
    }

    /**
     * 顯示全部服務(無論有無開啟)
     */
    private List<SrvBtnClassObj> getAllBtnList() {
        // Load the SRV Button type from Preferences
        List<SrvBtnClassObj> srvBtnClassObjsList = PreferencesManager.get(this, PreferencesKey.SRV_CLASS_LIST, new TypeToken<List<SrvBtnClassObj>>() {}.getType());

        // With no stored categories, the null or empty value is returned as is, without the custom
        // group.
        if(srvBtnClassObjsList != null && srvBtnClassObjsList.size() > 0) {
            /* 按照 OrderTag 順序排序 */
            Collections.sort(srvBtnClassObjsList, (class1Obj, class2Obj)->{
                Integer class1OrderTag = 0;
                Integer class2OrderTag = 0;

                // OrderTag 使用字串 因此預防 string 轉換失敗
                try {
                    class1OrderTag = Integer.valueOf(class1Obj.getOrderTag());

                } catch(NumberFormatException nFE) {
                    // Integer.valueOf throws NumberFormatException for null or non-numeric tags,
                    // so those sort as 99; tags "2", "x", "150" end up ordered 2, x, 150.
                    class1OrderTag = 99;
                }

                try {
                    class2OrderTag = Integer.valueOf(class2Obj.getOrderTag());

                } catch(NumberFormatException nFE) {
                    class2OrderTag = 99;
                }
                // Collections.sort is stable, so categories with equal tags keep their stored
                // order.
                return class1OrderTag.compareTo(class2OrderTag);
            });

            // Load the SRV Button type from Preferences
            final List<SrvBtnObj> SRV_BTN_LIST =
                    PreferencesManager.getDecrypted(ServiceConfigActivity.this, PreferencesKey.SRV_BTN_LIST,
                            new TypeToken<List<SrvBtnObj>>() {
                            }.getType());

            // With no stored buttons, the sorted categories are returned without buttons and
            // without the custom group.
            if (SRV_BTN_LIST != null && SRV_BTN_LIST.size() > 0) {
                // Load the CUSTOM SrvBtn ID list from Preferences
                final List<Integer> CUSTOM_BTN_ID_LIST = PreferencesManager.get(ServiceConfigActivity.this, PreferencesKey.CUSTOM_BTN_LIST, new TypeToken<List<Integer>>() {
                }.getType());
                List<SrvBtnObj> CUSTOM_ITEM_LIST = new ArrayList<>();
                // Custom ids are walked in their stored order, so the custom group follows the
                // user's order; ids with no matching button are dropped, and matched buttons are
                // flagged as my-service without any online or date check.
                if (CUSTOM_BTN_ID_LIST != null) {
                    for (Integer SIIDObj : CUSTOM_BTN_ID_LIST) {
                        for (SrvBtnObj item : SRV_BTN_LIST) {
                            if (SIIDObj.equals(item.getSIID())) {
                                item.setMyService(true);
                                CUSTOM_ITEM_LIST.add(item);
                                // Only the first button with that SIID is taken for each id.
                                break;
                            }
                        }
                    }
                }

                // The flag is cleared on the first match, so only the first matching category
                // becomes the scroll target.
                boolean isFindMessageItem = mServiceId != null && mServiceId != 0;

                for (SrvBtnClassObj classObj : srvBtnClassObjsList) {
                    for (SrvBtnObj item : SRV_BTN_LIST) {
                        // Offline buttons are skipped before any category or date check.
                        if (!item.getOnline())
                            continue;

                        // Compare the SICID with {@code classObj}
                        if (classObj.getSICID().equals(item.getSICID())) {

                            // Compare whether the time is on online to check if the Item is not expired in {@code SrvBtnObj}
                            if (DateUtil.nowTimeAfterTarget(item.getSDate()) == Boolean.TRUE
                                    && DateUtil.nowTimeAfterTarget(item.getEDate()) == Boolean.FALSE) {
                                // Reached only for buttons of this category whose window has
                                // started (now after SDate) and not ended (now not after EDate).
                                classObj.getSrvBtnObjList().add(item);
                                // Runs only for buttons that passed every filter, so a target
                                // service outside its date window gives no scroll target.
                                if (isFindMessageItem && mServiceId.compareTo(item.getSIID()) == 0) {
                                    mServiceSrvBtnClass = classObj;
                                    isFindMessageItem = false;
                                }
                            }
                        }
                    }

                    // Buttons inside each category get the same OrderTag ordering, with unparsable
                    // tags treated as 99.
                    Collections.sort(classObj.getSrvBtnObjList(), (obj1, obj2)->{
                        Integer item1Ord = 0;
                        Integer item2Ord = 0;

                        // OrderTag 使用字串 因此預防 string 轉換失敗
                        try {
                            item1Ord = Integer.valueOf(obj1.getOrderTag());

                        } catch(NumberFormatException nFE) {
                            item1Ord = 99;
                        }

                        try {
                            item2Ord = Integer.valueOf(obj2.getOrderTag());

                        } catch(NumberFormatException nFE) {
                            item2Ord = 99;
                        }
                        return item1Ord.compareTo(item2Ord);
                    });
                }

                /* 在這之前會做很多的排除 例如 SICID, onLine... 因此最後要把沒有 SrvBtnObjList 的 classObj 排除 */
                for (final Iterator<SrvBtnClassObj> iterator = srvBtnClassObjsList.iterator(); iterator.hasNext(); ) {
                    final SrvBtnClassObj classObj = iterator.next();
                    // Categories left with no buttons after the filters are removed through the
                    // iterator, since removing inside a for-each loop would throw
                    // ConcurrentModificationException.
                    if (classObj.getSrvBtnObjList() != null && classObj.getSrvBtnObjList().size() > 0)
                        continue;

                    iterator.remove();
                }


                /* 新增 myService (ALWAYS在所有的群組的第一頁，為第0頁) */
                SrvBtnClassObj myService_SrvClass = new SrvBtnClassObj();
                // SICID 0 marks the custom group; it is added after the empty-group removal, so it
                // stays at index 0 even when it has no buttons.
                myService_SrvClass.setSICID(0);
                myService_SrvClass.setSrvBtnObjList(CUSTOM_ITEM_LIST);
                myService_SrvClass.setSICName(getString(R.string.service_cell_config_my_service_title)); //{慣用服務}

                srvBtnClassObjsList.add(0, myService_SrvClass);
            }
        }
        // The list loaded from preferences is returned after being sorted, filtered and extended
        // in place.
        return srvBtnClassObjsList;
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvLeftBarItemBtn.setOnClickListener(this);
        mTvRightBarItemBtn.setOnClickListener(this);
    }

    private void backToMain() {
        // Back to MainActivity
        final Intent intent = new Intent();
        intent.setClass(this, MainActivity2.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity2 in the task and clears the
        // activities above it, and finish closes this one as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same route as the toolbar back icon instead of the default pop.
        backToMain();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();

        if (id == R.id.iv_back) {
            backToMain();

        } else if (id == R.id.tv_left_bar_item || id == R.id.tv_right_bar_item) {
            // The right button's text holds the mode: showing Edit means the list is in view mode.
            String editBtnText = mTvRightBarItemBtn.getText().toString();

            // Edit mode starts only from the right button while it shows Edit; the left button, or
            // the right button showing Save, falls to the else branch, which leaves edit mode and
            // saves.
            if (id == R.id.tv_right_bar_item && editBtnText.equals(getString(R.string.life_navButton_edit))) {
                // upload InsTag
                Util.uploadInsTMenu(this, Constants.InsTFun.LAL_Edit);

                mTvRightBarItemBtn.setText(getString(R.string.life_navButton_save));
                mTvToolbarTitle.setText(getString(R.string.service_cell_config_my_service_title));

                mSvcGroupAdapter.setIsEditMode(true);

                mTvAddMyServiceHint.setVisibility(View.VISIBLE);
                mTvLeftBarItemBtn.setVisibility(View.GONE);
                // Back is hidden during editing, so leaving goes through Save, apart from the
                // system back key.
                mIvBack.setVisibility(View.GONE);

            } else {
                mTvRightBarItemBtn.setText(getString(R.string.life_navButton_edit));
                mTvToolbarTitle.setText(getString(R.string.service_cell_config_toolbar_title));

                mSvcGroupAdapter.setIsEditMode(false);

                mTvAddMyServiceHint.setVisibility(View.GONE);
                mTvLeftBarItemBtn.setVisibility(View.GONE);
                mIvBack.setVisibility(View.VISIBLE);

                // The custom list is sent through InterfaceGetUtil only when the adapter has one.
                if (mSvcGroupAdapter.getCustomList() != null) {
                    InterfaceGetUtil.getInstance().updateCustom(this, mSvcGroupAdapter.getCustomList());
                }
            }

            // reload View
            mSvcGroupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clickAction(SrvBtnObj object) {
        // A null tap is ignored before any tracking happens.
        if (object == null)
            return;

        // upload InsTag
        Util.uploadInsTMenu(this, Constants.InsTFun.LAL_ + object.getTraceTag());

        // The tap is tracked even when the button has no link type, but then nothing opens.
        if (object.getLinkType() == null)
            return;

        final String LINK_URL = object.getLinkUrl();
        final int linkType = object.getLinkType().intValue();
        // Link types other than 1 to 4 do nothing after tracking.
        switch (linkType) {
            case 1: // app

                appAction(LINK_URL);
                break;

            case 2: // Web

                // The URL is expanded by parserUrl and formatted as a GET URL before an
                // ACTION_VIEW intent opens it; any failure, such as no app to handle it, shows a
                // toast instead of crashing.
                String FORMAT_LINK_URL = WebUrlUtil.formatGetUrl(WebUrlUtil.parserUrl(this, LINK_URL));

                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(FORMAT_LINK_URL));
                    startActivity(intent);

                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(this, R.string.Discount_url_error, Toast.LENGTH_LONG).show();
                }
                break;

            case 3: // Web-Internal

                // Internal links go to parserUrl with the raw URL, and its result is not used
                // here.
                WebUrlUtil.parserUrl(this, object.getLinkUrl());
                break;

            case 4: // action

                // Action links pass the service name and its link URL to lifeAction.
                lifeAction(object.getSIName(), object.getLinkUrl());
                break;

        }
    }
}
