/*
 * Lists the user's earlier taxi orders so the user can phone a driver about a lost item. On create
 * and on pull-to-refresh, startGetRecord shows a progress dialog and has CallTaxiUtil fetch the
 * order record, and the outcome comes back through this activity's GetCarRecordInterface methods.
 * On success, setData reads the order list stored in preferences, filters and sorts it, and
 * setResultList fills the adapter. A contact tap leads to callPhone, which opens the dialer with
 * the number and then closes the screen.
 */
package dbx.weltavan.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.adapters.LostAdapter;
import dbx.weltavan.api_dispatch.CallTaxiDataObj;
import dbx.weltavan.api_dispatch.dispatch_req.CallTaxiDataGetReq;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.GetCarRecordInterface;
import dbx.weltavan.util.CallTaxiUtil;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.RecordUtil;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Observable;

public class LostActivity extends BaseActivity implements GetCarRecordInterface {
    /**
     * Only this request code makes onRequestPermissionsResult dial again.
     */
    private static final int REQUEST_CALL_PHONE = 16;

    /**
     * Once set it is never cleared, so any later callPhone skips the permission check and goes
     * straight to the dialer.
     */
    private String permissionPhone;
    private LostAdapter mLostAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Lost_Finding.toString());
        setContentView(R.layout.activity_lost);
        findViewById(R.id.lost_back).setOnClickListener(v -> finish());
        swipeRefreshLayout = findViewById(R.id.lost_swipe);
        // A pull re-runs the whole fetch, and setResultList is what stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(this::startGetRecord);
        // The adapter starts empty and gets rows only from setResultList.
        mLostAdapter = new LostAdapter(this, new ArrayList<>());
        mLostAdapter.setContactListener(this::contact);
        RecyclerView listView = findViewById(R.id.lost_list_view);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(mLostAdapter);
        startGetRecord();
    }

    /**
     * 取得訂車紀錄
     */
    private void startGetRecord() {
        ShowDialogManager.Companion.showProgressDialog(this);
        CallTaxiDataGetReq request = new CallTaxiDataGetReq();
        // When no update time has been stored, or it is empty, the request is sent without one.
        String updTime = PreferencesManager.get(this, PreferencesKey.ORDER_CAR_RECORD_UPDTIME_8_9_2, String.class);
        if (!StringUtil.isStrNullOrEmpty(updTime)) {
            request.setUpdateTime(updTime);
        }
        // This activity is passed as the callback, so the result arrives in recordOverCallBack,
        // recordHintDialog or recordInitError.
        CallTaxiUtil.getCallCarRecord(this, request, this);
    }

    /**
     * 設定取得資料內容
     */
    private void setData() {
        List<CallTaxiDataObj> objs = PreferencesManager.get(this, PreferencesKey.ORDER_CAR_RECORD_8_9_2_V9, new TypeToken<List<CallTaxiDataObj>>() {
        }.getType());
        // A null or empty list goes straight to setResultList, which shows the no-item view.
        if (Objects.isNull(objs) || objs.isEmpty()) {
            setResultList(objs);
            return;
        }
        // With no scheduler in the chain, it runs on the calling thread: filter, sort newest first
        // by comparing t2 to t1, so order times A before B give [B, A], then copy into an
        // ArrayList for setResultList.
        Observable.from(objs)
                .filter(obj -> {
                    // A srvType that maps to no enum value is not dropped here and still goes on
                    // to the RF and date test.
                    EnumUtil.OrderSrvType type = EnumUtil.OrderSrvType.valueOf(obj.getSrvType().intValue());
                    if (type != null) {
                        switch (type) {
                            case JP_NOW:
                            case JP_BOOKING:
                                return false;
                            default:
                                break;
                        }
                    }
                    // An order stays only when RF is "S" and RecordUtil.compareDate accepts its
                    // order time.
                    return (obj.getRF().equals("S") && RecordUtil.compareDate(obj.getOrderTime()));
                })
                .toSortedList((t1, t2) -> t2.getOrderTime().compareTo(t1.getOrderTime()))
                .flatMap(Observable::from)
                .toList()
                .map(list -> new ArrayList<>(list))
                .subscribe(this::setResultList, Throwable::printStackTrace);
    }

    /**
     * 設定列表
     *
     * @param objs CallTaxiDataObj
     */
    private void setResultList(List<CallTaxiDataObj> objs) {
        ShowDialogManager.Companion.hideProgressDialog();
        swipeRefreshLayout.setRefreshing(false);

        // On an empty result the swipe layout itself is hidden, so pull-to-refresh can no longer
        // be reached on this screen.
        if (objs == null || objs.size() == 0) {
            findViewById(R.id.no_item).setVisibility(View.VISIBLE);
            findViewById(R.id.lost_swipe).setVisibility(View.GONE);
            return;
        }
        mLostAdapter.setData(objs);
    }

    /**
     * 打電話聯絡司機
     *
     * @param obj CallTaxiDataObj
     */
    private void contact(CallTaxiDataObj obj) {
        // This report runs before the null check, so it is sent even when obj is null.
        Util.uploadInsTMenu(this, Constants.InsTFun.ILT_C);
        if (Objects.nonNull(obj)) {
            // With no driver number, the fixed service number is dialed at once. Otherwise the
            // driver's MP is dialed only after the user confirms.
            if (StringUtil.isStrNullOrEmpty(obj.getMP())) {
                String phone = "55688";
                callPhone(phone);
            } else {
                new Taxi55688MaterialDialog.Builder(this)
                        .title(R.string.takeCar_btnTitle_contactDriver)
                        .content(R.string.contact_content)
                        .positiveText(R.string.alert_button_confirm)
                        .negativeText(R.string.alert_button_cancel)
                        .onPositive((dialog, which) -> callPhone(obj.getMP()))
                        .show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dialer needs no permission, so callPhone is re-run here whatever the answer; it
        // asks only once, so a denial does not ask again.
        if (requestCode == REQUEST_CALL_PHONE) {
            callPhone(permissionPhone);
        }
    }

    /**
     * 檢查撥打電話權限
     *
     * @param phoneNumber 電話號碼
     */
    private void callPhone(String phoneNumber) {
        // Without CALL_PHONE it is asked for once, the number is kept in permissionPhone, and the
        // permission callback dials that same number again through this method.
        if (permissionPhone == null && ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
            permissionPhone = phoneNumber;
        } else {
            try {
                Intent callIntent = new Intent();
                callIntent.setAction(Intent.ACTION_DIAL);
                // The "#31#" prefix and the number are URL-encoded so each '#' becomes "%23",
                // giving "tel:%2331%2355688" for 55688. An unencoded '#' would be read as a URI
                // fragment.
                callIntent.setData(Uri.parse("tel:" + URLEncoder.encode("#31#" + phoneNumber, "UTF-8")));
                // The result is set before the dialer opens, and finish closes this screen behind
                // it.
                setResult(Activity.RESULT_OK);
                startActivity(callIntent);
                finish();
            } catch (ActivityNotFoundException | UnsupportedEncodingException e) {
                // The fallback builds the same dial intent again; the dialog below appears only if
                // this second try also fails.
                try {
                    Intent callIntent = new Intent();
                    callIntent.setAction(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + URLEncoder.encode("#31#" + phoneNumber, "UTF-8")));
                    setResult(Activity.RESULT_OK);
                    startActivity(callIntent);
                    finish();
                } catch (ActivityNotFoundException | UnsupportedEncodingException eIfFail) {
                    // This dialog cannot be cancelled, so the screen closes only through its
                    // confirm button, which also sets RESULT_OK.
                    new Taxi55688MaterialDialog.Builder(this)
                            .title(R.string.call_phone_fail)
                            .content(getString(R.string.lost_call))
                            .positiveText(R.string.alert_button_confirm)
                            .cancelable(false)
                            .onPositive((dialog, which) -> {
                                setResult(Activity.RESULT_OK);
                                finish();
                            })
                            .show();
                }
            }

        }
    }

    @Override
    public void recordOverCallBack() {
        // The callback carries no data, so setData reads the order list from preferences.
        setData();
    }

    @Override
    public void recordHintDialog(Integer errorCode, String errorMessage) {
        // The progress dialog is hidden before DispatchDialogUtil shows the error code and
        // message.
        ShowDialogManager.Companion.hideProgressDialog();
        DispatchDialogUtil.showErrorDialog(this, errorCode, errorMessage);
    }

    @Override
    public void recordInitError(Throwable errorMessage) {
        // Only the progress dialog is hidden and the trace printed; the list and the refresh
        // spinner are left as they were.
        ShowDialogManager.Companion.hideProgressDialog();
        errorMessage.printStackTrace();
    }
}
