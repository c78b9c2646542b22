/*
 * Integer codes, 1 through 5, for the questions that the settings request asks.
 */
package dbx.weltavan.api_dispatch.dispatch_req

enum class PaymentType (val value: Int){
    ASK_PRE_QUOTE_OR_NOT(1),
            ASK_PAYMENT_METHODS(2),
            ASK_OPTIONS_FOR_SP_REQUIREMENT(3),
            ASK_SERVICE_AREA(4),
            ASK_PRE_QUOTE_OR_NOT_V2(5)

}
