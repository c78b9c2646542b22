/*
 * Hosts a credit-card binding web page in a WebView. onCreate reads the card type from the intent,
 * and initView either builds a signed bind URL from stored preferences and loads it, or shows a
 * network-error dialog when no network is connected. While the page loads, a progress dialog stays
 * up and a 15-second timer runs; if the timer fires, the load stops and the screen closes. When
 * the page navigates to a URL whose last segment contains "close" or "back", the card list is
 * re-posted through NewCreditCardManagerHelper and the activity finishes with FROM_WEB_FINISH
 * true. Leaving through a dialog button sets it false instead.
 */
package dbx.weltavan.activities.creditcard;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.abangfadli.shotwatch.ShotWatch;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.WeltaVan;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.api_dispatch.NCPMObj;
import dbx.weltavan.base.logtool.LogTool;
import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog;
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.NewCreditCardManagerHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AddCreditCardActivity extends BaseActivity {

    public static final String TAG = AddCreditCardActivity.class.getName();

    /**
     * Intent extra key for the card type, read as an int. The default of 0 when the extra is
     * absent is treated as "no card type".
     */
    public static final String CARD_TYPE = "CARD_TYPE";
    /**
     * Result extra key: true when the web page ended the flow, false when the user chose to leave.
     */
    public static final String FROM_WEB_FINISH = "from_web_finish";

    /**
     * Card type from the launching intent. A value of 0 is written into the bind URL as the text
     * "null" (see initWebView).
     */
    private Integer mCardType;

    private NewCreditCardManagerHelper mNewCreditCardManagerHelper;

    /**
     * Makes onBackPressed open only one notice dialog at a time. It is cleared only by the
     * dialog's close action.
     */
    private boolean mIsShowNoticeDialog = false;

    private ShotWatch mShotWatch;

    /**
     * Load-timeout timer. Null means no timer is running, so the first progress update below 100
     * creates one.
     */
    private Subscription mTimerSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_New_Credit_Card.toString());
        Util.uploadInsTMenu(this, Constants.InsTFun.PB);
        setContentView(R.layout.dialog_web);
        // By default the ShotWatch callback only logs. If READ_EXTERNAL_STORAGE is granted, it is
        // replaced by a toast warning the user.
        ShotWatch.Listener callback = data -> LogTool.d("initShotWatchListener");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            callback = data -> Toast.makeText(getApplicationContext(), R.string.secure_data_toast_message, Toast.LENGTH_LONG)
                    .show();
        }
        mShotWatch = new ShotWatch(getContentResolver(), callback);

        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra yields 0, the same as "no card type".
            mCardType = intent.getIntExtra(AddCreditCardActivity.CARD_TYPE, 0);
        }
        initView();
        LogTool.d("test");
        // Obtained after initView, but it is only used from navigation callbacks that fire later,
        // once the page has loaded.
        mNewCreditCardManagerHelper = NewCreditCardManagerHelper.getInstance(this);
    }

    private void initView() {

        // The on-screen back button opens the notice dialog directly, without the
        // mIsShowNoticeDialog guard that onBackPressed uses.
        findViewById(R.id.iv_back).setOnClickListener(view -> showNoticeDialog());
        if (isNetworkAvailable()) {
            //建立webView連線, 載入所需要的httpURL
            initWebView();
        } else {
            ShowDialogManager.Companion.showHintDialog(this,
                    getString(R.string.network_error),
                    true,
                    new OnDialogClickListener() {
                        @Override
                        public void onCloseClick(AestheticDialog.Builder ADBuilder) {
                            ADBuilder.dismiss();
                        }

                        @Override
                        public void onButtonClick(AestheticDialog.Builder ADBuilder) {
                            // Marks the result as not finished by the web page before closing, so
                            // the caller can tell the user left because of the network error.
                            setFromWebFinish(false);
                            ADBuilder.dismiss();
                            finish();
                        }
                    });
        }
    }

    private void initWebView() {
        WebView webview = findViewById(R.id.wv_code);
        webview.getSettings().setJavaScriptEnabled(true);  //支援JavaScript
        webview.getSettings().setDomStorageEnabled(true);

        // Together with LOAD_NO_CACHE and the clearCache calls here and in onPageFinished, this
        // makes each load fetch the page from the network.
        webview.getSettings().setAppCacheEnabled(false);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        //設定可以透過手指動作來做縮放
        webview.getSettings().setSupportZoom(true);
        //設定WebView要顯示的網頁的排版方式
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        // The page starts at 50% scale. Wide viewport and overview mode then fit the page to the
        // screen width.
        webview.setInitialScale(50);
        webview.getSettings().setUseWideViewPort(true);
        //設置WebView是否以Zoom方法載入網頁
        webview.getSettings().setLoadWithOverviewMode(true);

        //清除cache
        ((WebView) findViewById(R.id.wv_code)).clearCache(true);
        ((WebView) findViewById(R.id.wv_code)).clearHistory();
        ((WebView) findViewById(R.id.wv_code)).clearFormData();

        LogTool.d("initWebView");
        webview.setWebViewClient(new WebViewClient() {

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ((WebView) findViewById(R.id.wv_code)).clearCache(true);
                LogTool.d("onPage");
            }

            // Only the last path segment is checked. For example, ".../Credit/close" gives "close"
            // and ends the flow, while ".../Credit/Bind?x=1" gives "Bind?x=1" and loads normally.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogTool.d("shouldOverrideUrlLoading");
                String lastParam = url.substring(url.lastIndexOf("/") + 1);

                if (lastParam.contains("close")) {
                    checkBindingCreditCard(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            finishPage();
                            return Unit.INSTANCE;
                        }
                    });
                    // Returning true stops the WebView from loading the close URL itself; the
                    // activity finishes once the card request completes.
                    return true;
                } else if (lastParam.contains("back")) {
                    checkBindingCreditCard(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            finishPage();
                            return Unit.INSTANCE;
                        }
                    });
                    return true;
                }
                else {
                    // False lets the WebView load the URL as usual.
                    return false;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                DispatchDialogUtil.showHintDialog(AddCreditCardActivity.this, false, getString(R.string.result_error_dedicated));
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failed sub-resources such as images or scripts are ignored; only a failed page
                // load shows the error dialog.
                if (request.isForMainFrame()) {
                    DispatchDialogUtil.showHintDialog(AddCreditCardActivity.this, false, getString(R.string.result_error_dedicated));
                }
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress < 100) {
                    ShowDialogManager.Companion.showProgressDialog(AddCreditCardActivity.this);
                    // The null check keeps a single timer across the many progress updates below
                    // 100.
                    if (mTimerSubscription == null) {
                        mTimerSubscription = Observable.timer(15L, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    view.stopLoading();
                                    ShowDialogManager.Companion.hideProgressDialog();
                                    DispatchDialogUtil.showHintDialog(AddCreditCardActivity.this, false, getString(R.string.result_error_dedicated),
                                            () -> {
                                                finish();
                                            });
                                });
                    }
                } else {
                    // Reaching 100% cancels the timeout and clears the field, so the next page
                    // load can start a new timer.
                    if (null != mTimerSubscription) {
                        mTimerSubscription.unsubscribe();
                        mTimerSubscription = null;
                    }
                    ShowDialogManager.Companion.hideProgressDialog();
                }
            }
        });


        // Stored token map keyed by dispatch type names. The AppApi entry supplies the URL's
        // Signature parameter.
        Map<String, String> mTokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        String accessToken = PreferencesManager.get(this, PreferencesKey.AccessToken, String.class);

        String appApiSignature = mTokenInfo.get(EnumUtil.DispatchType.AppApi.name());
        StringBuilder strRequest = new StringBuilder();
        try {
            strRequest.append(WeltaVan.DISGW_DOMAIN);
            strRequest.append("AppApi/Credit/Bind");
            strRequest.append("?UserId=");
            strRequest.append(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
            strRequest.append("&KeyToken=");
            // KeyToken and Signature are URL-encoded, while UserId and AccessToken are appended as
            // stored.
            strRequest.append(URLEncoder.encode(PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class), "UTF-8"));
            strRequest.append("&Source=");
            strRequest.append("0");
            strRequest.append("&CardType=");
            // This ternary has type Integer, so 0 becomes null, and StringBuilder writes it as
            // "CardType=null". A value of 2 gives "CardType=2".
            strRequest.append((mCardType == 0 ? null : mCardType));
            strRequest.append("&HidHeader=");
            strRequest.append(true);
            strRequest.append("&AccessToken=");
            strRequest.append(accessToken);
            strRequest.append("&Signature=");
            strRequest.append(URLEncoder.encode(appApiSignature, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If encoding fails, the partly built URL is discarded and an empty string is passed
            // to loadUrl.
            strRequest.delete(0, strRequest.length());
        }

        webview.loadUrl(strRequest.toString());
    }

    private void finishPage() {
        // Sets the result to web-finished before finishing, so the caller receives FROM_WEB_FINISH
        // true.
        setFromWebFinish(true);
        finish();
    }

    /**
     * The callback runs after success, fail or error alike, so leaving waits for the card request
     * to end but not for a good result.
     */
    private void checkBindingCreditCard(Function0<Unit> callBack) {
        mNewCreditCardManagerHelper.postCreditCard(new DispatchPostCallBack<List<NCPMObj>>() {
            @Override
            public void success(List<NCPMObj> ncpmObjs) {
                if (null != callBack) {
                    callBack.invoke();
                }
            }

            @Override
            public void fail(Integer status, String message, List<NCPMObj> ncpmObjs) {
                if (null != callBack) {
                    callBack.invoke();
                }
            }

            @Override
            public void error(Throwable e) {
                if (null != callBack) {
                    callBack.invoke();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a pending timeout so it cannot stop the page or close the screen while paused.
        // The screenshot listener is detached here and re-attached in onResume.
        if (null != mTimerSubscription) {
            mTimerSubscription.unsubscribe();
        }
        mShotWatch.unregister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mShotWatch.register();
    }


    @Override
    public void onBackPressed() {
        // While the notice dialog is open, further back presses do nothing.
        if (!mIsShowNoticeDialog) {
            mIsShowNoticeDialog = true;
            showNoticeDialog();
        }
    }

    private void showNoticeDialog() {
        ShowDialogManager.Companion.showTwoButtonHintDialog(this,
                getString(R.string.bound_credit_card_leave_dialog_content),
                getString(R.string.notification_title),
                new OnDialogClickListener() {

                    @Override
                    public void onCloseClick(AestheticDialog.Builder ADBuilder) {
                        mIsShowNoticeDialog = false;
                        ADBuilder.dismiss();
                    }

                    @Override
                    public void onButtonClick(AestheticDialog.Builder ADBuilder) {
                        ADBuilder.dismiss();
                        // Confirming leave reports FROM_WEB_FINISH false. The guard flag is not
                        // reset because the activity is finishing.
                        setFromWebFinish(false);
                        AddCreditCardActivity.this.finish();
                    }
                });
    }

    /**
     * The result code is always RESULT_OK; only the boolean extra tells the two ways of leaving
     * apart.
     */
    private void setFromWebFinish(boolean isFinish) {
        Intent intent = new Intent();
        intent.putExtra(FROM_WEB_FINISH, isFinish);
        setResult(RESULT_OK, intent);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // True only when there is an active network and it reports being connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
