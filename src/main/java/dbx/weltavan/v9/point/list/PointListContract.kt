/*
 * Declares the roles behind the point list screen: the presenter takes user events and drives the
 * View and Router, the Interactor runs requests and reports through lambdas or
 * RetrofitNoKeyResultObserver, and the Repo exposes the same requests as RxJava Single and
 * Observable streams. Results flow from Repo through Interactor to Presenter, which either
 * publishes them to the View or hands navigation to the Router. bindView gives the presenter its
 * view and shared CommonBean, and unbindView ends that pairing.
 */
package dbx.weltavan.v9.point.list

import android.content.Context

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.api_request.AutoBindRequest
import dbx.weltavan.v9.base.model.api_request.CoBranderCardStatusRequest
import dbx.weltavan.v9.base.model.api_request.PointGetSettingsRequest
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.base.model.api_result.CoBranderCardStatusResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult

import io.reactivex.Observable
import io.reactivex.Single

interface PointListContract {
    interface Presenter {
        fun onViewCreated()
        /**
         * pointObj is untyped and only passed through to Router.openSetting along with the
         * setting.
         */
        fun onItemClicked(settingObj: PointSettingObj, pointObj: Any?)
        fun bindView(view: View, commonBean: CommonBean)
        fun unbindView()
        fun sendMixpanelPointViewedEvent(settingObj: PointSettingObj)
        fun onBackClicked()
        fun onExplainLinkClicked(context: Context, title: String)
        fun checkCardStatus()
    }

    interface View {
        fun publishSetting(settingsInfoObj: PointGetSettingsResult)
        fun showMessage(msg: String)
        fun showHintDialog(msg: String)
        fun setProgressDialog(isShow: Boolean)
    }

    interface Interactor {
        /**
         * Reports its outcome through the two lambdas rather than a returned stream.
         */
        fun getSetting(
            onSuccess: (PointGetSettingsResult) -> Unit,
            onError: (Throwable) -> Unit
        )

        /**
         * The outcome arrives through the observer's onSuccess or onFailure callbacks.
         */
        fun getCoBranderCardStatus(coBranderCardStatusRequest: CoBranderCardStatusRequest, result: RetrofitNoKeyResultObserver<CoBranderCardStatusResult>)

        fun getAutoBind(autoBindRequest: AutoBindRequest, result: RetrofitNoKeyResultObserver<AutoBindResult>)

        fun postNCPMGet(result: RetrofitNoKeyResultObserver<NCPMGetResult>)
    }


    interface Router {
        fun openSetting(settingObj: PointSettingObj, pointObj: Any?)
        fun launchBindSuccessPage(ncpmObj: NCPMObj)
        /**
         * Nullable because a failed bind may come back without a result body.
         */
        fun launchBindFailedPage(bindCardFailMsg: AutoBindResult?)
        fun finish()
        fun openExplainLink(url: String, title: String)
        fun showBindCardDialog(onConfirm: () -> Unit)
        /**
         * The presenter uses resultOkCallBack to start auto-binding for the given account.
         */
        fun launchSinopacIdentityVerificationOTPActivity(account: String, resultOkCallBack: () -> Unit)
        fun showGoToSinoPacOTPDialog()
        fun showCardApplyingDialog()
        fun showUnactivatedCardDialog()
    }

    /**
     * Unlike Interactor, returns streams and leaves subscribing to the caller.
     */
    interface Repo {
        fun getSettings(body: PointGetSettingsRequest): Single<PointGetSettingsResult>

        fun getCoBranderCardStatus(coBranderCardStatusRequest: CoBranderCardStatusRequest): Observable<CoBranderCardStatusResult>

        fun getAutoBind(autoBindRequest: AutoBindRequest): Observable<AutoBindResult>
    }
}
