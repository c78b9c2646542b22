/*
 * Shows a bottom sheet that lets the user pick one stored cancel reason and confirm it.
 * newInstance puts the car type into the arguments and installs a listener that passes the
 * confirmed reason to the given lambda. initView picks a preference key from that car type, parses
 * the stored JSON list with Gson and gives the reason texts to the adapter. Tapping a reason saves
 * it in mReason and enables the confirm button, whose click passes mReason to callback and then
 * dismisses. The close icon calls onCloseClicked before dismissing, and the secondary button only
 * dismisses.
 */
package dbx.weltavan.v9.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.datastore.preferences.core.Preferences
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.R
import dbx.weltavan.api_dispatch.data_keeper_obj.JobCancelReasonObj
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.enums.RecordCarType
import dbx.weltavan.v9.schedule.adapter.CancelReasonAdapter

class ScheduleCancelFragment : BottomSheetDialogFragment() {

    /**
     * Listener called by the close icon and the confirm button; newInstance sets it, and
     * setOnCancelClickedListener can replace it.
     */
    internal var callback: OnCancelClickedListener? = null
    fun setOnCancelClickedListener(callback: OnCancelClickedListener) {
        this.callback = callback
    }

    companion object {
        const val TAG = "ScheduleCancelFragment"
        private const val EXTRA_KEY_RECORD_CAR_TYPE = "EXTRA_KEY_RECORD_CAR_TYPE"

        /**
         * isCancelable is false, so back presses and outside touches do not dismiss the sheet and
         * only its own buttons close it. The installed onCloseClicked is empty, so closing reports
         * nothing to the caller.
         */
        fun newInstance(recordCarType: Int, onConfirmClicked: (String) -> Unit): ScheduleCancelFragment {
            val args = Bundle().apply {
                putInt(EXTRA_KEY_RECORD_CAR_TYPE, recordCarType)
            }
            return ScheduleCancelFragment().apply {
                arguments = args
                isCancelable = false
                callback = object : OnCancelClickedListener {
                    override fun onCancelClicked(reason: String) {
                        onConfirmClicked(reason)
                    }

                    override fun onCloseClicked() {
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs once the dialog is shown and the sheet view exists. It forces the sheet fully
        // expanded and turns off dragging, so it cannot be swiped shut or left half collapsed.
        dialog!!.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
        }
        return inflater.inflate(R.layout.fragment_schedule_cancel_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        requireView().findViewById<TextView>(R.id.tv_title).text = getString(R.string.cancelCallCar_alertTitle_reason)
        requireView().findViewById<Button>(R.id.btn_cta).text = getString(R.string.cancelCallCar_alertBtnTitle_confirm)
        // Confirm stays disabled until a reason is tapped, so mReason is already set whenever
        // btn_cta's click runs.
        requireView().findViewById<Button>(R.id.btn_cta).isEnabled = false
        requireView().findViewById<LinearLayout>(R.id.btn_sub).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_sub).text = getString(R.string.cancelCallCar_alertBtnTitle_cansel)

        // Each car type reads its own stored list of cancel reasons
        val recordCarType = arguments?.getInt(EXTRA_KEY_RECORD_CAR_TYPE)
        // Example: DIVERSIFIED_TAXI reads JOB_CANCEL_REASON2 and DESIGNATED_DRIVER reads
        // JOB_CANCEL_REASON3. TAXI, null arguments or any other value fall back to
        // JOB_CANCEL_REASON1.
        val preferenceDataStoreKey =
            if (recordCarType == RecordCarType.DIVERSIFIED_TAXI.value) {
                PreferenceDataStoreKey.JOB_CANCEL_REASON2
            }
            else if (recordCarType == RecordCarType.DESIGNATED_DRIVER.value) {
                PreferenceDataStoreKey.JOB_CANCEL_REASON3
            }
            else if (recordCarType == RecordCarType.TAXI.value) {
                PreferenceDataStoreKey.JOB_CANCEL_REASON1
            }
            else {
                PreferenceDataStoreKey.JOB_CANCEL_REASON1
            }

        // A null list gives an empty list. That happens with no context, or when Gson returns null
        // for a null stored value. The adapter then shows no rows and confirm stays disabled.
        val cancelReasonList = getReasonResList(cancelReasonKey = preferenceDataStoreKey)?.map {
            it.cval
        } ?: listOf()

        // Each tap overwrites mReason, so the last reason tapped is the one confirmed.
        val cancelReasonAdapter = CancelReasonAdapter(cancelReasonList, object : CancelReasonAdapter.CancelReasonOnClickListener {
            override fun onClick(reason: String) {
                requireView().findViewById<Button>(R.id.btn_cta).isEnabled = true
                mReason = reason
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rv_cancel_reason).adapter = cancelReasonAdapter

        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            callback?.onCloseClicked()
            dismiss()
        }
        requireView().findViewById<Button>(R.id.btn_cta).setOnClickListener {
            callback?.onCancelClicked(mReason!!)
            dismiss()
        }
        // Dismisses without calling callback, unlike the close icon.
        requireView().findViewById<LinearLayout>(R.id.btn_sub).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Reads the JSON string for the key from the LOCAL store and parses it into a list. Returns
     * null when the fragment has no context.
     */
    private fun getReasonResList(cancelReasonKey: Preferences.Key<String>):
            List<JobCancelReasonObj>? {
        context?.let {
            val jobCancelListType = object : TypeToken<List<JobCancelReasonObj>>() {}.type
            val cancelReason = PreferenceDataStoreManager.getValue(
                key = cancelReasonKey,
                type = PreferenceDataStoreType.LOCAL
            )
            return Gson().fromJson<List<JobCancelReasonObj>>(cancelReason, jobCancelListType)
        } ?: return null
    }

    interface OnCancelClickedListener {
        fun onCancelClicked(reason: String)
        fun onCloseClicked()
    }

    /**
     * Last reason tapped in the list; null until the first tap.
     */
    private var mReason: String? = null
}
