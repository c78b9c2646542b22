/*
 * Pairs a subtitle with its description text as one value.
 */
package com.weltavan.compose.ui.components.pay

data class DescList(
    val subTitle: String, val desc: String
)
