/*
 * Reads an order and company id from a Bundle, finds that company among stored accounts, and posts
 * edited fields for the order. initOrderInfo must run first because it fills the state the other
 * methods read. After a successful post the cached order is updated in place.
 */
package dbx.weltavan.v9.mine.signing.remark

import android.os.Build
import android.os.Bundle
import dbx.weltavan.v9.base.model.api_object.AccountList
import dbx.weltavan.v9.base.model.api_object.OrderList
import dbx.weltavan.v9.base.model.api_result.UpdTransDatabyMobileResult
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper

class BusinessSigningRemarkInteractor(
    val signingApiHelper: SigningApiContract,
    val signingCompanyPrefsHelper: SigningCompanyPrefsHelper
) : BusinessSigningRemarkContract.Interactor {

    private var companyId: String? = null
    private var order: OrderList? = null

    override fun initOrderInfo(bundle: Bundle?): OrderList? {
        // API 33 and later use the typed overload, and older versions cast safely, so a null
        // bundle, missing key or other type all give null.
        val orderList = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getSerializable("ARG_ORDER", OrderList::class.java)
        } else {
            bundle?.getSerializable("ARG_ORDER") as? OrderList
        }) as? OrderList

        order = orderList
        // If this is null, only accounts whose companyId is also null can match.
        companyId = bundle?.getString("ARG_COMPANY_ID")

        return orderList
    }

    override fun initCompanyData() {
        signingCompanyPrefsHelper.initData()
    }

    override fun getOrderCompanyData(): AccountList? {
        // Returns the first stored account with the same companyId, or null.
        return signingCompanyPrefsHelper.getAccountList().find {
            it.companyId == companyId
        }
    }

    override fun getOrderList(): OrderList? {
        return order
    }

    override fun postUpdTransDatabyMobileApi(
        startAddr_Emp: String,
        endAddr_Emp: String,
        department: String,
        projects: String,
        remark: String,
        onSuccess: (UpdTransDatabyMobileResult) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // A null order or null orderId becomes empty and fails with a bare Throwable before any
        // request.
        val orderId = order?.orderId ?: ""
        if (orderId.isEmpty()) {
            onError.invoke(Throwable())
            return
        }

        // The cached order changes only in the success callback, so a failed request leaves it
        // untouched.
        signingApiHelper.postUpdTransDatabyMobile(
            orderId = orderId,
            startAddr_Emp = startAddr_Emp,
            endAddr_Emp = endAddr_Emp,
            department = department,
            projects = projects,
            remark = remark,
            onSuccess = {
                order?.startAddr_Emp = startAddr_Emp
                order?.endAddr_Emp = endAddr_Emp
                order?.department = department
                order?.projects = projects
                order?.remark = remark
                onSuccess.invoke(it)
            },
            onError = {
                onError.invoke(it)
            }
        )
    }

    override fun dispose() {
        signingApiHelper.dispose()
    }
}
