/*
 * Shows the app's dialogs through its material dialog builder: a network error notice, a
 * one-button hint, a phone verification prompt that places a call, and a banned-credit notice,
 * plus a direct-call helper. Results reach callers through small callback interfaces. Both phone
 * actions try ACTION_CALL first, fall back to ACTION_DIAL, and show a failure dialog only if both
 * throw ActivityNotFoundException.
 */
package dbx.weltavan.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import dbx.weltavan.R;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.taxi_interface.DialogCBInterface;

public class DialogUtil {

    /**
     * 顯示通用錯誤訊息
     */
    public static void showConnectErrorDialog(Context context) {
        // A null context is skipped silently. The dialog cannot be cancelled and reports nothing
        // back.
        if (context != null) {
            new Taxi55688MaterialDialog.Builder(context)
                    .title(R.string.network_error_title)
                    .cancelable(false)
                    .content(R.string.network_error)
                    .positiveText(R.string.close).show();
        }
    }


    public static void showHintDialog(Context context, int stringTitleHintRes, int stringContentHintRes, final HintInterface hintInterface) {
        // Every overload ends in the six-argument version. Defaults are cancelable true and the
        // standard confirm label when no message is given.
        showHintDialog(context, context.getString(stringTitleHintRes), context.getString(stringContentHintRes), null, hintInterface);
    }

    public static void showHintDialog(Context context, String title, String content, final HintInterface hintInterface) {
        showHintDialog(context, title, content, null, hintInterface);
    }

    public static void showHintDialog(Context context, String title, String content, String conformMessage, final HintInterface hintInterface) {
        showHintDialog(context, true, title, content, conformMessage, hintInterface);
    }

    public static void showHintDialog(final Context context, Boolean cancelable, String title, String content, String conformMessage, final HintInterface hintInterface) {
        Taxi55688MaterialDialog.Builder builder = new Taxi55688MaterialDialog.Builder(context);

        // Blank title or content is passed on as null rather than as an empty string.
        String title1 = StringUtil.isStrNullOrEmpty(title) ? null : title;
        String content1 = StringUtil.isStrNullOrEmpty(content) ? null : content;
        String blankStr = context.getString(R.string.alert_button_confirm);
        // An empty button label falls back to the alert_button_confirm string.
        conformMessage = StringUtil.isStrNullOrEmpty(conformMessage) ? blankStr : conformMessage;

        builder.title(title1)
                .content(content1)
                .positiveText(conformMessage)
                .onPositive((dialog, which) -> {
                    // The dialog is dismissed before the optional callback runs.
                    dialog.dismiss();
                    if (hintInterface != null)
                        hintInterface.clickConfirm();
                });
        Taxi55688MaterialDialog taxi55688MaterialDialog = builder.build();
        // cancelable is unboxed here, so it must not be null. It is applied only when false;
        // otherwise the builder's own setting stands.
        if (!cancelable)
            taxi55688MaterialDialog.setCancelable(cancelable);
        taxi55688MaterialDialog.show();
    }

    /**
     * 顯示撥打驗證碼電話
     */
    public static void showPhoneCheck(Activity activity, PhoneCheckType checkType, PhoneCheckInterface phoneCheckInterface) {
        String title = "";
        String content = "";

        // The two enum values choose the title and text. A null checkType throws when the switch
        // reads it.
        switch (checkType) {
            case MANUAL_LOGIN:
                title = activity.getString(R.string.phone_check_title);
                content = activity.getString(R.string.phone_check_manual_context);
                break;

            case CHECK_FAIL:
                title = activity.getString(R.string.phone_check_fail_title);
                content = activity.getString(R.string.phone_check_fail_context);
                break;
        }

        Taxi55688MaterialDialog Dialog = new Taxi55688MaterialDialog.Builder(activity)
                .title(title)
                .content(content)
                .negativeText(R.string.back)
                .positiveText(R.string.phone_check_send)
                .cancelable(false)
                .onPositive((mDialog, which) -> {

                    // 標記已撥打驗證電話

                    PreferencesManager.put(activity, "55688", PreferencesKey.PHONE_CHECK_HAVE_CALL, true);

                    // The have-called flag is stored before this attempt, so it stays set even
                    // when no dialer is found. The activity finishes only after a call or dial
                    // screen has been started.
                    Intent intent = null;
                    try {
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + Constants.PHONE_CHECK_CALL));
                        activity.startActivity(intent);
                        activity.finish();
                    } catch (ActivityNotFoundException e) {
                        try {
                            intent = new Intent();
                            intent.setAction(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + Constants.PHONE_CHECK_CALL));
                            activity.startActivity(intent);
                            activity.finish();
                        } catch (ActivityNotFoundException e2) {

                            // Shows the verification number so the user can dial it by hand, and
                            // finishes the activity on confirm.
                            new Taxi55688MaterialDialog.Builder(activity)
                                    .title(R.string.call_phone_fail)
                                    .content(String.format(activity.getString(R.string.register_call_phone), Constants.PHONE_CHECK_CALL))
                                    .positiveText(R.string.alert_button_confirm)
                                    .cancelable(false)
                                    .onPositive((mDialog1, which1) -> {

                                        activity.finish();
                                    })
                                    .show();
                        }
                    }

                })
                .onNegative((dialog, which) -> {
                    // Only the negative button reaches the callback, so phoneCheckInterface must
                    // be non-null when Back is tapped.
                    phoneCheckInterface.onCallPhoneCancel();
                })
                .build();
        // The built dialog is also made non-cancelable, so only its buttons close it.
        Dialog.setCancelable(false);
        Dialog.show();

    }

    /**
     * 直撥電話
     */
    public static void callPhone(Activity activity) {
        // Follows the same call-then-dial fallback as showPhoneCheck, but leaves the activity open
        // and just dismisses the failure dialog.
        Intent intent = null;
        try {
            intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:0000000"));
            activity.startActivity(intent);

        } catch (android.content.ActivityNotFoundException ex) {

            try {
                intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:0000000"));
                activity.startActivity(intent);

            } catch (android.content.ActivityNotFoundException ex2) {

                new Taxi55688MaterialDialog.Builder(activity)
                        .title(R.string.call_phone_fail)
                        .positiveText(R.string.alert_button_confirm)
                        .cancelable(false)
                        .onPositive((materialDialog, dialogAction) -> {
                            materialDialog.dismiss();
                        })
                        .show();
            }

        }
    }

    /**
     * 退場提示
     */
    public static void showCreditBannedDialog(Activity activity, DialogCBInterface dialogCBInterface) {
        // Each button forwards to its callback. Because the dialog is not cancelable, one of the
        // two callbacks always ends it, and dialogCBInterface must be non-null.
        Taxi55688MaterialDialog materialDialog = new Taxi55688MaterialDialog.Builder(activity)
                .content(R.string.credit_banned_hint)
                .positiveText(R.string.credit_pop_back)
                .negativeText(R.string.credit_call_service)
                .onPositive((materialDialog1, dialogAction) -> {
                    dialogCBInterface.onPositive();
                })
                .onNegative((materialDialog1, dialogAction) -> {
                    dialogCBInterface.onNegative();
                })
                .build();
        materialDialog.setCancelable(false);
        materialDialog.show();

    }

    /**
     * Called after the hint dialog has been dismissed by its confirm button.
     */
    public static interface HintInterface {
        void clickConfirm();
    }

    /**
     * Called when the user declines the verification call.
     */
    public static interface PhoneCheckInterface {
        void onCallPhoneCancel();
    }

    /**
     * 驗證碼電話類型
     */
    public enum PhoneCheckType {
        /**
         * MANUAL_LOGIN and CHECK_FAIL select different title and content strings in
         * showPhoneCheck.
         */
        MANUAL_LOGIN, // 手機手動登入
        CHECK_FAIL // 驗證失敗
    }

}
