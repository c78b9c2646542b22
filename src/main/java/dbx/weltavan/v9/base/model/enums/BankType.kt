/*
 * Maps integer bank codes to bank entries and to matching PointType codes.
 */
package dbx.weltavan.v9.base.model.enums

enum class BankType(val value: Int) {
    CTBC(1),
    SinoPac(2);


    companion object {
        /**
         * Overloads the built-in valueOf(String); an unknown number such as 3 returns null.
         */
        fun valueOf(value: Int): BankType? {
            return when (value) {
                CTBC.value -> CTBC
                SinoPac.value -> SinoPac
                else -> null
            }
        }


        /**
         * A null bank returns null rather than a point code.
         */
        fun getPointType(bankType: BankType?): Int? {
            return when (bankType) {
                CTBC -> PointType.CTBC.value
                SinoPac -> PointType.SinoPac.value
                else -> null
            }
        }
    }
}
