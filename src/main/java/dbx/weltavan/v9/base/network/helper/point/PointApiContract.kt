/*
 * Declares a callback-based fetch of point settings, plus dispose for cancelling requests still in
 * flight.
 */
package dbx.weltavan.v9.base.network.helper.point

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult

interface PointApiContract {
    fun getPointSetting(
        onSuccess: (PointGetSettingsResult) -> Unit,
        onError: (BaseObserver.RetrofitResultException) -> Unit
    )

    fun dispose()
}
