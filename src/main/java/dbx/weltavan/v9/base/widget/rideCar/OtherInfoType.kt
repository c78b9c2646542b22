package dbx.weltavan.v9.base.widget.rideCar

enum class OtherInfoType(val value: Int) {
    PAYMENT(1),   // 付款方式
    BUSINESS(2),  // 商務
    PRICE(3),     // 價格資訊
    PROMO(4),     // 促銷資訊
    OTHER(5),     // 其他
    CUSTOMER(6),  // 客戶
    RATE(7);      // 評價
    companion object {
        /**
         * Maps a stored code back to its type; any code outside 1..7 falls back to OTHER instead
         * of throwing.
         */
        fun valueOf(value: Int): OtherInfoType {
            return when (value) {
                1 -> PAYMENT
                2 -> BUSINESS
                3 -> PRICE
                4 -> PROMO
                5 -> OTHER
                6 -> CUSTOMER
                7 -> RATE
                else -> OTHER
            }
        }
    }
}
