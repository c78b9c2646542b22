/*
 * Declares a callback-style contract for fetching a country code and for releasing any request
 * still pending.
 */
package dbx.weltavan.v9.base.network.helper.loading

import dbx.weltavan.v9.base.model.api_result.GetCountryCodeResult

interface LoadingApiContract {
    fun getCountryCode(
        onSuccess: (result: GetCountryCodeResult) -> Unit,
        onError: (throwable: Throwable) -> Unit,
    )

    fun dispose()
}
