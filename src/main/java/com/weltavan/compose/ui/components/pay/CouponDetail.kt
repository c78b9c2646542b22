/*
 * Pairs a title with a DescList list; CouponDetailBottomSheetModel holds several of these.
 */
package com.weltavan.compose.ui.components.pay

data class CouponDetail(
    val title: String,
    val descList: List<DescList>
)
