/*
 * Declares callback-based privacy calls: one queries privacy status and the other confirms that
 * the privacy text was read. Each reports either its typed result or an error message string, and
 * dispose releases pending work.
 */
package dbx.weltavan.v9.base.network.helper.privacy

import dbx.weltavan.v9.base.model.api_request.ConfirmReadPrivacyRequest
import dbx.weltavan.v9.base.model.api_request.GetPrivacyStatusRequest
import dbx.weltavan.v9.base.model.api_result.PrivacyStatusResult
import dbx.weltavan.v9.base.model.base.BaseResult

interface PrivacyApiContract {

    fun getPrivacyStatus(
        request: GetPrivacyStatusRequest,
        onSuccess: (PrivacyStatusResult) -> Unit,
        onError: (String) -> Unit
    )

    fun confirmReadPrivacy(
        request: ConfirmReadPrivacyRequest,
        onSuccess: (BaseResult) -> Unit,
        onError: (String) -> Unit
    )

    fun dispose()
}
