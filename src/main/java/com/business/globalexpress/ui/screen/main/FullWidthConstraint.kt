package com.business.globalexpress.ui.screen.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * 全宽约束
 * 约束满屏对齐
 */
val FullWidthConstraint: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, margin = 0.dp)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}
