/*
 * Declares a helper contract that posts an NCPM relate-info request to an observer and can be
 * disposed.
 */
package dbx.weltavan.v9.base.network.helper.ncpm

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.NCPMRelateInfoResult

interface InquireCreditCardApiContract {

    fun postNCPMRelateInfo(result: RetrofitNoKeyResultObserver<NCPMRelateInfoResult>)

    fun dispose()
}
