/*
 * Declares the roles of the lost-property screen. The view shows ride records and dialogs. The
 * presenter loads records, places calls, contacts a driver and closes the page. The interactor
 * wraps the history and driver-info requests behind success and error callbacks. The router
 * unregisters and finishes.
 */
package dbx.weltavan.v9.mine.lost_property

import android.app.Activity

import dbx.weltavan.v9.base.model.api_object.RideRecordObj
import dbx.weltavan.v9.base.model.api_result.HistoryListResult
import dbx.weltavan.v9.payment.base.BaseContract

interface LostPropertyV9Contract {
  interface View : BaseContract.View {
    fun setResultList(list: List<RideRecordObj>)
    fun showMessageDialog(
      title: Int,
      msg: Int,
      confirm: Int,
      isCancel: Boolean = true,
      onPositive: () -> Unit
    )
  }

  interface Presenter {
    fun startGetRecordTask(activity: Activity)
    fun callPhone(activity: Activity, phone: String?)
    fun contact(activity: Activity, data: RideRecordObj?)
    fun finishPage()
  }

  interface Interactor : BaseContract.Interactor {
    fun postHistoryList(
      onSuccess: (HistoryListResult) -> Unit,
      onError: (String) -> Unit
    )

    /**
     * In the interactor below, the success string is the driver's cellPhone1, or empty when that
     * is absent.
     */
    fun postDriverInfoApi(
      carNo: String,
      onSuccess: (String) -> Unit,
      onError: (String) -> Unit
    )
  }

  interface Router {
    fun unregister()
    fun finishPage()
  }
}
