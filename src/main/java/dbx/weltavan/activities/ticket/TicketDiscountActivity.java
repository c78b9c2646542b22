/*
 * Shows whether each of three discount rows is bound, and sends taps to the matching bind or info
 * screen. Status is refreshed on every onResume. getAsiaData posts AsiaMiles/Get, caches the
 * returned card list and note URL in preferences, and setAsiaMilesBind then draws its row from
 * that cache. setDiscount reads the encrypted CUST_INFO object and decides the other two rows from
 * its lists. Because both read from storage, data rewritten by a screen opened from here appears
 * once the user returns.
 */
package dbx.weltavan.activities.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.activities.my.page.AsiaMilesActivity;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_obj.AsiaMilesCardInfoObj;
import dbx.weltavan.api_dispatch.dispatch_obj.CustInfoObj;
import dbx.weltavan.api_dispatch.dispatch_obj.HappyGoInfoObj;
import dbx.weltavan.api_dispatch.dispatch_obj.UUPONInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.AsiaMilesGetRep;
import dbx.weltavan.api_dispatch.dispatch_req.AsiaMilesCardReq;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;

import java.util.List;
import java.util.Map;

public class TicketDiscountActivity extends BaseActivity {

    private TextView mTvHappyGoBind, mTvUUPONBind, mTvAsiaMilesBind;
    private LinearLayout mLyHappyGo, mLyUUPON, mLyAsiaMiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_discount);

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is asynchronous, so setDiscount draws its rows from storage before the Asia
        // Miles result arrives.
        getAsiaData();
        setDiscount();
    }

    private void init() {
        findViewById(R.id.ticket_discount_back).setOnClickListener(v ->
                finish()
        );
        mTvHappyGoBind = findViewById(R.id.tv_ticket_happygo_bind);
        mTvUUPONBind = findViewById(R.id.tv_ticket_uupon_bind);
        mLyHappyGo = findViewById(R.id.happy_go_layout);
        mLyUUPON = findViewById(R.id.uupon_layout);
        mLyAsiaMiles = findViewById(R.id.asia_miles_layout);
        mTvAsiaMilesBind = findViewById(R.id.tv_asia_miles_bind);
    }

    /**
     * 亞洲萬里通資料
     */
    private void getAsiaData() {

        // Signature comes from the stored per-service map, keyed by the AppApi enum name.
        Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        //包api
        AsiaMilesCardReq req = new AsiaMilesCardReq();
        req.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        req.setKeyToken(PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class));
        req.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

        ShowDialogManager.Companion.showProgressDialog(this);

        DispatchPost.post(this, "AsiaMiles/Get", EnumUtil.DispatchType.AppApi, req, AsiaMilesGetRep.class, new DispatchPostCallBack<AsiaMilesGetRep>() {
            @Override
            public void success(AsiaMilesGetRep rep) {
                ShowDialogManager.Companion.hideProgressDialog();

                List<AsiaMilesCardInfoObj> asiaMilesCardList = rep.getData();
                // A null or empty list does not overwrite the cache, so a list stored earlier
                // stays and the row can still read as bound.
                if (asiaMilesCardList != null && !asiaMilesCardList.isEmpty()) {
                    PreferencesManager.put(TicketDiscountActivity.this, PreferencesKey.ASIA_MILES_DATA, asiaMilesCardList);
                }
                String url = rep.getNoteUrl();
                // An empty URL likewise keeps any URL already stored.
                if (!TextUtils.isEmpty(url)) {
                    PreferencesManager.put(TicketDiscountActivity.this, PreferencesKey.ASIA_MILES_URL, url);
                }

                // The row is drawn from the cache just written, not directly from rep.
                setAsiaMilesBind();
            }

            @Override
            public void fail(Integer code, String message, AsiaMilesGetRep rep) {
                ShowDialogManager.Companion.hideProgressDialog();

                DispatchDialogUtil.showErrorDialog(TicketDiscountActivity.this, code, message);
            }

            @Override
            public void error(Throwable throwable) {
                ShowDialogManager.Companion.hideProgressDialog();

                // Transport errors show a message here, unlike server failures, which use the
                // dispatch error dialog.
                ShowDialogManager.Companion.showError(TicketDiscountActivity.this, throwable);
            }
        });
    }

    private void setAsiaMilesBind() {
        // Reads the list cached by getAsiaData; a non-empty list means bound. The row opens the
        // same screen whether it is bound or not.
        List<AsiaMilesCardInfoObj> asiaMilesCardList = PreferencesManager.get(this, PreferencesKey.ASIA_MILES_DATA, new TypeToken<List<AsiaMilesCardInfoObj>>() {
        }.getType());

        if (asiaMilesCardList != null && !asiaMilesCardList.isEmpty()) {
            mTvAsiaMilesBind.setText(R.string.ticket_discount_bind);
            mTvAsiaMilesBind.setTextColor(ContextCompat.getColor(this, R.color.gallery_8));
        } else {
            mTvAsiaMilesBind.setText(R.string.ticket_discount_un_bind);
            mTvAsiaMilesBind.setTextColor(ContextCompat.getColor(this, R.color.red));
        }
        mLyAsiaMiles.setOnClickListener(v -> {
            toAsiaMilesBind();
        });
    }

    private void setDiscount() {
        // If nothing is stored, both rows keep their layout defaults and get no click listener.
        CustInfoObj custInfoObj = PreferencesManager.getDecrypted(this, PreferencesKey.CUST_INFO, CustInfoObj.class);
        if (custInfoObj != null) {
            List<HappyGoInfoObj> happyGoInfoObjList = custInfoObj.getHappyGoInfo();
            List<UUPONInfoObj> uuponInfoObjList = custInfoObj.getUUPONInfo();

            // A non-empty list means bound and the row opens the info screen; otherwise it opens
            // the bind screen. Listeners are replaced on each resume, so a change in the stored
            // data switches the target.
            if (happyGoInfoObjList != null && happyGoInfoObjList.size() > 0) {
                mTvHappyGoBind.setText(R.string.ticket_discount_bind);
                mTvHappyGoBind.setTextColor(ContextCompat.getColor(this, R.color.gallery_8));

                mLyHappyGo.setOnClickListener(v -> {
                    happyGoInfo();
                });
            } else {
                mTvHappyGoBind.setText(R.string.ticket_discount_un_bind);
                mTvHappyGoBind.setTextColor(ContextCompat.getColor(this, R.color.red));

                mLyHappyGo.setOnClickListener(v -> {
                    bindHappyGo();
                });
            }

            // Same rule for the second row: a non-empty list opens its info screen, otherwise
            // bindUUPON.
            if (uuponInfoObjList != null && uuponInfoObjList.size() > 0) {
                mTvUUPONBind.setText(R.string.ticket_discount_bind);
                mTvUUPONBind.setTextColor(ContextCompat.getColor(this, R.color.gallery_8));

                mLyUUPON.setOnClickListener(v -> {
                    uuponInfo();
                });
            } else {
                mTvUUPONBind.setText(R.string.ticket_discount_un_bind);
                mTvUUPONBind.setTextColor(ContextCompat.getColor(this, R.color.red));

                mLyUUPON.setOnClickListener(v -> {
                    bindUUPON();
                });
            }
        }
    }

    private void bindHappyGo() {
        // Opens the bind screen with no extras; only the OTP screen returns to it with
        // HAPPY_GO_DATA.
        Intent intent = new Intent(this, TicketBindHappygoActivity.class);
        startActivity(intent);
    }

    private void happyGoInfo() {
        Intent intent = new Intent(this, TicketInfoHappygoActivity.class);
        startActivity(intent);
    }

    private void bindUUPON() {

    }

    private void uuponInfo() {
        Intent intent = new Intent(this, TicketInfoUuponActivity.class);
        startActivity(intent);
    }

    private void toAsiaMilesBind() {
        Intent intent = new Intent(this, AsiaMilesActivity.class);
        startActivity(intent);
    }

}
