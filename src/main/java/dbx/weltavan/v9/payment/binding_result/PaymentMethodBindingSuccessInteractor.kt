/*
 * Carries out the contract's data work for the binding success screen. The NCPM get and edit calls
 * pass straight to the injected API helper. The activate-card reminder flag is read from and
 * written to the preference data store.
 */
package dbx.weltavan.v9.payment.binding_result

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_request.NCPMEditRequest
import dbx.weltavan.v9.base.model.api_result.NCPMEditResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract

class PaymentMethodBindingSuccessInteractor(private val ncpmApiHelper: NCPMApiContract) :
    PaymentMethodBindingSuccessContract.Interactor {
    override fun getNCPMGet(result: RetrofitNoKeyResultObserver<NCPMGetResult>) {
        // The request is fully delegated, and the observer gets the outcome.
        ncpmApiHelper.postNCPMGet(result)
    }

    override fun getNCPMEdit(
        ncpmEditRequest: NCPMEditRequest,
        result: RetrofitNoKeyResultObserver<NCPMEditResult>
    ) {
        ncpmApiHelper.postNCPMEdit(ncpmEditRequest, result)
    }

    override fun isActivateCardRemind(): Boolean {
        // Returns false when no value is stored. A stored value that is not a Boolean makes the
        // cast throw.
        return PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.IS_ACTIVATE_CARD_REMIND) as Boolean? ?: false
    }

    override fun saveIsActivateCardRemind(isActivateCardRemind: Boolean) {
        // Overwrites any earlier value stored under the same key.
        PreferenceDataStoreManager.putValue(
            PreferenceDataStoreKey.IS_ACTIVATE_CARD_REMIND,
            isActivateCardRemind)
    }
}
