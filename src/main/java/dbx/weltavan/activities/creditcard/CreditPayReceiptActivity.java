/*
 * Shows the user's credit-card e-invoice records in a list that is kept in an encrypted preference
 * cache and topped up from the dispatch server. On creation the view is built and startGetRecord
 * fetches records, appends them to the cache and calls itself again until the server returns an
 * empty batch; setData then renders the cache newest first. A row's delete action reaches
 * CPR_Delete through the adapter callback, which confirms with the user, asks the server to delete
 * and, on success, removes the entry from the cache and re-renders. The cached list and the stored
 * update time are the state all three paths share.
 */
package dbx.weltavan.activities.creditcard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.adapters.CPRAdapter;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.call_taxi_data.AgentExtObj;
import dbx.weltavan.api_dispatch.dispatch_obj.CreditPayReceiptObj;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.CreditReceiptListRep;
import dbx.weltavan.api_dispatch.dispatch_req.CreditReceiptDeleteReq;
import dbx.weltavan.api_dispatch.dispatch_req.CreditReceiptListReq;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.RecordUtil;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.v9.base.util.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;

//信用卡電子發票
@Deprecated
public class CreditPayReceiptActivity extends BaseActivity {
    /**
     * Created in initView before startGetRecord runs, so setData and the delete toggle can rely on
     * it being set.
     */
    private CPRAdapter cprAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_e_invoice.toString());
        StatusBarUtil.INSTANCE.setStatusBarColorWhite(this);
        setContentView(R.layout.fragment_credit_pay_receipt);
        // initView must follow setContentView because it looks its views up by id.
        initView();
    }

    private void initView() {
        findViewById(R.id.receipt_back).setOnClickListener(view -> finish());
        // Flips the adapter's delete mode and swaps the button label between two strings so the
        // label matches the current mode.
        findViewById(R.id.receipt_del_record).setOnClickListener(v -> {
            if (cprAdapter.isShowDel()) {
                cprAdapter.setShowDel(false);
                ((TextView) v).setText(getString(R.string.way_pay_query_del));
            } else {
                cprAdapter.setShowDel(true);
                ((TextView) v).setText(getString(R.string.way_pay_query_complete));
            }
        });
        RecyclerView recyclerView = findViewById(R.id.record_list_view);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        // Starts empty; rows arrive only through setData. The method reference passes each row's
        // delete request to CPR_Delete.
        this.cprAdapter = new CPRAdapter(this, new ArrayList<CreditPayReceiptObj>(), this::CPR_Delete);
        recyclerView.setAdapter(cprAdapter);

        startGetRecord();
    }

    /**
     * Sends the stored update time, if any, with the account and token values, merges the returned
     * batch into the cache and repeats. The progress dialog is shown on every round and hidden
     * only when a round ends the loop.
     */
    private void startGetRecord() {
        ShowDialogManager.Companion.showProgressDialog(this);

        List<CreditPayReceiptObj> finalCPRObjList = PreferencesManager.getDecrypted(this, PreferencesKey.CREDIT_PAY_RECEIPT_8_1, new TypeToken<List<CreditPayReceiptObj>>() {
        }.getType());
        // A missing cache, as on first use, becomes an empty list so the later addAll and isEmpty
        // calls work.
        if (finalCPRObjList == null) finalCPRObjList = new ArrayList<>();

        CreditReceiptListReq itemReq = new CreditReceiptListReq();
        String updateTime = PreferencesManager.get(this, PreferencesKey.CREDIT_PAY_RECEIPT_UPDTIME_8_1, String.class);
        // With no stored time the request carries no update time at all.
        if (!StringUtil.isStrNullOrEmpty(updateTime)) itemReq.setUpdateTime(updateTime);
        Map<String, String> tokenMap = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        itemReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        itemReq.setKeyToken(PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class));
        itemReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        // The signature is the token-map entry keyed by the AppApi dispatch type's name.
        itemReq.setSignature(tokenMap.get(EnumUtil.DispatchType.AppApi.name()));

        // Effectively final copy so the anonymous callback can capture it.
        final List<CreditPayReceiptObj> finalCPRObjList2 = finalCPRObjList;
        DispatchPost.post(this, "AppApi/Credit/ReceiptList", EnumUtil.DispatchType.AppApi,
                itemReq, CreditReceiptListRep.class,
                new DispatchPostCallBack<CreditReceiptListRep>() {
                    @Override
                    public void success(CreditReceiptListRep creditReceiptListRep) {
                        List<CreditPayReceiptObj> list = creditReceiptListRep.getData();
                        Calendar cal = Calendar.getInstance();
                        cal.add(Calendar.DATE, -1);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.TAIWAN);
                        // The time one day before the response, in the same pattern TDateTime
                        // uses. It is used only when the batch is empty and nothing has been
                        // cached.
                        String newUpdateTime = dateFormat.format(cal.getTime());
                        if (list != null && list.size() > 0) {
                            for (CreditPayReceiptObj cprObj : list) {
                                if (!StringUtil.isStrNullOrEmpty(cprObj.getJobID())) {
                                    // Rows with a job ID get their car type, agent data and
                                    // service type written onto the same object that is added to
                                    // the cache below.
                                    RecordUtil.getRecordCarType(CreditPayReceiptActivity.this, cprObj.getJobID(), new RecordUtil.GetRecord() {
                                        @Override
                                        public void getCarType(String carType) {
                                            cprObj.setCarType(carType);
                                        }

                                        @Override
                                        public void getAgentDate(AgentExtObj agentObj) {
                                            cprObj.setAgentExtObj(agentObj);
                                        }

                                        @Override
                                        public void getSrvType(Integer srvType) {
                                            cprObj.setSrvType(srvType);
                                        }
                                    });
                                }

                            }
                            // The batch is appended, the last item's TDateTime is stored as the
                            // new update time and the cache is saved before recursing. For
                            // example, if the batch ends with an item whose TDateTime is T, the
                            // next request sends T. The loop stops at the first empty or null
                            // batch. The last item is used, not the largest TDateTime.
                            finalCPRObjList2.addAll(list);

                            // set update time
                            String tDateTime = list.get(list.size() - 1).getTDateTime();
                            PreferencesManager.put(CreditPayReceiptActivity.this, PreferencesKey.CREDIT_PAY_RECEIPT_UPDTIME_8_1, tDateTime);
                            PreferencesManager.putEncrypted(CreditPayReceiptActivity.this, PreferencesKey.CREDIT_PAY_RECEIPT_8_1, finalCPRObjList2);
                            startGetRecord();
                        } else {
                            // Only when nothing has ever been cached is yesterday's time stored,
                            // so a later visit sends that time instead of none. A non-empty cache
                            // keeps the time from its last batch.
                            if (finalCPRObjList2.isEmpty()) {
                                PreferencesManager.put(CreditPayReceiptActivity.this, PreferencesKey.CREDIT_PAY_RECEIPT_UPDTIME_8_1, newUpdateTime);
                            }
                            setData();
                            ShowDialogManager.Companion.hideProgressDialog();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // On a transport error whatever is already cached is still rendered.
                        setData();
                        ShowDialogManager.Companion.hideProgressDialog();
                    }

                    @Override
                    public void fail(Integer httpCode, String url, CreditReceiptListRep creditReceiptListRep) {
                        // Shows the HTTP code and URL through the shared error dialog. The list is
                        // not rendered on this path.
                        DispatchDialogUtil.showErrorDialog(CreditPayReceiptActivity.this, httpCode, url);
                    }
                });

    }

    /**
     * Public because it is the adapter's delete callback. A null row is ignored.
     */
    public void CPR_Delete(CreditPayReceiptObj cprObj) {
        if (cprObj == null) return;
        // Reformats the cached timestamp from the 'T'-separated pattern to slash-separated date
        // and minutes for the confirmation text, which also shows the amount.
        String deleteDate = DateUtil.parserDate("yyyy-MM-dd'T'HH:mm:ss", cprObj.getTDateTime(), "yyyy/MM/dd HH:mm");
        String deleteEC = String.format(getString(R.string.cpr_del_check), deleteDate, String.valueOf(cprObj.getPayAmt()));
        new Taxi55688MaterialDialog.Builder(this)
                .title(R.string.cpr_del_title)
                .content(deleteEC)
                .cancelable(false)
                .positiveText(R.string.alert_button_confirm)
                .onPositive((dialog, which) -> {
                    ShowDialogManager.Companion.showProgressDialog(this);
                    // The request carries only TID and pay type, copied into a fresh object and
                    // sent as a one-item list.
                    CreditPayReceiptObj cprObj1 = new CreditPayReceiptObj();
                    cprObj1.setTID(cprObj.getTID());
                    cprObj1.setPayType(cprObj.getPayType());

                    List<CreditPayReceiptObj> testList = new ArrayList<>();
                    testList.add(cprObj1);

                    CreditReceiptDeleteReq delReq = new CreditReceiptDeleteReq();
                    Map<String, String> tokenMap = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
                    }.getType());
                    delReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
                    delReq.setKeyToken(PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class));

                    delReq.setData(testList);
                    delReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
                    delReq.setSignature(tokenMap.get(EnumUtil.DispatchType.AppApi.name()));

                    DispatchPost.post(this, "AppApi/Credit/ReceiptDelete", EnumUtil.DispatchType.AppApi,
                            delReq, BaseRep.class,
                            new DispatchPostCallBack<BaseRep>() {
                                @Override
                                public void success(BaseRep baseRep) {
                                    finallyDo();
                                    List<CreditPayReceiptObj> list = PreferencesManager.getDecrypted(CreditPayReceiptActivity.this, PreferencesKey.CREDIT_PAY_RECEIPT_8_1, new TypeToken<List<CreditPayReceiptObj>>() {
                                    }.getType());
                                    // Removes the first cached entry whose TID matches. The break
                                    // is required: removing from the list inside a for-each would
                                    // make the next iteration throw
                                    // ConcurrentModificationException. If no entry matches, the
                                    // cache is unchanged and no success dialog appears.
                                    for (CreditPayReceiptObj _cprObj : list) {
                                        if (_cprObj == null) continue;
                                        String tID = _cprObj.getTID();
                                        if (cprObj.getTID().equals(tID)) {
                                            list.remove(_cprObj);
                                            PreferencesManager.putEncrypted(CreditPayReceiptActivity.this, PreferencesKey.CREDIT_PAY_RECEIPT_8_1, list);
                                            setData();
                                            new Taxi55688MaterialDialog.Builder(CreditPayReceiptActivity.this)
                                                    .cancelable(false)
                                                    .content(R.string.historydetail_alertcontext_deletesuccess)
                                                    .positiveText(R.string.close)
                                                    .show();
                                            break;
                                        }
                                    }
                                }

                                @Override
                                public void error(Throwable throwable) {
                                    // A transport error only hides the progress dialog; no message
                                    // is shown.
                                    finallyDo();
                                }

                                @Override
                                public void fail(Integer integer, String s, BaseRep baseRep) {
                                    // The shared HTTP error dialog and a delete-failure dialog are
                                    // both opened before the progress dialog is hidden.
                                    DispatchDialogUtil.showErrorDialog(CreditPayReceiptActivity.this, integer, s);
                                    new Taxi55688MaterialDialog.Builder(CreditPayReceiptActivity.this)
                                            .title(R.string.credit_receipt_title)
                                            .cancelable(false)
                                            .content(CreditPayReceiptActivity.this.getString(R.string.cpr_del_fail))
                                            .positiveText(R.string.close)
                                            .show();
                                    finallyDo();
                                }

                                private void finallyDo() {
                                    ShowDialogManager.Companion.hideProgressDialog();
                                }
                            });
                })
                .negativeText(R.string.alert_button_cancel)
                .negativeColorRes(R.color.grey_light)
                .show();
    }

    /**
     * Rebuilds the list from the cache, not from memory, so it reflects every save done by
     * startGetRecord and CPR_Delete.
     */
    private void setData() {
        List<CreditPayReceiptObj> cprObjList = PreferencesManager.getDecrypted(this, PreferencesKey.CREDIT_PAY_RECEIPT_8_1, new TypeToken<List<CreditPayReceiptObj>>() {
        }.getType());
        if (cprObjList != null && cprObjList.size() > 0) {
            // Sorts newest first by plain string comparison of TDateTime, which orders correctly
            // for the fixed-width pattern CPR_Delete parses it with. flatMap and toList turn the
            // sorted list back into one list for the adapter; errors are only printed.
            Observable.from(cprObjList)
                    .toSortedList((S1, S2) -> S2.getTDateTime().compareTo(S1.getTDateTime()))//排序
                    .flatMap(uTCTimeNamePairs -> Observable.from(uTCTimeNamePairs))
                    .toList()
                    .subscribe(cprAdapter::setData, Throwable::printStackTrace);
        } else {
            // A missing or empty cache hides the delete toggle and shows the empty view. The
            // adapter's current rows are left as they are.
            findViewById(R.id.receipt_del_record).setVisibility(View.GONE);
            findViewById(R.id.no_item).setVisibility(View.VISIBLE);
        }
    }
}
