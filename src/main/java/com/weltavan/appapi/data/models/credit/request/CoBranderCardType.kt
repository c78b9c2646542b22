/*
 * Pairs each card type with an integer code; SINOPAC is the only entry, with code 1.
 */
package com.weltavan.appapi.data.models.credit.request

enum class CoBranderCardType(val value: Int) {
    SINOPAC(1)
}
