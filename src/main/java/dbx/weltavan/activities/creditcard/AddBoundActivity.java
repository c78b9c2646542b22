/*
 * Lets the user bind a new payment method: a credit or UnionPay card via AddCreditCardActivity, or
 * LINE Pay and an EasyCard wallet through an external app or web page. The wallet flows first post
 * a reserve or link request, open the returned URL, and then receive the result as a deep link in
 * onNewIntent, which posts a confirm request. Every completed path goes through getThenFinish,
 * which refreshes the card list from the server. The refreshed list is compared with the
 * validCardList snapshot taken in onCreate, and a newly added method can be offered as the
 * default. mIntentId carries the EasyCard intent id from the link request to the later confirm.
 */
package dbx.weltavan.activities.creditcard;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.LinePayInfoObj;
import dbx.weltavan.api_dispatch.NCPMObj;
import dbx.weltavan.api_dispatch.dispatch_obj.EasyCardPayDataObj;
import dbx.weltavan.api_dispatch.dispatch_obj.EasyCardPayObj;
import dbx.weltavan.api_dispatch.dispatch_rep.LinePayRep;
import dbx.weltavan.api_dispatch.dispatch_rep.credit_api.NCPMEasyCardPayConfirmRep;
import dbx.weltavan.api_dispatch.dispatch_rep.credit_api.NCPMEasyCardPayGetLinkUrlRep;
import dbx.weltavan.api_dispatch.dispatch_req.credit_api.NCPMEasyCardPayConfirmReq;
import dbx.weltavan.api_dispatch.dispatch_req.credit_api.NCPMEasyCardPayGetLinkUrlReq;
import dbx.weltavan.api_dispatch.dispatch_req.credit_api.NCPMLinePayConfirmReq;
import dbx.weltavan.api_dispatch.dispatch_req.credit_api.NCPMLinePayReserveReq;
import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog;
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.NewCreditCardManagerHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesHelper;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;

import java.util.List;
import java.util.Map;

/**
 * Screen that starts each binding flow and handles the results that come back from the card form
 * and from the payment deep links.
 */
public class AddBoundActivity extends BaseActivity {

    /**
     * Shared card helper; it supplies the card counts and snapshot, and performs the list refresh
     * and default-card updates.
     */
    private NewCreditCardManagerHelper mNewCreditCardManagerHelper;
    /**
     * Snapshot of the valid bound methods taken once in onCreate; checkChangeDefaultPaymentDialog
     * treats any refreshed entry that is not in this list as newly bound.
     */
    private List<NCPMObj> validCardList;
    /**
     * Boolean intent extra key read into mNeedGet; callers set it to request a refresh and finish,
     * with no default-payment prompt.
     */
    public static final String NEED_GET = "need_get";
    private boolean mNeedGet;
    /**
     * Filled by a successful EasyCard link request and sent in the EasyCard confirm; until then it
     * keeps its initial value.
     */
    private String mIntentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Add_Bound.toString());
        setContentView(R.layout.activity_add_bound);

        // The snapshot must be taken before any binding flow runs, so it reflects the cards that
        // existed before this screen opened.
        mNewCreditCardManagerHelper = NewCreditCardManagerHelper.getInstance(this);
        validCardList = mNewCreditCardManagerHelper.getValidBoundList();
        initView();
    }


    /**
     * Wires the four binding buttons and reads the NEED_GET extra; both card buttons use request
     * code 1, which onActivityResult filters on.
     */
    private void initView() {
        findViewById(R.id.btn_back).setOnClickListener((view) -> {
            finish();
        });
        findViewById(R.id.bound_add_credit).setOnClickListener(view -> {
            Util.uploadInsTMenu(this, Constants.InsTFun.PSN);
            // At most five valid cards: with 5 already bound a hint is shown instead, while with 4
            // the form opens.
            if (mNewCreditCardManagerHelper.getValidCardCount() >= 5) {
                ShowDialogManager.Companion.showHintDialog(this, getString(R.string.credit_card_add_limit_hint));
            } else {
                Intent intent = new Intent(this, AddCreditCardActivity.class);
                startActivityForResult(intent, 1);
            }

        });
        findViewById(R.id.bound_add_linepay).setOnClickListener(view -> {
            Util.uploadInsTMenu(this, Constants.InsTFun.PSN);
            reserveLinePay();
        });
        findViewById(R.id.bound_add_union_pay).setOnClickListener(view -> {
            Intent intent = new Intent(this, AddCreditCardActivity.class);
            // Opens the same card form with a CARD_TYPE extra of 16 and the same request code 1,
            // so its result is handled like the credit card path.
            intent.putExtra("CARD_TYPE", 16);
            startActivityForResult(intent, 1);
        });
        findViewById(R.id.bound_add_easy_wallet).setOnClickListener(view -> {
            getEasyWalletUrl();
        });
        mNeedGet = getIntent().getBooleanExtra(NEED_GET, false);
    }


    /**
     * Acts only on request code 1 results whose data carries from_web_finish set to true;
     * resultCode is not checked, and a null intent or a missing flag leaves the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            if (data.getBooleanExtra("from_web_finish", false)) {
                // The same branch is used in every confirm path: refresh when the caller asked for
                // it or when any valid card exists, otherwise close straight away.
                if (mNeedGet || NewCreditCardManagerHelper.getInstance(this).getValidCardCount() > 0) {
                    getThenFinish(mNeedGet);
                } else {
                    finish();
                }
            }
        }

    }

    /**
     * Starts LINE Pay binding: builds a reserve request from the stored account, access token and
     * AppApi signature, posts it, and opens the payment URL from the reply; the result comes back
     * later through onNewIntent.
     */
    private void reserveLinePay() {
        Map<String, String> tokenMap = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        NCPMLinePayReserveReq reserveReq = new NCPMLinePayReserveReq();
        reserveReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        reserveReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        // The signature is the TokenInfo map entry keyed by the AppApi dispatch type name; every
        // request in this class signs this way.
        reserveReq.setSignature(tokenMap.get(EnumUtil.DispatchType.AppApi.name()));

        // 訂單編號，自已處理一組編號給後端 "yyyyMMddHHmmssSSS" + 帳號末3碼
        String account = PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class);
        // Order id is 17 timestamp digits followed by the last three characters of the account;
        // for example, an account ending in "789" gives a 20-character id ending in "789". The
        // account must be at least three characters long for substring to succeed.
        String orderId = DateUtil.getNowTime("yyyyMMddHHmmssSSS") + account.substring(account.length() - 3);
        reserveReq.setOrderId(orderId);
        reserveReq.setProductName(getString(R.string.line_pay_product_name));

        // Release builds use the production confirm and cancel URLs; other builds use the dev
        // resources.
        if (Constants.isRelease) {
            reserveReq.setConfirmUrl(getString(R.string.line_pay_taxi_confirm_url));
            reserveReq.setCancelUrl(getString(R.string.line_pay_fail_url));
        } else {
            reserveReq.setConfirmUrl(getString(R.string.line_pay_taxi_confirm_url_dev));
            reserveReq.setCancelUrl(getString(R.string.line_pay_fail_url_dev));
        }

        // Every callback below hides this progress dialog before doing anything else, so no
        // outcome leaves it on screen.
        ShowDialogManager.Companion.showProgressDialog(this);
        DispatchPost.post(this, "AppApi/NCPM/LinePayReserve", EnumUtil.DispatchType.AppApi, reserveReq, LinePayRep.class, new DispatchPostCallBack<LinePayRep>() {
            @Override
            public void success(LinePayRep linePayRep) {
                ShowDialogManager.Companion.hideProgressDialog();
                if (linePayRep.getLinePayResp() != null) {
                    LinePayInfoObj info = linePayRep.getLinePayResp().getInfo();
                    if (info != null) {
                        String url;
                        // Release builds open the app payment URL and other builds open the web
                        // one; an empty URL or a missing response or info object quietly ends the
                        // flow.
                        if (Constants.isRelease) {
                            url = info.getPaymentUrl().getApp();
                        } else {
                            url = info.getPaymentUrl().getWeb();
                        }
                        if (!StringUtil.isStrNullOrEmpty(url)) {

                            clickLinePay(url);
                        }
                    }
                }
            }

            @Override
            public void fail(Integer errorCode, String message, LinePayRep linePayRep) {
                ShowDialogManager.Companion.hideProgressDialog();
                DispatchDialogUtil.showErrorDialog(AddBoundActivity.this, errorCode, message);
            }

            @Override
            public void error(Throwable throwable) {
                ShowDialogManager.Companion.hideProgressDialog();
                DispatchDialogUtil.showHintDialog(AddBoundActivity.this, false, getString(R.string.result_error_dedicated));

            }
        });
    }

    /**
     * Checks the installed LINE app before opening the payment URL. An installed versionCode of
     * 230 or higher launches the URL directly, while a lower version or an uninstalled app shows a
     * dialog whose button opens the line_pay_launch_uri resource instead.
     */
    private void clickLinePay(String url) {
        try {
            final PackageInfo info = getPackageManager().getPackageInfo("jp.naver.line.android", 0);
            int buildVersion = info.versionCode;
            //當前是否版本支援開啟此頁，不支援就彈窗請他更新
            if (buildVersion >= 230) {
                launchUri(url);
            } else {
                ShowDialogManager.Companion.showTwoButtonHintDialog(this,
                        getString(R.string.line_pay_confirm),
                        getString(R.string.line_pay_title),
                        getString(R.string.line_pay_install),
                        new OnDialogClickListener() {
                            @Override
                            public void onCloseClick(AestheticDialog.Builder builder) {
                                builder.dismiss();
                            }

                            @Override
                            public void onButtonClick(AestheticDialog.Builder builder) {
                                launchUri(getString(R.string.line_pay_launch_uri));
                                builder.dismiss();
                            }
                        });
            }
        } catch (final PackageManager.NameNotFoundException e) {
            ShowDialogManager.Companion.showTwoButtonHintDialog(this,
                    getString(R.string.line_pay_confirm),
                    getString(R.string.line_pay_title),
                    getString(R.string.line_pay_install),
                    new OnDialogClickListener() {
                        @Override
                        public void onCloseClick(AestheticDialog.Builder builder) {
                            builder.dismiss();
                        }

                        @Override
                        public void onButtonClick(AestheticDialog.Builder builder) {
                            launchUri(getString(R.string.line_pay_launch_uri));
                            builder.dismiss();
                        }
                    });
        }
    }

    /**
     * Opens a URL with ACTION_VIEW, but only when at least one activity resolves it; this way
     * startActivity cannot throw ActivityNotFoundException, and an unresolvable URL does nothing
     * at all.
     */
    private void launchUri(String url) {
        Uri linePayIntentUri = Uri.parse(url);
        //直接開啟
        final Intent intent = new Intent(Intent.ACTION_VIEW, linePayIntentUri);
        final PackageManager packageManager = getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        if (list.size() > 0) {
            startActivity(intent);
        }
    }


    /**
     * Starts EasyCard wallet binding: posts a link request carrying the build-specific callback
     * URL, keeps the returned intent id, and opens the link; the confirm arrives later through
     * onNewIntent.
     */
    private void getEasyWalletUrl() {
        ShowDialogManager.Companion.showProgressDialog(this);
        String confirmUrl;
        if (Constants.isRelease) {
            confirmUrl = getString(R.string.easy_wallet_taxi_confirm_url);
        } else {
            confirmUrl = getString(R.string.easy_wallet_taxi_confirm_url_dev);
        }
        Map<String, String> tokenMap = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        NCPMEasyCardPayGetLinkUrlReq urlReq = new NCPMEasyCardPayGetLinkUrlReq();
        urlReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        urlReq.setCallbackUrl(confirmUrl);
        urlReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        urlReq.setSignature(tokenMap.get(EnumUtil.DispatchType.AppApi.name()));
        DispatchPost.post(this, "AppApi/NCPM/EasyCardPayGetLinkUrl", EnumUtil.DispatchType.AppApi, urlReq, NCPMEasyCardPayGetLinkUrlRep.class, new DispatchPostCallBack<NCPMEasyCardPayGetLinkUrlRep>() {
            @Override
            public void success(NCPMEasyCardPayGetLinkUrlRep rep) {
                ShowDialogManager.Companion.hideProgressDialog();

                if (rep.getEasyCardPayResp() != null) {
                    EasyCardPayDataObj easyCardPayDataObj = rep.getEasyCardPayResp().getData();
                    if (easyCardPayDataObj != null) {
                        String linkUrl = easyCardPayDataObj.getLinkUrl();
                        // 後來confirm要使用
                        mIntentId = easyCardPayDataObj.getIntentId();
                        if (!TextUtils.isEmpty(linkUrl)) {
                            launchUri(linkUrl);
                        }
                    }
                }
            }

            @Override
            public void fail(Integer errorCode, String message, NCPMEasyCardPayGetLinkUrlRep rep) {
                ShowDialogManager.Companion.hideProgressDialog();
                DispatchDialogUtil.showErrorDialog(AddBoundActivity.this, errorCode, message);
            }

            @Override
            public void error(Throwable throwable) {
                ShowDialogManager.Companion.hideProgressDialog();
                ShowDialogManager.Companion.showError(AddBoundActivity.this, throwable);
            }
        });
    }

    /**
     * Entry point for the payment deep links. The URI scheme is compared with the release or dev
     * LINE Pay and EasyCard schemes to pick the confirm handler, and an intent with any other
     * scheme or no data is ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getData() != null) {
            Uri data = intent.getData();
            String scheme = data.getScheme();

            String lineScheme, easyWalletScheme;
            if (Constants.isRelease) {
                lineScheme = getString(R.string.line_pay_scheme);
                easyWalletScheme = getString(R.string.easy_wallet_scheme);
            } else {
                lineScheme = getString(R.string.line_pay_scheme_dev);
                easyWalletScheme = getString(R.string.easy_wallet_scheme_dev);
            }

            if (scheme.equals(lineScheme)) {
                setLinePayConfirm(data);
            } else if (scheme.equals(easyWalletScheme)) {
                setEasyWalletConfirm(data);
            }

        }
    }

    /**
     * Confirms LINE Pay binding when the deep link host matches the line_pay_taxi resource; any
     * other non-empty host shows the authorization-failed hint, and an empty host does nothing.
     */
    private void setLinePayConfirm(Uri uri) {
        if (uri != null && !StringUtil.isStrNullOrEmpty(uri.getHost())) {
            if (getString(R.string.line_pay_taxi).equals(uri.getHost())) {
                Map<String, String> tokenMap = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
                }.getType());

                NCPMLinePayConfirmReq confirmReq = new NCPMLinePayConfirmReq();

                confirmReq.setUserId(PreferencesHelper.getAccount(this));
                confirmReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
                confirmReq.setSignature(tokenMap.get(EnumUtil.DispatchType.AppApi.name()));


                // The transaction id comes from the deep link query; when it is absent or empty,
                // the request goes out without one.
                String transactionId = uri.getQueryParameter("transactionId");
                if (!StringUtil.isStrNullOrEmpty(transactionId)) {
                    confirmReq.setTransactionId(transactionId);
                }
                ShowDialogManager.Companion.showProgressDialog(this);

                DispatchPost.post(this, "AppApi/NCPM/LinePayConfirm", EnumUtil.DispatchType.AppApi, confirmReq, LinePayRep.class, new DispatchPostCallBack<LinePayRep>() {
                    @Override
                    public void success(LinePayRep rep) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        // The helper count is read before any refresh, so it counts the cards
                        // known before this confirm.
                        if (mNeedGet || NewCreditCardManagerHelper.getInstance(AddBoundActivity.this).getValidCardCount() > 0) {
                            getThenFinish(mNeedGet);

                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void fail(Integer errorCode, String message, LinePayRep rep) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        DispatchDialogUtil.showErrorDialog(AddBoundActivity.this, errorCode, message);
                    }

                    @Override
                    public void error(Throwable throwable) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        ShowDialogManager.Companion.showError(AddBoundActivity.this, throwable);
                    }
                });
            } else {
                ShowDialogManager.Companion.showHintDialog(this, getString(R.string.line_pay_authorized_fail));
            }

        }
    }

    /**
     * Confirms EasyCard binding when the deep link host matches the easy_wallet_taxi resource,
     * using the intent id saved by getEasyWalletUrl; a non-matching host shows the same
     * authorization-failed hint as LINE Pay.
     */
    private void setEasyWalletConfirm(Uri uri) {
        if (uri != null && !StringUtil.isStrNullOrEmpty(uri.getHost())) {
            if (getString(R.string.easy_wallet_taxi).equals(uri.getHost())) {
                ShowDialogManager.Companion.showProgressDialog(this);
                Map<String, String> tokenMap = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
                }.getType());

                NCPMEasyCardPayConfirmReq confirmReq = new NCPMEasyCardPayConfirmReq();
                confirmReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
                confirmReq.setIntentId(mIntentId);
                confirmReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
                confirmReq.setSignature(tokenMap.get(EnumUtil.DispatchType.AppApi.name()));

                DispatchPost.post(this, "AppApi/NCPM/EasyCardPayConfirm", EnumUtil.DispatchType.AppApi, confirmReq, NCPMEasyCardPayConfirmRep.class, new DispatchPostCallBack<NCPMEasyCardPayConfirmRep>() {
                    @Override
                    public void success(NCPMEasyCardPayConfirmRep rep) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        if (rep.getEasyCardPayResp() != null) {
                            EasyCardPayObj easyCardPayObj = rep.getEasyCardPayResp();
                            String returnCode = easyCardPayObj.getReturnCode();
                            String returnMsg = easyCardPayObj.getReturnMsg();
                            // Only a returnCode of exactly "00000" continues to the
                            // refresh-or-finish branch; any other code shows the server's
                            // returnMsg and keeps the screen open. A reply without a response
                            // object does nothing.
                            if (returnCode.equals("00000")) {
                                if (mNeedGet || NewCreditCardManagerHelper.getInstance(AddBoundActivity.this).getValidCardCount() > 0) {
                                    getThenFinish(mNeedGet);

                                } else {
                                    finish();
                                }
                            } else {
                                ShowDialogManager.Companion.showHintDialog(AddBoundActivity.this, returnMsg);

                            }
                        }
                    }

                    @Override
                    public void fail(Integer errorCode, String message, NCPMEasyCardPayConfirmRep rep) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        DispatchDialogUtil.showErrorDialog(AddBoundActivity.this, errorCode, message);
                    }

                    @Override
                    public void error(Throwable throwable) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        ShowDialogManager.Companion.showError(AddBoundActivity.this, throwable);
                    }
                });
            } else {
                ShowDialogManager.Companion.showHintDialog(this, getString(R.string.line_pay_authorized_fail));
            }
        }
    }

    /**
     * Scans the refreshed list for the first entry missing from the onCreate snapshot, matched
     * through List.contains and therefore NCPMObj equality. For that entry it offers to make it
     * the default payment method. The break limits this to one dialog; an empty list, or one with
     * no new entry, leaves the screen open with no dialog.
     */
    private void checkChangeDefaultPaymentDialog(List<NCPMObj> ncpmList) {
        if (ncpmList.isEmpty()) {
            return;
        }
        for (NCPMObj obj : ncpmList) {
            if (!validCardList.contains(obj)) {
                ShowDialogManager.Companion.changeDefaultPaymentDialog(this, obj.getCustomName(), new OnDialogClickListener() {
                    @Override
                    public void onCloseClick(AestheticDialog.Builder builder) {
                        // Declining still closes the screen, since the binding itself has already
                        // succeeded.
                        builder.dismiss();
                        finish();
                    }

                    @Override
                    public void onButtonClick(AestheticDialog.Builder builder) {
                        defaultCreditCard(obj);
                        builder.dismiss();
                    }
                });
                break;
            }
        }
    }

    /**
     * Refreshes the bound list from the server, then finishes when needGet is set or otherwise
     * runs the new-card check. A failed or errored refresh still finishes, because the binding
     * step before it has already completed.
     */
    private void getThenFinish(boolean needGet) {
        ShowDialogManager.Companion.showProgressDialog(this);
        mNewCreditCardManagerHelper.postCreditCard(new DispatchPostCallBack<List<NCPMObj>>() {
            @Override
            public void success(List<NCPMObj> list) {
                ShowDialogManager.Companion.hideProgressDialog();
                if (needGet) {
                    finish();
                } else {
                    checkChangeDefaultPaymentDialog(list);
                }
            }

            @Override
            public void fail(Integer errorCode, String message, List<NCPMObj> ncpmList) {
                ShowDialogManager.Companion.hideProgressDialog();
                finish();
            }

            @Override
            public void error(Throwable throwable) {
                ShowDialogManager.Companion.hideProgressDialog();
                finish();
            }
        });
    }

    /**
     * Sets the chosen method as default and closes on success; a failure closes only after its
     * error dialog is acknowledged.
     */
    private void defaultCreditCard(NCPMObj obj) {
        ShowDialogManager.Companion.showProgressDialog(this);
        mNewCreditCardManagerHelper.setDefaultCard(obj, new DispatchPostCallBack<List<NCPMObj>>() {

            @Override
            public void success(List<NCPMObj> list) {
                ShowDialogManager.Companion.hideProgressDialog();
                finish();
            }

            @Override
            public void fail(Integer errorCode, String message, List<NCPMObj> list) {
                ShowDialogManager.Companion.hideProgressDialog();
                DispatchDialogUtil.showErrorDialog(AddBoundActivity.this, errorCode, message, () -> {
                    finish();
                });
            }

            @Override
            public void error(Throwable throwable) {
                ShowDialogManager.Companion.hideProgressDialog();
                // In the error dialog the button dismisses and closes the screen, while the close
                // icon only dismisses it and leaves the screen open.
                ShowDialogManager.Companion.showError(AddBoundActivity.this, throwable, new OnDialogClickListener() {
                    @Override
                    public void onCloseClick(AestheticDialog.Builder builder) {
                        builder.dismiss();
                    }

                    @Override
                    public void onButtonClick(AestheticDialog.Builder builder) {
                        builder.dismiss();
                        finish();
                    }
                });
            }
        });
    }
}
