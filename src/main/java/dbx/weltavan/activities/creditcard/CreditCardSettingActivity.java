/*
 * Shows the user's bound payment cards and the banks whose card promotions they have not yet
 * bound, and lets them pick a default card or open the add, edit, receipt and points screens.
 * onCreate prepares a screenshot listener, reads the launch extra and wires the buttons; each
 * onResume runs getBankDate, which always chains into getCreditInfo, which fills mNCPMList and
 * builds the card list through setupListView. Choosing a default card sends defaultCreditCard, and
 * its reply is merged back into mNCPMList by setupListView, so getCreditInfo must have stored that
 * list first. A banned-credit flag in preferences shows a blocking dialog on open and suppresses
 * the first-time bind prompt.
 */
package dbx.weltavan.activities.creditcard;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.abangfadli.shotwatch.ShotWatch;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.adapters.BoundListAdapter;
import dbx.weltavan.adapters.CreditCardBankAdapter;
import dbx.weltavan.api_dispatch.NCPMObj;
import dbx.weltavan.api_dispatch.data_keeper_obj.CreditCardPromObj;
import dbx.weltavan.base.logtool.LogTool;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.NewCreditCardManagerHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DialogCBInterface;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DialogUtil;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.v9.base.util.CrashlyticsUtil;
import dbx.weltavan.v9.base.util.StatusBarUtil;
import dbx.weltavan.v9.payment.addpay.activity.AddPaymentActivity;
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton;
import dbx.weltavan.v9.point.list.PointListActivity;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.observables.GroupedObservable;

/**
 * Screen state lives in the fields below: the two RecyclerViews are rebuilt on every resume from
 * the lists held here, and the dialog field keeps the bind prompt from being stacked.
 */
@Deprecated
public class CreditCardSettingActivity extends BaseActivity {
    /**
     * Key of the boolean launch extra read in onCreate; when it is true, onCreate calls
     * showBoundCreditActivity after the views are wired.
     */
    public static String GO_TO_ADD_CREDIT = "GO_TO_ADD_CREDIT";
    /**
     * Stays false when the intent or its extras are missing.
     */
    private boolean isToBoundCard = false;
    private static final int REQUEST_CODE_CREDIT = 10;
    private RecyclerView mCardList;
    private RecyclerView mBankList;
    /**
     * Last card list from getCreditInfo, already ordered by creditCardSort; setupListView replaces
     * entries in it by equals, so it must be set before that method runs.
     */
    private List<NCPMObj> mNCPMList;
    /**
     * Bank promotions from the last successful getBankDate call, handed to every card section; it
     * keeps its earlier value, or null on first load, when that request fails.
     */
    private List<CreditCardPromObj> mCreditCardPromObjList;
    private NewCreditCardManagerHelper newCreditCardManagerHelper;
    private ShotWatch mShotWatch;
    /**
     * Cached bind prompt so showCreditCardDialog builds it at most once; only hideCreditCardDialog
     * clears it, so after the cancel button just dismisses it, later calls show nothing new.
     */
    private Taxi55688MaterialDialog mCreditCardDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Analytics screen hit and menu event are sent before the layout is set.
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Credit_Card_Setting.toString());
        Util.uploadInsTMenu(this, Constants.InsTFun.PS);
        setContentView(R.layout.activity_credit_card_setting);
        StatusBarUtil.INSTANCE.setStatusBarColorWhite(this);

        try {
            // Default listener only logs, so without storage permission a screenshot produces no
            // user-visible reaction.
            ShotWatch.Listener listener = data -> LogTool.d("initShotWatchListener");

            // With read-storage permission granted, a detected screenshot instead shows a long
            // toast warning about sensitive data.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                listener = data -> Toast.makeText(getApplicationContext(),R.string.secure_data_toast_message, Toast.LENGTH_LONG).show();
            }

            // ShotWatch watches the content resolver for new screenshots; it only starts listening
            // once onResume registers it.
            mShotWatch = new ShotWatch(this.getContentResolver(), listener);

        } catch (Exception e) {
            // Any failure while building the watcher is recorded to Crashlytics and the screen
            // still opens.
            CrashlyticsUtil.INSTANCE.recordException(e);
        }

        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                isToBoundCard = extras.getBoolean(GO_TO_ADD_CREDIT, false);
            }
        }

        // Shared helper that performs every card and bank request on this screen.
        newCreditCardManagerHelper = NewCreditCardManagerHelper.getInstance(this);

        initView();

        // Runs after initView so any view it touches already has its listeners.
        if (isToBoundCard) {
            showBoundCreditActivity();
        }

        // When the stored banned flag is true, a dialog offers to leave the screen or call
        // support.
        showCreditBannedDialogAfterCheckVer();

        ValidCreditCardDataSingleton.INSTANCE.clearCreditCardCountCache();
    }

    private void showCreditBannedDialogAfterCheckVer() {
        boolean isCreditBanned = PreferencesManager.get(this, PreferencesKey.CREDIT_BANNED, Boolean.class);
        if (isCreditBanned) {
            showCreditBannedDialog();
        }
    }

    private void initView() {
        // Both this back arrow and the system back key go through isBackHome, which only finishes
        // the activity.
        findViewById(R.id.credit_back).setOnClickListener(v -> isBackHome());

        // Edit and add both log the same PSE menu event before opening their screens.
        findViewById(R.id.credit_edit).setOnClickListener(v -> {
            Util.uploadInsTMenu(this, Constants.InsTFun.PSE);
            startActivity(new Intent(this, CreditCardEditActivity.class));
        });
        findViewById(R.id.credit_add_layout).setOnClickListener(v -> {
            Util.uploadInsTMenu(this, Constants.InsTFun.PSE);
            startActivity(new Intent(this, AddPaymentActivity.class));
        });

        findViewById(R.id.credit_query_layout).setOnClickListener(v -> {
            Util.uploadInsTMenu(this, Constants.InsTFun.PSR);
            startActivity(new Intent(this, CreditPayReceiptActivity.class));
        });

        findViewById(R.id.credit_scan_layout).setOnClickListener(v -> {
            Util.uploadInsTMenu(this, Constants.InsTFun.SCP);
            startWayPayScan();
        });

        findViewById(R.id.ticket_discount_layout).setOnClickListener(v -> {
            PointListActivity.Companion.launch(this);
        });

        mCardList = findViewById(R.id.credit_setting_card_list);
        mBankList = findViewById(R.id.credit_setting_bank_list);

        // Each RecyclerView gets its own LinearLayoutManager because a layout manager can be
        // attached to only one RecyclerView.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mCardList.setLayoutManager(llm);

        LinearLayoutManager llmbank = new LinearLayoutManager(this);
        llmbank.setOrientation(LinearLayoutManager.VERTICAL);
        mBankList.setLayoutManager(llmbank);
    }

    /**
     * One tap on the scan entry logs two events: SCP in the click handler and PSQ here.
     */
    private void startWayPayScan() {
        Util.uploadInsTMenu(this, Constants.InsTFun.PSQ);

        Intent intent = new Intent();
        intent.setClass(CreditCardSettingActivity.this, WayPayScanQRActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing scan screen in the task by closing the
        // activities above it instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        isBackHome();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume refreshes both lists after returning from the add, edit or
        // scan screens.
        getBankDate();

        try {
            // Register here and unregister in onPause sit behind the same permission check so they
            // stay paired; any exception is recorded rather than thrown.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                mShotWatch.register();
            }
        } catch (Exception e) {
            CrashlyticsUtil.INSTANCE.recordException(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                mShotWatch.unregister();
            }
        } catch (Exception e) {
            CrashlyticsUtil.INSTANCE.recordException(e);
        }
    }

    /**
     * Loads bank promotions and then the cards one after the other; every outcome (success, fail
     * or error) still calls getCreditInfo, so the card list loads even if the bank request fails.
     */
    private void getBankDate() {
        newCreditCardManagerHelper.postBankBoundList(new DispatchPostCallBack<List<CreditCardPromObj>>() {
            @Override
            public void success(List<CreditCardPromObj> creditCardPromObjList) {
                mCreditCardPromObjList = creditCardPromObjList;
                View iv = findViewById(R.id.bank_layout);
                // Only promotions returned by getUnCreditBound are listed; an empty or null result
                // hides the whole bank section.
                List<CreditCardPromObj> uncredit = newCreditCardManagerHelper.getUnCreditBound(creditCardPromObjList);

                if (uncredit != null && !uncredit.isEmpty()) {
                    iv.setVisibility(View.VISIBLE);
                    // Tapping a bank logs PSSN and opens the promotion dialog in binding mode.
                    CreditCardBankAdapter adapter = new CreditCardBankAdapter(CreditCardSettingActivity.this, uncredit, cardPromObj -> {
                            Util.uploadInsTMenu(CreditCardSettingActivity.this, Constants.InsTFun.PSSN);
                            showBoundDialog(cardPromObj, true);
                    });
                    mBankList.setAdapter(adapter);
                } else {
                    iv.setVisibility(View.GONE);
                }
                getCreditInfo();
            }

            @Override
            public void fail(Integer code, String s, List<CreditCardPromObj> creditCardPromObjList) {
                getCreditInfo();
            }

            @Override
            public void error(Throwable e) {
                getCreditInfo();
            }
        });
    }

    private void getCreditInfo() {
        // The progress dialog covers only the card request, not the earlier bank request.
        ShowDialogManager.Companion.showProgressDialog(this);
        newCreditCardManagerHelper.postCreditCard(new DispatchPostCallBack<List<NCPMObj>>() {
            @Override
            public void success(List<NCPMObj> ncpmObjList) {
                ShowDialogManager.Companion.hideProgressDialog();

                // Its return value, if any, is ignored, so the order of the stored list depends on
                // this call working on the list itself.
                newCreditCardManagerHelper.creditCardSort(ncpmObjList);

                mNCPMList = ncpmObjList;

                if (ncpmObjList != null && !ncpmObjList.isEmpty()) {
                    isEditCard(true);
                    isShowHaveCard(true);

                    // The scan entry depends on whether any card is valid, not just on having
                    // cards.
                    List<NCPMObj> allValidCardList = newCreditCardManagerHelper.getAllValidCardList(ncpmObjList);
                    if (allValidCardList != null && !allValidCardList.isEmpty()) {
                        isShowScan(true);
                    } else {
                        isShowScan(false);
                    }
                    setupListView(ncpmObjList);
                } else {
                    isEditCard(false);
                    isShowHaveCard(false);
                    isShowScan(false);

                    // The flag is written before the prompt is shown, so the first-time bind
                    // prompt is attempted once per install; if showAddCreditCar skips it because
                    // credit is banned, it is still not tried again.
                    boolean hasHint = PreferencesManager.get(CreditCardSettingActivity.this, PreferencesKey.CREDIT_SETTING_BIND_HINT, Boolean.class);
                    if (!hasHint) {
                        PreferencesManager.put(CreditCardSettingActivity.this, PreferencesKey.CREDIT_SETTING_BIND_HINT, true);
                        showAddCreditCar();
                    }
                }
            }

            @Override
            public void fail(Integer code, String s, List<NCPMObj> ncpmObjList) {
                ShowDialogManager.Companion.hideProgressDialog();
                // A server-side failure shows an error dialog that finishes the activity on close,
                // while a thrown error only shows a message and leaves the screen open.
                DispatchDialogUtil.showErrorDialog(CreditCardSettingActivity.this, code, s, () -> finish());
            }

            @Override
            public void error(Throwable e) {
                ShowDialogManager.Companion.hideProgressDialog();
                ShowDialogManager.Companion.showError(CreditCardSettingActivity.this, e);
            }
        });
    }
    /**
     * Sends the chosen card as the new default; on success the returned cards are merged into the
     * shown list, and on failure the list stays as it was.
     */
    private void defaultCreditCard(NCPMObj card) {
        ShowDialogManager.Companion.showProgressDialog(this);
        newCreditCardManagerHelper.setDefaultCard(card, new DispatchPostCallBack<List<NCPMObj>>() {
            @Override
            public void success(List<NCPMObj> ncpmObjList) {
                ShowDialogManager.Companion.hideProgressDialog();
                setupListView(ncpmObjList);
            }

            @Override
            public void fail(Integer code, String s, List<NCPMObj> ncpmObjList) {
                ShowDialogManager.Companion.hideProgressDialog();
                DispatchDialogUtil.showErrorDialog(CreditCardSettingActivity.this, code, s);
            }

            @Override
            public void error(Throwable e) {
                ShowDialogManager.Companion.hideProgressDialog();
                ShowDialogManager.Companion.showError(CreditCardSettingActivity.this, e);
            }
        });
    }
    /**
     * Each returned card equal to one already in mNCPMList replaces it at the same index, and
     * unknown cards are ignored, so the size and order never change; for example mNCPMList [A, B,
     * C] and reply [B2] with B2 equal to B gives [A, B2, C].
     */
    private void setupListView(List<NCPMObj> ncpmObjList) {

        for (NCPMObj ncpmObj : ncpmObjList) {
            if (mNCPMList.contains(ncpmObj)) {
                mNCPMList.set(mNCPMList.indexOf(ncpmObj), ncpmObj);
            }
        }

        SectionedRecyclerViewAdapter sectionAdapter = new SectionedRecyclerViewAdapter();

        // Group into credit / wallet sections, the group holding the default card first
        Observable.from(mNCPMList).groupBy( new Func1<NCPMObj, String>() {
            @Override
            public String call(NCPMObj ncpmObj) {
                // Only the pay type "Credit" lands in the credit group; every other value, for
                // example "X", goes to the wallet group, so there are at most two sections.
                return !ncpmObj.getPayType().equals("Credit") ? "Wallet" : "Credit";
            }
        }).flatMap(new Func1<GroupedObservable<String, NCPMObj>, Observable<List<NCPMObj>>>() {
            @Override
            public Observable<List<NCPMObj>> call(GroupedObservable<String, NCPMObj> ncpmObjGroupedObservable) {
                // Collects each group into a list so it can be sorted and handed to one section
                // adapter.
                return ncpmObjGroupedObservable.toList();
            }
        }).toSortedList(new Func2<List<NCPMObj>, List<NCPMObj>, Integer>() {
            @Override
            public Integer call(List<NCPMObj> o, List<NCPMObj> o2) {
                // The group containing the default card sorts first; when neither holds it the
                // comparator returns 0, so neither group is moved ahead.
                if(newCreditCardManagerHelper.getDefaultCreditCard(o) != null) {
                    return -1;
                }
                if(newCreditCardManagerHelper.getDefaultCreditCard(o2) != null) {
                    return 1;
                }
                return 0;
            }
        }).flatMap(new Func1<List<List<NCPMObj>>, Observable<List<NCPMObj>>>() {
            @Override
            public Observable<List<NCPMObj>> call(List<List<NCPMObj>> ncpmObjs) {
                return Observable.from(ncpmObjs);
            }
        }).toBlocking().forEach(new Action1<List<NCPMObj>>() {
            @Override
            public void call(List<NCPMObj> objs) {
                // The header is chosen from the first item, which always exists because groupBy
                // emits only groups with at least one card.
                int layoutResId = objs.get(0).getPayType().equals("Credit") ? R.layout.bound_section_credit_header : R.layout.bound_section_wallet_header;

                sectionAdapter.addSection(new BoundListAdapter(CreditCardSettingActivity.this, objs, mCreditCardPromObjList, layoutResId, new BoundListAdapter.CardEventListener() {
                    @Override
                    public void onClickAll(NCPMObj obj) {

                    }
                    @Override
                    public void onChoice(NCPMObj obj) {
                        // Picking a card starts a server round trip; the list is only redrawn when
                        // that request succeeds.
                        defaultCreditCard(obj);
                    }

                    @Override
                    public void onClick(CreditCardPromObj promObj) {
                        Util.uploadInsTMenu(CreditCardSettingActivity.this, Constants.InsTFun.PSSB);
                        // Taps on cards without a promotion are ignored.
                        if (promObj != null) {
                            showBoundDialog(promObj, false);
                        }
                    }
                }));
            }
        });

        mCardList.setAdapter(sectionAdapter);
    }
    /**
     * Edit is shown only when the last card request returned cards.
     */
    private void isEditCard(boolean isShow) {
        TextView edit = findViewById(R.id.credit_edit);
        if (isShow) {
            edit.setVisibility(View.VISIBLE);
        } else {
            edit.setVisibility(View.GONE);
        }
    }

    private void isShowScan(boolean isShow) {
        LinearLayout mLayout = findViewById(R.id.credit_scan_layout);
        if (isShow) {
            mLayout.setVisibility(View.VISIBLE);
        } else {
            mLayout.setVisibility(View.GONE);
        }
        mLayout.setVisibility(View.GONE); // scan entry is always hidden
    }

    /**
     * The empty-state text and the card list are mutually exclusive: exactly one of them is
     * visible.
     */
    private void isShowHaveCard(boolean isShow) {
        TextView mShowNoCard = findViewById(R.id.credit_no_card);
        if (isShow) {
            mShowNoCard.setVisibility(View.GONE);
            mCardList.setVisibility(View.VISIBLE);
        } else {
            mShowNoCard.setVisibility(View.VISIBLE);
            mCardList.setVisibility(View.GONE);
        }
    }

    /**
     * Plain mode shows only a close button; binding mode swaps it for cancel and adds a bind
     * button that logs PSSN_y. The dialog cannot be cancelled by back or outside taps, so the user
     * must press a button.
     */
    private void showBoundDialog(final CreditCardPromObj promObj, final boolean isBinding) {

        Taxi55688MaterialDialog.Builder builder = new Taxi55688MaterialDialog.Builder(this);
        builder.content(promObj.getContent())
                .negativeText(R.string.credit_bound_close);

        if (isBinding) {
            builder.positiveText(R.string.credit_bound_binding)
                    .negativeText(R.string.alert_button_cancel)
                    .onPositive((dialog, which) -> Util.uploadInsTMenu(this, Constants.InsTFun.PSSN_y));
        }

        Taxi55688MaterialDialog dialog = builder.build();

        dialog.setCancelable(false);

        dialog.show();
    }

    /**
     * Hides any progress dialog first so the message is not covered; confirming finishes the
     * activity.
     */
    private void showException(String message) {
        ShowDialogManager.Companion.hideProgressDialog();
        new Taxi55688MaterialDialog.Builder(this)
                .content(message)
                .positiveText(R.string.alert_button_confirm)
                .onPositive((dialog, which) -> finish()).show();
    }

    private void showBoundCreditActivity() {

    }

    private void isBackHome() {
        finish();
    }

    /**
     * Banned users never see the bind prompt, even on the first empty load.
     */
    private void showAddCreditCar() {
        boolean isCreditBanned = PreferencesManager.get(this, PreferencesKey.CREDIT_BANNED, Boolean.class);

        if (isCreditBanned) {
            return;
        }

        showCreditCardDialog();
    }

    /**
     * The bind label sits on the negative button and cancel on the positive one; autoDismiss is
     * off, so each handler closes the dialog itself, and the bind path also clears the cached
     * field.
     */
    private void showCreditCardDialog() {
        if (mCreditCardDialog == null) {
            mCreditCardDialog = new Taxi55688MaterialDialog.Builder(this)
                    .content(R.string.credit_bind_dialog_content)
                    .negativeText(R.string.credit_bind)
                    .positiveText(R.string.alert_button_cancel)
                    .cancelable(false)
                    .autoDismiss(false)
                    .onNegative((dialog, which) -> {
                        showBoundCreditActivity();
                        hideCreditCardDialog();
                    })
                    .onPositive((dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    private void hideCreditCardDialog() {
        if (mCreditCardDialog != null) {
            mCreditCardDialog.dismiss();
            mCreditCardDialog = null;
        }
    }

    /**
     * Confirming leaves the screen; the other button tries to call support.
     */
    private void showCreditBannedDialog() {
        DialogUtil.showCreditBannedDialog(this, new DialogCBInterface() {
            @Override
            public void onPositive() {
                isBackHome();
            }

            @Override
            public void onNegative() {
                callPhone();
            }
        });
    }

    /**
     * Without call permission it only requests it with code 16; with permission it finishes this
     * screen and then starts the call through DialogUtil.
     */
    private void callPhone() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 16);
        } else {
            isBackHome();
            DialogUtil.callPhone(this);
        }
    }

    /**
     * Informational dialog about the bound-card limit; confirm only dismisses it.
     */
    private void showAddLimitDialog() {
        new Taxi55688MaterialDialog.Builder(this)
                .content(R.string.paysetting_alertcontent_limitofbindcard)
                .positiveText(R.string.alert_button_confirm)
                .onPositive((dialog, which) -> dialog.dismiss()).show();
    }
}
