/*
 * Loads the user's bound payment methods and any credit card promotions, and turns them into the
 * row list the payment settings screen shows. fetchNCPMListApi chains two requests. First the
 * payment list is sorted and mapped into header, default and other sections, then a promotion
 * request appends a discount section when it returns data. Results are kept in two in-memory
 * lists, which fetchNCPMListCacheApi replays until a reload is requested or clearCacheList empties
 * them. Every outcome reaches the caller through the passed callbacks, with failures turned into
 * display text by NetworkErrorMsgUtil.
 */
package dbx.weltavan.v9.payment.settings

import android.content.Context
import dbx.weltavan.R
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.CreditCardPromObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_result.NCPMCreditPromResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.payment.settings.model.PaySettingTitleItemUiModel
import dbx.weltavan.v9.payment.settings.model.PaymentItemUiModel
import dbx.weltavan.v9.payment.settings.model.PaymentSettingUiModel
import dbx.weltavan.v9.payment.settings.model.PromotionItemUiModel

class PaymentSettingInteractor(
    private val appContext: Context,
    private val ncpmApiHelper: NCPMApiContract,
    private val creditApiHelper: CreditApiContract
) : PaymentSettingContract.Interactor {

    /**
     * Rows from the last complete successful load; addPaymentListCache writes this list and the
     * one below together.
     */
    private val ncpmObjList = ArrayList<PaymentSettingUiModel>()
    private val boundPaymentObjList = ArrayList<NCPMObj>()

    override fun checkBeforeLaunchAddPaymentPage(
        onSuccess: () -> Unit,
        onFail9999: (errorMsg: String) -> Unit,
        onError: (errorMsg: String) -> Unit,
    ) {
        // The returned data is ignored: any success just lets the caller proceed. A FAIL_9999 code
        // forwards the exception's own msg, and every other failure forwards the errorMsg supplied
        // by the helper.
        creditApiHelper.postLinkCreditCardList(
           { data ->
               onSuccess.invoke()
           }, { errorMsg, e ->
               when (e.code) {
                   State.FAIL_9999.value -> onFail9999.invoke(e.msg)
                   else -> onError.invoke(errorMsg)
               }
        }
        )
    }

    override fun fetchNCPMListCacheApi(
        isReload: Boolean,
        onSuccess: (list: List<PaymentSettingUiModel>, boundPaymentObjList: List<NCPMObj>?) -> Unit,
        openAddPaymentPage: () -> Unit,
        onError: (errorMsg: String) -> Unit
    ) {
        // The cache is served only when it holds rows and no reload is requested; an empty cache
        // always triggers a request. The cached lists themselves are passed on, not copies.
        if (ncpmObjList.isNotEmpty() && !isReload) {
            onSuccess.invoke(ncpmObjList, boundPaymentObjList)
            return
        }
        fetchNCPMListApi(onSuccess, openAddPaymentPage, onError)
    }

    override fun clearCacheList() {
        if (ncpmObjList.isNotEmpty()) ncpmObjList.clear()
        if (boundPaymentObjList.isNotEmpty()) boundPaymentObjList.clear()
    }

    override fun fetchNCPMListApi(
        onSuccess: (list: List<PaymentSettingUiModel>, boundPaymentObjList: List<NCPMObj>?) -> Unit,
        openAddPaymentPage: () -> Unit,
        onError: (errorMsg: String) -> Unit
    ) {
        val observer = object : RetrofitNoKeyResultObserver<NCPMGetResult>() {
            // The helper sorts the list in place before any rows are built, so both the rows and
            // the bound list given to onSuccess follow that order. A null or empty list calls
            // openAddPaymentPage instead of onSuccess and leaves the cache as it was.
            override fun onSuccess(data: NCPMGetResult) {
                (data.data as MutableList<NCPMObj>?)?.let { ncpmApiHelper.ncpmListSort(it) }
                // No payment method bound yet: open the add payment page
                if (data.data.isNullOrEmpty()) {
                    openAddPaymentPage.invoke()
                    return
                }

                val paymentList = data.data ?: return
                // The promotion request runs only after the payment list succeeds, and its outcome
                // decides what is cached and returned.
                postNCPMCreditCardProm(
                    preparePaymentSettingList(paymentList),
                    onSuccess,
                    data.data,
                    onError
                )
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMGetResult?) {
                super.onFailure(e, data)
                // This failure reaches the caller only as a display message, and the cache is not
                // touched.
                val errorMsg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e)
                onError.invoke(errorMsg)
            }
        }

        ncpmApiHelper.postNCPMGet(observer)
    }

    private fun postNCPMCreditCardProm(
        resultList: ArrayList<PaymentSettingUiModel>,
        onSuccess: (bankList: List<PaymentSettingUiModel>, boundPaymentList: List<NCPMObj>?) -> Unit,
        boundPaymentList: List<NCPMObj>?,
        onError: (errorMsg: String) -> Unit
    ) {
        val observer =
            object : RetrofitNoKeyResultObserver<NCPMCreditPromResult>() {
                override fun onSuccess(result: NCPMCreditPromResult) {
                    // With no promotions, the payment rows are cached and returned unchanged.
                    if (result.data.isNullOrEmpty()) {
                        addPaymentListCache(resultList, boundPaymentList)
                        onSuccess.invoke(resultList, boundPaymentList)
                        return
                    }

                    //if there are bank promotion,append promotion list
                    val promotionList = result.data ?: return
                    // prepareBankPromotionList appends to resultList and returns that same list,
                    // so the payment rows stay first.
                    val bankPromotionList = prepareBankPromotionList(resultList, promotionList)
                    addPaymentListCache(bankPromotionList, boundPaymentList)
                    onSuccess.invoke(bankPromotionList, boundPaymentList)
                }

                // A failed promotion call reports onError and drops the payment rows already
                // built, so nothing is cached for this load.
                override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMCreditPromResult?) {
                    super.onFailure(e, data)
                    val errorMsg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e)
                    onError.invoke(errorMsg)
                }
            }

        ncpmApiHelper.postNCPMCreditCardProm(observer)
    }

    private fun addPaymentListCache(list: java.util.ArrayList<PaymentSettingUiModel>, boundPaymentList: List<NCPMObj>?) {
        // Clearing first makes each load replace the previous cache rather than add to it.
        clearCacheList()
        ncpmObjList.addAll(list)
        if (boundPaymentList != null) {
            boundPaymentObjList.addAll(boundPaymentList)
        }
    }

    /**
     * Appends a discount title, one PromotionItem per promotion and a closing ShadowLine to the
     * given list and returns it; for example, 2 promotions add 4 rows.
     */
    private fun prepareBankPromotionList(
        resultList: java.util.ArrayList<PaymentSettingUiModel>,
        data: List<CreditCardPromObj>
    ): java.util.ArrayList<PaymentSettingUiModel> {

        resultList.add(
            PaymentSettingUiModel.TitleItem(
                item = PaySettingTitleItemUiModel(appContext.getString(R.string.pay_setting_title_discount))
            )
        )

        data.forEach { promotion ->
            resultList.add(
                PaymentSettingUiModel.PromotionItem(
                    item = PromotionItemUiModel(promotion)
                )
            )
        }

        resultList.add(PaymentSettingUiModel.ShadowLine)
        return resultList
    }

    private fun preparePaymentSettingList(
        data: List<NCPMObj>
    ): java.util.ArrayList<PaymentSettingUiModel> {
        val resultList = ArrayList<PaymentSettingUiModel>()
        // The helper picks the default card from the whole list, and the default section is left
        // out when it returns null.
        val defaultCard = ncpmApiHelper.getDefaultCreditCard(data)

        // ADHeader is always the first row, even when no card section follows.
        resultList.add(PaymentSettingUiModel.ADHeader)

        if (defaultCard != null) {
            resultList.add(
                PaymentSettingUiModel.TitleItem(
                    item = PaySettingTitleItemUiModel(
                        appContext.getString(R.string.common_title_default_pay)
                    )
                )
            )

            resultList.add(
                PaymentSettingUiModel.PaymentItem(
                    item = PaymentItemUiModel(defaultCard)
                )
            )

            resultList.add(PaymentSettingUiModel.ShadowLine)
        }

        // A card whose content or default flag is null counts as default here and is left out of
        // the other section. For A(default true), B(false) and C(content null), only B is listed
        // under other, and C appears only if getDefaultCreditCard returns it.
        val otherCardList = data.filter {
            val isDefault = it.content?.default ?: true
            !isDefault
        }

        if (otherCardList.isNotEmpty()) {
            resultList.add(
                PaymentSettingUiModel.TitleItem(
                    item = PaySettingTitleItemUiModel(
                        appContext.getString(R.string.pay_setting_title_other)
                    )
                )
            )

            otherCardList.forEach { card ->
                resultList.add(
                    PaymentSettingUiModel.PaymentItem(
                        item = PaymentItemUiModel(card)
                    )
                )
            }

            resultList.add(PaymentSettingUiModel.ShadowLine)
        }

        return resultList
    }
}
