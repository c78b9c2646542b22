/*
 * Supplies data to the signing detail presenter. Company defaults and account info come from the
 * company preferences helper, the signing flag comes from the account preferences helper, and
 * order requests are forwarded to the signing API helper. The company id chosen by
 * handleIntentData or getCompanyIdFromPref is kept in a field that getCompanyIdFromData later
 * returns, so one of those must run first.
 */
package dbx.weltavan.v9.mine.signing.detail

import android.content.Context
import android.os.Bundle

import dbx.weltavan.v9.base.model.api_object.OrderList
import dbx.weltavan.v9.base.model.api_result.GetOrderInfoResult
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract
import dbx.weltavan.v9.mine.signing.model.BusinessSigningDetailUIModel
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper

class BusinessSigningDetailInteractor(
    val context: Context,
    val signingApiHelper: SigningApiContract,
    val signingCompanyPrefsHelper: SigningCompanyPrefsHelper,
    val signingAccountPrefsHelper: SigningAccountPrefsHelper
) : BusinessSigningDetailContract.Interactor {

    /**
     * Null until an id-resolving call runs, and still null afterwards if the preferences hold no
     * default company.
     */
    private var companyId: String? = null

    override fun initData() {
        signingCompanyPrefsHelper.initData()
    }

    override fun getCompanyIdFromPref(): String {
        companyId = signingCompanyPrefsHelper.getDefaultCompanyId()
        // Callers get an empty string in place of null, while the field itself stays null.
        return companyId ?: ""
    }

    // Uses the company id from the arguments, falling back to the default company
    override fun handleIntentData(bundle: Bundle?): String {
        val getBundleCompanyId = bundle?.getString(BusinessSigningDetailFragment.ARG_COMPANY_ID)
        // A null bundle, a missing key or an empty string all fall back to the default company;
        // only a non-empty argument wins.
        companyId = if (getBundleCompanyId?.isNotEmpty() == true) {
            getBundleCompanyId
        } else {
            signingCompanyPrefsHelper.getDefaultCompanyId()
        }
        return companyId ?: ""
    }

    override fun getCompanyNameAndEmployeeNo(companyId: String): Triple<String, String, String>? {
        // A missing account yields null for the whole result, while each missing field becomes an
        // empty string.
        val accountInfo = signingCompanyPrefsHelper.getAccountInfo(companyId) ?: return null
        val companyName = accountInfo.companyName ?: ""
        val taxNumber = accountInfo.taxNumber ?: ""
        val empNo = accountInfo.empNo ?: ""
        return Triple(companyName, taxNumber, empNo)
    }

    override fun postGetOrderInfo(
        companyId: String,
        onSuccess: (GetOrderInfoResult) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        signingApiHelper.postGetOrderInfo(
            companyId = companyId,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override fun getOderInfoUIList(ol: List<OrderList>): ArrayList<BusinessSigningDetailUIModel> {
        val uiList = arrayListOf<BusinessSigningDetailUIModel>()
        // Orders with a null pay time are skipped, so three orders with one missing pay time give
        // two rows. Each row gets an empty string as its second value.
        ol.forEach { orderList ->
            orderList.payDateTime?.let { payDateTime ->
                uiList.add(
                    BusinessSigningDetailUIModel(
                        payDateTime,
                        "",
                        orderList
                    )
                )
            }
        }
        return uiList
    }

    override fun isSigningAccount(): Boolean {
        return signingAccountPrefsHelper.isSigningAccount()
    }

    override fun getCompanyIdFromData(): String? {
        return companyId
    }

    /**
     * Disposal is delegated entirely to the API helper, which owns the pending request.
     */
    override fun dispose() {
        signingApiHelper.dispose()
    }
}
