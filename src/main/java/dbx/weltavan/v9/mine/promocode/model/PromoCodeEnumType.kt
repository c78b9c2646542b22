/*
 * Pairs each promo code kind with an integer value: Non is 0 and Tik is 1.
 */
package dbx.weltavan.v9.mine.promocode.model

enum class PromoCodeEnumType(val value: Int) {
    Non(0),
    Tik(1)
}
