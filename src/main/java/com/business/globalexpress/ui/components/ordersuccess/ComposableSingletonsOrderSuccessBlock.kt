/*
 * Holds four composable lambdas as fields of one object. Two draw OrderSuccessBlock: one at step 1
 * without the badge and one at step 15 with it. The other two wrap each of those in a Material
 * Surface. Each lambda is built once through composableLambdaInstance, keyed by the number in its
 * field name.
 */
package com.business.globalexpress.ui.components.ordersuccess

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$OrderSuccessBlockKt` {
    // Block at step 1 without the success badge
    internal val `lambda$1796354476`: @Composable () -> Unit = composableLambdaInstance(
        1796354476,
        false,
        @Composable {
            OrderSuccessBlock(
                currentStep = 1,
                showSuccessBadge = false
            )
        }
    ) as @Composable () -> Unit

    // Surface wrapping the step 1 block
    internal val `lambda$1884215408`: @Composable () -> Unit = composableLambdaInstance(
        1884215408,
        false,
        @Composable {
            // The step 1 lambda above is passed as the Surface content, so this draws the same
            // block with Surface styling around it.
            Surface(content = `lambda$1796354476`)
        }
    ) as @Composable () -> Unit

    // Block at step 15 with the success badge
    internal val `lambda$841069438`: @Composable () -> Unit = composableLambdaInstance(
        841069438,
        false,
        @Composable {
            OrderSuccessBlock(
                currentStep = 15,
                showSuccessBadge = true
            )
        }
    ) as @Composable () -> Unit

    // Surface wrapping the step 15 block
    internal val `lambda$-1662736326`: @Composable () -> Unit = composableLambdaInstance(
        -1662736326,
        false,
        @Composable {
            // Passes the step 15 lambda as the content slot, pairing with it as the step 1 Surface
            // does above.
            Surface(content = `lambda$841069438`)
        }
    ) as @Composable () -> Unit
}
