/*
 * Connects the housekeeping confirm screen to its interactor and router. Payment navigation goes
 * to the router, and the appointment-notes request reports back to the view through a success
 * callback and an error callback. onDestroyView releases both collaborators.
 */
package dbx.weltavan.v9.housekeeping.confirm

import android.content.Context

import dbx.weltavan.v9.base.model.api_object.CouponObj
import dbx.weltavan.v9.housekeeping.data.HouseBookingObj
import dbx.weltavan.v9.payment.base.BasePresenter

class HouseConfirmPresenter(
    private val appContext: Context,
    private val interactor: HouseConfirmInteractor,
    private val router: HouseConfirmRouter
) : BasePresenter(appContext), HouseConfirmContract.Presenter {

    override fun getAppContext(): Context = appContext

    /**
     * The safe cast yields null when no view is attached or the view has another type, so the
     * callbacks then do nothing.
     */
    private fun getHouseConfirmView() = getView() as? HouseConfirmContract.View

    override fun goPayment(houseBookingObj: HouseBookingObj, currentCouponObj: CouponObj?) {
        router.goPayment(houseBookingObj, currentCouponObj)
    }

    override fun getAppointmentNotes() {
        interactor.postAppointmentNotesApi(
            { response ->
                val appointmentNotesText = response.data?.appointmentNotesText
                // A missing data block or missing text leaves the button content unchanged, and no
                // error is shown.
                if (appointmentNotesText != null) {
                    getHouseConfirmView()?.setAttentionBtnContent(appointmentNotesText)
                }
            },
            { errMsg ->
                getHouseConfirmView()?.showErrorMsgUI(errMsg)
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        interactor.disposable()
        router.unregister()
    }
}
