/*
 * Describes a callback-style life info request that reports a LifeInfoObj or a UI error string,
 * plus a dispose hook.
 */
package dbx.weltavan.v9.base.network.helper.life

import dbx.weltavan.v9.base.model.api_object.LifeInfoObj
import dbx.weltavan.v9.base.model.base.BaseRequest

interface LifeApiContract {


    fun postLifeInfoApi(request: BaseRequest,
                         onSuccess: (achievementObj: LifeInfoObj) -> Unit,
                         onError: (errorUIMessage: String) -> Unit)


    fun dispose()
}
