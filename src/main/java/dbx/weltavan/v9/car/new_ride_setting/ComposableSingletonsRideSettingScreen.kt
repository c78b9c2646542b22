/*
 * Builds four composable lambdas once, when the object is first used, so every caller shares one
 * instance instead of getting a new lambda each composition. Each wraps the INSTANCE of its
 * numbered companion class and is cast to a Function type.
 */
package dbx.weltavan.v9.car.new_ride_setting

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances used by the ride setting screen.
object `ComposableSingletons$RideSettingScreenKt` {

    /**
     * Item-content shape for a lazy list: scope, item index, Composer, then the changed-flags Int.
     */
    internal val lambda_1: Function4<LazyItemScope, Int, Composer, Int, Unit> =
        composableLambdaInstance(1772317444, false, `ComposableSingletons$RideSettingScreenKt$1`.INSTANCE)
            as Function4<LazyItemScope, Int, Composer, Int, Unit>

    /**
     * Same shape minus the index, as for single-item content.
     */
    internal val lambda_2: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(-634877052, false, `ComposableSingletons$RideSettingScreenKt$2`.INSTANCE)
            as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * Bare composable content: only Composer and flags.
     */
    internal val lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1464780431, false, `ComposableSingletons$RideSettingScreenKt$3`.INSTANCE)
            as Function2<Composer, Int, Unit>

    /**
     * Shares lambda_3's shape but wraps a different INSTANCE under its own key.
     */
    internal val lambda_4: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1776766278, false, `ComposableSingletons$RideSettingScreenKt$4`.INSTANCE)
            as Function2<Composer, Int, Unit>
}
