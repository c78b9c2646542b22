/*
 * Shows the platform DatePickerDialog to choose a pickup date. onCreateDialog reads the earlier
 * pickup date, the call-car type and an airport flag from the arguments. It opens the dialog on
 * that date, or on today's date when none is given, and limits the picker to the range from now to
 * now plus a day count taken from ReservationTimeLimitManager. A chosen date goes to the listener
 * given through newInstance or setDateSetListener. Each dialog creation also reads the reservation
 * settings JSON from PreferenceDataStoreManager into a field.
 */
package dbx.weltavan.v9.base.widget.picker

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.R
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.ReservationPoolSettingObj
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.dialogfragment.data.PickupTimeModel
import dbx.weltavan.v9.ride_settings.reservationpool.manager.ReservationTimeLimitManager
import java.util.Calendar

class WeltaVanV9DatePickerFragment : DialogFragment() {

    /**
     * Not kept in arguments, so a fragment recreated by the system needs setDateSetListener again,
     * or picked dates are not delivered.
     */
    private lateinit var onDateSetListener: DatePickerDialog.OnDateSetListener

    /**
     * Filled by initReservationData each time the dialog is created.
     */
    private var reservationPoolSettingObj: ReservationPoolSettingObj? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        initReservationData()
        val now = Calendar.getInstance()
        val dateTriple = TimeUtil.getDateTriple(now)
        // From API 33 on, the typed getSerializable is used; older versions cast instead. A
        // missing or mismatched value gives null, and the date then falls back to today.
        val date = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(ARG_PREVIOUS_PICKUP_DATE, PickupTimeModel::class.java)
            } else {
                it.getSerializable(ARG_PREVIOUS_PICKUP_DATE) as? PickupTimeModel
            }
        }
        val callCarType = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(ARG_CALL_CAR_TYPE, CallCarType::class.java)
            } else {
                it.getSerializable(ARG_CALL_CAR_TYPE) as? CallCarType
            }
        }
        // Defaults to true only when there are no arguments at all. A bundle that lacks the key
        // makes getBoolean return false.
        val isAirportSupportedByWebsite = arguments?.getBoolean(ARG_IS_AIRPORT_SUPPORTED_BY_WEBSITE) ?: true
        val addDays = getAddDays(callCarType,isAirportSupportedByWebsite)
        // The inner listener checks for a delegate when a date is picked, so a listener set after
        // the dialog is created still receives it, and an unset one is skipped.
        val dialog = DatePickerDialog(
            activity!!,
            R.style.DateTimePickerTheme,
            DatePickerDialog.OnDateSetListener { view, year, month, day ->
                if (::onDateSetListener.isInitialized) onDateSetListener.onDateSet(view, year, month, day)
            },
            date?.year ?: dateTriple.first,
            date?.month ?: dateTriple.second,
            date?.day ?: dateTriple.third
        ).apply {
            // min must be read before now.add changes the same Calendar. With addDays 3, max falls
            // exactly three days after min, at the same time of day.
            val min = now.timeInMillis
            datePicker.minDate = min
            now.add(Calendar.DATE, addDays)
            val max = now.timeInMillis
            datePicker.maxDate = max
        }
        return dialog
    }

    /**
     * Uses only the first value of the pair and divides it by 60 and then by 24 with integer
     * division. So 4320 becomes 3, and any value under 1440 becomes 0, which makes maxDate equal
     * to minDate.
     */
    private fun getAddDays(callCarType: CallCarType?, isAirportSupportedByWebsite: Boolean): Int {
        return ReservationTimeLimitManager.getUpperAndLowerLimit(callCarType, isAirportSupportedByWebsite).first.toInt() / 60 / 24
    }

    private fun initReservationData() {
        //這裡去抓取偏好設定檔的資料
        val targetType = object : TypeToken<ReservationPoolSettingObj>() {}.type

        val jsonString = PreferenceDataStoreManager
            .getValue(
                PreferenceDataStoreKey.RESERVATION_SETTING_DATA,
                PreferenceDataStoreType.LOCAL
            )

        reservationPoolSettingObj = Gson().fromJson<ReservationPoolSettingObj>(jsonString, targetType)

    }

    /**
     * The listener is read only when a date is picked, so this may be called before or after the
     * dialog is shown.
     */
    fun setDateSetListener(onDateSetListener: DatePickerDialog.OnDateSetListener) {
        this.onDateSetListener = onDateSetListener
    }

    companion object {

        private const val ARG_PREVIOUS_PICKUP_DATE = "ARG_PREVIOUS_PICKUP_DATE"
        private const val ARG_CALL_CAR_TYPE = "ARG_CALL_CAR_TYPE"
        private const val ARG_IS_AIRPORT_SUPPORTED_BY_WEBSITE = "ARG_IS_AIRPORT_SUPPORTED_BY_WEBSITE"

        /**
         * The listener is set on the instance itself rather than put in the bundle, unlike the
         * other three values.
         */
        fun newInstance(
            callCarType: CallCarType?,
            pickupTimeModel: PickupTimeModel,
            isAirportSupportedByWebsite: Boolean = true,
            onDateSetListener: DatePickerDialog.OnDateSetListener
        ): WeltaVanV9DatePickerFragment {
            val args = Bundle().apply {
                putSerializable(ARG_PREVIOUS_PICKUP_DATE, pickupTimeModel)
                putSerializable(ARG_CALL_CAR_TYPE, callCarType)
                // Stored as a Serializable Boolean and read back in onCreateDialog with
                // getBoolean.
                putSerializable(ARG_IS_AIRPORT_SUPPORTED_BY_WEBSITE, isAirportSupportedByWebsite)
            }
            return WeltaVanV9DatePickerFragment().apply {
                arguments = args
                setDateSetListener(onDateSetListener)
            }
        }
    }

}
