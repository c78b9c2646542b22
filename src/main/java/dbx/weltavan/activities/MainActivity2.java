/*
 * Runs the main home screen. Creation reads launch extras and the stored account, starts a credit
 * card fetch whose callback may show dialogs, and wires the views, listeners and bottom-bar
 * badges. It then shows a loading screen and may forward to a service configuration screen.
 * Bottom-bar tabs swap fragments into one container or reveal a separate discover container. Badge
 * counts come from preferences that the tab handlers also update. The app bar's scroll offset
 * drives a small state machine that shows a compact button bar only when fully collapsed, and a
 * screenshot watcher is registered in onResume and unregistered in onPause.
 */
package dbx.weltavan.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.abangfadli.shotwatch.ScreenshotData;
import com.abangfadli.shotwatch.ShotWatch;
import com.google.android.material.appbar.AppBarLayout;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarTab;
import com.roughike.bottombar.OnTabSelectListener;

import dbx.weltavan.R;
import dbx.weltavan.activities.callcar.ChoseAddressActivity;
import dbx.weltavan.activities.creditcard.CreditCardSettingActivity;
import dbx.weltavan.activities.creditcard.WayPayScanQRActivity;
import dbx.weltavan.activities.signing.BusinessSigningLoginActivity;
import dbx.weltavan.activities.signing.BusinessSigningScanPayActivity;
import dbx.weltavan.api_dispatch.NCPMObj;
import dbx.weltavan.api_signing.SigningObj.SigningObj;
import dbx.weltavan.base.logtool.LogTool;
import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog;
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener;
import dbx.weltavan.fragment.main.HomeFragment;
import dbx.weltavan.fragment.main.NotificationFragment;
import dbx.weltavan.helper.NewCreditCardManagerHelper;
import dbx.weltavan.manager.HttpAPIManager;
import dbx.weltavan.manager.PushMessageManager;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.AutoLoginDataObj;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.FragmentManagerTool;
import dbx.weltavan.util.MainLoadingUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.v9.mine.my.MyFragment;
import dbx.weltavan.v9.notification.model.MessageEvent;

import java.util.List;

public class MainActivity2 extends BaseActivity  implements View.OnClickListener {
    public final static String TAG = "MainActivity2";
    /**
     * Extra holding a service id; a nonzero value makes checkServiceId open ServiceConfigActivity
     * with the same key.
     */
    public final static String SERVICE_ID = "SERVICE_ID";
    /**
     * Extra read only by onNewIntent, holding a bottom-bar tab position; missing means -1, which
     * toPositionFragment ignores.
     */
    public final static String TO_PAGE = "TO_PAGE";
    /**
     * Extra flag read in handleIntent into isFormAuto, defaulting to false when absent.
     */
    public final static String IS_FORM_AUTO_LOGIN = "IS_FORM_AUTO_LOGIN";
    /**
     * Extra carrying a serialized AutoLoginDataObj, read in handleIntent.
     */
    public final static String AUTO_LOGIN_DATE = "AUTO_LOGIN_DATE";


    /**
     * Compact button bar made visible only while the app bar is fully collapsed; see initListener.
     */
    private ButtonBarLayout mBblBtnBarLayout = null;
    private BottomBar mBbBottomBar = null;
    /**
     * Each action has a main-item view and a bar-item view; onClick routes both views of a pair to
     * the same action.
     */
    private LinearLayout mRlMainItemCallCarLayout = null;
    private RelativeLayout mRlBarItemCallCarLayout = null;
    private LinearLayout mRlMainItemCreditCardLayout = null;
    private RelativeLayout mRlBarItemSigningByLayout = null;
    private LinearLayout mRlMainItemSigningByLayout = null;
    private RelativeLayout mRlBarItemNearByLayout = null;
    private LinearLayout mRlMainItemNearByLayout = null;


    private RelativeLayout mRlBarItemCreditCardLayout = null;
    /**
     * Container that tab fragments are replaced into; its coordinator behavior is switched by
     * setIsDisplayAppBarBottomBar.
     */
    private FrameLayout mFragmentContainer = null;


    /**
     * Set from the IS_FORM_AUTO_LOGIN extra in handleIntent.
     */
    private Boolean isFormAuto = false;
    /**
     * Shared helper instance that fetches the card list and counts valid cards.
     */
    private NewCreditCardManagerHelper mNewCreditCardManagerHelper;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the home-page menu event before the layout is set.
        Util.uploadInsTMenu(this, Constants.InsTFun.HP);
        setContentView(R.layout.activity_main2);
        // Must run first, because it fills isFormAuto and mAutoLoginDataObj from the launching
        // intent and returns the service id used below.
        Integer serviceId = handleIntent();
        mAccount = PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class);
        mNewCreditCardManagerHelper = NewCreditCardManagerHelper.getInstance(this);
        // Starts the card fetch; the callback only shows or hides dialogs, so it does not depend
        // on the views found later.
        getCreditInfo();
        // initView must come before initListener and initBbBottomBar, which both dereference the
        // views it finds.
        initView();
        initListener();
        initBbBottomBar();


        MainLoadingUtil.loading(this);
        // Forwarding runs after setup, so this activity is fully built before
        // ServiceConfigActivity is started on top of it.
        checkServiceId(serviceId);

        // Creates mShotWatch, which onResume registers; onCreate always runs before onResume, so
        // the field is set by then.
        initShotWatchListener();
    }

    /**
     * Returns the SERVICE_ID extra, where 0 means none was given, and stores the auto-login extras
     * as a side effect.
     */
    private int handleIntent() {
        Intent intent = getIntent();
        LogTool.d(intent.toString());
        isFormAuto = intent.getBooleanExtra(IS_FORM_AUTO_LOGIN, false);
        mAutoLoginDataObj = (AutoLoginDataObj) intent.getSerializableExtra(AUTO_LOGIN_DATE);
        int serviceId = intent.getIntExtra(SERVICE_ID, 0);
        return serviceId;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogTool.d(intent.toString());
        if (intent != null) {
            String action = intent.getAction();//action = GCM_ACTION
            // A push-opened intent with action GCM_ACTION reports the "srv" extra to the server
            // before navigation happens.
            if (!StringUtil.isStrNullOrEmpty(action) && "GCM_ACTION".equals(action))
                HttpAPIManager.sendPushCount(this, intent.getStringExtra("srv"));

            // Selects the requested tab; without TO_PAGE the -1 default is out of range and leaves
            // the current tab unchanged.
            toPositionFragment(intent.getIntExtra(TO_PAGE, -1));
            Integer serviceId = intent.getIntExtra(SERVICE_ID, 0);
            // A missing SERVICE_ID gives 0, which checkServiceId skips.
            checkServiceId(serviceId);
        }
    }

    /**
     * Looks up every view this class keeps in fields, including the app bar, which the offset
     * listener and setIsDisplayAppBarBottomBar use.
     */
    private void initView() {
        mAblAppBarLayout = findViewById(R.id.ablAppBarLayout);
        mBblBtnBarLayout = findViewById(R.id.bbl_btn_bar_layout);
        mBbBottomBar = findViewById(R.id.bb_bottom_bar);
        mRlBarItemCallCarLayout = findViewById(R.id.rl_bar_item_call_car_full_layout);
        mRlMainItemCallCarLayout = findViewById(R.id.rl_main_item_call_car_full_layout);
        mRlMainItemCreditCardLayout = findViewById(R.id.rl_main_item_credit_card_full_layout);
        mRlBarItemCreditCardLayout = findViewById(R.id.rl_bar_item_credit_card_full_layout);
        mRlMainItemSigningByLayout = findViewById(R.id.rl_main_item_signing_full_layout);
        mRlBarItemSigningByLayout = findViewById(R.id.rl_bar_item_signing_full_layout);
        mRlMainItemNearByLayout = findViewById(R.id.rl_main_item_nearby_full_layout);
        mRlBarItemNearByLayout = findViewById(R.id.rl_bar_item_nearby_full_layout);
        mFragmentContainer = findViewById(R.id.fl_fragment_container);
    }

    private void initListener() {
        // The compact button bar is only shown while the app bar is fully collapsed.
        mAblAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Offset 0 means fully expanded; offsets run negative as the bar scrolls up, so
                // abs(offset) reaching getTotalScrollRange means fully collapsed.
                if (offset == 0) {
                    // Visibility changes only on a state transition, not on every offset callback.
                    if (mCollapsToolbarLayoutState != CollapsingToolbarLayoutState.EXPANDED) {
                        mBblBtnBarLayout.setVisibility(View.GONE);
                    }
                    mCollapsToolbarLayoutState = CollapsingToolbarLayoutState.EXPANDED;
                } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                    if (mCollapsToolbarLayoutState != CollapsingToolbarLayoutState.COLLAPSED) {
                        mBblBtnBarLayout.setVisibility(View.VISIBLE);
                    }
                    mCollapsToolbarLayoutState = CollapsingToolbarLayoutState.COLLAPSED;
                } else {
                    // Moving from collapsed into the middle range hides the compact bar, while
                    // moving there from expanded leaves it hidden; for example, a range of 200 and
                    // offsets -200 then -150 show the bar and then hide it.
                    if (mCollapsToolbarLayoutState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (mCollapsToolbarLayoutState == CollapsingToolbarLayoutState.COLLAPSED) {
                            mBblBtnBarLayout.setVisibility(View.GONE);
                        }
                    }
                    mCollapsToolbarLayoutState = CollapsingToolbarLayoutState.INTERNEDIATE;
                }
            }
        });

        mBbBottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {

                // Hidden on every tab change, so only the discover case below makes it visible
                // again.
                findViewById(R.id.fl_fragment_discover_container).setVisibility(View.GONE);
                switch (tabId) {
                    case R.id.menu_bottom_tab_home:
                        Util.uploadInsTMenu(MainActivity2.this, Constants.InsTFun.DH);
                        HomeFragment homeFragment = new HomeFragment();
                        Bundle dataBundle = new Bundle();
                        homeFragment.setArguments(dataBundle);

                        FragmentManagerTool.replaceFragment(getSupportFragmentManager(), R.id.fl_fragment_container, homeFragment);
                        break;
                    case R.id.menu_bottom_tab_notificaiton:
                        Util.uploadInsTMenu(MainActivity2.this, Constants.InsTFun.DN);
                        NotificationFragment orderFragment = new NotificationFragment();
                        FragmentManagerTool.replaceFragment(getSupportFragmentManager(), R.id.fl_fragment_container, orderFragment);

                        // Clearing the stored count and then refreshing the badges removes the
                        // notification badge once the tab is opened.
                        PreferencesManager.clearForKey(MainActivity2.this, PreferencesKey.NOTIFICATION_COUNT.name());
                        initBbBottomBar();

                        break;
                    case R.id.menu_bottom_tab_discover:
                        Util.uploadInsTMenu(MainActivity2.this, Constants.InsTFun.DD);
                        // The tag marks the discover container as set up, so the tag is written
                        // and the badges refreshed only on the first visit.
                        Object tag = findViewById(R.id.fl_fragment_discover_container).getTag();
                        // Restores the app bar, the bottom bar and the scrolling behavior in case
                        // another screen hid them.
                        setIsDisplayAppBarBottomBar(true);
                        if (tag == null || !tag.equals("DiscoverWebFragment")) {
                            findViewById(R.id.fl_fragment_discover_container).setTag("DiscoverWebFragment");
                            initBbBottomBar();
                        }
                        findViewById(R.id.fl_fragment_discover_container).setVisibility(View.VISIBLE);
                        break;
                    case R.id.menu_bottom_tab_me:
                        Util.uploadInsTMenu(MainActivity2.this, Constants.InsTFun.DI);
                        MyFragment myFragment = new MyFragment();
                        FragmentManagerTool.replaceFragment(getSupportFragmentManager(), R.id.fl_fragment_container, myFragment);
                        // Copying BOOKING_COUNT into OLD_BOOKING_COUNT makes the two equal, so the
                        // initBbBottomBar call below removes the "me" badge.
                        Integer count = PreferencesManager.get(MainActivity2.this, PreferencesKey.BOOKING_COUNT, Integer.class);
                        PreferencesManager.put(MainActivity2.this, PreferencesKey.OLD_BOOKING_COUNT, count);
                        initBbBottomBar();
                        break;
                }
            }
        });

        // Forward touches on the toolbar to the main layout beneath it.
        ((Toolbar) findViewById(R.id.tb_toolbar)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return findViewById(R.id.ll_main_layout).dispatchTouchEvent(event);
            }
        });

        mRlBarItemCallCarLayout.setOnClickListener(this);
        mRlMainItemCallCarLayout.setOnClickListener(this);
        mRlMainItemCreditCardLayout.setOnClickListener(this);
        mRlBarItemCreditCardLayout.setOnClickListener(this);
        mRlMainItemSigningByLayout.setOnClickListener(this);
        mRlBarItemSigningByLayout.setOnClickListener(this);
        mRlMainItemNearByLayout.setOnClickListener(this);
        mRlBarItemNearByLayout.setOnClickListener(this);
    }

    /**
     * Accepts positions 0 to 3 only; anything else, such as the -1 default from onNewIntent, is
     * ignored.
     */
    public void toPositionFragment(final int position) {
        if (position > 3 || position < 0) return;
        mBbBottomBar.selectTabAtPosition(position);
    }

    /**
     * Recomputes both badges from preferences, and is called on resume and after tab actions that
     * change the stored counts.
     */
    public void initBbBottomBar() {
        Integer oldCount = PreferencesManager.get(MainActivity2.this, PreferencesKey.OLD_BOOKING_COUNT, Integer.class);
        Integer count2 = PreferencesManager.get(MainActivity2.this, PreferencesKey.BOOKING_COUNT, Integer.class);

        BottomBarTab meTab = mBbBottomBar.getTabWithId(R.id.menu_bottom_tab_me);
        // The "me" badge shows only a positive booking count that differs from the last seen
        // count; for example, count 3 with old count 2 shows 3, and after the "me" tab sets old to
        // 3 the badge is removed.
        if (count2 != null && count2 > 0) {
            if (!count2.equals(oldCount)) {
                meTab.setBadgeCount(count2);
            }else {
                meTab.removeBadge();
            }
        } else
            meTab.removeBadge();
        Integer notificationCount = PreferencesManager.get(MainActivity2.this, PreferencesKey.NOTIFICATION_COUNT, Integer.class);
        BottomBarTab notificationTab = mBbBottomBar.getTabWithId(R.id.menu_bottom_tab_notificaiton);
        // The notification badge shows any nonzero stored count and is removed when the count is
        // zero.
        if (notificationCount != 0)
            notificationTab.setBadgeCount(notificationCount);
        else
            notificationTab.removeBadge();
    }

    @Override
    public void onClick(View v) {
        // Paired bar-item and main-item ids fall through to a single action each.
        switch (v.getId()) {
            case R.id.rl_bar_item_call_car_full_layout:
            case R.id.rl_main_item_call_car_full_layout:
                Util.uploadInsTMenu(MainActivity2.this, Constants.InsTFun.UC);
                startActivity(new Intent(this, ChoseAddressActivity.class));
                break;
            case R.id.rl_bar_item_credit_card_full_layout:
            case R.id.rl_main_item_credit_card_full_layout:
                Util.uploadInsTMenu(MainActivity2.this, Constants.InsTFun.UP);
                startCredit();
                break;
            case R.id.rl_bar_item_signing_full_layout:
            case R.id.rl_main_item_signing_full_layout:
                Util.uploadInsTMenu(MainActivity2.this, Constants.InsTFun.UB);
                SigningObj signingObj = PreferencesManager.get(MainActivity2.this, PreferencesKey.SIGNING_ACCOUNT_DATA, SigningObj.class);
                // A stored signing record flagged as a signing account goes straight to scan-pay;
                // otherwise, including when nothing is stored, the signing login opens.
                if (signingObj != null && signingObj.getSigningAccount())
                    startSigning();
                else
                    startSigningLogin();
                break;
        }
    }

    /**
     * Requests the user's card list and reacts in the callback: warns about expired cards and,
     * when the list is empty, may prompt the user to add one.
     */
    private void getCreditInfo() {
        // onCreate sets the helper before calling this, so the null check only matters for a call
        // before that assignment.
        if (mNewCreditCardManagerHelper == null) {
            mNewCreditCardManagerHelper = NewCreditCardManagerHelper.getInstance(this);
        }
        mNewCreditCardManagerHelper.postCreditCard(new DispatchPostCallBack<List<NCPMObj>>() {
            @Override
            public void success(List<NCPMObj> ncpmObjs) {
                // Each of the three outcomes hides the progress dialog first.
                ShowDialogManager.Companion.hideProgressDialog();
                if (ncpmObjs != null) {
                    // The expired-card dialog is shown only when at least one returned card counts
                    // as expired.
                    List<NCPMObj> expiredList = mNewCreditCardManagerHelper.getAllExpiredCardList(ncpmObjs);
                    if (expiredList != null && !expiredList.isEmpty()) {
                        ShowDialogManager.Companion.showExpiredCreditDialog(MainActivity2.this);
                    }
                }

                Boolean creditBanned = PreferencesManager.get(MainActivity2.this, PreferencesKey.CREDIT_BANNED, Boolean.class);
                Boolean showAddCardHint2 = PreferencesManager.get(MainActivity2.this, PreferencesKey.DO_NOT_SHOW_ADD_CARD_HINT2, Boolean.class);
                // The add-card prompt needs both the banned flag and the suppress-hint flag to be
                // false, and the card list to be null or empty.
                if (!creditBanned && !showAddCardHint2) {
                    if (ncpmObjs == null || ncpmObjs.isEmpty()) {
                        ShowDialogManager.Companion.showAddCreditDialog(MainActivity2.this, new OnDialogClickListener() {
                            @Override
                            public void onCloseClick(AestheticDialog.Builder builder) {
                                builder.dismiss();
                            }

                            @Override
                            public void onButtonClick(AestheticDialog.Builder builder) {
                                Intent intent = new Intent();
                                intent.setClass(MainActivity2.this, CreditCardSettingActivity.class);
                                Bundle bundle = new Bundle();
                                // Tells the settings screen to open straight into adding a card.
                                bundle.putBoolean(CreditCardSettingActivity.GO_TO_ADD_CREDIT, true);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                builder.dismiss();
                            }
                        });
                    }
                }
            }

            @Override
            public void fail(Integer code, String content, List<NCPMObj> failData) {
                ShowDialogManager.Companion.hideProgressDialog();
                DispatchDialogUtil.showErrorDialog(MainActivity2.this, code, content);
            }

            @Override
            public void error(Throwable throwable) {
                ShowDialogManager.Companion.hideProgressDialog();
                ShowDialogManager.Companion.showError(MainActivity2.this, throwable);
            }
        });
    }

    /**
     * With at least one valid card, opens QR scan payment; with none, opens card settings so a
     * card can be added first.
     */
    private void startCredit() {
        Intent intent = new Intent();
        if (NewCreditCardManagerHelper.getInstance(this).getValidCardCount() > 0)
            intent.setClass(MainActivity2.this, WayPayScanQRActivity.class);
        else
            intent.setClass(MainActivity2.this, CreditCardSettingActivity.class);
        startActivity(intent);
    }

    private void startSigning() {
        Intent intent = new Intent();
        // Passes the stored account under "phoneNum" to the scan-pay screen.
        intent.putExtra("phoneNum", PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        intent.setClass(MainActivity2.this, BusinessSigningScanPayActivity.class);
        startActivity(intent);
    }

    private void startSigningLogin() {
        Intent intent = new Intent();
        intent.setClass(MainActivity2.this, BusinessSigningLoginActivity.class);
        startActivity(intent);
    }

    /**
     * Defaults to the fragment style that the tab handlers use.
     */
    public void setIsDisplayAppBarBottomBar(boolean isDisplay) {
        setIsDisplayAppBarBottomBar(isDisplay, true);
    }

    /**
     * Picks one of three layouts. With fragmentStyle false, the app bar is hidden, the bottom bar
     * is shown and the container has no behavior. With fragmentStyle true, isDisplay shows both
     * bars and attaches ScrollingViewBehavior, which places the container below the app bar and
     * ties its scrolling to it. Otherwise both bars are hidden and the behavior is removed.
     */
    public void setIsDisplayAppBarBottomBar(boolean isDisplay, boolean fragmentStyle) {
        if (!fragmentStyle) {
            mAblAppBarLayout.setVisibility(View.GONE);
            mBbBottomBar.setVisibility(View.VISIBLE);
            CoordinatorLayout.LayoutParams fragmentParams = (CoordinatorLayout.LayoutParams) mFragmentContainer.getLayoutParams();
            fragmentParams.setBehavior(null);
            // Setting the params again is what applies the changed behavior to the view.
            mFragmentContainer.setLayoutParams(fragmentParams);

            mAblAppBarLayout.setFitsSystemWindows(false);
            mFragmentContainer.setFitsSystemWindows(false);
            return;
        }
        if (isDisplay) {
            mAblAppBarLayout.setVisibility(View.VISIBLE);
            mBbBottomBar.setVisibility(View.VISIBLE);
            CoordinatorLayout.LayoutParams fragmentParams = (CoordinatorLayout.LayoutParams) mFragmentContainer.getLayoutParams();
            AppBarLayout.ScrollingViewBehavior behavior = new AppBarLayout.ScrollingViewBehavior();
            fragmentParams.setBehavior(behavior);
            mFragmentContainer.setLayoutParams(fragmentParams);

            mAblAppBarLayout.setFitsSystemWindows(true);
            mFragmentContainer.setFitsSystemWindows(true);
        } else {
            mAblAppBarLayout.setVisibility(View.GONE);
            mBbBottomBar.setVisibility(View.GONE);
            CoordinatorLayout.LayoutParams fragmentParams = (CoordinatorLayout.LayoutParams) mFragmentContainer.getLayoutParams();
            fragmentParams.setBehavior(null);
            mFragmentContainer.setLayoutParams(fragmentParams);

            mAblAppBarLayout.setFitsSystemWindows(false);
            mFragmentContainer.setFitsSystemWindows(false);
        }
    }

    /**
     * Needs two presses within 2000 ms to exit: a press at 10000 with last 0 shows the hint and
     * stores 10000, then a press at 11500 (1500 apart) finishes; a gap of exactly 2000 also
     * finishes, since only a gap over 2000 shows the hint.
     */
    @Override
    public void onBackPressed() {
        currentBackTime = System.currentTimeMillis();
        if ((currentBackTime - lastBackTime) > 2000) {
            toast = Toast.makeText(MainActivity2.this, R.string.finish_again, Toast.LENGTH_SHORT);
            toast.show();
            lastBackTime = currentBackTime;
            isShowToast = true;
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Badges are refreshed on every return, so count changes made elsewhere show up.
        initBbBottomBar();
        // Screenshot watching is active only between onResume and onPause.
        mShotWatch.register();
    }

    /**
     * Becomes true once the back hint toast has been created, so onPause knows a toast exists to
     * cancel.
     */
    private boolean isShowToast = false;

    @Override
    protected void onPause() {
        // Cancels the back hint when leaving, so it does not linger over the next screen.
        if (isShowToast)
            toast.cancel();
        super.onPause();
        mShotWatch.unregister();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    //===================Push===================
    public void onEvent(MessageEvent messageEvent) {
        LogTool.d(messageEvent.toString());
        PushMessageManager.showPushMessage(MainActivity2.this, messageEvent);
    }

    /**
     * A null or zero id means nothing to open. CLEAR_TOP with SINGLE_TOP reuses a
     * ServiceConfigActivity already in the task instead of stacking another one.
     */
    private void checkServiceId(Integer serviceId) {
        if (serviceId != null && serviceId != 0) {
            Intent intent = new Intent();
            intent.setClass(MainActivity2.this, ServiceConfigActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(SERVICE_ID, serviceId);
            startActivity(intent);
        }
    }

    /**
     * Last observed app bar position, kept so the offset listener changes visibility only on
     * transitions.
     */
    enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * Null until the first offset callback; the != comparisons treat null as a change from every
     * state.
     */
    private CollapsingToolbarLayoutState mCollapsToolbarLayoutState;
    private AppBarLayout mAblAppBarLayout;
    private AutoLoginDataObj mAutoLoginDataObj;
    private String mAccount;
    private ShotWatch mShotWatch;
    /**
     * Builds the listener before the watcher: by default it only logs, and when
     * READ_EXTERNAL_STORAGE is already granted at creation time it is replaced by one that shows
     * the secure-data toast.
     */
    private void initShotWatchListener() {
        ShotWatch.Listener listener = new ShotWatch.Listener() {
            @Override public void onScreenshotTaken(ScreenshotData screenshotData) {
                LogTool.d("initShotWatchListener");
            }
        };

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            listener = new ShotWatch.Listener() {
                @Override public void onScreenshotTaken(ScreenshotData screenshotData) {
                    Toast.makeText(getApplicationContext(), R.string.secure_data_toast_message, Toast.LENGTH_LONG).show();
                }
            };
        }

        mShotWatch = new ShotWatch(getContentResolver(), listener);
    }

    /**
     * Holds the back hint toast between onBackPressed and onPause.
     */
    private static Toast toast;
    /**
     * Starting at 0 means the first back press is always far more than 2000 ms later, so it shows
     * the hint instead of exiting.
     */
    private long lastBackTime = 0L;
    private long currentBackTime = 0L;
}
