/*
 * Stacks an element 8 dp below the back button and anchors only its start edge to the parent, 12
 * dp in.
 */
package com.business.globalexpress.ui.screen.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 后退按钮下方约束
 * @property backBtn 返回按钮层
 * @constructor 创建后退按钮下方约束
 */
class BelowBackButtonConstraint(
    private val backBtn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * 调用后退按钮下方约束
     *
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(backBtn.bottom, margin = 8.dp)
        // With no end link, only the start side is anchored, so the element is not centered across
        // the width.
        scope.start.linkTo(scope.parent.start, margin = 12.dp)
    }
}
