package dbx.weltavan.v9.superappride.model

import androidx.annotation.StringRes

/**
 * The ride page's title for each TaskStatus of one kind of service.
 */
data class RideCarTitleModel(
    @StringRes val taskAcceptTitleId: Int,
    @StringRes val driverArriveTitleId: Int,
    @StringRes val taskInProgressTitleId: Int
)
