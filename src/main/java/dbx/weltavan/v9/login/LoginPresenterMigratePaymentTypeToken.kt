package dbx.weltavan.v9.login

import com.google.gson.reflect.TypeToken

import dbx.weltavan.v9.base.model.base.PaymentInfo

/**
 * Gson type token for PaymentInfo
 */
class LoginPresenterMigratePaymentTypeToken : TypeToken<PaymentInfo>()
