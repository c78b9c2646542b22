/*
 * Defines the contracts between the layers of the point detail screen. The View shows results and
 * loading, and the Presenter takes the widgets and user actions. The Interactor runs save and
 * unbind, answering through success and error callbacks, and the Repo makes the network calls as
 * Observables. The Router opens links or closes the page. The activity calls bindView before
 * onViewCreated.
 */
package dbx.weltavan.v9.point.detail

import android.content.Context
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.RadioGroup
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.base.ResultObj
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.point.binding.model.PointSettingReq
import io.reactivex.Observable

interface PointDetailContract {

    interface View {
        fun populateView()
        fun showErrorResultMessage(result: ResultObj)
        fun showMessage(msg: String)
        fun showSaveSuccessMessage()
        fun showUnbindingFail(result: ResultObj)
        fun setLoadingView(isLoading: Boolean)
    }

    interface Router {

        /**
         * 瀏覽網頁鏈結。
         *
         * @param title web content page title
         * @param url web content page url
         */
        fun openExplainLink(url: String, title: String)

        /**
         * 離開目前 Activity 頁面
         */
        fun finish()
    }

    interface Presenter {
        /**
         * Takes raw widgets so the presenter reads and sets the reward and discount choices
         * directly; pointObj is typed Any, as in the activity.
         */
        fun bindView(
            view: PointDetailContract.View,
            settingObj: PointSettingObj,
            pointObj: Any,
            rewardBackground: FrameLayout,
            reward: CheckBox,
            discountBackground: FrameLayout,
            discount: CheckBox,
            discountOptions: RadioGroup
        )

        fun unbindView()
        fun onViewCreated()
        fun onBackClicked()
        fun onSaveClicked(settingObj: PointSettingObj, pointObj: Any)
        fun onUnbindClicker(pointType: PointType)
        fun onExplainClicked(context: Context, settingObj: PointSettingObj)
    }

    interface Repo {
        fun saveSetting(body: PointSettingReq): Observable<BaseResult>

        /**
         * Takes the PointType next to the request body, so each deletion targets one point
         * program.
         */
        fun deleteSetting(body: BaseRequest, pointType: PointType): Observable<BaseResult>
    }

    interface Interactor {
        /**
         * Reports outcomes through callbacks instead of returning an Observable, so callers need
         * no Rx types.
         */
        fun proceedSaveSetting(
            settingObj: PointSettingObj,
            pointObj: Any,
            onSuccess: ((BaseResult) -> Unit),
            onError: ((Throwable) -> Unit)
        )

        fun proceedUnbindSetting(
            pointType: PointType,
            onSuccess: ((BaseResult) -> Unit),
            onError: ((Throwable) -> Unit)
        )

        fun dispose()
    }
}
