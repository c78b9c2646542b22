/*
 * Declares the single callback each month's date adapter receives.
 */
package dbx.weltavan.v9.base.widget.calendar

import org.threeten.bp.LocalDate

interface OnDateSelectedListener {
    fun onDateSelected(date: LocalDate)
}
