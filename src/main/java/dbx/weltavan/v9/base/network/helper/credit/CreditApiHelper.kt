/*
 * Runs four credit card POST calls through CreditApi and turns each outcome into the caller's
 * callbacks. Each public method wraps its callbacks in a RetrofitNoKeyResultObserver and hands it
 * to the private method of the same name. That method builds a request from commonBean and
 * attaches a retry that rebuilds the request after resetRequestToken(DispatchType.APPAPI). It then
 * runs the call on the io scheduler and delivers results on the Android main thread. Every
 * subscription is added to compositeDisposable, which dispose() disposes, so calls started before
 * dispose() are stopped together.
 */
package dbx.weltavan.v9.base.network.helper.credit

import android.content.Context

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.AutoBindRequest
import dbx.weltavan.v9.base.model.api_request.CheckBindCardRequest
import dbx.weltavan.v9.base.model.api_request.CoBranderCardStatusRequest
import dbx.weltavan.v9.base.model.api_request.CoBranderCardType
import dbx.weltavan.v9.base.model.api_request.LinkCreditCardListRequest
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.base.model.api_result.CheckBindCardResult
import dbx.weltavan.v9.base.model.api_result.CoBranderCardStatusResult
import dbx.weltavan.v9.base.model.api_result.LinkCreditCardListResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.model.enums.SourceIdType
import dbx.weltavan.v9.base.network.api.CreditApi
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.base.util.PackageUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * appContext is used only to turn failures into display messages. commonBean supplies the account,
 * tokens and signature, which are read again each time a request is built.
 */
class CreditApiHelper(private val appContext: Context, private val commonBean: CommonBean, private val api: CreditApi) : CreditApiContract {
	
	/**
	 * Holds the subscriptions of every call started here. It is reassigned with whatever
	 * addDisposable returns, so dispose() acts on the instance stored last.
	 */
	private var compositeDisposable: CompositeDisposable = CompositeDisposable()
	
	override fun postCoBranderCardStatus(onSuccess: (CoBranderCardStatusResult) -> Unit, onError: (String) -> Unit) {
		// The callbacks run on the main thread because of observeOn in the private method.
		// onSuccess passes the result through unchanged.
		postCoBranderCardStatus(object : RetrofitNoKeyResultObserver<CoBranderCardStatusResult>() {
			
			override fun onSuccess(data: CoBranderCardStatusResult) {
				onSuccess(data)
			}
			
			override fun onFailure(e: BaseObserver.RetrofitResultException, data: CoBranderCardStatusResult?) {
				// super.onFailure runs first, so the base observer's own failure handling happens
				// before the caller is told.
				super.onFailure(e, data)
				// The exception is turned into a UI message using appContext. This call reports
				// only that text, not the exception or the result.
				val errorMsg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(
					appContext, e
				)
				onError(errorMsg)
			}
			
			override fun onSubscribe(d: Disposable) {
				super.onSubscribe(d)
				// RxJava calls onSubscribe during subscribe(), so the disposable is tracked before
				// any result can arrive.
				compositeDisposable = compositeDisposable.addDisposable(d)
			}
		})
	}
	
	private fun postCoBranderCardStatus(result: RetrofitNoKeyResultObserver<CoBranderCardStatusResult>) {
		// The first attempt uses the request as built. The retry lambda calls
		// requestCoBranderCardStatus() again, so commonBean is read at that moment, and resets the
		// new request's token for DispatchType.APPAPI.
		api.postCoBranderCardStatus(requestCoBranderCardStatus())
			.retryNoKeyWhenError {
				api.postCoBranderCardStatus(requestCoBranderCardStatus().resetRequestToken(DispatchType.APPAPI))
			}
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(result)
	}
	
	override fun postAutoBind(onSuccess: (AutoBindResult) -> Unit, onError: (String, AutoBindResult?) -> Unit) {
		postAutoBind(object : RetrofitNoKeyResultObserver<AutoBindResult>() {
			
			override fun onSuccess(data: AutoBindResult) {
				onSuccess(data)
			}
			
			override fun onFailure(e: BaseObserver.RetrofitResultException, data: AutoBindResult?) {
				super.onFailure(e, data)
				val errorMsg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(
					appContext, e
				)
				// Unlike postCoBranderCardStatus, this passes the possibly null result body along
				// with the message, so the caller can inspect a failed bind.
				onError(errorMsg, data)
			}
			
			override fun onSubscribe(d: Disposable) {
				super.onSubscribe(d)
				compositeDisposable = compositeDisposable.addDisposable(d)
			}
		})
	}
	
	private fun postAutoBind(result: RetrofitNoKeyResultObserver<AutoBindResult>) {
		api.postAutoBind(requestAutoBind())
			.retryNoKeyWhenError {
				api.postAutoBind(requestAutoBind().resetRequestToken(DispatchType.APPAPI))
			}
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(result)
	}
	
	override fun postLinkCreditCardList(onSuccess: (LinkCreditCardListResult) -> Unit, onError: (String, BaseObserver.RetrofitResultException) -> Unit) {
		postLinkCreditCardList(object : RetrofitNoKeyResultObserver<LinkCreditCardListResult>() {
			
			override fun onSuccess(data: LinkCreditCardListResult) {
				onSuccess(data)
			}
			
			override fun onFailure(e: BaseObserver.RetrofitResultException, data: LinkCreditCardListResult?) {
				super.onFailure(e, data)
				val errorMsg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(
					appContext, e
				)
				// Here the raw exception is passed along with the message instead of the result
				// body.
				onError(errorMsg, e)
			}
			
			override fun onSubscribe(d: Disposable) {
				super.onSubscribe(d)
				compositeDisposable = compositeDisposable.addDisposable(d)
			}
		})
	}
	
	private fun postLinkCreditCardList(result: RetrofitNoKeyResultObserver<LinkCreditCardListResult>) {
		api.postLinkCreditCardList(requestLinkCreditCardList())
			.retryNoKeyWhenError {
				api.postLinkCreditCardList(requestLinkCreditCardList().resetRequestToken(DispatchType.APPAPI))
			}
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(result)
	}
	
	override fun postCheckBindCardResult(onSuccess: (CheckBindCardResult) -> Unit, onError: (String, CheckBindCardResult?) -> Unit) {
		postCheckBindCardResult(object : RetrofitNoKeyResultObserver<CheckBindCardResult>() {
			
			override fun onSuccess(data: CheckBindCardResult) {
				onSuccess(data)
			}
			
			override fun onFailure(e: BaseObserver.RetrofitResultException, data: CheckBindCardResult?) {
				super.onFailure(e, data)
				// Without a payload the message comes from the exception. With a payload its
				// server message is reported; if that message is null, the exception message is used.
				when {
					data == null -> {
						val errorMsg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(
							appContext, e
						)
						// data is null in this branch, so the caller always receives null as the
						// second argument here.
						onError(errorMsg, data)
					}
					else         -> {
						// Server-side message is reported when present, else the exception message
						val errorMsg = data.result?.msg ?: NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(
							appContext, e
						)
						onError(errorMsg, data)
					}
				}
			}
			
			override fun onSubscribe(d: Disposable) {
				super.onSubscribe(d)
				compositeDisposable = compositeDisposable.addDisposable(d)
			}
		})
	}
	
	private fun postCheckBindCardResult(result: RetrofitNoKeyResultObserver<CheckBindCardResult>) {
		api.postCheckBindCardResult(requestCheckBindCardResult())
			.retryNoKeyWhenError {
				api.postCheckBindCardResult(requestCheckBindCardResult().resetRequestToken(DispatchType.APPAPI))
			}
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(result)
	}
	
	
	/****************************> Request <****************************/
	
	private fun requestCoBranderCardStatus(): CoBranderCardStatusRequest {
		// Only the SINOPAC card type is requested, as a one-element list.
		val types = mutableListOf(CoBranderCardType.SINOPAC.value)
		return CoBranderCardStatusRequest().apply {
			userId = commonBean.account
			coBranderCardType = types
			keyToken = commonBean.serverAccessToken.keyToken
			accessToken = commonBean.serverAccessToken.accessToken
			signature = commonBean.signature.appApi
		}
	}
	
	private fun requestAutoBind(): AutoBindRequest {
		val types = listOf(CoBranderCardType.SINOPAC.value)
		return AutoBindRequest().apply {
			userId = commonBean.account
			coBranderCardType = types
			keyToken = commonBean.serverAccessToken.keyToken
			accessToken = commonBean.serverAccessToken.accessToken
			signature = commonBean.signature.appApi
		}
	}
	
	private fun requestLinkCreditCardList(): LinkCreditCardListRequest {
		return LinkCreditCardListRequest().apply {
			userId = commonBean.account
			// sourceId is also sent by requestCheckBindCardResult, while version is set only here.
			// Neither is set on the two co-brand requests.
			sourceId = SourceIdType.APP_55688.value
			version = PackageUtil.getGitTagVersionName()
			keyToken = commonBean.serverAccessToken.keyToken
			accessToken = commonBean.serverAccessToken.accessToken
			signature = commonBean.signature.appApi
		}
	}
	
	private fun requestCheckBindCardResult(): CheckBindCardRequest {
		return CheckBindCardRequest().apply {
			userId = commonBean.account        /** 會員帳號 */
			sourceId = SourceIdType.APP_55688.value    /** 來源App */
			keyToken = commonBean.serverAccessToken.keyToken
			accessToken = commonBean.serverAccessToken.accessToken
			signature = commonBean.signature.appApi
		}
	}
	
	/**
	 * Disposes every subscription added so far, so calls still running no longer reach their
	 * callbacks.
	 */
	override fun dispose() {
		compositeDisposable.dispose()
	}
}
