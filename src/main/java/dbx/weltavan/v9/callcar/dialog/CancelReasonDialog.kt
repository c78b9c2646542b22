/*
 * Runs a two-step cancel flow through one shared dialog slot. showCancelConfirmDialog closes any
 * open dialog and shows a confirm prompt. Confirming that prompt opens the reason picker, and
 * confirming a reason passes it to the caller's callback. loadReasonResList supplies the reason
 * strings from stored preference lists chosen by ride type. cancelDialog refers to the most
 * recently created dialog until hideCancelDialog clears it.
 */
package dbx.weltavan.v9.callcar.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.gson.reflect.TypeToken

import dbx.weltavan.R
import dbx.weltavan.api_dispatch.data_keeper_obj.JobCancelReasonObj
import dbx.weltavan.dialogs.Taxi55688MaterialDialog
import dbx.weltavan.manager.ShowDialogManager
import dbx.weltavan.util.PreferencesKey
import dbx.weltavan.util.PreferencesManager
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.views.callcar.CancelReasonLayout

import java.util.Objects

object CancelReasonDialog {

    /**
     * Because this is an object, the field is shared by every caller, and only one cancel dialog
     * is tracked at a time.
     */
    private var cancelDialog: Dialog? = null

    fun hideCancelDialog() {
        cancelDialog?.run {
            dismiss()
            cancelDialog = null
        }
    }

    fun showCancelConfirmDialog(
        context: Context,
        callCarType: CallCarType,
        reasonArray: List<String>,
        confirmCallback: (String) -> Unit,
    ) {
        // Dismisses and forgets any earlier dialog, so a second call replaces the earlier flow
        // instead of stacking on it.
        hideCancelDialog()
        if (cancelDialog == null) {
            cancelReasonDialog(context, callCarType) {
                showCancelReason(context, reasonArray, confirmCallback)
            }
        }
    }

    /**
     * Returns the cval values of a stored list in stored order. TAXI and unlisted types read
     * JOB_CANCEL_REASON1, and DESIGNATED_DRIVER reads JOB_CANCEL_REASON3. DIVERSIFIED_TAXI reads
     * JOB_CANCEL_REASON2 by default, or JOB_CANCEL_REASON1 when isOrderEx is false.
     */
    fun loadReasonResList(context: Context, callCarType: CallCarType, isOrderEx: Boolean = true): List<String> {
        val reasonArray = ArrayList<String>()
        val list = when (callCarType) {
            CallCarType.TAXI -> {
                PreferencesManager.get(
                    context, PreferencesKey.JOB_CANCEL_REASON1, object : TypeToken<List<JobCancelReasonObj?>?>() {}.type
                ) as List<JobCancelReasonObj>?
            }
            CallCarType.DIVERSIFIED_TAXI -> {
                if (isOrderEx) {
                    PreferencesManager.get(
                        context, PreferencesKey.JOB_CANCEL_REASON2, object : TypeToken<List<JobCancelReasonObj?>?>() {}.type
                    ) as List<JobCancelReasonObj>?
                } else {
                    PreferencesManager.get(
                        context, PreferencesKey.JOB_CANCEL_REASON1, object : TypeToken<List<JobCancelReasonObj?>?>() {}.type
                    ) as List<JobCancelReasonObj>?
                }
            }
            CallCarType.DESIGNATED_DRIVER -> {
                PreferencesManager.get(
                    context,
                    PreferencesKey.JOB_CANCEL_REASON3,
                    object : TypeToken<List<JobCancelReasonObj?>?>() {}.type
                ) as List<JobCancelReasonObj>?
            }
            else -> {
                PreferencesManager.get(
                    context, PreferencesKey.JOB_CANCEL_REASON1, object : TypeToken<List<JobCancelReasonObj?>?>() {}.type
                ) as List<JobCancelReasonObj>?
            }
        }
        // When nothing is stored, the user sees a hint dialog and the caller gets an empty list,
        // not null.
        if (null == list) {
            val toDoString = context.resources.getString(R.string.dispatch_cancel_Reason_wait)
            ShowDialogManager.showHintDialog(context, toDoString)
            return reasonArray
        }
        for (jobCancelReasonObj in list) {
            reasonArray.add(jobCancelReasonObj.cval)
        }
        return reasonArray
    }

    private fun cancelReasonDialog(context: Context, callCarType: CallCarType, function: () -> Unit) {
        cancelDialog = Taxi55688MaterialDialog.Builder(context)
            .customView(R.layout.view_cancel_car, false).contentColor(ContextCompat.getColor(context, R.color.black))
            .show()
        if (callCarType == CallCarType.DESIGNATED_DRIVER) {
            // requireNonNull throws NullPointerException with this message if the layout lacks
            // tv_confirm. The cast fails if that view is not a TextView.
            val confirm = Objects.requireNonNull<View?>(
                cancelDialog?.findViewById(R.id.tv_confirm),
                "null cannot be cast to non-null type android.widget.TextView"
            ) as TextView
            confirm.setText(R.string.common_title_cancel_help_drive)
        } else {
            val confirm = Objects.requireNonNull<View?>(
                cancelDialog?.findViewById(R.id.tv_confirm),
                "null cannot be cast to non-null type android.widget.TextView"
            ) as TextView
            confirm.setText(R.string.common_title_cancelToSearch)
        }
        val confirm = Objects.requireNonNull<View?>(
            cancelDialog?.findViewById(R.id.tv_confirm),
            "null cannot be cast to non-null type android.widget.TextView"
        ) as TextView
        // Dismisses before running function, so the prompt is already gone when showCancelReason
        // replaces cancelDialog with the reason picker.
        confirm.setOnClickListener {
            cancelDialog?.dismiss()
            function()
        }
        val cancel = Objects.requireNonNull<View?>(
            cancelDialog?.findViewById(R.id.tv_cancel),
            "null cannot be cast to non-null type android.widget.TextView"
        ) as TextView
        // Cancel only dismisses, and cancelDialog keeps pointing at the dismissed dialog until it
        // is replaced or cleared.
        cancel.setOnClickListener { cancelDialog?.dismiss() }
    }

    internal fun showCancelReason(
        context: Context,
        reasonArray: List<String>,
        confirmCallback: (String) -> Unit,
    ) {
        cancelDialog =
            Taxi55688MaterialDialog.Builder(context).customView(R.layout.fragment_cancel_reason, false).show()
        // The picker is not cancelable, so back presses and outside taps leave it open. It closes
        // only through the layout's confirm or cancel actions or through hideCancelDialog.
        cancelDialog?.setCancelable(false)
        cancelDialog?.show()
        (cancelDialog?.findViewById(R.id.cancel_reason_layout) as CancelReasonLayout?)?.apply {
            // The lookup uses a nullable cast. If cancel_reason_layout is missing, no actions or
            // reasons are set.
            setClickAction(object : CancelReasonLayout.ClickAction {
                override fun clickConfirm(reason: String) {
                    cancelDialog?.dismiss()
                    // Choosing a reason first closes the picker and then passes that reason string
                    // to confirmCallback.
                    confirmCallback(reason)
                }

                override fun clickCancel() {
                    cancelDialog?.dismiss()
                }
            })
            setCancelReason(reasonArray)
        }
    }
}
