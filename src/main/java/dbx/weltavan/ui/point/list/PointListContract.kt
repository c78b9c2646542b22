/*
 * Declares the layers of the point list screen: the view shows results, the presenter reacts to
 * view events, the interactor runs repository requests and reports back through callbacks, and the
 * router handles navigation.
 */
package dbx.weltavan.ui.point.list

import dbx.weltavan.api_dispatch.dispatch_rep.PointSettingsRep
import dbx.weltavan.api_dispatch.dispatch_rep.login_rep.GetTokenByLoginRep
import dbx.weltavan.api_dispatch.dispatch_req.AppLoginReq
import dbx.weltavan.api_dispatch.dispatch_req.PointSettingsReq
import dbx.weltavan.ui.point.model.PointSettingObj

import io.reactivex.Single

interface PointListContract {
    interface View {
        fun showMessage(msg: String)
        fun publishSetting(settingsInfoObj: PointSettingsRep)
    }

    interface Presenter {
        fun bindView(view: View)
        fun unbindView()

        fun onViewCreated()
        fun onBackClicked()
        fun onExplainLinkClicked(url: String, title: String)
        fun onItemClicked(settingObj: PointSettingObj, pointObj: Any?)
    }

    /**
     * Callback-based layer over Repo; its implementation subscribes to the Single results and
     * delivers them on the main thread.
     */
    interface Interactor {

        fun getSetting(onSuccess: (PointSettingsRep) -> Unit, onError: (Throwable) -> Unit)
        fun refreshToken(onSuccess: (GetTokenByLoginRep) -> Unit, onError: (Throwable) -> Unit)
        fun saveToken(getTokenByLoginRep: GetTokenByLoginRep)
    }

    interface Repo {

        fun getSettings(body: PointSettingsReq): Single<PointSettingsRep>
        fun refreshToken(body: AppLoginReq): Single<GetTokenByLoginRep>
    }

    /**
     * pointObj is passed through untyped from the adapter click to openSetting.
     */
    interface Router {
        fun finish()
        fun openSetting(settingObj: PointSettingObj, pointObj: Any?)
        fun openExplainLink(url: String, title: String)
    }
}
