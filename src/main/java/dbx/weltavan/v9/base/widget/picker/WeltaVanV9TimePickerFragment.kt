package dbx.weltavan.v9.base.widget.picker

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.wrapper.dialogfragment.data.PickupTimeModel

class WeltaVanV9TimePickerFragment : DialogFragment() {

    /**
     * Not kept in arguments, so it is set only by newInstance or setTimeSetListener; a fragment
     * recreated by the system needs setTimeSetListener again, or picked times are not delivered.
     */
    private lateinit var onTimeSetListener: TimePickerDialog.OnTimeSetListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Fallback used when no previous pickup time was passed; the hour and minute fall back
        // independently.
        val calendar = TimeUtil.getCustomCalendarFromNow(addMinute = 30)
        val currentTime = TimeUtil.getTimePair(calendar)
        // API 33 has a typed getSerializable; older versions use the untyped call plus a safe
        // cast, so a wrong type gives null.
        val pickupTimeModel =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(ARG_PREVIOUS_PICKUP_TIME, PickupTimeModel::class.java)
            } else {
                arguments?.getSerializable(ARG_PREVIOUS_PICKUP_TIME) as? PickupTimeModel
            })

        // The final false selects 12-hour display.
        return TimePickerDialog(
            activity,
            TimePickerDialog.OnTimeSetListener { view, hour, minute ->
                if (::onTimeSetListener.isInitialized) onTimeSetListener.onTimeSet(view, hour, minute)
            },
            pickupTimeModel?.hour ?: currentTime.first,
            pickupTimeModel?.minute ?: currentTime.second,
            false
        )
    }

    fun setTimeSetListener(onTimeSetListener: TimePickerDialog.OnTimeSetListener) {
        this.onTimeSetListener = onTimeSetListener
    }

    companion object {
        private const val ARG_PREVIOUS_PICKUP_TIME = "ARG_PREVIOUS_PICKUP_TIME"

        fun newInstance(
            pickupTimeModel: PickupTimeModel,
            onTimeSetListener: TimePickerDialog.OnTimeSetListener
        ): WeltaVanV9TimePickerFragment {
            val fragment = WeltaVanV9TimePickerFragment()
            val args = Bundle()
            args.putSerializable(ARG_PREVIOUS_PICKUP_TIME, pickupTimeModel)
            fragment.arguments = args
            fragment.setTimeSetListener(onTimeSetListener)
            return fragment
        }
    }

}
