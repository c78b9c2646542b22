/*
 * Builds the account page that MainActivity2 hosts. When the view is created, it fills the version
 * labels, stored phone and name, referral icon visibility and an optional HTML system message from
 * preferences, then sends taps on the listed rows to one onClick switch. Each onResume refreshes
 * the name, booking badge, home and company favorite addresses and avatar from preferences, then
 * starts a customer-info inquiry whose success sets the VIP level icon. initCommonlyUser stores
 * the favorite address objects in fields so later taps can hand them to the add-favorite screen.
 * Logout asks for confirmation, clears preferences and restarts the task at the auto-login screen.
 */
package dbx.weltavan.fragment.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import dbx.weltavan.activities.MembersAreaWebActivity;
import dbx.weltavan.activities.ProfileActivity;
import dbx.weltavan.activities.PromoCodeActivity;
import dbx.weltavan.activities.ReferFriendsActivity;
import dbx.weltavan.activities.ShareActivity;
import dbx.weltavan.activities.callcar.huaweimap.ViewLauncher;
import dbx.weltavan.activities.callcar.mission.BookingListActivity;
import dbx.weltavan.activities.creditcard.CreditCardSettingActivity;
import dbx.weltavan.activities.my.page.FavorActivity;
import dbx.weltavan.activities.my.page.MyRecordActivity;
import dbx.weltavan.activities.signing.BusinessSigningLoginActivity;
import dbx.weltavan.activities.signing.BusinessSigningScanPayActivity;
import dbx.weltavan.activities.ticket.TicketActivity;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.MyFavoriteAddressObj;
import dbx.weltavan.api_dispatch.dispatch_obj.CustInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.MemInfoRep;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;
import dbx.weltavan.api_signing.SigningObj.SigningObj;
import dbx.weltavan.bus.LocationUpdateIntent;
import dbx.weltavan.databinding.FragmentMyBinding;
import dbx.weltavan.dialogs.FeedbackDialog;
import dbx.weltavan.dialogs.QuestionDialog;
import dbx.weltavan.dialogs.SettingDialog;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.fragment.BaseFragment;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.GetTokenHelper;
import dbx.weltavan.helper.PackageManagerHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.taxi_interface.GetTokenCallBack;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MyFragment extends BaseFragment implements View.OnClickListener{

    private static final List<String> SYSTEM_PERMISSION = Arrays.asList(
            Manifest.permission.CAMERA,
            Manifest.permission.NFC,
            Manifest.permission.RECORD_AUDIO);

    /**
     * Assigned in onViewCreated only while an activity is attached; each onResume uses it as the
     * Glide target for the avatar.
     */
    ImageView avatar;

    /**
     * Latest home (type 1) and company (type 2) entries chosen by initCommonlyUser; null until the
     * first onResume, then passed unchanged to the add-favorite screen when the matching row is
     * tapped.
     */
    MyFavoriteAddressObj mFavHomeInfo = null;
    MyFavoriteAddressObj mFavCompanyInfo = null;

    /**
     * Created in onCreateView; onViewCreated, onResume, initCommonlyUser and the system-message
     * block all reach widgets through it.
     */
    private FragmentMyBinding binding = null;
    /**
     * Target view for showVIPLv; set in onViewCreated, before any resume-triggered inquiry can
     * answer.
     */
    private ImageView ivVipLv;
    private String account;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Sends the screen-view event each time the view is created, not each time the fragment
        // resumes.
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_My.toString());
        // Inflates with the fragment's own inflater and no container; the fragment framework
        // attaches the returned root itself.
        binding = FragmentMyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init runs before the activity check below, so the host cast happens even when the rest
        // of this setup is skipped.
        init();

        // Everything inside reads preferences and package info through the activity; if it is
        // detached, the labels keep their layout defaults, but the listeners below are still
        // attached.
        if (getActivity() != null) {
            String version = PackageManagerHelper.getInstance(getActivity()).getmVersionName();
            ((TextView)view.findViewById(R.id.tv_version)).setText(getString(R.string.my_version_format, version));

            // Release builds hide the developer label; other builds show the numeric version code
            // beside the version name.
            if (Constants.isRelease) {
                view.findViewById(R.id.tv_version_dev).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.tv_version_dev).setVisibility(View.VISIBLE);
                ((TextView)view.findViewById(R.id.tv_version_dev)).setText(getString(R.string.my_version_dev_format, String.valueOf(PackageManagerHelper.getInstance(getActivity()).getmVersionCode())));
            }

            avatar = view.findViewById(R.id.iv_header_icon);

            // This local shadows the account field; both read the same ACCOUNT key, while the name
            // is read through the decrypting getter.
            String account =    PreferencesManager.get(getActivity(), PreferencesKey.ACCOUNT, String.class);
            String name =       PreferencesManager.getDecrypted(getActivity(), PreferencesKey.NAME, String.class);

            ((TextView)view.findViewById(R.id.tv_user_phone)).setText(account);
            ((TextView)view.findViewById(R.id.tv_user_name)).setText(name);

            ivVipLv = view.findViewById(R.id.iv_vip_lv);
            this.account = PreferencesManager.get(getActivity(), PreferencesKey.ACCOUNT, String.class);

            // The referral icon is shown only when the stored flag is exactly "1"; any other
            // stored value hides it.
            if (PreferencesManager.get(getActivity(), "55688",
                    PreferencesKey.IS_CODE_ON_OFF, String.class).equals("1")) {
                view.findViewById(R.id.iv_refer_friends).setVisibility(View.VISIBLE);
            }else{
                view.findViewById(R.id.iv_refer_friends).setVisibility(View.GONE);
            }

            // Without the key, both the label and the content block are hidden; with it, the
            // stored string is rendered as HTML markup rather than plain text.
            if(!PreferencesManager.contains(getActivity(),PreferencesKey.SYSTEM_MESSAGE_ON_MY_PAGE)){
                binding.labelForExtraMessage.setVisibility(View.GONE);
                binding.contentForExtraMessage.setVisibility(View.GONE);
            }else {
                String message = PreferencesManager.get(getActivity(),PreferencesKey.SYSTEM_MESSAGE_ON_MY_PAGE,String.class);
                binding.tvExtraMessageForSystem.setText(Html.fromHtml(message));
            }
        }

        // Every listener is this fragment, so behaviour for each id lives in the onClick switch.
        view.findViewById(R.id.tv_setting).setOnClickListener(this);
        view.findViewById(R.id.tv_member_edit).setOnClickListener(this);

        view.findViewById(R.id.rl_booking_record_layout).setOnClickListener(this);
        view.findViewById(R.id.rl_car_record_layout).setOnClickListener(this);

        view.findViewById(R.id.tv_credit_card_setting).setOnClickListener(this);
        view.findViewById(R.id.tv_signing).setOnClickListener(this);
        view.findViewById(R.id.tv_coupon).setOnClickListener(this);
        view.findViewById(R.id.tv_code).setOnClickListener(this);

        view.findViewById(R.id.tv_life_check_order).setOnClickListener(this);
        view.findViewById(R.id.tv_life_question).setOnClickListener(this);
        view.findViewById(R.id.tv_customer_feedback).setOnClickListener(this);

        view.findViewById(R.id.tv_assist_lost_property).setOnClickListener(this);
        view.findViewById(R.id.tv_assist_question).setOnClickListener(this);
        view.findViewById(R.id.tv_assist_question_feedback).setOnClickListener(this);

        view.findViewById(R.id.rl_my_fav_home_address_layout).setOnClickListener(this);
        view.findViewById(R.id.rl_my_fav_company_address_layout).setOnClickListener(this);
        view.findViewById(R.id.tv_edit_fav_title).setOnClickListener(this);

        view.findViewById(R.id.tv_my_account).setOnClickListener(this);
        view.findViewById(R.id.tv_update_data).setOnClickListener(this);
        view.findViewById(R.id.tv_share_route).setOnClickListener(this);
        view.findViewById(R.id.tv_logout_btn).setOnClickListener(this);
        view.findViewById(R.id.tv_assist_teach).setOnClickListener(this);

        view.findViewById(R.id.iv_vip_lv).setOnClickListener(this);
        view.findViewById(R.id.iv_refer_friends).setOnClickListener(this);
    }


    @Override
    public void onResume() {
        // Re-reads preferences each time the fragment comes back to the front, so values changed
        // while another screen was on top appear without recreating the view.
        super.onResume();
        if (getActivity() != null) {

            String name = PreferencesManager.getDecrypted(getActivity(), PreferencesKey.NAME, String.class);
            binding.tvUserName.setText(name);

            // The badge appears only for a positive stored count, e.g. 3 shows "3"; a missing key
            // or 0 hides it.
            Integer bookingCount = PreferencesManager.get(getActivity(), PreferencesKey.BOOKING_COUNT, Integer.class);
            if (bookingCount != null && bookingCount > 0) {
                binding.tvBookingRecordBadge.setVisibility(View.VISIBLE);
                binding.tvBookingRecordBadge.setText(String.valueOf(bookingCount));
            } else {
                binding.tvBookingRecordBadge.setVisibility(View.GONE);
            }

            // Rebuilds the favorite labels and replaces mFavHomeInfo and mFavCompanyInfo on every
            // resume.
            initCommonlyUser(getActivity());

            // A fresh random signature plus no disk cache keeps Glide from reusing an earlier
            // result, so a changed avatar appears on the next resume; a failed load shows the
            // default icon.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.icon_my_avatar)
                    .signature(new ObjectKey(UUID.randomUUID().toString()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            String avatarBase64 = PreferencesManager.get(getActivity(), PreferencesKey.AVATAR_BASE_64, String.class);
            if (!StringUtil.isStrNullOrEmpty(avatarBase64)) {
                // Flag 0 is Base64.DEFAULT; the decoded bytes go through BitmapFactory before
                // Glide gets them.
                byte[] decodedBytes = Base64.decode(avatarBase64, 0);
                Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                Glide.with(this).asBitmap().load(decodedBitmap).apply(options).into(avatar);
            } else {
                // With no stored avatar, the default icon loads without the no-cache options
                // above.
                Glide.with(this).load(R.mipmap.icon_my_avatar).into(avatar);
            }
            // Issues a network inquiry on every resume; the icon changes only when the answer
            // arrives.
            getVIPLv(getActivity());
        }
    }

    /**
     * Casts the inherited context to MainActivity2, so this fragment assumes that activity is its
     * host; any other host throws ClassCastException here.
     */
    private void init(){
        ((MainActivity2)context).setIsDisplayAppBarBottomBar(true, false);
    }


    /**
     * Starts from two placeholder objects with default names and types 1 and 2, then replaces each
     * with a stored entry of the same type. If the stored list holds two type-1 entries, the later
     * one wins, and entries of other types are ignored.
     */
    private void initCommonlyUser(Context context) {
        MyFavoriteAddressObj favHomeInfo = new MyFavoriteAddressObj();
        favHomeInfo.setName(getString(R.string.favorite_shortcut_address_home_name_1));
        favHomeInfo.setType(1);

        MyFavoriteAddressObj favCompanyInfo = new MyFavoriteAddressObj();
        favCompanyInfo.setName(getString(R.string.favorite_shortcut_address_company_name));
        favCompanyInfo.setType(2);

        // A null result, such as when the key is absent, leaves both placeholders in use.
        List<MyFavoriteAddressObj> obj = PreferencesManager.getDecrypted(context, PreferencesKey.FAVORITE_LIST, new TypeToken<List<MyFavoriteAddressObj>>() {}.getType());
        if (obj != null) {
            for (MyFavoriteAddressObj o : obj) {
                switch (o.getType()) {
                    case 1:
                        favHomeInfo = o;
                        break;
                    case 2:
                        favCompanyInfo = o;
                        break;
                }
            }
        }

        // A placeholder, or a stored entry without a geocode object, shows the "no address" text
        // instead of a road detail.
        if (favHomeInfo.getGISGeocodeObj() != null) {
            binding.tvMyFavHomeCityAddress.setText(favHomeInfo.getGISGeocodeObj().getRoadDetail());
        } else {
            binding.tvMyFavHomeCityAddress.setText(getString(R.string.quick_no_address));
        }

        if (favCompanyInfo.getGISGeocodeObj() != null) {
            binding.tvMyFavCompanyCityAddress.setText(favCompanyInfo.getGISGeocodeObj().getRoadDetail());
        } else {
            binding.tvMyFavCompanyCityAddress.setText(getString(R.string.quick_no_address));
        }

        // The fields are assigned only after the labels are set, so a tapped row passes the same
        // object its label was drawn from.
        mFavHomeInfo = favHomeInfo;
        mFavCompanyInfo = favCompanyInfo;
    }

    /**
     * 集團簽單
     */
    private void startSigning() {
        // Used when a signing account is already stored; the activity check keeps a detached
        // fragment from starting anything.
        if (getActivity() != null) {
            Intent intentTo = new Intent();
            intentTo.setClass(getActivity(), BusinessSigningScanPayActivity.class);
            startActivity(intentTo);
        }
    }
    /**
     * 集團簽單 進入集團簽單頁面
     */
    private void startSigningLogin() {
        // Used when no signing account is stored or the stored one is not flagged as a signing
        // account.
        if (getActivity() != null) {
            Intent intentTo = new Intent();
            intentTo.setClass(getActivity(), BusinessSigningLoginActivity.class);
            startActivity(intentTo);
        }
    }

    /**
     * 信用卡功能 進入統一管理頁面
     */
    private void startCredit() {
        if (getActivity() != null) {
            Intent intentTo = new Intent(getActivity(), CreditCardSettingActivity.class);
            startActivity(intentTo);
        }
    }


    /**
     * The dialog cannot be dismissed by tapping outside or pressing back, so the user must choose;
     * only the positive button runs logout.
     */
    public void logoutHint() {
        if (getActivity() != null) {
            new Taxi55688MaterialDialog.Builder(getActivity())
                    .content(R.string.my_logout_title)
                    .cancelable(false)
                    .positiveText(R.string.confirm)
                    .onPositive((dialog, which) -> logout())
                    .negativeText(R.string.cancel)
                    .show();
        }
    }


    /**
     * Clears every preference first, so the auto-login screen starts with no stored account, then
     * broadcasts the location update intent.
     */
    private void logout() {
        Activity activity = getActivity();
        if (activity != null) {
            PreferencesManager.clear(activity);
            activity.sendBroadcast(new LocationUpdateIntent(activity));
            Intent intent = new Intent(activity, AutoLoginActivity.class);
            // NEW_TASK together with CLEAR_TASK removes the current task, including this
            // fragment's host, so back cannot return to the account page.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Builds the request from the stored account, key token, access token and the AppApi entry of
     * the stored token map as signature, then posts it to the customer-info inquiry path.
     */
    private void getVIPLv(Activity activity) {
        Map<String, String> tokenMap = PreferencesManager.get(context, PreferencesKey.TokenInfo,
                new TypeToken<Map<String, String>>() {}.getType());

        DispatchBaseReq baseReq = new DispatchBaseReq();
        baseReq.setUserId(PreferencesManager.get(activity, PreferencesKey.ACCOUNT, String.class));
        baseReq.setKeyToken(PreferencesManager.get(activity, PreferencesKey.KEY_TOKEN, String.class));
        baseReq.setAccessToken(PreferencesManager.get(context, PreferencesKey.AccessToken, String.class));
        baseReq.setSignature(tokenMap.get(EnumUtil.DispatchType.AppApi.name()));

        DispatchPost.post(activity, "AppApi/CustInfo/Inquiry", EnumUtil.DispatchType.AppApi,
                baseReq, MemInfoRep.class, new DispatchPostCallBack<MemInfoRep>() {
                    @Override
                    public void success(MemInfoRep response) {
                        // The response data goes straight to showVIPLv, which handles a null
                        // payload by leaving the icon as it is.
                        CustInfoObj info = response.getData();
                        showVIPLv(activity, info);
                    }

                    @Override
                    public void fail(Integer errCode, String errMsg, MemInfoRep response) {
                        // Server-side failures show the shared dispatch error dialog with the
                        // returned code and message.
                        DispatchDialogUtil.showErrorDialog(activity, errCode, errMsg);
                    }

                    // Transport errors are ignored here, so the VIP icon keeps whatever state it
                    // had before this request.
                    @Override
                    public void error(Throwable e) {
                    }
                });
    }

    /**
     * A null info leaves the icon untouched. Banned status 2 or an empty stored VIP site makes it
     * INVISIBLE, which keeps its layout space.
     */
    private void showVIPLv(Activity activity, CustInfoObj info) {
        if (info != null) {
            String vip = PreferencesManager.get(activity, "55688",
                                                                 PreferencesKey.VIP_LV_SITE, String.class);
            if(info.getBannedStatus() == 2|| StringUtil.isStrNullOrEmpty(vip)){
                ivVipLv.setVisibility(View.INVISIBLE);
            }else{
                ivVipLv.setVisibility(View.VISIBLE);
                int id = R.mipmap.icon_vip_lv_0;
                // Levels 0 to 3 pick their own icon; any other level, e.g. 5, keeps the level-0
                // default set just above.
                switch (info.getVIPLv()) {
                    case 0:
                        id = R.mipmap.icon_vip_lv_0;
                        break;
                    case 1:
                        id = R.mipmap.icon_vip_lv_1;
                        break;
                    case 2:
                        id = R.mipmap.icon_vip_lv_2;
                        break;
                    case 3:
                        id = R.mipmap.icon_vip_lv_3;
                        break;
                }
                // Disk caching is turned off even for this local resource, matching the avatar
                // load.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(activity).load(id).apply(options).into(ivVipLv);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Activity activity;
        Intent intent;

        // Returns early when detached, because every case below needs an activity for intents,
        // dialogs or analytics.
        if ((activity = getActivity()) == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_my_fav_company_address_layout:
                // Each case first reports its menu constant through Util.uploadInsTMenu, then
                // opens its screen or dialog.
                Util.uploadInsTMenu(activity, Constants.InsTFun.IFO);
                // Passes the company object kept by the last initCommonlyUser, together with the
                // default company name as the title.
                ViewLauncher.startAddFavorite(activity, getString(R.string.favorite_shortcut_address_company_name), mFavCompanyInfo, false);
                break;
            case R.id.rl_my_fav_home_address_layout:
                Util.uploadInsTMenu(activity, Constants.InsTFun.IFH);
                // Passes the home object kept by the last initCommonlyUser, together with the
                // default home name as the title.
                ViewLauncher.startAddFavorite(activity, getString(R.string.favorite_shortcut_address_home_name_1), mFavHomeInfo, false);
                break;

            case R.id.rl_booking_record_layout:
                Util.uploadInsTMenu(activity, Constants.InsTFun.IK);
                startActivity(new Intent(activity, BookingListActivity.class));
                break;

            case R.id.rl_car_record_layout:
                Util.uploadInsTMenu(activity, Constants.InsTFun.ICR);
                startActivity(new Intent(activity, MyRecordActivity.class));
                break;
            case R.id.tv_assist_lost_property:
                Util.uploadInsTMenu(activity, Constants.InsTFun.ILT);
                startActivity(new Intent(activity, LostActivity.class));
                break;

            case R.id.tv_assist_question:
                Util.uploadInsTMenu(activity, Constants.InsTFun.IQA);
                new QuestionDialog().show(getFragmentManager(), QuestionDialog.TAG);
                break;

            case R.id.tv_assist_question_feedback:
                Util.uploadInsTMenu(activity, Constants.InsTFun.IR);
                new FeedbackDialog().show(getFragmentManager(), FeedbackDialog.TAG);
                break;
            case R.id.tv_assist_teach:
                Util.uploadInsTMenu(activity, Constants.InsTFun.IT);
                startActivity(new Intent(activity, GuideActivity.class));
                break;
            case R.id.tv_coupon:
                Util.uploadInsTMenu(activity, Constants.InsTFun.IV);
                startActivity(new Intent(activity, TicketActivity.class));
                break;
            case R.id.tv_code:
                Util.uploadInsTMenu(activity, Constants.InsTFun.IY);
                startActivity(new Intent(activity, PromoCodeActivity.class));
                break;
            case R.id.tv_credit_card_setting:
                Util.uploadInsTMenu(activity, Constants.InsTFun.IP);
                startCredit();
                break;
            case R.id.tv_setting:
                Util.uploadInsTMenu(activity, Constants.InsTFun.IS);
                new SettingDialog().show(getFragmentManager(), SettingDialog.TAG);
                break;
            case R.id.tv_share_route:
                Util.uploadInsTMenu(activity, Constants.InsTFun.ISR);
                startActivity(new Intent(activity, ShareActivity.class));
                break;
            case R.id.tv_signing:
                Util.uploadInsTMenu(activity, Constants.InsTFun.IB);
                // Opens the scan-pay screen only when a stored SigningObj exists and reports a
                // signing account; otherwise it opens the signing login.
                SigningObj signingObj = PreferencesManager.get(activity, PreferencesKey.SIGNING_ACCOUNT_DATA, SigningObj.class);
                if (signingObj != null && signingObj.getSigningAccount()) {
                    startSigning();
                } else {
                    startSigningLogin();
                }
                break;

            case R.id.tv_logout_btn:
                Util.uploadInsTMenu(activity, Constants.InsTFun.OUT);
                logoutHint();
                break;

            case R.id.tv_edit_fav_title:
                Util.uploadInsTMenu(activity, Constants.InsTFun.IFE);
                intent = new Intent();
                intent.setClass(activity, FavorActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_update_data:
                Util.uploadInsTMenu(activity, Constants.InsTFun.IUI);
                // This row and tv_member_edit both lead to ProfileActivity and differ only in the
                // analytics constant.
                startActivity(new Intent(activity, ProfileActivity.class));
                break;

            case R.id.tv_member_edit:
                Util.uploadInsTMenu(activity, Constants.InsTFun.IE);
                startActivity(new Intent(activity, ProfileActivity.class));
                break;


            case R.id.iv_vip_lv:
                Util.uploadInsTMenu(activity, Constants.InsTFun.IM);
                GetTokenHelper helper = GetTokenHelper.getInsatnce(context);
                // An expired token is refreshed before the web page opens; a valid one opens it at
                // once.
                if (helper.isTokenExpired()) {
                    //  token過期要重新取得
                    ShowDialogManager.Companion.showProgressDialog(getActivity());
                    helper.getToken(new GetTokenCallBack() {
                        @Override
                        public void success() {
                            ShowDialogManager.Companion.hideProgressDialog();
                            //  彈出webview
                            startActivity(new Intent(activity, MembersAreaWebActivity.class));
                        }

                        @Override
                        public void empty() {
                            // An empty result is handled as a failure with null code and message,
                            // reusing this callback's own fail.
                            this.fail(null, null);
                        }

                        @Override
                        public void fail(Integer errCode, String errMsg) {
                            ShowDialogManager.Companion.hideProgressDialog();
                            // The error dialog is given the inherited context rather than the
                            // captured activity.
                            DispatchDialogUtil.showErrorDialog(context, errCode, errMsg);
                        }

                        @Override
                        public void error(Throwable e) {
                            ShowDialogManager.Companion.hideProgressDialog();
                            // Thrown errors go to the generic error display with the exception
                            // itself.
                            ShowDialogManager.Companion.showError(MyFragment.this.getActivity(), e);
                        }
                    });
                } else {
                    //  彈出webview
                    startActivity(new Intent(activity, MembersAreaWebActivity.class));
                }
                break;

            case R.id.iv_refer_friends:
                Util.uploadInsTMenu(activity, Constants.InsTFun.II);
                startActivity(new Intent(activity, ReferFriendsActivity.class));
                break;
            default:
                break;
        }
    }
}
