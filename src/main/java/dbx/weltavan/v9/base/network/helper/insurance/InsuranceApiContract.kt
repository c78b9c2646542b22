/*
 * Declares the insurance requests a caller can start and the dispose step that ends them. Each
 * request takes a BaseRequest and reports through onSuccess with its typed result or through
 * onError with a message string.
 */
package dbx.weltavan.v9.base.network.helper.insurance

import dbx.weltavan.v9.base.model.api_result.GetWelcomeUrlWithSignatureResult
import dbx.weltavan.v9.base.model.api_result.SubscriptionStatusResult
import dbx.weltavan.v9.base.model.base.BaseRequest

interface InsuranceApiContract {
    fun getWelcomeUrlWithSignature(
        request: BaseRequest,
        onSuccess: ((data: GetWelcomeUrlWithSignatureResult) -> Unit),
        onError: ((errorMessage: String) -> Unit)
    )

    fun getSubscriptionStatus(
        request: BaseRequest,
        onSuccess: ((data: SubscriptionStatusResult) -> Unit),
        onError: ((errorMessage: String) -> Unit)
    )

    /**
     * Call this when the owner goes away, so pending requests stop delivering callbacks.
     */
    fun dispose()
}
