/*
 * Drives the payment-success screen: it records the newly bound payment, sets the default-card
 * checkbox, switches the card to default, renames it and reports analytics, then leaves through
 * the router. Editing actions show a progress dialog and call the interactor. On success they
 * refetch the list so the view shows the server's display text, and every error hides the dialog
 * and shows the message. The view reference is nullable and set by bindView, so results that
 * arrive after unbindView are dropped. onViewCreated must run before renaming, because renaming
 * reads the interactor's held object.
 */
package dbx.weltavan.v9.payment.superappaddpayment.settings

import dbx.weltavan.v9.analytics.bebit.setBebitEventForBindSuccess
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForDefaultPaymentSwitchClick
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentAdded
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.BoundPayType
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey

class SuperAppPaymentSuccessPresenter(
        val router: SuperAppPaymentSuccessContract.Router,
        val interactor: SuperAppPaymentSuccessContract.Interactor

) : SuperAppPaymentSuccessContract.Presenter {

    private var view: SuperAppPaymentSuccessContract.View? = null

    override fun bindView(view: SuperAppPaymentSuccessContract.View) {
        this.view = view
    }

    override fun onViewCreated(ncpmObj: NCPMObj?) {
        interactor.saveCurrentNCPMObj(ncpmObj)
    }

    override fun unbindView() {
        this.view = null
    }

    override fun setDefaultCardCheckbox(ncpmObj: NCPMObj?) {
        // A null object or null content counts as not default. The true branch also clears a
        // stored preference entry and logs the switch as on.
        when (ncpmObj?.content?.default ?: false) {
            true -> {
                PreferenceDataStoreManager.clearForKey(PreferenceDataStoreKey.PAYMENT_INFO_V9_0_4)
                setMixpanelEventForDefaultPaymentSwitchClick(true)
                this.view?.setSelectCardCheckbox()
            }
            false -> {
                this.view?.setNotDefaultCardCheckbox()
            }
        }
    }

    override fun updateDefaultCardSetting(ncpmObj: NCPMObj?) {
        this.view?.setProgressDialog(true)
        // On success the dialog is hidden here and the card name is refetched. On failure the
        // checkbox reverts to unchecked.
        interactor.postNCPMEditDefaultCardApi(ncpmObj,{
            view?.setProgressDialog(false)
            view?.setSelectCardCheckbox()
            PreferenceDataStoreManager.clearForKey(PreferenceDataStoreKey.PAYMENT_INFO_V9_0_4)
            refreshNCPMName()
            setMixpanelEventForDefaultPaymentSwitchClick(true)
        }, {
            view?.setProgressDialog(false)
            view?.showHintDialog(it)
            view?.setNotDefaultCardCheckbox()
        })
    }

    override fun showEditCardNamePage() {
        // Nothing opens when there is no held object or it has no custom name.
        interactor.getCurrentNCPMObj()?.customName?.let {
            router.showEditCardNamePage(it) { changeCardName ->
                this.view?.setProgressDialog(true)
                // On success the progress dialog stays up until refreshNCPMName finishes.
                interactor.postNCPMEditCardNameApi(changeCardName, {
                    refreshNCPMName()
                }, { errorMsg ->
                    this.view?.setProgressDialog(false)
                    this.view?.showHintDialog(errorMsg)
                })
            }
        }
    }

    private fun refreshNCPMName() {
        interactor.postNCPMGetApiToRefreshNCPMObj({
            view?.setProgressDialog(false)
            // A null display text leaves the shown name unchanged.
            it.displayText?.let { displayText -> view?.updateCardName(displayText) }
        }, {
            view?.setProgressDialog(false)
            view?.showHintDialog(it)
        })
    }

    override fun finishBackToAddPaymentFlow() {
        router.finishBackToAddPaymentFlow()
    }

    override fun getNCPMList(ncpmObj: NCPMObj?) {
        // Fetches the list only for analytics, and the observer does not override failure.
        interactor.getNCPMApi(object : RetrofitNoKeyResultObserver<NCPMGetResult>() {
            override fun onSuccess(data: NCPMGetResult) {
                setMixpanelPaymentAddedEvent(ncpmObj, data.data)
                setBebitBindSuccessEvent(ncpmObj, data.data)
            }
        })
    }

    private fun setMixpanelPaymentAddedEvent(selectedObj: NCPMObj?, ncpmObjList: List<NCPMObj>?) {
        val boundPayType = selectedObj?.payType
        val boundPayTypeString = BoundPayType.transferToMixpanelValue(boundPayType)
        setMixpanelEventForPaymentAdded(boundPayTypeString, ncpmObjList)
    }

    private fun setBebitBindSuccessEvent(selectedObj: NCPMObj?, ncpmObjList: List<NCPMObj>?) {
        // Falls back to the first entry when the bound payment is not in the list
        var selectedNcpmIndex = 0
        ncpmObjList?.forEachIndexed { index, ncpmObj ->
            if (ncpmObj.paymentID == selectedObj?.paymentID) {
                selectedNcpmIndex = index
            }
        }
        val boundCreditType = ncpmObjList?.get(selectedNcpmIndex)?.content?.creditType
        setBebitEventForBindSuccess(boundCreditType)
    }

    override fun onDestroy() {
        // Disposes both API helpers through the interactor.
        interactor.dispose()
    }
}
