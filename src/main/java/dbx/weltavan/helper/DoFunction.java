/*
 * Routes menu codes and named functions to the app's screens and actions. Text codes such as "A_3"
 * or "U_5_42" are split on underscores in goTo(String), mapped to a Function value, and passed to
 * goTo(Function), which starts the matching activity, dialog or web page unless that activity is
 * already on top of the task. Qualifying codes are then reported to a tracking endpoint. The
 * constructor reads the stored user info once, and that object supplies the account, name, title
 * and cookie used by the bonus, coupon and tracking requests. The intent and id fields are shared
 * between calls, and id must be set by a push code before the push-message page reads it.
 */
package dbx.weltavan.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.inject.Inject;

import dbx.weltavan.AddressCall;
import dbx.weltavan.Api.GetTicketToken;
import dbx.weltavan.Api_Stark.Tracking;
import dbx.weltavan.Freeway;
import dbx.weltavan.GpsCall;
import dbx.weltavan.LandmarkCall;
import dbx.weltavan.Main;
import dbx.weltavan.Member;
import dbx.weltavan.MessageExpress;
import dbx.weltavan.Model.AppRes;
import dbx.weltavan.Model.HttpApiResponse;
import dbx.weltavan.MyFavoriteCall;
import dbx.weltavan.NetWorkCall;
import dbx.weltavan.Options.Constants;
import dbx.weltavan.Options.Param;
import dbx.weltavan.Options.UserInfo;
import dbx.weltavan.R;
import dbx.weltavan.RecordCall;
import dbx.weltavan.SafeService;
import dbx.weltavan.Web;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DoFunction {

    private Context context;
    /**
     * Reassigned by every navigation method just before it is started, so it only holds the most
     * recently built intent.
     */
    private Intent intent;
    private UserInfo userInfo;
    /**
     * Set only by goTo(String) for "U" codes with three or more parts, and read later by
     * goPushMessage as the Id parameter.
     */
    private String id;

    /**
     * User info is parsed from preferences here only, so changes saved after construction are not
     * seen by this instance.
     */
    @Inject
    public DoFunction(Context context) {
        this.context = context;
        this.userInfo = new Gson().fromJson(PrefsHelper.getUserInfo(context), UserInfo.class);
    }

    /**
     * The code's second part is the menu number. For "U_5_42" there are three parts with prefix
     * "U", so id becomes "42" and the push-message page opens. "A_3_x" goes to switchFunction(3).
     * A two-part code such as "U_3" is also routed by its number, here 3, to Member. A code
     * without an underscore has no second part to read.
     */
    public void goTo(String function) {
        String[] functionCode = function.split("_");
        int count = functionCode.length;
        // Three-part codes with a prefix other than "U" or "A" open nothing but still reach the
        // tracking call below.
        if (count > 2) {
            if (functionCode[0].equals("U")) {
                id = functionCode[2];
                goTo(Function.PushMessage);
            } else if (functionCode[0].equals("A")) {
                switchFunction(Integer.parseInt(functionCode[1]));
            }
        } else {
            switchFunction(Integer.parseInt(functionCode[1]));
        }
        // Tracking runs after navigation for every code, and Tracking itself decides whether to
        // send anything.
        Tracking(function);
    }

    /**
     * Maps numeric menu codes to Function values. Codes 2 and 9 both lead to the phone-call
     * dialog.
     */
    private void switchFunction(int function) {
        switch (function) {
            case 1:  // 網路預約
                goTo(Function.NetWorkCall);
                break;
            case 2:  // 電話叫車
                goTo(Function.PhoneCallTaxi);
                break;
            case 3:  // 會員
                goTo(Function.Member);
                break;
            case 4:  //國道詢價
                goTo(Function.Freeway);
                break;
            case 5:  //紅利集點
                goTo(Function.Bonus);
                break;
            case 6: //打電報
                goTo(Function.MessageExpress);
                break;
            case 8://叫車優惠劵
                goTo(Function.BargainCoupons);
                break;
            case 9: //叫常用車
                goTo(Function.PhoneCallTaxi);
                break;
            case 10://禮讚
                goTo(Function.Ranking);
                break;
            case 11: //我的錢包
                goTo(Function.OpenWallet);
                break;
            // Code 7, and any number not listed above, shows the stored main-menu tip instead of
            // navigating.
            default:
                final Param param = new Gson().fromJson(PrefsHelper.getAppParam(context), Param.class);
                final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                alertDialog.setMessage(param.getMainMenuTip());
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, context.getString(R.string.btn_define), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // The CarID resource decides which store listing the neutral button opens.
                        if (context.getResources().getInteger(R.integer.CarID) == Constants.WeltaVan.getCode()) {
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=dbx.weltavan")));
                        } else {
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=dbx.citytaxi")));
                        }
                    }
                });
                // The positive button, labelled cancel, has an empty handler, so pressing it only
                // closes the dialog.
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                // Touching outside does not close the dialog, so one of the two buttons must be
                // pressed.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                break;
        }
    }

    /**
     * Sends a report only when the last underscore is at index 1 and the code does not contain
     * "U_1". "A_3" is sent as "A3" with the account, CarID and the current time as yyyy-MM-dd
     * HH:mm:ss. "U_5_42" is skipped because its last underscore is at index 3.
     */
    private void Tracking(String function) {
        if (function.lastIndexOf("_") == 1 && function.indexOf("U_1") == -1) {
            SimpleDateFormat tmpSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // A new adapter is built for each report, and both callbacks are empty, so the result
            // or error of the request is ignored.
            Tracking tracking = new RestAdapter.Builder().setEndpoint(PrefsHelper.getApi(context)).build().create(Tracking.class);
            tracking.InsTMainMenuFun(userInfo.getCUSTACCCT(), function.replace("_", ""), String.valueOf(context.getResources().getInteger(R.integer.CarID)),
                    tmpSDF.format(Calendar.getInstance().getTime()), new Callback<AppRes>() {
                        @Override
                        public void success(AppRes appRes, Response response) {

                        }

                        @Override
                        public void failure(RetrofitError error) {

                        }
                    });
        }
    }

    /**
     * Does nothing when the top activity's simple class name equals the enum constant's name. This
     * stops, for example, Member from being opened again while Member is on top. The check depends
     * on constant names matching activity class names.
     */
    public void goTo(Function function) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo ar = am.getRunningTasks(1).get(0);
        // The simple name is the text after the last dot of the top activity's full class name.
        String avtivityneam = ar.topActivity.getClassName().substring(ar.topActivity.getClassName().lastIndexOf(".") + 1);
        if (!function.name().equals(avtivityneam)) {
            switch (function) {
                case NetWorkCall:
                    goNetworkCall();
                    break;
                case PhoneCallTaxi:
                    CallTaxi();
                    break;
                case Member:
                    goMember();
                    break;
                case Freeway:
                    goFreeway();
                    break;
                case Bonus:
                    goBonus();
                    break;
                case MessageExpress:
                    goMessageExpress();
                    break;
                case BargainCoupons:
                    goBargainCoupons();
                    break;
                case PushMessage:
                    goPushMessage();
                    break;
                case AddressCall:
                    goAddressCall();
                    break;
                case LandmarkCall:
                    goLandmarkCall();
                    break;
                case HistoryCall:
                    goHiaroryCall();
                    break;
                case MyFavoriteCall:
                    goMyFavoriteCall();
                    break;
                case GpsCall:
                    goGpsCall();
                    break;
                case BackToMain:
                    backTomain();
                    break;
                case SafeService:
                    goSafeService();
                    break;
                // Ranking and OpenWallet are not listed, so they reach this branch and open
                // nothing.
                default:
                    break;
            }
        }
    }

    private void goSafeService() {
        final Intent intent = new Intent(context, SafeService.class);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes an existing Main in the task come forward and closes the
     * activities above it. The "login" extra is set to true.
     */
    private void backTomain() {

        Intent intent = new Intent(context, Main.class);
        intent.putExtra("login", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Works like goTo(Function) but handles only three screens, and then finishes the current
     * activity. The context must be an Activity for the cast, and finish runs whenever the target
     * differs from the top activity, even for a value with no case here.
     */
    public void buttomBarGoTo(Function function) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo ar = am.getRunningTasks(1).get(0);
        String avtivityneam = ar.topActivity.getClassName().substring(ar.topActivity.getClassName().lastIndexOf(".") + 1);

        if (!function.name().equals(avtivityneam)) {
            Activity activity = (Activity) context;
            switch (function) {
                case NetWorkCall:
                    goNetworkCall();
                    break;
                case Member:
                    goMember();
                    break;
                case MessageExpress:
                    goMessageExpress();
                    break;
            }
            activity.finish();
        }
    }

    private void goNetworkCall() {
        //────────網路預約────────
        intent = new Intent(context, NetWorkCall.class);
        context.startActivity(intent);
    }

    /**
     * Asks for confirmation before placing the call. Cancelling does nothing, and touching outside
     * the dialog does not close it.
     */
    private void CallTaxi() {
        //────────電話叫車────────
        final AlertDialog alert = new AlertDialog.Builder(context).create();
        alert.setMessage(context.getString(R.string.call_car));
        alert.setCanceledOnTouchOutside(false);
        alert.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.btn_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String tel;
                intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                // CarID 1 and 2 each have their own number, and the stored MVPN prefix is put in
                // front of it when that option is on. Any other CarID leaves the intent without
                // data.
                switch (context.getResources().getInteger(R.integer.CarID)) {
                    case 1:
                        if (PrefsHelper.getUseMvpn(context)) {
                            tel = "tel:" + PrefsHelper.getMvpn(context) + "12300";
                            intent.setData(Uri.parse(tel));
                        } else {
                            intent.setData(Uri.parse("tel:12300"));
                        }
                        break;
                    case 2:
                        if (PrefsHelper.getUseMvpn(context)) {
                            tel = "tel:" + PrefsHelper.getMvpn(context) + "12311";
                            intent.setData(Uri.parse(tel));
                        } else {
                            intent.setData(Uri.parse("tel:12311"));
                        }
                        break;
                }

                // Main is brought forward first and the call intent is started after it.
                goTo(Function.BackToMain);
                context.startActivity(intent);
            }
        });
        alert.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alert.show();
    }

    private void goMember() {
        //────────會員────────
        intent = new Intent(context, Member.class);
        context.startActivity(intent);
    }

    private void goFreeway() {
        //────────國道詢價────────
        intent = new Intent(context, Freeway.class);
        context.startActivity(intent);
    }

    /**
     * Sex is "M" only when the stored title equals the R.string.mr text, and "F" for any other
     * title. The account, name and sex are joined into a query string that the Web screen receives
     * together with the bonus URL.
     */
    private void goBonus() {
        //────────紅利集點────────
        String Sex = "F";
        if (userInfo.getTitle().equals(context.getString(R.string.mr)))
            Sex = "M";
        String url = PrefsHelper.getBonusUrl(context);
        String parameters = "CUSTACCT=" + userInfo.getCUSTACCCT() + "&";
        parameters += "CUSTNAME=" + userInfo.getCUSTNAME() + "&";
        parameters += "SEX=" + Sex;
        intent = new Intent(context, Web.class);
        intent.putExtra("title", context.getString(R.string.btn_bonus_points));
        intent.putExtra("url", url);
        intent.putExtra("parameters", parameters);
        context.startActivity(intent);
    }

    private void goMessageExpress() {
        //────────叫車快信────────
        intent = new Intent(context, MessageExpress.class);
        intent.addFlags(0x40000000);
        context.startActivity(intent);
    }

    /**
     * Requests a coupon link and token with the stored auth cookie attached to each request, then
     * opens them in the Web screen. The result arrives later in the callback, so this method
     * returns before any screen opens.
     */
    private void goBargainCoupons() {
        //────────電子優惠劵────────
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(PrefsHelper.getApi(context)).setRequestInterceptor(new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("Cookie", ".ASPXAUTH=" + userInfo.getCookie());
            }
        }).build();
        GetTicketToken getTicketToken = restAdapter.create(GetTicketToken.class);
        getTicketToken.get(new Callback<HttpApiResponse>() {
            @Override
            public void success(HttpApiResponse httpApiResponse, Response response) {

                // When the status is true, the response JSON must contain both LINK and TOKEN. If
                // either is missing, the JSONException is printed and no page opens.
                if (httpApiResponse.getStatus()) {
                    try {
                        intent = new Intent(context, Web.class);
                        intent.putExtra("title", context.getString(R.string.btn_coupons));
                        intent.putExtra("url", httpApiResponse.getResponse().getString("LINK"));
                        intent.putExtra("parameters", "TOKEN=" + httpApiResponse.getResponse().getString("TOKEN"));
                        context.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // When the status is false, the server's message is shown in a dialog that an
                    // outside touch can close.
                    AlertDialog ad = new AlertDialog.Builder(context).create();
                    ad.setMessage(httpApiResponse.getMessage());
                    ad.setCanceledOnTouchOutside(true);
                    ad.setCanceledOnTouchOutside(true);
                    ad.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.btn_confirm), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    ad.show();
                }
            }

            // Network or HTTP failures are ignored, so the user sees nothing.
            @Override
            public void failure(RetrofitError error) {

            }
        });

    }

    /**
     * Opens the message page on the API's GetUrl path with the id taken from the last "U" code. If
     * no such code was seen, id still holds null, or the value from an earlier code.
     */
    private void goPushMessage() {
        String Url = PrefsHelper.getApi(context) + "api/GetUrl";
        String parameters = "Id=" + id;
        intent = new Intent(context, Web.class);
        intent.putExtra("title", context.getString(R.string.btn_message_web_page));
        intent.putExtra("url", Url);
        intent.putExtra("parameters", parameters);
        context.startActivity(intent);
    }

    private void goAddressCall() {
        //────────地址北呼────────
        intent = new Intent(context, AddressCall.class);
        // The TITLE extra gives the address-call screen its heading.
        intent.putExtra("TITLE", context.getString(R.string.btn_address_call));
        context.startActivity(intent);
    }

    private void goLandmarkCall() {
        //────────地標北呼────────
        intent = new Intent(context, LandmarkCall.class);
        context.startActivity(intent);
    }

    private void goHiaroryCall() {
        //────────歷史訂單────────
        intent = new Intent(context, RecordCall.class);
        context.startActivity(intent);
    }

    private void goMyFavoriteCall() {
        //────────我的最愛────────
        intent = new Intent(context, MyFavoriteCall.class);
        context.startActivity(intent);
    }

    private void goGpsCall() {
        //────────GPS即時定位────────
        intent = new Intent(context, GpsCall.class);
        context.startActivity(intent);
    }

    /**
     * goTo(Function) compares constant names with activity simple class names, so renaming a
     * constant or an activity changes whether a call is skipped.
     */
    public enum Function {NetWorkCall, PhoneCallTaxi, Member, Freeway, Bonus, MessageExpress, BargainCoupons, Ranking, PushMessage, AddressCall, LandmarkCall, HistoryCall, MyFavoriteCall, GpsCall, OpenWallet, BackToMain, SafeService}

}
