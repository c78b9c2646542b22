/*
 * Job service categories keyed by integer code, where valueOf returns null for unknown codes.
 */
package dbx.weltavan.v9.base.model.enums

enum class JobService(val value: Int) {
    TAXI(0),
    DIVERSIFIED(1),
    FAST_PRIORITY(2);

    companion object {
        fun valueOf(value: Int): JobService? {
            return entries.find { it.value == value }
        }
    }
}
