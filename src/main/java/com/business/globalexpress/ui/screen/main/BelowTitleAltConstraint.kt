/*
 * Places an element 24 dp below the title and links both sides to the parent with 12 dp margins;
 * these rules are identical to BelowTitleConstraint.
 */
package com.business.globalexpress.ui.screen.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 标题下方Alt约束
 * @property title 标题
 * @constructor 创建标题下方Alt约束
 */
class BelowTitleAltConstraint(
    private val title: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * 调用标题下方Alt约束
     *
     */
    override fun invoke(scope: ConstrainScope) {
        // With start and end both linked, the default bias centers the element between the two 12
        // dp insets.
        scope.top.linkTo(title.bottom, margin = 24.dp)
        scope.start.linkTo(scope.parent.start, margin = 12.dp)
        scope.end.linkTo(scope.parent.end, margin = 12.dp)
    }
}
