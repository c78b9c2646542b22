/*
 * Renders one schedule entry as a column with a tappable header, a status badge, the booking time,
 * pickup and drop-off rows, an expandable detail card, an optional driver card and action buttons.
 * The expanded state lives outside this code, in the shared SnapshotStateList that the caller
 * passes in, and is read at the item's position. Every user action goes to a caller-supplied
 * lambda, wrapped in a click object together with the item index so the caller can tell which item
 * was acted on. The list must already hold an entry at index before this composes, because that
 * entry is read directly.
 */
package dbx.weltavan.v9.schedule.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.AirportReservationStatusUi
import dbx.weltavan.v9.base.compose.components.DesignatedDriverInfoCardUi
import dbx.weltavan.v9.base.compose.components.DriverInfoCardUi
import dbx.weltavan.v9.base.compose.components.ScheduleStatusUi
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray500
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.compose.theme.primaryOrange
import dbx.weltavan.v9.base.model.api_object.ReserveObj
import dbx.weltavan.v9.base.model.enums.AirportReservationStatus
import dbx.weltavan.v9.base.model.enums.AirportReservationStatus.Companion.isSuccessStatus
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.schedule.model.ScheduleStatusType

/**
 * The four flags (isSystemXOrder, isReserveSuccessStatus, isMatchDriverStatus and the expand
 * entry) are worked out by the caller, and only decide which sections and buttons appear here.
 */
@Composable
fun ScheduleItemContent(
    index: Int,
    airportReservationStatus: AirportReservationStatus?,
    reserveObj: ReserveObj,
    openRideInfoList: SnapshotStateList<Boolean>,
    getDriverInfo: (Int) -> Unit,
    isSystemXOrder: Boolean,
    startDriverCertified: (Int) -> Unit,
    isReserveSuccessStatus: Boolean,
    toCancel: (Int) -> Unit,
    callPhone: (Int) -> Unit,
    isMatchDriverStatus: Boolean,
    onLaunchWebViewClick: (String) -> Unit,
) {
    Column(
        modifier = Modifier.padding(12.dp)
    ) {
        // The source is remembered so it stays the same across recompositions, and with indication
        // = null the header row gives no ripple on tap.
        val source = remember { MutableInteractionSource() }
        // The header hands the shared list and the index to ToggleRideInfoClick, and the arrow
        // below and the detail card both read the same openRideInfoList[index] entry.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = ToggleRideInfoClick(
                        openRideInfoList = openRideInfoList,
                        index = index
                    )
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When serviceName is null no title is drawn and the row holds only the arrow.
            // Otherwise weight(1f) lets the title take the free width and pushes the arrow to the
            // end.
            reserveObj.serviceName?.let {
                Text(
                    text = it,
                    modifier = Modifier.weight(1f),
                    style = myTypography.subtitle1
                )
            }
            // Reading a SnapshotStateList element here makes this item recompose when that entry
            // changes. An index beyond the list size throws.
            Image(
                painter = if (openRideInfoList[index]) {
                    painterResource(id = R.drawable.ic_btn_up)
                } else {
                    painterResource(id = R.drawable.ic_btn_down)
                },
                contentDescription = null
            )
        }
        //如果是機場單，顯示狀態
        if (airportReservationStatus != null) {
            // An airport status takes precedence, so reserveObj.status is shown only when
            // airportReservationStatus is null.
            AirportReservationStatusUi(status = airportReservationStatus)
        } else {
            ScheduleStatusUi(status = reserveObj.status)
        }
        reserveObj.bookTime?.let {
            val time = transferTimeSet(time = it)
            Text(
                text = time,
                modifier = Modifier.padding(top = 4.dp),
                style = myTypography.subtitle1
            )
        }
        // The warning note appears only for airport orders whose status passes isSuccessStatus.
        // Non-airport orders never show it, whatever their status.
        if (airportReservationStatus != null && airportReservationStatus.isSuccessStatus()) {
            Text(
                text = stringResource(id = R.string.schedule_description_warning_info),
                modifier = Modifier.padding(top = 2.dp),
                color = gray500,
                style = myTypography.label1
            )
        }
        // A null or empty origin hides the whole pickup row, label included.
        if (!reserveObj.from.isNullOrEmpty()) {
            val reserveFrom = reserveObj.from
            Row(
                modifier = Modifier.padding(top = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = if (reserveObj.serviceType == OrderInfoSvcType.JumpStart.value) {
                        stringResource(id = R.string.schedule_title_connect_to_power)
                    } else {
                        stringResource(id = R.string.common_title_getOn)
                    },
                    color = primaryBlue,
                    fontFamily = FontFamily.Monospace,
                    style = myTypography.subtitle1
                )
                Text(
                    text = reserveFrom,
                    modifier = Modifier.padding(start = 4.dp),
                    style = myTypography.body1
                )
            }
        }
        // A null or empty destination hides the whole drop-off row. Unlike the pickup row, its
        // label does not depend on the service type.
        if (!reserveObj.to.isNullOrEmpty()) {
            val reserveTo = reserveObj.to
            Row(
                modifier = Modifier.padding(top = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.common_title_dropOff),
                    color = primaryOrange,
                    fontFamily = FontFamily.Monospace,
                    style = myTypography.subtitle1
                )
                Text(
                    text = reserveTo,
                    modifier = Modifier.padding(start = 4.dp),
                    style = myTypography.body1
                )
            }
        }
        // Both conditions must hold: the entry is expanded and at least one of rideReserve or
        // paymentReserve exists. An expanded item with neither flips the arrow but shows no card.
        if ((reserveObj.rideReserve != null || reserveObj.paymentReserve != null)
            && openRideInfoList[index]
        ) {
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                shape = RoundedCornerShape(12.dp),
                color = gray150
            ) {
                // A new ScheduleCardContent is built on every recomposition, and its Content is
                // drawn inside the rounded gray surface.
                ScheduleCardContent(
                    reserveObj = reserveObj,
                    onLaunchWebViewClick = onLaunchWebViewClick,
                    isSystemXOrder = isSystemXOrder
                ).Content()
            }
        }
        // 比對中 || 預約失敗狀態不顯示司機資訊
        if (reserveObj.status != ScheduleStatusType.MATCH_DRIVER.value &&
            reserveObj.status != ScheduleStatusType.RESERVE_FAIL.value
        ) {
            //如果存在駕駛資訊
            reserveObj.driverBody?.carLicNum?.takeIf { it.isNotEmpty() }?.let {
                // 如果是代駕 || 代駕計時，顯示代駕司機資訊
                if (reserveObj.serviceType == OrderInfoSvcType.DesignatedDriver.value
                    || reserveObj.serviceType == OrderInfoSvcType.DesignatedDriverForHour.value
                ) {
                    // The two designated-driver service types get the card with a certification
                    // action, and its info tap goes through DriverInfoClickOther rather than
                    // DriverInfoClick.
                    DesignatedDriverInfoCardUi(
                        obj = reserveObj.driverBody,
                        startDriverCertified = CertifiedDriverClick(
                            startDriverCertified = startDriverCertified,
                            index = index
                        ),
                        getDriverInfo = DriverInfoClickOther(
                            getDriverInfo = getDriverInfo,
                            index = index
                        )
                    )
                } else {
                    // On system X orders the card does not open the driver details.
                    DriverInfoCardUi(
                        obj = reserveObj.driverBody,
                        getDriverInfo = DriverInfoClick(
                            getDriverInfo = getDriverInfo,
                            index = index
                        ),
                        enabled = !isSystemXOrder
                    )
                }
            }
        }
        //預約成功狀態且不為系統x排單，顯示雙按鈕
        if (isReserveSuccessStatus
            && !isSystemXOrder
        ) {
            // Reached only for a successful reservation outside system X. The cancel side uses
            // CancelRideClick and the confirm side uses ContactDriverClick, each given the index.
            ScheduleTwoButtonUi(
                cancelAction = CancelRideClick(
                    reserveObj = reserveObj,
                    toCancel = toCancel,
                    index = index
                ),
                confirmAction = ContactDriverClick(
                    reserveObj = reserveObj,
                    callPhone = callPhone,
                    index = index
                )
            )
        } else if (isReserveSuccessStatus
            || isMatchDriverStatus
        ) {
            // The single button uses CancelOrderClick, not the CancelRideClick used by the
            // two-button layout.
            ScheduleOneButtonUi(action = CancelOrderClick(
                reserveObj = reserveObj,
                toCancel = toCancel,
                index = index
            ))
        }
    }
}
