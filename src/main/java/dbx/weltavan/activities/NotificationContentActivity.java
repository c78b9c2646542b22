/*
 * Shows the detail screen for one notification, passed in as a serializable NotificationObj under
 * NOTI_DATA. onCreate reads the extra, binds the views, then fills them, and init needs both of
 * those steps done first. The picture is loaded from a domain kept in preferences, and the link
 * button appears only when the notification has button text. A click on the button opens a web
 * address or runs an in-app action, depending on the CTA type. Every click is then reported to the
 * NotiTrack endpoint, and a dialog is shown only if that report fails.
 */
package dbx.weltavan.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.interface_api.NotificationObj;
import dbx.weltavan.api_dispatch.dispatch_req.interface_api.NotiTrackReq;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.PushMsg;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;

import java.lang.reflect.Type;
import java.util.Map;

@Deprecated
public class NotificationContentActivity extends BaseActivity {

    // field
    private NotificationObj notificationObj;
    /**
     * Callers such as PushActivity put the NotificationObj under this key, and getExtra reads it
     * back under the same key.
     */
    public static final String NOTI_DATA = "NOTI_DATA";

    // view
    private ImageView mNotifyBack; // 返回
    private ImageView mNotifyCpic; // 廣告圖
    private TextView mNotifySDate; // 廣告時間
    private TextView mNotifyTitle; // 廣告標題
    private TextView mNotifyContent; // 廣告內文
    private Button mNotifyLink; // 廣告連結
    private PushMsg mPushMsg; // Push資料

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification_content);

        // This must run before init, because init reads notificationObj. initView must also run
        // before init, because init writes into the views it looks up.
        getExtra();

        initView();

        init();
    }

    /**
     * If the intent has no NOTI_DATA extra, notificationObj stays null and init leaves every view
     * as the layout defines it.
     */
    private void getExtra() {
        Intent mIntent = getIntent();
        if (mIntent != null) {
             notificationObj = (NotificationObj) mIntent.getSerializableExtra(NOTI_DATA);
        }
    }

    // 初始化介面 (Init UI)
    private void initView(){

        mNotifyBack = findViewById(R.id.iv_notify_back);
        mNotifyCpic = findViewById(R.id.iv_notify_cpic);
        mNotifySDate = findViewById(R.id.tv_notify_sdate);
        mNotifyTitle = findViewById(R.id.tv_notify_title);
        mNotifyContent = findViewById(R.id.tv_notify_content);
        mNotifyLink = findViewById(R.id.btn_notify_link);

        mNotifyBack.setOnClickListener(v-> finish());

    }

    // 初始化設定 (Init Setting)
    private void init(){

        // With no notification object nothing is filled in. Otherwise SDate is reformatted from
        // the yyyy-MM-dd'T'HH:mm:ss form to yyyy/MM/dd HH:mm before it is shown.
        if (notificationObj != null){

            if (!StringUtil.isStrNullOrEmpty(notificationObj.getCPIC())){

                mNotifyCpic.setVisibility(View.VISIBLE);

                // The stored domain is joined to the path with no separator, so it must carry its
                // own trailing slash. For example, domain "D/" and picture "p.png" give
                // "D/AppApi/Interface/PIC/p.png".
                String url = PreferencesManager.get(this, PreferencesKey.DISGW_DOMAIN, String.class) + "AppApi/Interface/PIC/" + notificationObj.getCPIC();

                // Disk caching is turned off, so Glide does not keep a stored copy of the picture
                // on disk and fetches it again on later opens.
                RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(this)
                        .load(url)
                        .apply(requestOptions)
                        .into(mNotifyCpic);
            }

            // String format
            mNotifySDate.setText(DateUtil.parserDate("yyyy-MM-dd'T'HH:mm:ss", notificationObj.getSDate(), "yyyy/MM/dd HH:mm"));
            mNotifyTitle.setText(notificationObj.getNTitle());
            mNotifyContent.setText(notificationObj.getNContent());

            // Button text decides whether there is a call to action at all. Without it the button
            // is hidden with GONE, so it takes no space in the layout.
            if (!StringUtil.isStrNullOrEmpty(notificationObj.getBtnText())){
                mNotifyLink.setVisibility(View.VISIBLE);

                mNotifyLink.setText(notificationObj.getBtnText());

                mNotifyLink.setOnClickListener(v-> {
                    // Type 2 opens the CTA parameter as a URI in an outside viewer. Type 3 hands
                    // it to appAction. Any other value does nothing here, but the click is still
                    // tracked below.
                    int type = notificationObj.getCTAType(); // 2:網頁;3:App功能
                    switch (type){
                        case 2:
                            // Uri.parse or startActivity can throw, for example when no app
                            // handles the URI. The catch turns that into a toast instead of a
                            // crash.
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(notificationObj.getCTAParam()));
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(NotificationContentActivity.this, R.string.Discount_url_error, Toast.LENGTH_LONG).show();
                            }
                            break;
                        case 3:
                            appAction(notificationObj.getCTAParam());
                            break;
                    }

                    // 紀錄廣告點擊紀錄 (Record the ad click record)
                    sendNotiTrack(notificationObj, 2);
                });
            }else {
                mNotifyLink.setVisibility(View.GONE);
            }
        }
    }

    // 記錄廣版點擊紀錄
    private void sendNotiTrack(final NotificationObj obj, final int clickType){

        // 取得 Token Info
        Type TokenInfoType = new TypeToken<Map<String, String>>(){}.getType();
        // The token info is stored as a map keyed by dispatch type name. The TypeToken keeps the
        // Map<String, String> generic type for deserialising. The AppApi entry becomes the request
        // signature.
        Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, TokenInfoType);

        NotiTrackReq req = new NotiTrackReq();
        req.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        req.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));
        req.setNID(obj.getNID());
        // 廣告狀態 2:點擊次數
        req.setTType(clickType);
        // The request carries the stored account as the user id, the access token, the signature,
        // the notification id and TType, where 2 means a click.
        DispatchPost.post(this, "AppApi/Interface/NotiTrack", EnumUtil.DispatchType.AppApi, req, BaseRep.class, new DispatchPostCallBack<BaseRep>() {

            // A successful report needs no feedback, so nothing happens on the screen.
            @Override
            public void success(BaseRep rep) {
            }
            @Override
            public void fail(Integer code, String msg, BaseRep rep) {
                // Server-side failures are shown through the shared error dialog, which takes the
                // returned code and message.
                DispatchDialogUtil.showErrorDialog(NotificationContentActivity.this, code, msg);
            }

            @Override
            public void error(Throwable t) {
                // Transport or parsing errors are shown through the shared error dialog instead.
                ShowDialogManager.Companion.showError(NotificationContentActivity.this, t);
            }
        });
    }

}
