/*
 * Lets the user rename or delete saved credit cards shown in a vertical list. Each time the screen
 * resumes, the cards are fetched through NewCreditCardManagerHelper and a new
 * CreditCardEditAdapter is built, whose fix and delete callbacks start the rename dialog and the
 * delete flow. Deleting first runs a dispatch query to look for an ongoing order, and when one
 * exists while only one card remains, a notice replaces the delete confirmation. Each network call
 * shows a progress dialog and hides it in each of its success, fail and error callbacks, and
 * successful renames and deletes replace the adapter's list with the list returned.
 */
package dbx.weltavan.activities.creditcard;

import android.os.Bundle;
import android.text.InputType;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.adapters.CreditCardEditAdapter;
import dbx.weltavan.api_dispatch.AgentInfoObj;
import dbx.weltavan.api_dispatch.AirportInfoObj;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.NCPMObj;
import dbx.weltavan.api_dispatch.dispatch_rep.OrderExInfoRes;
import dbx.weltavan.api_dispatch.dispatch_rep.QueryRep;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchQueryReq;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.NewCreditCardManagerHelper;
import dbx.weltavan.helper.PackageManagerHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.v9.base.util.StatusBarUtil;

import java.util.List;
import java.util.Map;

@Deprecated
public class CreditCardEditActivity extends BaseActivity {
    /**
     * Compared with the adapter's item count while an order is ongoing: with 1 card the delete is
     * blocked (1 <= 1), with 2 cards the confirmation is shown.
     */
    private final static int MAX_WR_TASK_CREDIT_CARD_COUNT = 1;

    private NewCreditCardManagerHelper mNewCreditCardManagerHelper;
    private RecyclerView mCardList;
    /**
     * Null until the first successful fetch and replaced on every later fetch; the rename and
     * delete paths start only from its own callbacks, so it exists whenever they run.
     */
    private CreditCardEditAdapter mCreditCardEditAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Edit_Credit_Card.toString());
        setContentView(R.layout.activity_credit_card_edit);
        StatusBarUtil.INSTANCE.setStatusBarColorWhite(this);
        // Set before onResume runs, which needs it for the first fetch.
        mNewCreditCardManagerHelper = NewCreditCardManagerHelper.getInstance(this);
        initView();
    }

    private void initView(){
        findViewById(R.id.credit_back).setOnClickListener(v -> finish());
        mCardList = findViewById(R.id.credit_edit_card_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Only the layout is set here; the adapter is attached in setupListView once the cards
        // arrive.
        mCardList.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is reloaded each time the screen returns to the
        // foreground.
        getCreditInfo();
    }

    private void getCreditInfo(){
        ShowDialogManager.Companion.showProgressDialog(this);
        mNewCreditCardManagerHelper.getCreditCard(new DispatchPostCallBack<List<NCPMObj>>() {
            @Override
            public void success(List<NCPMObj> t) {
                ShowDialogManager.Companion.hideProgressDialog();
                setupListView(t);
            }

            @Override
            public void fail(Integer code, String message, List<NCPMObj> t) {
                ShowDialogManager.Companion.hideProgressDialog();
                // With no card list to edit, the screen finishes through the error dialog's
                // callback.
                DispatchDialogUtil.showErrorDialog(CreditCardEditActivity.this, code, message, () -> finish());
            }

            @Override
            public void error(Throwable throwable) {
                ShowDialogManager.Companion.hideProgressDialog();
                ShowDialogManager.Companion.showError(CreditCardEditActivity.this, throwable);
            }
        });
    }

    private void setupListView(List<NCPMObj> cardList){
        // onFix leads to the rename dialog; onDel leads to the order check that must come before
        // any delete confirmation.
        mCreditCardEditAdapter = new CreditCardEditAdapter(CreditCardEditActivity.this, cardList, new CreditCardEditAdapter.EditEventListener() {
            @Override
            public void onFix(NCPMObj item) {
                showEditDialog(item);
            }

            @Override
            public void onDel(NCPMObj item) {
                preloadDispatchInfos(item);
            }
        });
        mCardList.setAdapter(mCreditCardEditAdapter);
    }

    private void preloadDispatchInfos(NCPMObj item) {
        ShowDialogManager.Companion.showProgressDialog(this);
        // The user id, access token and per-type token map all come from stored preferences and
        // are read again on every call.
        String userId = PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class);
        Map<String, String> tokenInfos = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        DispatchQueryReq queryReq = new DispatchQueryReq();
        queryReq.setUserId(userId);
        queryReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        // The signature is the token stored under the Query dispatch type's name in that map.
        String dispatchToken = tokenInfos.get(EnumUtil.DispatchType.Query.name());
        queryReq.setSignature(dispatchToken);
        queryReq.setNotConvTraState9(true);
        queryReq.setAppversion(PackageManagerHelper.getInstance(CreditCardEditActivity.this).getmVersionName());

        DispatchPost.post(this, "/DispatchQuery", EnumUtil.DispatchType.Query, queryReq, QueryRep.class, new DispatchPostCallBack<QueryRep>() {
            @Override
            public void success(QueryRep t) {
                ShowDialogManager.Companion.hideProgressDialog();
                List<VehicleRes> vehicleResList = t.getVehicles();
                boolean hasOnGoingOrder = false;

                // A null or empty vehicle list leaves hasOnGoingOrder false, so the full delete
                // confirmation follows.
                if (vehicleResList != null && !vehicleResList.isEmpty()) {
                    for (VehicleRes vehicleRes : vehicleResList) {
                        OrderExInfoRes orderExInfoRes = vehicleRes.getOrdExInfo();
                        AirportInfoObj airportInfoObj = vehicleRes.getAirportInfo();
                        AgentInfoObj agentInfoObj = vehicleRes.getAgentInfo();
                        String svcType = vehicleRes.getSvcType();
                        int state = vehicleRes.getTraState();

                        // A vehicle counts when its service type is "1" or it carries order extra,
                        // airport or agent info, and its traState is 3 or 4; e.g. type "2" with
                        // airport info in state 4 counts, type "1" in state 5 does not, and the
                        // first match ends the loop.
                        if ((svcType.equals("1") || orderExInfoRes != null || airportInfoObj != null || agentInfoObj != null) && (state == 3 || state == 4)) {
                            hasOnGoingOrder = true;
                            break;
                        }
                    }
                }

                showDeleteCardDialog(hasOnGoingOrder, item);
            }

            @Override
            public void fail(Integer code, String message, QueryRep t) {
                ShowDialogManager.Companion.hideProgressDialog();
                // No error code: retry the query
                if (code == null) {
                    // Calls this method again with the same card, which shows the progress dialog
                    // again and rebuilds the request from preferences.
                    preloadDispatchInfos(item);
                } else {
                    // Unlike a failed card fetch, this error dialog leaves the screen open.
                    DispatchDialogUtil.showErrorDialog(CreditCardEditActivity.this, code, message);
                }
            }

            @Override
            public void error(Throwable throwable) {
                ShowDialogManager.Companion.hideProgressDialog();
                ShowDialogManager.Companion.showError(CreditCardEditActivity.this, throwable);
            }
        });
    }

    private void showDeleteCardDialog(boolean hasOnGoingOrder, NCPMObj item) {
        // Blocked case: the dialog has only a confirm button with no action, so no delete request
        // is sent.
        if (hasOnGoingOrder && (mCreditCardEditAdapter.getItemCount() <=  MAX_WR_TASK_CREDIT_CARD_COUNT)) {
            new Taxi55688MaterialDialog.Builder(this)
                    .title(R.string.bound_delete_title)
                    .content(R.string.bound_max_wr_task_count_dialog_content)
                    .positiveText(R.string.alert_button_confirm)
                    .show();
        } else {

            // The card's display text is formatted into the hint, and only the positive button
            // goes on to deleteCard; cancelling does nothing.
            new Taxi55688MaterialDialog.Builder(this)
                    .title(R.string.bound_delete_title)
                    .content(String.format(getString(R.string.bound_delete_hint), item.getDisplayText()))
                    .positiveText(R.string.alert_button_confirm)
                    .onPositive((dialog, which) -> deleteCard(item))
                    .negativeText(R.string.alert_button_cancel)
                    .negativeColorRes(R.color.grey_light)
                    .show();
        }
    }

    private void deleteCard(NCPMObj item){
        ShowDialogManager.Companion.showProgressDialog(this);
        mNewCreditCardManagerHelper.deleteCard(item, new DispatchPostCallBack<List<NCPMObj>>() {
            @Override
            public void success(List<NCPMObj> t) {
                ShowDialogManager.Companion.hideProgressDialog();
                // The server's returned list replaces the adapter contents.
                mCreditCardEditAdapter.swapListDate(t);
                // When no cards remain there is nothing left to edit, so the screen closes.
                if (t == null || t.isEmpty()) {
                    finish();
                }
            }

            @Override
            public void fail(Integer code, String message, List<NCPMObj> t) {
                ShowDialogManager.Companion.hideProgressDialog();
                // The list is not swapped on failure, so it keeps showing the card as it was.
                DispatchDialogUtil.showErrorDialog(CreditCardEditActivity.this, code, message);
            }

            @Override
            public void error(Throwable throwable) {
                ShowDialogManager.Companion.hideProgressDialog();
                ShowDialogManager.Companion.showError(CreditCardEditActivity.this, throwable);
            }
        });
    }

    private void showEditDialog(NCPMObj item){
        new Taxi55688MaterialDialog.Builder(this)
                .title(R.string.bound_edit_dialog_title)
                .content(R.string.bound_edit_content)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputRange(0, 10)
                .negativeText(R.string.alert_button_cancel)
                .negativeColor(ContextCompat.getColor(this, R.color.grey_light))
                .positiveText(R.string.alert_button_confirm)
                .input("", "", (dialog, input) -> {
                    // The entered text is written onto the adapter's item before the request is
                    // sent; the list is only replaced with the server's list on success.
                    item.setCustomName(input.toString());
                    editCreditCard(item);
                }).show();
    }

    private void editCreditCard(NCPMObj item){
        ShowDialogManager.Companion.showProgressDialog(this);
        mNewCreditCardManagerHelper.setCardName(item, new DispatchPostCallBack<List<NCPMObj>>() {
            @Override
            public void success(List<NCPMObj> t) {
                ShowDialogManager.Companion.hideProgressDialog();
                // Replaces the adapter contents with the returned list so the new name shows.
                mCreditCardEditAdapter.swapListDate(t);
            }

            @Override
            public void fail(Integer code, String message, List<NCPMObj> t) {
                ShowDialogManager.Companion.hideProgressDialog();
                // On failure only the error dialog appears; the list is not reloaded.
                DispatchDialogUtil.showErrorDialog(CreditCardEditActivity.this, code, message);
            }

            @Override
            public void error(Throwable throwable) {
                ShowDialogManager.Companion.hideProgressDialog();
                ShowDialogManager.Companion.showError(CreditCardEditActivity.this, throwable);
            }
        });
    }
}
