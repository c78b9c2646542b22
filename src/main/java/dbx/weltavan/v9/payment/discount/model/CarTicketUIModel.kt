/*
 * Parcelable row state for one ticket. AvailableDiscountShareModel sets isChecked, ticketObj and
 * position (the list index, -1 when unset) and leaves the other flags at their defaults.
 */
package dbx.weltavan.v9.payment.discount.model

import android.os.Parcelable

import dbx.weltavan.v9.base.model.api_object.TicketObj
import kotlinx.parcelize.Parcelize

@Parcelize
data class CarTicketUIModel(
  var isChecked: Boolean = false,
  var ticketObj: TicketObj,
  var position: Int = -1,
  var isSelectable: Boolean = true,
  var isShowInfo: Boolean = true,
  var isTicketUsable: Boolean = true,
  var isTicketClickable: Boolean? = null
) : Parcelable
