/*
 * Drives the available-discount page: it loads point settings and then car tickets through the
 * interactor, builds one mixed list of titles, point items and ticket items, and hands it to the
 * view. Tickets are requested only after the point step, because the ticket step appends to the
 * list the point step built. Checking a CTBC or SinoPac item first queries card info and may
 * uncheck it again or open a binding page or dialog through the router. On confirm, the checked
 * points and ticket are gathered from the interactor and passed to the view.
 */
package dbx.weltavan.v9.payment.discount

import android.content.Context
import android.os.Bundle

import dbx.weltavan.R
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.InquireCreditObj
import dbx.weltavan.v9.base.model.api_result.NCPMRelateInfoResult
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult
import dbx.weltavan.v9.base.model.enums.BankType
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.payment.base.BasePresenter
import dbx.weltavan.v9.payment.discount.model.CarTicketUIModel
import dbx.weltavan.v9.payment.discount.model.DiscountTitleUIModel
import dbx.weltavan.v9.payment.discount.model.DiscountType
import dbx.weltavan.v9.payment.discount.model.DiscountUIModel
import dbx.weltavan.v9.payment.discount.model.PointSettingUIInfo

import java.util.ArrayList

class AvailableDiscountPresenter(
    val provideContext: Context,
    val router: AvailableDiscountContract.Router,
    val interactor: AvailableDiscountContract.Interactor
) : BasePresenter(provideContext), AvailableDiscountContract.Presenter {

    override fun closePage() {
        router.closePage()
    }

    override fun onStop() {
        // The flag is set from the credit-card-setting dialog's callback in
        // handleCheckNCPMRelateInfoResult, so the view is told to close its dialog when the page
        // stops after that path.
        if(interactor.isGoToCreditCardSettingPage()){
            getView()?.notifyDialogCloseCallBack()
        }
    }

    override fun onDestroyView() {
        // Releases the interactor's API helper and lists, then the router, before the base class
        // tears down the view.
        interactor.dispose()
        router.unregister()
        super.onDestroyView()
    }

    override fun onViewCreated(bundle: Bundle?, useApiCache: Boolean) {
        getPointSetting(useApiCache)
        setBelowPrimaryButton(-1)
    }

    private fun getPointSetting(useCache: Boolean) {
        interactor.getPointSetting(
            useCache,
            { result ->
                val discountUIList = handlePointSettingResult(result)
                // A non-success state still loads tickets, but with an empty list, so the page
                // shows no point title or items, only the ticket section. An API error goes to
                // onError and tickets are not loaded at all.
                if(discountUIList != null){
                    getCarTickets(useCache, discountUIList)
                }else{
                    getCarTickets(useCache, arrayListOf())
                }
            },
            ::onError
        )
    }

    private fun getCarTickets(useCache: Boolean, discountUIList: ArrayList<DiscountUIModel>) {
        interactor.getCarTickets(
            useCache,
            { carTickets ->
                initCarTicket(
                    isShowTikInUI = interactor.isShowTikInUI(),
                    carTicketsFromApi = carTickets,
                    discountUIList = discountUIList
                )
            },
            {
                // A ticket load error is shown like an empty result: only the ticket title, with
                // hasContent false.
                initCarTicket(
                    isShowTikInUI = interactor.isShowTikInUI(),
                    carTicketsFromApi = arrayListOf(),
                    discountUIList = discountUIList
                )
            }
        )
    }

    private fun handlePointSettingResult(result: PointGetSettingsResult?) : ArrayList<DiscountUIModel>? {


        val list = arrayListOf<DiscountUIModel>()

        // A null result skips the state check and is handled like success, building the list from
        // the share model's current settings.
        result?.let{
            if (result.result!!.state != State.SUCCESS.value) {
                return null
            }
        }

        // The same copied objects go into the UI list and into the interactor's list, so a check
        // mark set by the UI is what prepareDiscountCheckedItems reads.
        val pointDatas = interactor.getShowingUIPointSettings()
        list.add(
            DiscountUIModel(
                DiscountType.TITLE,
                DiscountTitleUIModel(
                    hasContent = pointDatas?.isNotEmpty() ?: false,
                    discountTitle = getAppContext().getString(R.string.tik_title_coupon)
                )
            )
        )

        pointDatas?.forEach {
            list.add(
                DiscountUIModel(
                    DiscountType.POINT_SETTING, pointSettingUIInfo = it
                )
            )
        }

        // Cleared first because setPointDiscountUIModelList appends; a reload would otherwise
        // double the entries and shift the positions from mapTypeToGetPointDiscountUIListPosition.
        interactor.clearPointDiscountUIModelList()
        pointDatas?.apply {
            interactor.setPointDiscountUIModelList(pointDatas)
        }

        return list
    }

    override fun getView(): AvailableDiscountContract.View? {
        val view = super.getView()

        // Returns null when no view is attached or it is of another type, so each view call in
        // this class is skipped then.
        return if (view is AvailableDiscountContract.View) {
            view
        } else null
    }

    override fun setBelowPrimaryButton(price: Int) {
        getView()?.setBelowPrimaryButton(
            provideContext.getString(R.string.alert_button_confirm)
        )
    }

    override fun goToPointBindingPage(type: Int) {
        // Every matching setting opens the binding page, so duplicate types would open it more
        // than once.
        interactor.getShowingUIPointSettings()?.forEach {
            if(it.pointSettingObj.type == type){
                router.goToBindingPage(settingObj = it.pointSettingObj)
            }
        }
    }

    override fun showNeedToBindCardDialog() {
        router.showNeedToBindCardDialog()
    }


    private fun initCarTicket(
        isShowTikInUI: Boolean,
        carTicketsFromApi: ArrayList<CarTicketUIModel>?,
        discountUIList: ArrayList<DiscountUIModel>
    ) {
        // Tickets are left out when the list is null or empty or when isShowTikInUI is false; the
        // ticket title still appears, with hasContent false.
        if (carTicketsFromApi.isNullOrEmpty() || !isShowTikInUI) {
            discountUIList.add(prepareCarTicketTitleModel(hasContent = false))
            getView()?.initAllDiscountList(discountUIList)
        } else {
            discountUIList.add(prepareCarTicketTitleModel(hasContent = true))
            // The interactor replaces its ticket list with copies of these and returns it, so the
            // UI shows the objects whose check marks are read on confirm.
            val targetCarTickets = interactor.getCarTicketsFromUI(carTicketsFromApi)
            targetCarTickets.forEach {
                discountUIList.add(
                    DiscountUIModel(
                        DiscountType.CAR_TICKET,
                        carTicketUIModel = it
                    )
                )
            }
            getView()?.initAllDiscountList(discountUIList)
        }
    }

    private fun prepareCarTicketTitleModel(hasContent: Boolean) =
        DiscountUIModel(DiscountType.TITLE,
            DiscountTitleUIModel(
                hasContent = hasContent,
                discountTitle = getAppContext().getString(R.string.takecarmoney_title_takecarmoney),
                discountInfo = getAppContext().getString(R.string.tik_title_tikDesc),
                noDiscountInfo = getAppContext().getString(R.string.tik_subTitle_tik)
            )
        )

    override fun prepareDiscountCheckedItems() {
        // Order matters: point states are synced and prepared, then the ticket list is saved to
        // the share model, then the checked ticket is read; both results reach the view in one
        // callback.
        val pointsList = interactor.prepareDiscountCheckedItems()

        interactor.updateTicketObjToShareModel()

        val selectedTickets = interactor.getCheckedTikObjs()

        getView()?.discountItemsCallBack(
            checkedTicketObj = selectedTickets,
            checkedDiscountPointItems = pointsList
        )
    }

    override fun handleClickDiscountApiSettings(type: Int, checked: Boolean) {
        // For CTBC and SinoPac only checking triggers the card check; unchecking either makes no
        // adapter update here. Other types update the adapter directly.
        if(type == PointType.CTBC.value || type == PointType.SinoPac.value){
            if(checked){
                handleCheckCardInfo(type,checked) {
                    updateItemCheckedInPointDiscountAdapter(type, it)
                }
            }
        }else{
            updateItemCheckedInPointDiscountAdapter(type,checked)
        }
    }

    /*

            validate credit info
     */

    private fun handleCheckCardInfo(
        pointType: Int,
        isChecked: Boolean,
        resultCallback: (Boolean) -> Unit
    ) {
        // The loading UI is hidden on both success and failure; on failure the callback is never
        // called, so the item's check state is not changed here.
        getView()?.showLoadingUI(true)

        interactor.postNCPMRelateInfo(object : RetrofitNoKeyResultObserver<NCPMRelateInfoResult>() {
            override fun onSuccess(data: NCPMRelateInfoResult) {
                getView()?.showLoadingUI(false)
                handleCheckNCPMRelateInfoResult(
                    pointType,
                    isChecked,
                    data.data,
                    resultCallback
                )
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMRelateInfoResult?) {
                super.onFailure(e, data)
                getView()?.showLoadingUI(false)
            }
        })
    }

    private fun updateItemCheckedInPointDiscountAdapter(type: Int, isChecked: Boolean) {
        // The position is the index in the interactor's point list; -1 means the type is not there
        // and no update is sent.
        val adapterPosition = interactor.mapTypeToGetPointDiscountUIListPosition(type)

        if(adapterPosition != -1){
            getView()?.updateItemCheckedInPointDiscountAdapter(adapterPosition, isChecked)
        }
    }

    private fun handleCheckNCPMRelateInfoResult(pointType: Int,
                                                isChecked: Boolean,
                                                inquireCreditList: List<InquireCreditObj>?,
                                                resultCallback: (Boolean) -> Unit
    ) {
        // The item is checked at once and the loop may uncheck it; if no entry's type maps to
        // pointType, it stays checked.
        resultCallback.invoke(isChecked)

        inquireCreditList?.forEach {
            // An entry with a null type is skipped.
            val creditPonitType = it.type?.let { type -> BankType.getPointType(BankType.valueOf(type)) }
            // Only the first entry whose bank maps to this point type is acted on, since every
            // branch below returns.
            if (creditPonitType == pointType) {
                // A default card with discount keeps the check. The loop then stops without
                // looking at the remaining entries.
                if (it.default!!) {
                    if (!it.discount!!) {
                        // Default card without discount: send the user to bind it
                        when (it.type) {
                            // CTBC opens the binding page for its point setting and SinoPac shows
                            // the bind-card dialog; any other bank type does neither but is still
                            // unchecked.
                            BankType.CTBC.value -> goToPointBindingPage(PointType.CTBC.value)

                            BankType.SinoPac.value -> router.showNeedToBindCardDialog()
                        }
                        resultCallback.invoke(false)
                        return
                    }
                    return
                } else {
                    // Not the default card: offer the credit card setting page
                    router.showToCreditCardSettingDialog(creditPonitType){
                        // Runs from the dialog's callback; the flag it sets makes onStop notify
                        // the view.
                        interactor.saveIsGoToCreditCardSettingPage()
                    }

                    resultCallback.invoke(false)
                    return
                }
            }

        }
    }
}
