/*
 * Declares the credit card calls a caller can start with success and error callbacks, plus
 * dispose() to stop them. The error callbacks differ in what they add to the message: nothing, the
 * possibly null result, or the exception.
 */
package dbx.weltavan.v9.base.network.helper.credit

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.base.model.api_result.CheckBindCardResult
import dbx.weltavan.v9.base.model.api_result.CoBranderCardStatusResult
import dbx.weltavan.v9.base.model.api_result.LinkCreditCardListResult

interface CreditApiContract {
	
	fun postCoBranderCardStatus(onSuccess: (CoBranderCardStatusResult) -> Unit, onError: (String) -> Unit)
	
	fun postAutoBind(onSuccess: (AutoBindResult) -> Unit, onError: (String, AutoBindResult?) -> Unit)
	
	fun postLinkCreditCardList(onSuccess: (LinkCreditCardListResult) -> Unit, onError: (String, BaseObserver.RetrofitResultException) -> Unit)
	
	fun postCheckBindCardResult(onSuccess: (CheckBindCardResult) -> Unit, onError: (String, CheckBindCardResult?) -> Unit)
	
	fun dispose()
}
