/*
 * Keeps shared, process-wide payment state: a card count, a valid-card count and a default mobile
 * payment, written by the update methods and read back by the getters and yes/no checks. Both
 * counts start at -1, so every check returns false until the first update.
 */
package dbx.weltavan.v9.payment.main.data

import dbx.weltavan.v9.base.model.api_object.NCPMObj

object ValidCreditCardDataSingleton {

    private var mCardCount = -1
    private var boundCardObjList: List<NCPMObj?>? = null
    private var beforeAddBoundCardObjList: List<NCPMObj?>? = null
    private var mDefaultMobilePayment: NCPMObj? = null
    private var mValidCardCount = -1

    val NEVER_VALID_CARD = -1

    val MAX_WR_TASK_CREDIT_CARD_COUNT = 1
    fun updateCardCount(cardCount: Int) {
        mCardCount = cardCount
    }

    fun getCardCount(): Int {
        return mCardCount
    }
    fun hasNCPMObj(): Boolean {
        return mCardCount > 0 && mCardCount != -1
    }

    fun getValidCardCount(): Int {
        return mValidCardCount
    }

    fun updateValidCardCount(validCardCount: Int) {
        mValidCardCount = validCardCount
    }
    fun clearCreditCardCountCache() {
        // Resets to the same -1 used before any update, so hasCreditCard and
        // isLargerLimitCreditCardCount return false until updateValidCardCount runs again.
        mValidCardCount = NEVER_VALID_CARD
    }

    fun hasCreditCard(): Boolean {
        return mValidCardCount > 0
    }
    fun updateDefaultMobilePayment(ncpmObj: NCPMObj?) {
        mDefaultMobilePayment = ncpmObj
    }

    fun getDefaultMobilePayment(): NCPMObj? {
        return mDefaultMobilePayment
    }

    fun isLargerLimitCreditCardCount(): Boolean {
        // The threshold is inclusive: 5 valid cards gives true and 4 gives false.
        return mValidCardCount >= 5
    }

    val cardInfoString: String
        get() {
            var s = ""
            if (mDefaultMobilePayment != null) {

                var customName =
                    mDefaultMobilePayment?.customName ?: s
                var typeName =
                    mDefaultMobilePayment?.content?.creditType ?: s
                var cardNumber =
                    mDefaultMobilePayment?.lastFourNumber ?: s
                // For example, name A, type VISA and last four 1234 give "A VISA (1234) ", with a
                // trailing space.
                return "$customName $typeName" + " (" + cardNumber + ") "
            } else {
                return s
            }
        }
}
