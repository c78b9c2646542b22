/*
 * Lists the signing records of one company. The company id comes from the COMPANY_ID extra or
 * falls back to the default company, and every onResume fetches the list again through
 * GET_ORDER_INFO, signed with an MD5 checksum. A status of 1 fills the adapter or shows the empty
 * view, and any other status shows the server's message. Tapping a row opens
 * BusinessSigningRecordDetailActivity with that row's OrderList under the OL extra.
 */
package dbx.weltavan.activities.signing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.adapters.BusinessSigningRecordAdapter;
import dbx.weltavan.api_signing.SigningApi;
import dbx.weltavan.v9.base.model.api_object.OrderList;
import dbx.weltavan.api_signing.signing_rep.GetOrderInfoRep;
import dbx.weltavan.api_signing.signing_req.GetOrderInfoReq;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.SigningManagerHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.util.SigningUtil;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.TokenUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 商務簽單 簽單紀錄
 */
@Deprecated
public class BusinessSigningRecordActivity extends BaseActivity {

    /**
     * Intent extra key for the company whose records are listed; when absent or empty, getRecord
     * uses the default company.
     */
    public static final String COMPANY_ID = "COMPANY_ID";

    private BusinessSigningRecordAdapter signingRecordAdapter;
    private String companyId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Business_History.toString());

        setContentView(R.layout.activity_business_signing_record);
        Intent intent = getIntent();
        if(intent != null) {
            companyId = intent.getStringExtra(COMPANY_ID);
        }
        init();
    }

    private void init () {

        //退出按編功能紐
        findViewById(R.id.iv_record_back).setOnClickListener((v) -> {
            finish();
        });

        signingRecordAdapter = new BusinessSigningRecordAdapter(this, new ArrayList<>());
        // The adapter starts empty and is filled only by getRecord; each detail tap passes the
        // chosen OrderList under the key OL.
        signingRecordAdapter.onDetail(olObj -> {
            Intent intent = new Intent();
            intent.setClass(this, BusinessSigningRecordDetailActivity.class);
            intent.putExtra("OL", olObj);
            startActivity(intent);
        });

        RecyclerView recyclerView = findViewById(R.id.rv_signing_record_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(signingRecordAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetching here rather than in onCreate refreshes the list every time the screen returns
        // to the foreground, including after the detail screen closes.
        getRecord();
    }

    private void getRecord() {
        ShowDialogManager.Companion.showProgressDialog(this);

        String cpn = SigningUtil.getAccount(this);
        SigningManagerHelper instance = SigningManagerHelper.getInstance(this);

        String cid;
        // A null or empty extra falls back to the default company; either id is uppercased so that
        // the cid sent and the hashed cid match.
        if(StringUtil.isStrNullOrEmpty(companyId)) {
            cid = instance.getDefaultCompanyId().toUpperCase();
        }else{
            cid = companyId.toUpperCase();
        }

        String rd = TokenUtil.getDeviceUUID(this);
        // The field order differs from confirmOrder: cid comes before cpn here, so rd R1, cid C1
        // and cpn 0912 hash R1@@C10912 followed by the fixed suffix.
        String cs = SigningUtil.MD5(rd + "@@" + cid + cpn + "yankey");

        GetOrderInfoReq req = new GetOrderInfoReq();
        req.setCpn(cpn);
        req.setCid(cid);
        req.setRd(rd);
        req.setCs(cs);

        SigningApi.signingAPIObject(this, SigningApi.GET_ORDER_INFO, req, GetOrderInfoRep.class)
                .subscribe(b -> {
                    // There is no finallyDo in this chain, so the dialog is hidden by hand in both
                    // the result and error handlers.
                    ShowDialogManager.Companion.hideProgressDialog();

                    //成功
                    if (b != null) {
                        // The status arrives as a string and is parsed here; only 1 counts as
                        // success, and a null reply leaves the list unchanged.
                        int status = Integer.valueOf(b.getS());
                        if (status == 1) {
                            List<OrderList> list = b.getOl();

                            if (list != null && list.size() > 0) {
                                findViewById(R.id.rv_signing_record_list).setVisibility(View.VISIBLE);
                                findViewById(R.id.ll_signing_record_no_item).setVisibility(View.GONE);

                                // Copies the returned rows into a new list before handing it to
                                // the adapter.
                                Observable.from(list)
                                        .toList()
                                        .subscribe(fList -> signingRecordAdapter.setData(fList), Throwable::printStackTrace);
                            } else {
                                // An empty or missing list swaps the list view for the no-records
                                // view.
                                findViewById(R.id.rv_signing_record_list).setVisibility(View.GONE);
                                findViewById(R.id.ll_signing_record_no_item).setVisibility(View.VISIBLE);
                            }

                        } else {
                            // Any status other than 1 shows the server's message and leaves the
                            // previous rows on screen.
                            ShowDialogManager.Companion.showHintDialog(this, b.getRmsg());
                        }
                    }

                }, e -> {
                    ShowDialogManager.Companion.hideProgressDialog();
                    e.printStackTrace();
                    // Connection, timeout and unknown-host failures show the network message;
                    // every other exception shows the general signing error.
                    if (e instanceof ConnectException || e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
                        ShowDialogManager.Companion.showHintDialog(
                                this, getResources().getString(R.string.signing_network_error));
                    } else {
                        ShowDialogManager.Companion.showHintDialog(
                                this, getResources().getString(R.string.signing_exception_error));
                    }
                });
    }
}
