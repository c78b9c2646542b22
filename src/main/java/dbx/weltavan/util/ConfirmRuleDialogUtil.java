/*
 * Builds and shows a non-cancelable confirmation dialog from a ConfirmRuleObj, placing up to three
 * configured buttons in the positive, negative and neutral slots in list order. A click on any of
 * these buttons cancels the countdown timer and then reports that button's action type to the
 * caller's ConfirmRuleInterface. When CloseSec is positive and a button is marked default, a
 * CountDownTimer relabels that button every second and clicks it when time runs out, so the
 * callback fires with the default action. The timer lives in a static field that every dialog from
 * this class shares.
 */
package dbx.weltavan.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;

import com.afollestad.materialdialogs.DialogAction;

import dbx.weltavan.api_dispatch.dispatch_rep.ConfirmBtnObj;
import dbx.weltavan.api_dispatch.dispatch_rep.ConfirmRuleObj;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;

import java.util.List;

public class ConfirmRuleDialogUtil {
    /**
     * Receives the action type string of the button that was clicked, whether the user pressed it
     * or the countdown did.
     */
    public interface ConfirmRuleInterface {
        void onClickBtn(String type);
    }

    /**
     * Every dialog this class shows shares this field; the button handlers read it at click time,
     * so they cancel whichever timer was started last.
     */
    private static android.os.CountDownTimer countDownTimer;

    public static void showConfirmRuleDialog(
        Context context, ConfirmRuleInterface callBack, ConfirmRuleObj confirmRuleObj) {
           // Delegates with a null VehicleRes.
           showConfirmRuleDialog(context, callBack, null, confirmRuleObj);
    }

    public static void showConfirmRuleDialog(
        Context context, ConfirmRuleInterface callBack, VehicleRes vehicleRes,
        ConfirmRuleObj confirmRuleObj) {
        // With no rule object nothing is shown and the callback never fires.
        if (confirmRuleObj == null)
            return;

        DialogAction dialogAction = null;
        String strDialogAction = null;
        Taxi55688MaterialDialog.Builder builder = new Taxi55688MaterialDialog.Builder(context);
        if (!StringUtil.isStrNullOrEmpty(confirmRuleObj.getMsgTitle())) {
            builder.title(confirmRuleObj.getMsgTitle());
        }

        if (!StringUtil.isStrNullOrEmpty(confirmRuleObj.getMsgTemplate())) {
            // The template is parsed as HTML, so tags in it become styled text rather than literal
            // characters.
            builder.content(Html.fromHtml(confirmRuleObj.getMsgTemplate()));
        }

        if (confirmRuleObj.getConfirmBtn() != null && confirmRuleObj.getConfirmBtn().size() > 0) {
            final List<ConfirmBtnObj> mConfirmBtn = confirmRuleObj.getConfirmBtn();
            if (mConfirmBtn.size() > 0) {
                // A button with a null or empty label is skipped entirely: it gets no text and no
                // handler, and it can't become the default.
                if (!StringUtil.isStrNullOrEmpty(mConfirmBtn.get(0).getLabel())) {
                    builder.positiveText(mConfirmBtn.get(0).getLabel());
                    // Each handler reads its own fixed list index, so the positive slot reports
                    // the first entry's action type.
                    builder.onPositive((dialog, which) -> {
                        clickCallBack(countDownTimer, callBack, mConfirmBtn.get(0).getActionType());
                    });
                    // getDefault returns a boxed Boolean; the null check avoids an unboxing
                    // exception when the flag is absent.
                    if ((mConfirmBtn.get(0).getDefault() != null) && mConfirmBtn.get(0).getDefault()) {
                        dialogAction = DialogAction.POSITIVE;
                        strDialogAction = mConfirmBtn.get(0).getLabel();
                    }
                }
            }

            if (mConfirmBtn.size() > 1) {
                if (!StringUtil.isStrNullOrEmpty(mConfirmBtn.get(1).getLabel())) {
                    builder.negativeText(mConfirmBtn.get(1).getLabel());
                    builder.onNegative((dialog, which) -> {
                        clickCallBack(countDownTimer, callBack, mConfirmBtn.get(1).getActionType());
                    });
                    // The first flagged button in list order wins; if entries 0 and 1 are both
                    // default, only the positive button gets the countdown.
                    if (dialogAction == null) {
                        if ((mConfirmBtn.get(1).getDefault() != null) && mConfirmBtn.get(1).getDefault()) {
                            dialogAction = DialogAction.NEGATIVE;
                            strDialogAction = mConfirmBtn.get(1).getLabel();
                        }
                    }
                }
            }

            if (mConfirmBtn.size() > 2) {
                if (!StringUtil.isStrNullOrEmpty(mConfirmBtn.get(2).getLabel())) {
                    builder.neutralText(mConfirmBtn.get(2).getLabel());
                    builder.onNeutral((dialog, which) -> {
                        clickCallBack(countDownTimer, callBack, mConfirmBtn.get(2).getActionType());
                    });
                    if (dialogAction == null) {
                        if ((mConfirmBtn.get(2).getDefault() != null) && mConfirmBtn.get(2).getDefault()) {
                            dialogAction = DialogAction.NEUTRAL;
                            strDialogAction = mConfirmBtn.get(2).getLabel();
                        }
                    }
                }
            }

        }

        final Taxi55688MaterialDialog materialDialog = builder.build();
        // Back presses and touches outside can't dismiss the dialog, so the user has to pick one
        // of its buttons.
        materialDialog.setCancelable(false);
        materialDialog.show();

        // Copied into final locals so the anonymous timer class can capture them.
        final DialogAction finalDialogAction = dialogAction;
        final String finalStrDialogAction = strDialogAction;
        // The countdown runs only when CloseSec is positive and a button is flagged as default. For
        // example, 5 gives 5000 ms with one tick per second, and the default button label shows the
        // remaining whole seconds, such as "OK(3)".
        if (confirmRuleObj.getCloseSec() != null && confirmRuleObj.getCloseSec() > 0
            && finalDialogAction != null) {
            countDownTimer = new android.os.CountDownTimer(confirmRuleObj.getCloseSec() * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Each tick replaces the whole button text with the original label from
                    // finalStrDialogAction plus the remaining seconds, so the suffix never stacks
                    // up.
                    materialDialog.setActionButton(
                        finalDialogAction,
                        String.format(
                            "%s(%s)", finalStrDialogAction, millisUntilFinished / 1000));
                }

                public void onFinish() {
                    // Simulates a press on the default button, which runs the same handler a user
                    // press would and so delivers that button's action type to the callback.
                    materialDialog.getActionButton(finalDialogAction).callOnClick();
                }
            };
            countDownTimer.start();
        }
    }

    private static void clickCallBack(android.os.CountDownTimer countDownTimer, ConfirmRuleInterface callBack,
                                      String actionType) {
        // Cancelling first stops a still-running countdown from clicking the default button again
        // after the user has already chosen.
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (callBack != null)
            callBack.onClickBtn(actionType);
    }

}
