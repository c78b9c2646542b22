/*
 * Pins an element to the top-end corner of its parent, 12 dp in from the end, as a constrain block
 * that can be passed wherever a ConstrainScope lambda is expected.
 */
package com.business.globalexpress.ui.screen.main

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * 操作按钮结束约束
 * @property isDelivering 送货状态
 * @property actionButtonAnimationHeight 操作按钮动画高度
 * @constructor 创建操作按钮结束约束
 */
class ActionButtonEndConstraint(
    private val isDelivering: Boolean,
    private val actionButtonAnimationHeight: State<Dp>
): (ConstrainScope) -> Unit {
    /**
     * 调用操作按钮结束约束
     *
     */
     override fun invoke(scope: ConstrainScope) {
        // While delivering, the top margin is the animated height state's value, read again on
        // each invoke; otherwise it is fixed at 43 dp.
        scope.top.linkTo(scope.parent.top, margin = if (isDelivering) actionButtonAnimationHeight.value else 43.dp)
        scope.end.linkTo(scope.parent.end, margin = 12.dp)
    }
}
