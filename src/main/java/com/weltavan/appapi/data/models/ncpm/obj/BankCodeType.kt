/*
 * Maps each listed bank to its three-digit bank code string.
 */
package com.weltavan.appapi.data.models.ncpm.obj

enum class BankCodeType(val value: String) {
    CTBC("822"),
    SinoPac("807")
}
