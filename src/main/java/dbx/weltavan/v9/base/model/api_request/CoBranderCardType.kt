/*
 * Numeric card type codes with their Mixpanel labels.
 */
package dbx.weltavan.v9.base.model.api_request

enum class CoBranderCardType(val value: Int) {
//    1 => 永豐55688聯名卡
    SINOPAC(1);

    companion object {
        fun transferToMixpanelValue(value: Int?) : String {
            // Matches the raw Int, so 1 yields the SINOPAC label while null or any other code
            // yields an empty string.
            return when(value) {
                SINOPAC.value -> "永豐55688聯名卡"
                else -> ""
            }
        }
    }
}
