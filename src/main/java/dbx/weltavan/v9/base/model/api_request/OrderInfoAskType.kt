/*
 * Integer codes for kinds of order information; the codes start at 2, so none is 1.
 */
package dbx.weltavan.v9.base.model.api_request

import androidx.annotation.Keep

@Suppress("ConstructorParameterNaming")
@Keep
enum class OrderInfoAskType(val value: Int) {
    PAYMENT_METHODS(2),
    OPTIONS_FOR_SPECIAL_REQUIREMENT(3),
    SERVICE_AREA(4),
    SUPPORT_PRE_QUOTE(5),
}
