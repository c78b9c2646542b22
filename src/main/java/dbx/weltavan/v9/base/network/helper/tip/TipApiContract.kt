/*
 * Declares a callback-based tip fetch and a dispose() that cancels pending work.
 */
package dbx.weltavan.v9.base.network.helper.tip

import dbx.weltavan.v9.base.model.api_result.TipResult

interface TipApiContract {
    fun getTip(onSuccess: (TipResult) -> Unit,onError: (Throwable) -> Unit)

    fun dispose()

}
