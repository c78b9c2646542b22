/*
 * Supplies the content for two ButtonPopupDialog setups, each built from a pair of composable
 * lambdas. The outer lambda draws a Surface whose other arguments are null or zero. The inner
 * lambda is passed as that Surface's content and calls ButtonPopupDialog with fixed text. The
 * first inner lambda emits a Column layout node by hand and gives the dialog three remembered
 * no-op callbacks; the second calls the dialog directly with one remembered callback. All four
 * lambdas are created once at object initialization and returned unchanged by the four getters.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.material.SurfaceKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

internal object `ComposableSingletons$ButtonPopupDialogKt` {
    private val `lambda$_1365617641`: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(-1365617641, false) { composer: Composer, i: Int ->
        ComposerKt.sourceInformation(composer, "C160@5394L480:ButtonPopupDialog.kt#2t5mqw")
        // Mask 3 decides skipping: i = 2 may skip when the composer is skipping, while i = 0 or i
        // = 3 always runs the body.
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1365617641, i, -1, "dbx.weltavan.v9.base.compose.components.ComposableSingletons\$ButtonPopupDialogKt.lambda\$-1365617641.<anonymous> (ButtonPopupDialog.kt:160)")
            }
            // The content is the inner lambda stored below; the body reads that field when it
            // runs, so the same instance is passed each time.
            SurfaceKt.Surface_F_jzlyU(null, null, 0L, 0L, null, 0.0f, `lambda$1102409563`, composer, 1572864, 63)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        Unit
    } as Function2<Composer, Int, Unit>

    /**
     * Inner content for the first setup: wraps the dialog in a Column node, so the group and node
     * calls below must stay balanced.
     */
    private val `lambda$1102409563`: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(1102409563, false) { composer: Composer, i: Int ->
        ComposerKt.sourceInformation(composer, "C161@5416L448:ButtonPopupDialog.kt#2t5mqw")
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1102409563, i, -1, "dbx.weltavan.v9.base.compose.components.ComposableSingletons\$ButtonPopupDialogKt.lambda\$1102409563.<anonymous> (ButtonPopupDialog.kt:161)")
            }
            // Inlined Column: measure policy, node creation and updater wiring
            ComposerKt.sourceInformationMarkerStart(composer, -483455358, "CC(Column)P(2,3,1)86@4330L61,87@4396L133:Column.kt#2w3rfo")
            val modifier: Modifier = Modifier.Companion_2
            // The Column uses an empty modifier, top arrangement and start alignment. Its measure
            // policy is resolved before the node exists so the updater can set it.
            val policy: MeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion_2.getStart(), composer, 0)
            ComposerKt.sourceInformationMarkerStart(composer, -1323940314, "CC(Layout)P(!1,2)79@3208L23,82@3359L411:Layout.kt#80mrfh")
            // The key hash, composition locals and materialized modifier are read here, before the
            // node starts, because the updater writes each of them into the node right after.
            val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier)
            val constructor = ComposeUiNode.Companion_2.getConstructor()
            ComposerKt.sourceInformationMarkerStart(composer, -692256719, "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp")
            // An applier of the wrong type goes to invalidApplier before any node is started.
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // The first pass creates a fresh layout node from the constructor; later passes reuse
            // the node already at this position.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater.constructor_impl(composer)
            // Each set_impl_2 call pairs a value with the node setter that stores it.
            Updater.set_impl_2(updater, policy, ComposeUiNode.Companion_2.getSetMeasurePolicy())
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeUiNode.Companion_2.getSetResolvedCompositionLocals())
            val setCompositeKeyHash = ComposeUiNode.Companion_2.getSetCompositeKeyHash()
            // The key hash is rewritten only on insertion or when it differs from the remembered
            // one. A stored hash equal to the current one skips both updateRememberedValue and the
            // setter.
            if (updater.inserting || updater.rememberedValue() != currentCompositeKeyHash) {
                updater.updateRememberedValue(currentCompositeKeyHash)
                updater.apply(currentCompositeKeyHash, setCompositeKeyHash)
            }
            Updater.set_impl_2(updater, materializedModifier, ComposeUiNode.Companion_2.getSetModifier())
            ComposerKt.sourceInformationMarkerStart(composer, -384784025, "C88@4444L9:Column.kt#2w3rfo")
            val scope: ColumnScope = ColumnScopeInstance.INSTANCE
            ComposerKt.sourceInformationMarkerStart(composer, -1225065336, "C169@5761L2,170@5796L2,171@5830L2,163@5456L394:ButtonPopupDialog.kt#2t5mqw")
            ComposerKt.sourceInformationMarkerStart(composer, -316603533, "CC(remember):ButtonPopupDialog.kt#9igjgp")
            // Each of the three remember blocks stores a no-op lambda when the slot is Empty on
            // the first pass, then returns that same object afterwards, so the callbacks keep
            // their identity across recompositions. Their order must not change because the
            // composer reads remembered slots by position.
            var rememberedValue = composer.rememberedValue()
            if (rememberedValue === Composer.Companion_2.getEmpty()) {
                rememberedValue = { Unit }
                composer.updateRememberedValue(rememberedValue)
            }
            val function04 = rememberedValue as Function0<Unit>
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerStart(composer, -316602413, "CC(remember):ButtonPopupDialog.kt#9igjgp")
            var rememberedValue2 = composer.rememberedValue()
            if (rememberedValue2 === Composer.Companion_2.getEmpty()) {
                rememberedValue2 = { Unit }
                composer.updateRememberedValue(rememberedValue2)
            }
            val function05 = rememberedValue2 as Function0<Unit>
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerStart(composer, -316601325, "CC(remember):ButtonPopupDialog.kt#9igjgp")
            var rememberedValue3 = composer.rememberedValue()
            if (rememberedValue3 === Composer.Companion_2.getEmpty()) {
                rememberedValue3 = { Unit }
                composer.updateRememberedValue(rememberedValue3)
            }
            val function06 = rememberedValue3 as Function0<Unit>
            ComposerKt.sourceInformationMarkerEnd(composer)
            // The arguments are a title, a message, null for the third text, true, two button
            // labels and the three callbacks, then null for the last slot; the two trailing
            // integers are passed unchanged.
            ButtonPopupDialog(
                "取消叫車",
                "您確定要取消本次服務嗎？因距離預約\u2f8f程開 始時間過近，取消訂單會向您收取預約\u2f29費 50 元。",
                null,
                true,
                "取消並支付",
                "暫不取消",
                function04,
                function05,
                function06,
                null,
                composer,
                115043382,
                516
            )
            // Closes the two innermost markers, then the node opened by startReusableNode, then
            // the three outer markers, in reverse of the order they were opened. Dropping or
            // reordering any of them leaves the composer's groups unbalanced.
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerEnd(composer)
            composer.endNode()
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerEnd(composer)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        Unit
    } as Function2<Composer, Int, Unit>

    /**
     * Second outer lambda: the same Surface, this time wrapping the one-button dialog content.
     */
    private val `lambda$1193191956`: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(1193191956, false) { composer: Composer, i: Int ->
        ComposerKt.sourceInformation(composer, "C182@5988L293:ButtonPopupDialog.kt#2t5mqw")
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1193191956, i, -1, "dbx.weltavan.v9.base.compose.components.ComposableSingletons\$ButtonPopupDialogKt.lambda\$1193191956.<anonymous> (ButtonPopupDialog.kt:182)")
            }
            SurfaceKt.Surface_F_jzlyU(null, null, 0L, 0L, null, 0.0f, `lambda$441521744`, composer, 1572864, 63)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        Unit
    } as Function2<Composer, Int, Unit>

    private val `lambda$441521744`: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(441521744, false) { composer: Composer, i: Int ->
        ComposerKt.sourceInformation(composer, "C188@6255L2,183@6010L261:ButtonPopupDialog.kt#2t5mqw")
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(441521744, i, -1, "dbx.weltavan.v9.base.compose.components.ComposableSingletons\$ButtonPopupDialogKt.lambda\$441521744.<anonymous> (ButtonPopupDialog.kt:183)")
            }
            // One remembered no-op callback, created when the slot is Empty and reused on every
            // later pass.
            ComposerKt.sourceInformationMarkerStart(composer, -899358030, "CC(remember):ButtonPopupDialog.kt#9igjgp")
            var rememberedValue = composer.rememberedValue()
            if (rememberedValue === Composer.Companion_2.getEmpty()) {
                rememberedValue = { Unit }
                composer.updateRememberedValue(rememberedValue)
            }
            val function0 = rememberedValue as Function0<Unit>
            ComposerKt.sourceInformationMarkerEnd(composer)
            // The arguments are a title, a message, a third text, false, one button label, null
            // for the second label and the three callbacks, and the remembered lambda in the tenth
            // slot.
            ButtonPopupDialog(
                "隱私權政策更新",
                "會員您好，App 隱私權政策 已更新，請先瀏覽並確認條款後繼續使用。",
                "App 隱私權政策",
                false,
                "同意並繼續",
                null,
                null,
                null,
                null,
                function0,
                composer,
                805331382,
                488
            )
            // No layout node is opened in this body, so only the trace end has to pair with the
            // start above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        Unit
    } as Function2<Composer, Int, Unit>

    /**
     * Every getter returns its stored field, so the two inner lambdas are reachable as well as the
     * outer ones.
     */
    fun `getLambda$_1365617641$app`(): Function2<Composer, Int, Unit> {
        return `lambda$_1365617641`
    }

    fun `getLambda$1102409563$app`(): Function2<Composer, Int, Unit> {
        return `lambda$1102409563`
    }

    fun `getLambda$1193191956$app`(): Function2<Composer, Int, Unit> {
        return `lambda$1193191956`
    }

    fun `getLambda$441521744$app`(): Function2<Composer, Int, Unit> {
        return `lambda$441521744`
    }
}
