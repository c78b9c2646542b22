/*
 * Codes discount results; the values are 2 and 4, not ordinals.
 */
package dbx.weltavan.v9.base.model.enums

enum class DiscountType(val value: Int) {
    SUCCESS(2),
    FAIL(4)
}
