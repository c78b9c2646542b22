/*
 * Produces the item-content lambda for a lazy schedule list: for each index it reads a reservation
 * from items, derives a converted status and three boolean flags from its fields, and renders a
 * rounded Card whose body, ScheduleItemContent, receives those values plus the callbacks. The
 * shared openRideInfoList is extended by one entry only when its size equals the index being
 * drawn, so it grows while items are reached in order. The shared cardOffset state feeds each
 * card's graphics layer.
 */
package dbx.weltavan.v9.schedule.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

import dbx.weltavan.v9.base.model.api_object.DriverInfoObj
import dbx.weltavan.v9.base.model.api_object.ReserveObj
import dbx.weltavan.v9.base.model.enums.CancelDataSource
import dbx.weltavan.v9.schedule.model.ScheduleStatusType

import unnamed.PartnerJobStatusType
import unnamed.toAirportReservationStatus

@Suppress("NOTHING_TO_INLINE")
inline fun ScheduleListItemContent(
    items: List<ReserveObj>,
    openRideInfoList: SnapshotStateList<Boolean>,
    scheduleData: List<ReserveObj>,
    cardOffset: State<Int>,
    noinline getDriverInfo: (Int) -> Unit,
    noinline startDriverCertified: (Int) -> Unit,
    noinline toCancel: (Int) -> Unit,
    noinline callPhone: (Int) -> Unit,
    noinline onLaunchWebViewClick: (String) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit {
    // Each call throws if index is outside items; scheduleData is used only for the bottom-padding
    // check.
    return { index ->
        val scheduleObj = items[index]
        // Null when partnerJobStatusInfo is null or fromValue gives null, since the safe calls
        // then skip the conversion.
        val status = PartnerJobStatusType.fromValue(
            scheduleObj.partnerJobStatusInfo?.type
        )?.toAirportReservationStatus()
        // True only when dataSource equals the SYSTEM_X value; it is passed on as isSystemXOrder.
        val isReservetionReversed = scheduleObj.dataSource == CancelDataSource.SYSTEM_X.value
        val displayLiveTrack = ScheduleStatusType.RESERVE_SUCCESS.value == scheduleObj.status
        val displayDiverInfo = ScheduleStatusType.MATCH_DRIVER.value == scheduleObj.status

        // Reserve a collapsed ride-info flag for each newly shown item
        if (openRideInfoList.size == index) {
            openRideInfoList.add(false)
        }

        // Bottom padding is 16dp only for the last index of scheduleData: with three entries,
        // index 2 gets 16dp and indices 0 and 1 get 4dp.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = if (index != scheduleData.size - 1) 4.dp else 16.dp
                )
                // The cards move down while the list refreshes; the offset is read in the layer
                // phase, so its changes skip recomposition.
                .graphicsLayer(CardOffsetTranslation(cardOffset)),
            shape = RoundedCornerShape(16.dp),
            elevation = 2.dp
        ) {
            ScheduleItemContent(
                index = index,
                airportReservationStatus = status,
                reserveObj = scheduleObj,
                openRideInfoList = openRideInfoList,
                getDriverInfo = getDriverInfo,
                isSystemXOrder = isReservetionReversed,
                startDriverCertified = startDriverCertified,
                isReserveSuccessStatus = displayLiveTrack,
                toCancel = toCancel,
                callPhone = callPhone,
                isMatchDriverStatus = displayDiverInfo,
                onLaunchWebViewClick = onLaunchWebViewClick
            )
        }
    }
}
