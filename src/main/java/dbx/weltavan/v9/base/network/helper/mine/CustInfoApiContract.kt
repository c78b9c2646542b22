/*
 * Declares a customer-info lite inquiry that reports through success and error callbacks, plus a
 * dispose method.
 */
package dbx.weltavan.v9.base.network.helper.mine

import dbx.weltavan.v9.base.model.api_result.CustInfoInquiryLiteResult

interface CustInfoApiContract {

    fun postCustInfoInquiryLite(onSuccess: (CustInfoInquiryLiteResult) -> Unit,
                                onError: (String) -> Unit)

    fun dispose()
}
