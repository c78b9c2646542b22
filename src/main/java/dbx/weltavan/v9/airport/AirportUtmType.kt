/*
 * Maps the integer codes 1 to 8 to UTM link variants, with each entry holding its code from a
 * private constant. fromCode scans the entries in order to find a match.
 */
package dbx.weltavan.v9.airport

private const val CODE_UL1 = 1

private const val CODE_UL2 = 2

private const val CODE_UL3 = 3

private const val CODE_UL4 = 4

private const val CODE_UL5 = 5

private const val CODE_UL6 = 6

private const val CODE_UL7 = 7

private const val CODE_UL8 = 8

enum class AirportUtmType(val code: Int) {
    UL1(CODE_UL1),
    UL2(CODE_UL2),
    UL3(CODE_UL3),
    UL4(CODE_UL4),
    UL5(CODE_UL5),
    UL6(CODE_UL6),
    UL7(CODE_UL7),
    UL8(CODE_UL8);

    companion object {
        // Unknown codes fall back to UL1
        fun fromCode(code: Int): AirportUtmType {
            // Codes are unique, so at most one entry can match.
            return entries.find { it.code == code } ?: UL1
        }
    }
}
