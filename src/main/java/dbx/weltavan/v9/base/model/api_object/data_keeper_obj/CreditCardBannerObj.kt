/*
 * Mutable holder of three nullable strings and an integer list that starts empty rather than null.
 */
package dbx.weltavan.v9.base.model.api_object.data_keeper_obj

class CreditCardBannerObj {
    var BN: String? = null

    var PaymentID: List<Int> = arrayListOf()

    var Txt: String? = null

    var Content: String? = null

}
