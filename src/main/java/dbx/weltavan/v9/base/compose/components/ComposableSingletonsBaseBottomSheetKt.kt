/*
 * Holds two composable lambdas for a row scope, each drawing one fixed text label: "Open
 * BottomSheet" and "Close". Each lambda is created once when the object initializes and is kept in
 * a private field. The two getters return those fields, so every call hands back the same
 * instance. Both bodies share one shape: check whether the pass may skip, and otherwise emit
 * optional trace events around a single Text call.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt

internal object `ComposableSingletons$BaseBottomSheetKt` {
    private val `lambda$_970183651`: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(-970183651, false) { scope: RowScope, composer: Composer, i: Int ->
        ComposerKt.sourceInformation(composer, "C109@3534L24:BaseBottomSheet.kt#2t5mqw")
        // Skips only when the change bits masked with 0x11 equal 16 and the composer is skipping.
        // For example, i = 16 gives 16 and may skip, while i = 17 gives 17 and always redraws.
        if ((i and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-970183651, i, -1, "dbx.weltavan.v9.base.compose.components.ComposableSingletons\$BaseBottomSheetKt.lambda\$-970183651.<anonymous> (BaseBottomSheet.kt:109)")
            }
            // Every other Text parameter is passed as null, zero or false.
            TextKt.Text__4IGK_g("Open BottomSheet", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        Unit
    } as Function3<RowScope, Composer, Int, Unit>

    /**
     * Same shape as the first lambda, with its own key and the label Close.
     */
    private val `lambda$1143918543`: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(1143918543, false) { scope: RowScope, composer: Composer, i: Int ->
        ComposerKt.sourceInformation(composer, "C120@3903L20:BaseBottomSheet.kt#2t5mqw")
        if ((i and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1143918543, i, -1, "dbx.weltavan.v9.base.compose.components.ComposableSingletons\$BaseBottomSheetKt.lambda\$1143918543.<anonymous> (BaseBottomSheet.kt:120)")
            }
            TextKt.Text__4IGK_g("Close", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        Unit
    } as Function3<RowScope, Composer, Int, Unit>

    /**
     * The getter returns the stored field, so repeated calls yield the identical lambda object.
     */
    fun `getLambda$_970183651$app`(): Function3<RowScope, Composer, Int, Unit> {
        return `lambda$_970183651`
    }

    fun `getLambda$1143918543$app`(): Function3<RowScope, Composer, Int, Unit> {
        return `lambda$1143918543`
    }
}
