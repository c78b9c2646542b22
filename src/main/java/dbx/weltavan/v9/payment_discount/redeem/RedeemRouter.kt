/*
 * Holds the redeem fragment and clears that reference on unregister.
 */
package dbx.weltavan.v9.payment_discount.redeem

class RedeemRouter constructor(private var fragment: RedeemFragment?) :
    RedeemContract.Router {

    override fun unregister() {
        fragment = null
    }
}
