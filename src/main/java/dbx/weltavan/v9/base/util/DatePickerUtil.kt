/*
 * Shows a birthday bottom-sheet picker and reports the chosen day as a yyyy/MM/dd string through a
 * callback. The instance keeps the current dialog so repeated shows are ignored and dismissDialog
 * can close it.
 */
package dbx.weltavan.v9.base.util

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import dbx.weltavan.v9.base.widget.picker.BirthdayBottomSheetDialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DatePickerUtil {

    private var dateDialog: BirthdayBottomSheetDialogFragment? = null
    /**
     * Default calendar for showDatePickerDialog; the result listener writes the chosen day into
     * whichever calendar was passed, so with the default the last pick seeds the next dialog.
     */
    private var _calendar: Calendar = BirthdayBottomSheetDialogFragment.getInitCalendarValue()

    fun showDatePickerDialog(
        manager: FragmentManager?,
        _calendar: Calendar = this._calendar,
        onDateSetListener: (String) -> Unit
    ) {
        if (dateDialog?.dialog?.isShowing == true) {
            return
        }

        // Showing a fragment after state is saved would throw, so the call is silently skipped.
        if (manager == null || manager.isDestroyed || manager.isStateSaved) {
            return
        }

        dateDialog = BirthdayBottomSheetDialogFragment.newInstance(_calendar)
        dateDialog?.show(manager, BirthdayBottomSheetDialogFragment::class.simpleName)

        dateDialog?.setFragmentResultListener(BirthdayBottomSheetDialogFragment.BIRTHDAY_REQUEST_KEY) { _, bundle ->
            _calendar.set(Calendar.YEAR, bundle.getInt(BirthdayBottomSheetDialogFragment.YEAR_KEY))
            _calendar.set(Calendar.MONTH, bundle.getInt(BirthdayBottomSheetDialogFragment.MONTH_KEY))
            _calendar.set(Calendar.DATE, bundle.getInt(BirthdayBottomSheetDialogFragment.DATE_KEY))
            val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)
            val date = simpleDateFormat.format(_calendar.time)
            onDateSetListener(date)
        }
    }

    fun dismissDialog() {
        dateDialog?.dismiss()
        dateDialog = null
    }

}
