/*
 * Holds the display state of one point discount option. When no price is passed, discountPrice
 * defaults to NO_PRICE_INFO, which is -1.
 */
package dbx.weltavan.v9.payment.discount.model

const val NO_PRICE_INFO = -1

data class PointDiscountUIModel(var type: Int,
                                var name: String,
                                var explainText: String,
                                var iconLink: String,
                                var isChecked: Boolean,
                                var isEnable: Boolean,
                                var isDiscount: Boolean,
                                var discountPrice: Int = NO_PRICE_INFO)
