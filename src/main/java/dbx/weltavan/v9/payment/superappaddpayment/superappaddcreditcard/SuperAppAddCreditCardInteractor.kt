/*
 * Forwards the bind-card check to the credit API helper, passing the presenter's callbacks through
 * unchanged. It disposes both the login and credit helpers when the screen is torn down.
 */
package dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard

import dbx.weltavan.v9.base.model.api_result.CheckBindCardResult
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract
import dbx.weltavan.v9.base.network.helper.login.LoginApiContract

class SuperAppAddCreditCardInteractor(
    private val loginApiHelper: LoginApiContract,
    private val creditApiHelper: CreditApiContract
): SuperAppAddCreditCardContract.Interactor {

    override fun getCheckBindCardResult(
        onSuccess: (checkBindCardResult: CheckBindCardResult) -> Unit,
        onError: (errorMsg: String, checkBindCardResult: CheckBindCardResult?) -> Unit
    ) {
        creditApiHelper.postCheckBindCardResult(
            onSuccess = onSuccess,
            onError = onError
        )
    }

    /**
     * Called from the presenter's onDestroyView; the login helper is disposed too, although this
     * class never calls it.
     */
    override fun dispose() {
        loginApiHelper.dispose()
        creditApiHelper.dispose()
    }

}
