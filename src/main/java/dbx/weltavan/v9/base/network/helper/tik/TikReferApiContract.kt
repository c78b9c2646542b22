/*
 * Declares the Tik refer-code registration call with result callbacks and a dispose hook. Its
 * onError receives only the exception, with no display message.
 */
package dbx.weltavan.v9.base.network.helper.tik

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_result.TikReferRegResult

interface TikReferApiContract {

    fun dispose()

    /**
     * Tik 推薦碼寫入
     *
     * @param promoCode      Refer Code: 填入欄位
     **/
    fun postTikReferReg(
        promoCode: String,
        onSuccess: (data: TikReferRegResult) -> Unit,
        onError : (e: BaseObserver.RetrofitResultException) -> Unit)

}
