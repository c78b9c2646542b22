/*
 * Declares the callback-style operations for the settings endpoints. Each post method takes a
 * request, a success callback that receives the parsed result, and an error callback that receives
 * a message string. dispose() releases whatever an implementation still holds for calls in flight.
 */
package dbx.weltavan.v9.base.network.helper.settings

import dbx.weltavan.v9.base.model.api_request.GetUserSettingRequest
import dbx.weltavan.v9.base.model.api_request.PaymentMethodRequest
import dbx.weltavan.v9.base.model.api_request.SetUserSettingRequest
import dbx.weltavan.v9.base.model.api_result.GetUserSettingResult
import dbx.weltavan.v9.base.model.api_result.PaymentMethodResult
import dbx.weltavan.v9.base.model.base.BaseResult

interface SettingsApiContract {
    /**
     * In SettingsApiHelper this disposes every subscription made so far, so pending calls stop
     * delivering callbacks.
     */
    fun dispose()

    fun postSettingsPaymentMethodApi(request: PaymentMethodRequest,
                                     onSuccess: (PaymentMethodResult) -> Unit,
                                     onError: (String) -> Unit)

    fun postSettingsGetUserSettingApi(request: GetUserSettingRequest,
                                      onSuccess: (GetUserSettingResult) -> Unit,
                                      onError: (String) -> Unit)

    fun postSettingsSetUserSettingApi(request: SetUserSettingRequest,
                                      onSuccess: (BaseResult) -> Unit,
                                      onError: (String) -> Unit)
}
