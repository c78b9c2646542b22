/*
 * Maps each pay-result state to its integer code: -1, 0 or 1.
 */
package com.weltavan.appapi.data.models.ncpm.obj

enum class NcpmTranNoContentPayResult(val value:Int) {
    FAIL(-1),
    PROCESS(0),
    SUCCESS(1)
}
