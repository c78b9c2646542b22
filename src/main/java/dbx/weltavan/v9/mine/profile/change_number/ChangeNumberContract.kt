/*
 * Declares the set-password step of a phone-number change for both presenter and router, taking
 * the new account, one-time code and country code.
 */
package dbx.weltavan.v9.mine.profile.change_number

import dbx.weltavan.v9.payment.base.BaseContract

interface ChangeNumberContract {
    interface Router {
        fun openSetPassword(userAccount: String, otp: String, countryCode: String)
    }


    interface Presenter:BaseContract.Presenter {
        fun openSetPassword(userAccount: String, otp: String, countryCode: String)
        }
}
