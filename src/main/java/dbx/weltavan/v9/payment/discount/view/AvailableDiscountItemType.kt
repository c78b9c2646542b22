package dbx.weltavan.v9.payment.discount.view

/**
 * One rendering state of the discount row; enum order carries no meaning.
 */
enum class AvailableDiscountItemType{
    /**
     * Show HAVE Discount option UI
     */
    HAVE_DISCOUNT_OPTION,
    /**
     * Show NO Discount option UI
     */
    NOT_INIT_OPTION,
    /**
     * Initial fail
     */
    INIT_FAIL,
}
