/*
 * Empty Retrofit service interface; the module below obtains its instance through retrofit.create.
 */
package dbx.weltavan.v9.payment.binding_result.api

interface PaymentMethodBindingSuccessApi {
    //其實沒有任何功能需要定義
}
