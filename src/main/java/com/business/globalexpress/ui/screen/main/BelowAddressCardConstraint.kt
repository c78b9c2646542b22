/*
 * Places an element 16 dp below the address card and ties both horizontal edges to the card's
 * edges, each inset by 12 dp.
 */
package com.business.globalexpress.ui.screen.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 地址卡片下方约束
 * @property addressCard 地址卡片层
 * @constructor 创建地址卡片下方约束
 */
class BelowAddressCardConstraint(
    private val addressCard: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * 调用地址卡片下方约束
     *
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(addressCard.bottom, margin = 16.dp)
        // Horizontal links target the card rather than the parent, so the element follows the
        // card's position and width.
        scope.start.linkTo(addressCard.start, margin = 12.dp)
        scope.end.linkTo(addressCard.end, margin = 12.dp)
    }
}
