/*
 * Pins an element to the top-start corner of its parent, 12 dp in from the start, mirroring
 * ActionButtonEndConstraint for the opposite side with the same top rule.
 */
package com.business.globalexpress.ui.screen.main

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * 操作按钮开始约束
 * @property isDelivering 送货状态
 * @property actionButtonAnimationHeight 操作按钮动画高度
 * @constructor 创建操作按钮开始约束
 */
class ActionButtonStartConstraint(
    private val isDelivering: Boolean,
    private val actionButtonAnimationHeight: State<Dp>
): (ConstrainScope) -> Unit {
    /**
     * 调用操作按钮开始约束
     *
     */
    override fun invoke(scope: ConstrainScope) {
        // While delivering, the top margin follows the animated height read at invoke time; when
        // not delivering it stays at 43 dp.
        scope.top.linkTo(scope.parent.top, margin = if (isDelivering) actionButtonAnimationHeight.value else 43.dp)
        scope.start.linkTo(scope.parent.start, margin = 12.dp)
    }
}
