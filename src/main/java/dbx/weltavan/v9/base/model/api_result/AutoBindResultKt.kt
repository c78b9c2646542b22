/*
 * Converts the appapi credit AutoBindResult into this package's AutoBindResult, mapping data
 * through to55688ErrorMessageObj; null data stays null.
 */
@file:JvmName("AutoBindResultKt")

package dbx.weltavan.v9.base.model.api_result

import dbx.weltavan.v9.base.model.api_object.to55688ErrorMessageObj

fun com.weltavan.appapi.data.models.credit.result.AutoBindResult.to55688AutoBindResult(): AutoBindResult {
    return AutoBindResult(
        data = this.data?.to55688ErrorMessageObj()
    )
}
