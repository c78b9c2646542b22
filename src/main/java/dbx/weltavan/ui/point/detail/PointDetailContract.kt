/*
 * Declares the five roles of the point detail screen. The View shows results, messages and loading
 * state. The Presenter takes lifecycle and click events. The Interactor runs token refresh, save
 * and unbind work and reports through success and error callbacks. The Router opens the explain
 * page or closes the screen. The Repo exposes the requests as RxJava Single values.
 */
package dbx.weltavan.ui.point.detail

import android.widget.CheckBox
import android.widget.RadioGroup

import dbx.weltavan.api_dispatch.Result
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep
import dbx.weltavan.api_dispatch.dispatch_rep.login_rep.GetTokenByLoginRep
import dbx.weltavan.api_dispatch.dispatch_req.AppLoginReq
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq
import dbx.weltavan.ui.point.binding.model.PointSettingReq
import dbx.weltavan.ui.point.model.PointSettingObj
import dbx.weltavan.ui.point.model.PointType

import io.reactivex.Single

interface PointDetailContract {

    interface View{
        fun showErrorResultMessage(result: Result)
        fun populateView()
        fun showMessage(msg: String)
        fun showSaveSuccessMessage()
        fun showUnbindingFail(result: Result)
        fun setLoadingView(isLoading: Boolean)
    }

    interface Presenter{
        /**
         * The activity calls this once in onCreate, before any other presenter method, passing the
         * views themselves.
         */
        fun bindView(view: PointDetailContract.View, settingObj: PointSettingObj, pointObj: Any, reward: CheckBox, discount: CheckBox, discountOptions: RadioGroup)
        fun onBackClicked()
        fun onViewCreated()
        fun onSaveClicked(settingObj: PointSettingObj, pointObj: Any)
        fun onExplainClicked(url: String, title: String)
        fun onUnbindClicker(pointType: PointType)
        fun unbindView()
    }

    interface Interactor{
        /**
         * Callback counterpart of Repo.refreshToken; the Interactor methods report through lambdas
         * instead of returning Single.
         */
        fun refreshToken(onSuccess: (appLoginRep: GetTokenByLoginRep) -> Unit, onError: (error: Throwable) -> Unit)
        fun saveToken(appLoginRes: GetTokenByLoginRep)
        /**
         * pointObj stays typed as Any at this layer too, the same as in bindView and
         * onSaveClicked.
         */
        fun proceedSaveSetting(settingObj: PointSettingObj, pointObj: Any, onSuccess: (rep: BaseRep) -> Unit, onError: (error: Throwable) -> Unit)
        fun proceedUnbindSetting(pointType: PointType, onSuccess: (rep: BaseRep) -> Unit, onError: (error: Throwable) -> Unit)
        fun dispose()
    }

    interface Router{
        fun openExplainLink(url: String, title: String)
        fun finish()
    }

    interface Repo{
        fun refreshToken(body: AppLoginReq): Single<GetTokenByLoginRep>
        fun saveSetting(body: PointSettingReq): Single<BaseRep>
        /**
         * Unlike saveSetting, this takes a base request and names the account separately by
         * PointType.
         */
        fun deleteSetting(body: DispatchBaseReq, pointType: PointType): Single<BaseRep>
    }
}
