/*
 * Builds the account screen inside a MainActivity2 host: a greeting, an avatar, badges, a VIP
 * level card and a grid of service entries. onCreateView inflates the data-bound layout and
 * registers this fragment as its click handler. onViewCreated posts an AppApi CustInfo/InquiryLite
 * request, and its callback fills the level card. onResume rereads preferences each time the
 * screen returns, so the badges, greeting and avatar follow changes made elsewhere. onClick routes
 * each tapped view to an activity, a dialog or a host tab, and most entries log the choice through
 * Util.uploadInsTMenu first.
 */
package dbx.weltavan.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.AutoLoginActivity;
import dbx.weltavan.activities.GuideActivity;
import dbx.weltavan.activities.LostActivity;
import dbx.weltavan.activities.MainActivity2;
import dbx.weltavan.activities.ProfileActivity;
import dbx.weltavan.activities.PromoCodeActivity;
import dbx.weltavan.activities.ShareActivity;
import dbx.weltavan.activities.callcar.mission.BookingListActivity;
import dbx.weltavan.activities.creditcard.CreditCardSettingActivity;
import dbx.weltavan.activities.my.page.FavorActivity;
import dbx.weltavan.activities.my.page.MyRecordActivity;
import dbx.weltavan.activities.signing.BusinessSigningLoginActivity;
import dbx.weltavan.activities.signing.BusinessSigningScanPayActivity;
import dbx.weltavan.activities.ticket.TicketActivity;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_obj.CustInfoLiteObj;
import dbx.weltavan.api_dispatch.dispatch_rep.CustInfoLiteRep;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;
import dbx.weltavan.api_signing.SigningObj.SigningObj;
import dbx.weltavan.bus.LocationUpdateIntent;
import dbx.weltavan.databinding.FragmentMyV9Binding;
import dbx.weltavan.dialogs.ActivityNoticeDialog;
import dbx.weltavan.dialogs.FeedbackDialog;
import dbx.weltavan.dialogs.PrivacyDialog;
import dbx.weltavan.dialogs.QuestionDialog;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.dialogs.UpgradeDialog;
import dbx.weltavan.fragment.BaseFragment;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.ui.point.list.PointListActivity;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;

import java.util.Map;
import java.util.UUID;

/**
 * Receives clicks for the layout's views because onCreateView passes this fragment to the binding
 * as its handlers object.
 */
public class MyV9Fragment extends BaseFragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView and used by every later callback, including the asynchronous
     * network success handler, so it must be set before onViewCreated runs.
     */
    private FragmentMyV9Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reports the screen view to analytics under the My screen label each time the view is
        // created.
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_My.toString());

        binding = FragmentMyV9Binding.inflate(getLayoutInflater());

        View view = binding.getRoot();

        // Routes the layout's bound click expressions to onClick, so a new clickable view needs
        // both a binding expression in the layout and a case in onClick.
        binding.setHandlers(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Activity context = getActivity();

        if (context != null) {
            ((MainActivity2) this.context).setIsDisplayAppBarBottomBar(true, false);

            // Reads a map keyed by dispatch type name; the AppApi entry becomes the request
            // signature below.
            Map<String, String> tokenInfoMap = PreferencesManager.get(context, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
            }.getType());

            DispatchBaseReq req = new DispatchBaseReq();
            // The user id, key token and access token all come from stored preferences, so the
            // request carries whatever login state was last saved.
            req.setUserId(PreferencesManager.get(context, PreferencesKey.ACCOUNT, String.class));
            req.setKeyToken(PreferencesManager.get(context, PreferencesKey.KEY_TOKEN, String.class));
            req.setAccessToken(PreferencesManager.get(context, PreferencesKey.AccessToken, String.class));
            req.setSignature(tokenInfoMap.get(EnumUtil.DispatchType.AppApi.name()));

            // The response is parsed into CustInfoLiteRep and delivered to one of the three
            // callbacks below.
            DispatchPost.post(context, "AppApi/CustInfo/InquiryLite", EnumUtil.DispatchType.AppApi, req, CustInfoLiteRep.class, new DispatchPostCallBack<CustInfoLiteRep>() {
                @Override
                public void success(CustInfoLiteRep response) {

                    CustInfoLiteObj data = response.getData();

                    // A response with no data leaves the level card at its layout defaults.
                    if (data != null) {

                        binding.myLevelText.setText(data.getVIPLvDescription());
                        // The progress bar takes the server's upgrade progress value as it stands,
                        // with no rescaling.
                        binding.myLevelProgress.setProgress(data.getUpgradeProgress());
                        // Inserts the server's upgrade message into the upgrade_message format
                        // string.
                        binding.myLevelUpgradeMessage.setText(context.getString(R.string.upgrade_message, data.getUpgradeMessage()));

                        // Maps VIP levels 0 to 4 to the drawables vip_lv0 to vip_lv4; for example,
                        // level 2 shows vip_lv2, while any other level leaves the avatar image
                        // unchanged.
                        switch (data.getVIPLv()) {

                            case 0:
                                binding.myLevelAvatar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.vip_lv0));

                                break;
                            case 1:
                                binding.myLevelAvatar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.vip_lv1));

                                break;
                            case 2:
                                binding.myLevelAvatar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.vip_lv2));

                                break;
                            case 3:
                                binding.myLevelAvatar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.vip_lv3));

                                break;
                            case 4:
                                binding.myLevelAvatar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.vip_lv4));

                                break;
                        }
                    }
                }

                @Override
                public void fail(Integer code, String title, CustInfoLiteRep response) {

                    // Server-side failures are shown to the user as an error dialog built from the
                    // returned code and title.
                    DispatchDialogUtil.showErrorDialog(context, code, title);
                }

                @Override
                public void error(Throwable e) {

                }
            });

            // Build flavor
            switch ("pub") {
                case "pub":
                    // Fills the version label from the my_version_format string with the version
                    // text.
                    binding.tvVersion.setText(getString(R.string.my_version_format, "8.992"));
                    break;
                case "dev":
                    binding.tvVersion.setText(getString(R.string.my_version_dev_format, "8.992", "7dc99cc22"));
            }
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        FragmentActivity context = getActivity();

        if (context != null) {

            // The booking badge shows only for a stored count above zero; a count of 3 displays
            // "3", while a missing or zero count hides it.
            Integer bookingCount = PreferencesManager.get(context, PreferencesKey.BOOKING_COUNT, Integer.class);

            if (bookingCount != null && bookingCount > 0) {

                binding.myServiceBookingBadge.setVisibility(View.VISIBLE);
                binding.myServiceBookingBadge.setText(String.valueOf(bookingCount));

            } else {

                binding.myServiceBookingBadge.setVisibility(View.GONE);
            }

            Integer notificationCount = PreferencesManager.get(context, PreferencesKey.NOTIFICATION_COUNT, Integer.class);

            // Any non-zero notification count shows the badge, and zero hides it.
            if (notificationCount != 0) {

                binding.myMainFunctionsNotificationBadge.setText(String.valueOf(notificationCount));
                binding.myMainFunctionsNotificationBadge.setVisibility(View.VISIBLE);

            } else {

                binding.myMainFunctionsNotificationBadge.setVisibility(View.GONE);
            }

            String title;

            // Chooses the honorific from the stored sex code: "F" gives the miss string, "M" gives
            // the mister string, and any other code gives the passenger string.
            switch (PreferencesManager.get(context, PreferencesKey.SEX, String.class)) {

                case "F":
                    title = getString(R.string.miss);
                    break;
                case "M":
                    title = getString(R.string.mister);
                    break;
                default:
                    title = getString(R.string.passenger);
                    break;
            }

            // The name is stored encrypted, so it is read with getDecrypted before being placed in
            // the greeting with the chosen title.
            binding.greetingUser.setText(getString(R.string.greeting_user_format, PreferencesManager.getDecrypted(context, PreferencesKey.NAME, String.class), title));

            // Glide 會快取次數
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.mipmap.icon_my_avatar)
                    .signature(new ObjectKey(UUID.randomUUID().toString()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            // The avatar is stored as a Base64 string; the options built above give every load a
            // fresh random signature and skip the disk cache, so Glide never serves an older
            // avatar from cache after the stored image changes.
            String avatar = PreferencesManager.get(context, PreferencesKey.AVATAR_BASE_64, String.class);

            if (!StringUtil.isStrNullOrEmpty(avatar)) {

                // Decodes the Base64 text to raw image bytes, then to a Bitmap that Glide loads
                // directly.
                byte[] decodedString = Base64.decode(avatar, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                // If the load fails, the error option falls back to the default avatar icon.
                Glide.with(this).asBitmap().load(decodedByte).apply(requestOptions).into(binding.myAvatar);
            } else {

                // With no stored avatar the default icon loads without the no-cache options.
                Glide.with(this).load(R.mipmap.icon_my_avatar).into(binding.myAvatar);
            }
        }
    }

    @Override
    public void onClick(View v) {

        Activity context = getActivity();

        if (context != null) {

            // Dispatches on the clicked view's id; an id with no case is ignored.
            switch (v.getId()) {
                //我的帳戶
                case R.id.my_service_account_group:

                    // Logs the chosen menu entry before opening the profile screen.
                    Util.uploadInsTMenu(context, Constants.InsTFun.IUI);

                    Intent intentProfile = new Intent(context, ProfileActivity.class);
                    startActivity(intentProfile);
                    break;

                //現場回報
                case R.id.my_service_cs:
                    Util.uploadInsTMenu(context, Constants.InsTFun.IR);

                    // Each dialog is shown only when a fragment manager is available, so a click
                    // while detached does nothing.
                    if (getFragmentManager() != null) {
                        FeedbackDialog dialogFeedback = new FeedbackDialog();
                        dialogFeedback.show(getFragmentManager(), FeedbackDialog.TAG);
                    }
                    break;

                //常見問題
                case R.id.my_service_info_group:
                    Util.uploadInsTMenu(context, Constants.InsTFun.IQA);

                    if (getFragmentManager() != null) {
                        QuestionDialog dialogQuestion = new QuestionDialog();
                        dialogQuestion.show(getFragmentManager(), QuestionDialog.TAG);
                    }
                    break;

                //使用教學
                case R.id.my_service_tutorial_group:
                    Util.uploadInsTMenu(context, Constants.InsTFun.IT);
                    startActivity(new Intent(context, GuideActivity.class));
                    break;

                //條款與隱私權說明
                case R.id.my_service_privacy_group:
                    Util.uploadInsTMenu(context, Constants.InsTFun.IS02);

                    if (getFragmentManager() != null) {
                        PrivacyDialog dialogPrivacy = new PrivacyDialog();
                        dialogPrivacy.show(getFragmentManager(), PrivacyDialog.TAG);
                    }
                    break;

                //訊息通知
                case R.id.my_main_functions_notification:
                    ((MainActivity2) context).toPositionFragment(2);
                    break;

                //點數
                case R.id.my_main_functions_points:
                    // Opens the points list through the activity's companion launch helper rather
                    // than an explicit Intent.
                    PointListActivity.Companion.launch(getActivity());
                    break;

                //常搭地點
                case R.id.my_service_favspots:
                    Util.uploadInsTMenu(context, Constants.InsTFun.IFE);

                    Intent intent = new Intent();
                    intent.setClass(context, FavorActivity.class);
                    startActivity(intent);
                    break;

                //掃碼支付
                case R.id.my_service_bz:
                    Util.uploadInsTMenu(context, Constants.InsTFun.IB);

                    // Reads the stored signing account data to decide which signing screen to
                    // open.
                    SigningObj signingAccount = PreferencesManager.get(context,
                            PreferencesKey.SIGNING_ACCOUNT_DATA, SigningObj.class);

                    Intent signingIntent = new Intent();

                    // Only stored data whose signing-account flag is true opens the scan-to-pay
                    // screen; missing data or a false flag opens the signing login screen.
                    if (signingAccount != null && signingAccount.getSigningAccount()) {
                        signingIntent.setClass(context, BusinessSigningScanPayActivity.class);
                    } else {
                        signingIntent.setClass(context, BusinessSigningLoginActivity.class);
                    }

                    startActivity(signingIntent);

                    break;

                //訂單記錄
                case R.id.my_main_functions_history:
                    Util.uploadInsTMenu(context, Constants.InsTFun.ICR);
                    startActivity(new Intent(context, MyRecordActivity.class));
                    break;

                //付款方式
                case R.id.my_main_functions_pay:
                    Util.uploadInsTMenu(context, Constants.InsTFun.IP);
                    startActivity(new Intent(context, CreditCardSettingActivity.class));
                    break;

                //優惠券
                case R.id.my_service_coupon:
                    Util.uploadInsTMenu(context, Constants.InsTFun.IV);
                    startActivity(new Intent(context, TicketActivity.class));
                    break;

                //預約清單
                case R.id.my_service_booking:
                    Util.uploadInsTMenu(context, Constants.InsTFun.IK);
                    startActivity(new Intent(context, BookingListActivity.class));
                    break;

                //優惠代碼
                case R.id.my_service_discount:
                    Util.uploadInsTMenu(context, Constants.InsTFun.IY);
                    startActivity(new Intent(context, PromoCodeActivity.class));
                    break;

                //物品協尋
                case R.id.my_service_lost:
                    Util.uploadInsTMenu(context, Constants.InsTFun.ILT);
                    startActivity(new Intent(context, LostActivity.class));
                    break;

                //位置共享
                case R.id.my_service_share_location_group:
                    Util.uploadInsTMenu(context, Constants.InsTFun.ISR);
                    startActivity(new Intent(context, ShareActivity.class));
                    break;

                //注意事項
                case R.id.my_service_notification_group:
                    Util.uploadInsTMenu(context, Constants.InsTFun.IS03);

                    if (getFragmentManager() != null) {
                        ActivityNoticeDialog dialogActivityNotice = new ActivityNoticeDialog();
                        dialogActivityNotice.show(getFragmentManager(), ActivityNoticeDialog.TAG);
                    }
                    break;

                //登出
                case R.id.my_service_logout_group:
                    Util.uploadInsTMenu(context, Constants.InsTFun.OUT);

                    // Logging out needs confirmation, and the dialog cannot be dismissed by
                    // tapping outside it or pressing back.
                    new Taxi55688MaterialDialog.Builder(context)
                            .content(R.string.my_logout_title)
                            .cancelable(false)
                            .positiveText(R.string.confirm)
                            .onPositive((dialog, which) -> {

                                // Clears all stored preferences, which removes the tokens, the
                                // name and the counts that this screen reads.
                                PreferencesManager.clear(context);
                                // Broadcasts a location update intent after the preferences are
                                // cleared.
                                context.sendBroadcast(new LocationUpdateIntent(context));

                                Intent loginIntent = new Intent(context, AutoLoginActivity.class);
                                // NEW_TASK together with CLEAR_TASK drops the current task's back
                                // stack, so back from the login screen cannot return to this
                                // account screen.
                                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                startActivity(loginIntent);
                            })
                            .negativeText(R.string.cancel).show();
                    break;

                // Tapping the upgrade message opens the upgrade dialog, and unlike most entries it
                // does not log a menu choice first.
                case R.id.my_level_upgrade_message:

                    if (getFragmentManager() != null) {
                        UpgradeDialog upgradeDialog = new UpgradeDialog();
                        upgradeDialog.show(getFragmentManager(), UpgradeDialog.TAG);
                    }

                    break;
            }
        }
    }
}
