/*
 * Places an element 24 dp below the title layer and spans it across the parent with 12 dp margins
 * on each side.
 */
package com.business.globalexpress.ui.screen.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 标题下方约束
 * @property title 标题层
 * @constructor 创建标题下方约束
 */
class BelowTitleConstraint(
    private val title: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * 调用标题下方约束
     *
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(title.bottom, margin = 24.dp)
        // The sides are tied to the parent, not the title, so horizontal placement does not depend
        // on the title's width.
        scope.start.linkTo(scope.parent.start, margin = 12.dp)
        scope.end.linkTo(scope.parent.end, margin = 12.dp)
    }
}
