/*
 * Mutable, Serializable state for a cancel-car dialog, keyed by where cancellation starts.
 */
package dbx.weltavan.v9.base.compose.uimodel

import dbx.weltavan.v9.base.model.enums.CancelDataSource

import java.io.Serializable

/**
 * Only carEntrance lacks a default; all fields are var, so mutating an instance changes its equals
 * and hashCode results.
 */
data class CancelCallCarDialogUIModel(
    var carEntrance: CancelCallCarEntrance,
    var isShowCancelWarning: Boolean = false,
    var jobId: String? = null,
    var isReservationJob: Boolean? = null,
    var isReservationPoolJob: Boolean? = null,
    var status: Int? = null,
    var bookTime: Long? = null,
    var serviceType: Int? = null,
    var driverArrivalTime: Long? = null,
    var mixpanelPropertyObj: MixpanelPropertyObj? = null,
    var isCancelFeeServiceSupported: Boolean = false,
    var dataSource: Int = CancelDataSource.TGDS.value,
) : Serializable
