/*
 * Renders one reservation card's body as a padded column: a ride section with optional remarks and
 * a divider, then a payment section. Each section appears only when its has-value check on the
 * reservation passes, and the web-view callback and order flag go straight to the ride section.
 */
package dbx.weltavan.v9.schedule.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dbx.weltavan.v9.base.compose.theme.gray300
import dbx.weltavan.v9.base.model.api_object.ReserveObj
import dbx.weltavan.v9.base.model.api_object.isPaymentInformationHasValue
import dbx.weltavan.v9.base.model.api_object.isRideInformationHasValue

class ScheduleCardContent(
    private val reserveObj: ReserveObj,
    private val onLaunchWebViewClick: (String) -> Unit,
    private val isSystemXOrder: Boolean
) {
    @Composable
    fun Content() {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When this check fails the whole ride block, divider included, is skipped, so payment
            // starts the card.
            if (reserveObj.isRideInformationHasValue()) {
                RideReserveUi(
                    orderId = reserveObj.jobId,
                    rideReserve = reserveObj.rideReserve,
                    onLaunchWebViewClick = onLaunchWebViewClick,
                    isSystemXOrder = isSystemXOrder
                )
                // Remarks show if the remark text or the special-demand list is non-null and
                // non-empty; a null rideReserve makes both tests false.
                if (reserveObj.rideReserve?.remark?.isNullOrEmpty() == false
                    || reserveObj.rideReserve?.specialDemand?.isNullOrEmpty() == false
                ) {
                    // Null entries are dropped from the demand list, while the remark passes
                    // through even when empty.
                    RideReserveRemarkUi(
                        rideReserveTitle = reserveObj.rideReserve?.remark,
                        rideReserveRemark = reserveObj.rideReserve?.specialDemand?.filterNotNull()
                    )
                }
                // A remark above the divider needs a little more room
                Divider(
                    modifier = Modifier.padding(
                        top = if (reserveObj.rideReserve?.remark.isNullOrEmpty()) 9.dp else 12.dp,
                        bottom = 12.dp
                    ),
                    color = gray300
                )
            }
            // This check is independent of the ride block, so payment follows the divider when
            // both show.
            if (reserveObj.isPaymentInformationHasValue()) {
                PaymentReserveUi(
                    bookingRequestType = reserveObj.serviceType,
                    paymentReserveObj = reserveObj.paymentReserve
                )
            }
        }
    }
}
