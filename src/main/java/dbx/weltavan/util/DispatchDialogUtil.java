/*
 * Maps integer result codes to a small set of outcome categories and shows a one-button
 * confirmation dialog for them. showErrorDialog classifies the code through getStatus and then,
 * except for credit errors, shows the supplied message through the last showHintDialog overload.
 * Every other showHintDialog overload forwards into that one. Dialogs raised from showErrorDialog
 * are made non-cancelable, so the user must press the confirm button, which runs the optional
 * callback before dismissing.
 */
package dbx.weltavan.util;

import android.content.Context;

import dbx.weltavan.R;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;

public class DispatchDialogUtil {

    public enum CheckStatus {
        Success,
        TokenError,
        OtherError,
        CreditError,
        DataError
    }

    public interface ShowDialogCallback {
        void clickConfirm();
    }

    /**
     * 取得 Result Status
     *
     * @param statusCode
     * @return 若 statusCode 為 null # 此次判斷中途錯誤 #
     */
    public static CheckStatus getStatus(Integer statusCode) {
        if (statusCode == null) {
            return null;
        }

        // Zero is success and the listed codes pick specific categories; any other value, for
        // example 7 or -1, falls to OtherError.
        switch (statusCode) {
            case 0:
                return CheckStatus.Success;

            case -5:
            case -6:
                return CheckStatus.DataError;

            case -2:
            case -3:
                return CheckStatus.TokenError;

            case 32:
            case 31:
            case 39:
                return CheckStatus.CreditError;

            default:
                return CheckStatus.OtherError;
        }
    }

    /**
     * [狀態碼]錯誤訊息
     *
     * @param context
     * @param statusCode
     * @param errMessage
     * @return 若 statusCode 為 null # 此次判斷中途錯誤 # (回傳值為 null)
     */
    public static CheckStatus showErrorDialog(Context context, Integer statusCode, String errMessage) {
        return showErrorDialog(context, statusCode, errMessage, null);
    }

    /**
     * [狀態碼]錯誤訊息
     *
     * @param context
     * @param statusCode
     * @param errMessage
     * @param callback
     * @return 若 statusCode 為 null # 此次判斷中途錯誤 # (回傳值為 null)
     */
    public static CheckStatus showErrorDialog(
            Context context, Integer statusCode, String errMessage, ShowDialogCallback callback) {
        // False here makes every dialog raised by showErrorDialog non-cancelable, as applied in
        // the last showHintDialog overload.
        Boolean isDismiss = false;
        if (statusCode == null) {
            // A missing code shows a fixed resource message instead of errMessage. Context must be
            // non-null here, because getString is called on it before showHintDialog's own null
            // check.
            showHintDialog(context, isDismiss, context.getString(R.string.result_error_dedicated), callback);
            return null;
        }

        CheckStatus status = getStatus(statusCode);
        if (status == null) {
            return null;
        }

        switch (status) {
            // Credit errors show nothing; the caller receives CreditError and decides how to
            // present it.
            case CreditError:
                break;

            default:
                showHintDialog(context, isDismiss, errMessage, callback);
                break;
        }

        return status;
    }

    /*====================== AlertDialog.s ======================*/

    public static Taxi55688MaterialDialog showHintDialog(
            Context context, String title, int scenarioType) {
        // Title and code are joined by string concatenation, so title "Error" with scenarioType 3
        // displays "Error3".
        return showHintDialog(context, title + scenarioType);
    }

    public static Taxi55688MaterialDialog showHintDialog(
            Context context, String title, int scenarioType, ShowDialogCallback callback) {
        return showHintDialog(context, title + scenarioType, callback);
    }

    public static Taxi55688MaterialDialog showHintDialog(
            Context context, String content) {
        // Overloads without isDismiss pass true, which leaves the dialog's cancelable setting as
        // the builder made it.
        return showHintDialog(context, true, content, null);
    }

    public static Taxi55688MaterialDialog showHintDialog(
            Context context, String content, ShowDialogCallback callback) {
        return showHintDialog(context, true, content, callback);
    }

    public static Taxi55688MaterialDialog showHintDialog(
            Context context, Boolean isDismiss, String content) {
        return showHintDialog(context, isDismiss, content, null);
    }

    public static Taxi55688MaterialDialog showHintDialog(
            Context context, Boolean isDismiss, String content, final ShowDialogCallback clickCallback) {
        // With a null context nothing is shown and null is returned, so callers that keep the
        // dialog must handle null.
        if (context != null) {
            Taxi55688MaterialDialog dialog = new Taxi55688MaterialDialog.Builder(context)
                    .content(content)
                    .positiveText(context.getString(R.string.alert_button_confirm))
                    .onPositive(((dialog1, which) -> {
                        // The callback runs before dismiss is called, and only from the confirm
                        // button, not when a cancelable dialog is closed another way.
                        if (clickCallback != null) {
                            clickCallback.clickConfirm();
                        }
                        dialog1.dismiss();
                    }))
                    .build();
            // isDismiss is unboxed here, so a null Boolean throws NullPointerException.
            // setCancelable is only called to turn cancelling off.
            if (!isDismiss)
                dialog.setCancelable(isDismiss);
            dialog.show();
            return dialog;
        }
        return null;
    }

    /*====================== AlertDialog.e ======================*/
}
