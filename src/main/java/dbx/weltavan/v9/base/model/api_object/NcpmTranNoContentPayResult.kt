/*
 * Payment result codes: -1 failed, 0 processing, 1 succeeded.
 */
package dbx.weltavan.v9.base.model.api_object

enum class NcpmTranNoContentPayResult(val value: Int) {
    FAIL(-1),
    PROCESS(0),
    SUCCESS(1)
}
