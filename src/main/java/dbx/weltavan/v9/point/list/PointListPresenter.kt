/*
 * Drives the point list screen. It loads point settings on creation, sends item taps, back presses
 * and the help link to the router, and logs a Mixpanel view event for each point type. It also
 * runs the SinoPac co-branded card flow as a chain of asynchronous calls: a card status check, a
 * confirm dialog for the auto-binding status, the identity OTP screen, the auto-bind request, and
 * finally an NCPM fetch that opens the success page. The view and CommonBean come from bindView,
 * and every view call is null-safe, so view updates from callbacks that arrive after unbindView
 * are skipped. CommonBean supplies the account and the tokens for each request.
 */
package dbx.weltavan.v9.point.list

import android.content.Context

import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAsiaMilesPointViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCTBCPointViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForHappyGoPointViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPointActivated
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTPointViewed
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.api_request.AutoBindRequest
import dbx.weltavan.v9.base.model.api_request.CoBranderCardStatusRequest
import dbx.weltavan.v9.base.model.api_request.CoBranderCardType
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.base.model.api_result.CoBranderCardStatusResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.enums.NCPMStatusType
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey

class PointListPresenter(
        private val router: PointListContract.Router,
        private val interactor: PointListInteractor
) : PointListContract.Presenter {
    
    /**
     * Null before bindView and after unbindView.
     */
    private var view: PointListContract.View? = null
    /**
     * unbindView does not clear this, so request fields still read from the last bound bean.
     */
    private var commonBean: CommonBean? = null
    
    override fun bindView(view: PointListContract.View, commonBean: CommonBean) {
        this.view = view
        this.commonBean = commonBean
    }
    
    override fun unbindView() {
        this.view = null
        interactor.dispose()
    }
    
    override fun onViewCreated() {
        // Hidden again in both callbacks before the result is handled.
        view?.setProgressDialog(true)
        interactor.getSetting(
                onSuccess = {
                    view?.setProgressDialog(false)
                    if (it.result?.state == State.SUCCESS.value) {
                        view?.publishSetting(it)
                    } else {
                        // If result or msg is null, the lambda returns and the user sees nothing
                        // beyond the progress dialog closing.
                        it.result?.msg ?: return@getSetting
                        // Non-null here because the previous line returns otherwise.
                        view?.showHintDialog(it.result!!.msg!!)
                    }
                },
                onError = {
                    view?.setProgressDialog(false)
                    onError(it)
                }
        )
    }
    
    private fun onError(error: Throwable) {
        // A Throwable with a null message produces no feedback at all.
        error.message?.let {
            view?.showMessage(it)
        }
    }
    
    // 打開設定
    override fun onItemClicked(settingObj: PointSettingObj, pointObj: Any?) {
        router.openSetting(settingObj, pointObj)
    }
    
    // 送出 Mixpanel 事件
    override fun sendMixpanelPointViewedEvent(settingObj: PointSettingObj) {
        val enable = settingObj.isEnable
        // Point types outside these four send no event.
        when (settingObj.type) {
            PointType.SinoPac.value -> {
                setMixpanelEventForTPointViewed(enable)
            }
            PointType.HAPPY_GO.value -> {
                setMixpanelEventForHappyGoPointViewed(enable)
            }
            PointType.CTBC.value -> {
                setMixpanelEventForCTBCPointViewed(enable)
            }
            PointType.ASIA_MILES.value -> {
                setMixpanelEventForAsiaMilesPointViewed(enable)
            }
        }
    }
    
    override fun onBackClicked() {
        router.finish()
    }
    
    override fun onExplainLinkClicked(context: Context, title: String) {
        val url = HelperPagePrefs().getGetHelpPageObjURL(HelperPagePrefsKey.POINTS_KEY)
        router.openExplainLink(url, title)
    }
    
    // 檢查聯名卡狀態
    override fun checkCardStatus() {
        view?.setProgressDialog(true)
        // Only the SinoPac card type is queried, so the response map is read for that key alone.
        val cardTypeList = listOf(CoBranderCardType.SINOPAC.value)
        val body = CoBranderCardStatusRequest().also {
            // With no bound CommonBean, these fields are sent as null.
            it.userId = commonBean?.account
            it.coBranderCardType = cardTypeList.toMutableList()
            it.keyToken = commonBean?.serverAccessToken?.keyToken
            it.accessToken = commonBean?.serverAccessToken?.accessToken
            it.signature = commonBean?.signature?.appApi
        }
        
        interactor.getCoBranderCardStatus(body, object : RetrofitNoKeyResultObserver<CoBranderCardStatusResult>() {
            override fun onSuccess(data: CoBranderCardStatusResult) {
                view?.setProgressDialog(false)
                // The response data is treated as a map from card type to status; an absent key
                // yields null, which matches no branch.
                var status = (data.data as MutableMap<Int, Int>)[CoBranderCardType.SINOPAC.value]
                when (status) {
                    // 尚未綁定，需 Auto Binding 自動綁定
                    NCPMStatusType.AUTO_BINDING.value -> {
                        // Confirming leads to the OTP screen, and success there leads on to
                        // autoBindCard.
                        router.showBindCardDialog {
                            launchSinopacIdentityVerificationOTPActivity()
                        }
                    }
                    // 聯名卡尚未啟用
                    NCPMStatusType.UNACTIVATED.value -> {
                        router.showUnactivatedCardDialog()
                    }
                    // 需前往永豐 OTP 驗證
                    NCPMStatusType.OTP.value -> {
                        router.showGoToSinoPacOTPDialog()
                    }
                    // 申請中
                    NCPMStatusType.APPLYING.value -> {
                        router.showCardApplyingDialog()
                    }
                }
            }
            
            override fun onFailure(e: BaseObserver.RetrofitResultException, data: CoBranderCardStatusResult?) {
                // Runs the base failure handling first, then closes the progress dialog and shows
                // the server message.
                super.onFailure(e, data)
                view?.setProgressDialog(false)
                view?.showHintDialog(e.msg)
            }
        })
    }
    
    
    // 跳轉永豐 T Point 身分驗證頁面，成功後執行 autoBindCard()
    private fun launchSinopacIdentityVerificationOTPActivity() {
        router.launchSinopacIdentityVerificationOTPActivity(
                account = commonBean?.account ?: return
        ) {
            autoBindCard()
        }
    }
    
    // 自動綁定永豐 T Point
    private fun autoBindCard() {
        // On success this dialog stays visible until the NCPM callback in launchSuccessPage hides
        // it.
        view?.setProgressDialog(true)
        val cardTypeList = listOf(CoBranderCardType.SINOPAC.value)
        val body = AutoBindRequest().also {
            it.userId = commonBean?.account
            it.coBranderCardType = cardTypeList.toMutableList()
            it.keyToken = commonBean?.serverAccessToken?.keyToken
            it.accessToken = commonBean?.serverAccessToken?.accessToken
            it.signature = commonBean?.signature?.appApi
        }
        
        interactor.getAutoBind(body, object : RetrofitNoKeyResultObserver<AutoBindResult>() {
            override fun onSuccess(data: AutoBindResult) {
                // The event is logged before the NCPM fetch, so it is recorded even if that fetch
                // then fails.
                setMixpanelEventForPointActivated("永豐T point")
                launchSuccessPage()
            }
            
            override fun onFailure(e: BaseObserver.RetrofitResultException, data: AutoBindResult?) {
                super.onFailure(e, data)
                view?.setProgressDialog(false)
                router.launchBindFailedPage(data)    // 失敗的結果直接傳入下一頁顯示
            }
        })
    }
    
    // 顯示綁定成功頁面
    private fun launchSuccessPage() {
        // Fetches the NCPM list to find the newly bound SinoPac entry for the success page.
        interactor.postNCPMGet(object : RetrofitNoKeyResultObserver<NCPMGetResult>() {
            override fun onSuccess(data: NCPMGetResult) {
                view?.setProgressDialog(false)
                // Each entry whose specCard equals SinoPac opens a success page: two matches open
                // two pages, and none or a null list opens nothing.
                data.data?.let { ncpmList ->
                    for (ncpmObj in ncpmList) {
                        ncpmObj.content?.specCard?.let {
                            if (it == CoBranderCardType.SINOPAC.value) {
                                router.launchBindSuccessPage(ncpmObj)
                            }
                        }
                    }
                }
            }
            
            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMGetResult?) {
                super.onFailure(e, data)
                // The progress dialog carried over from autoBindCard is closed here as well on
                // failure.
                view?.setProgressDialog(false)
                view?.showHintDialog(e.msg)
            }
        })
    }
    
}
