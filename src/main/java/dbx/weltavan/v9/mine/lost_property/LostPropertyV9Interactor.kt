/*
 * Adapts two API helpers to the presenter's callbacks. One fetches ride history; the other turns a
 * car number into the driver's cellPhone1 string.
 */
package dbx.weltavan.v9.mine.lost_property

import dbx.weltavan.v9.base.model.api_request.HistoryListRequest
import dbx.weltavan.v9.base.model.api_request.HistoryListType
import dbx.weltavan.v9.base.model.api_result.HistoryListResult
import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract

import kotlin.collections.listOf

class LostPropertyV9Interactor(
  private val historyListApiHelper: CallTaxiDataApiContract,
  private val driverInfoApiHelper: DriverInfoApiContract
) : LostPropertyV9Contract.Interactor {

  override fun postHistoryList(
    onSuccess: (HistoryListResult) -> Unit,
    onError: (String) -> Unit
  ) {
    // Asks for the ride-car history type only.
    val request = HistoryListRequest(
      mutableListOf(HistoryListType.RIDE_CAR.type)
    )

    historyListApiHelper.postHistoryList(request, onSuccess, onError)
  }

  override fun postDriverInfoApi(
    carNo: String,
    onSuccess: (String) -> Unit,
    onError: (String) -> Unit
  ) {
    // A missing driver or phone still goes to onSuccess, as an empty string. Callers must
    // therefore check for empty rather than expect onError.
    driverInfoApiHelper.postDriverInfoApi(carNo, { result ->
      onSuccess(result.driver?.cellPhone1 ?: "")
    }, onError)
  }
}
