/*
 * Shows the point detail screen that matches the variant of `state`, wrapped in a modal bottom
 * sheet that asks the user to confirm unbinding. The sheet's visibility follows `type`: a non-null
 * value opens it and null closes it. A collector watches the sheet and reports every move to
 * Hidden through `onDismissUnbind`, including closes caused by `type` turning null. The inner
 * screens get the outer callbacks, with their rules and unbind callbacks bound to the matching
 * `PointType`.
 */
package dbx.weltavan.v9.point.detail

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.weltavan.compose.ui.components.bottomsheet.BaseBottomSheetFrame
import com.weltavan.compose.ui.components.common.CommonNegativeButton
import com.weltavan.compose.ui.components.common.CommonPositiveButton
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.point.PointDetailState

@Composable
fun PointDetailDestination(
    state: PointDetailState?,
    type: PointType?,
    onBackClick: () -> Unit,
    onSinoPacDiscountChange: (Boolean) -> Unit,
    onHappyGoDiscountChange: (Boolean) -> Unit,
    onHappyGoDiscountTypeChange: (Int) -> Unit,
    onCtbcDiscountChange: (Boolean) -> Unit,
    onAsiaMilesRewardChange: (Boolean) -> Unit,
    onAccountInquiryClick: () -> Unit,
    onRulesClick: (PointType) -> Unit,
    onUnbindClick: (PointType) -> Unit,
    onDismissUnbind: () -> Unit,
    onConfirmUnbind: () -> Unit,
) {
    // The collector effect below is keyed only on `sheetState`, so it outlives recompositions;
    // reading through this state makes it call the latest `onDismissUnbind` rather than the one
    // captured on first composition.
    val currentOnDismissUnbind by rememberUpdatedState(onDismissUnbind)
    // With `skipHalfExpanded` set, `show()` goes straight to Expanded, so the sheet only moves
    // between Hidden and Expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    // A change of `type` restarts this effect and cancels any show or hide animation still
    // running; for example, `HAPPY_GO` followed by null runs `show()` and then `hide()`.
    LaunchedEffect(type) {
        if (type == null) {
            sheetState.hide()
        } else {
            sheetState.show()
        }
    }

    // Report a dismissal whenever the sheet transitions from visible to hidden
    LaunchedEffect(sheetState) {
        // Seeding with the value at effect start keeps the initial Hidden from counting as a
        // transition; Hidden, then Expanded, then Hidden fires the callback only on the last step.
        var previousValue = sheetState.currentValue
        snapshotFlow { sheetState.currentValue }.collect { currentValue ->
            if (previousValue != ModalBottomSheetValue.Hidden &&
                currentValue == ModalBottomSheetValue.Hidden
            ) {
                // This catches every route to Hidden, such as a scrim tap, a swipe down, or the
                // `hide()` call above, so the caller hears of each close the same way.
                currentOnDismissUnbind()
            }
            // Updated after the check, so each emission is compared with the one before it.
            previousValue = currentValue
        }
    }

    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetShape = RectangleShape,
        sheetContent = {
            BaseBottomSheetFrame(
                title = stringResource(R.string.point_unbind_confirm_title),
                showClose = true,
                onCloseClick = onDismissUnbind,
                bottomContent = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Confirming only notifies the caller; the sheet stays open until the
                        // caller sets `type` to null.
                        CommonPositiveButton(
                            modifier = Modifier.fillMaxWidth(),
                            buttonText = stringResource(R.string.point_unbind_confirm_action),
                            onButtonClick = onConfirmUnbind,
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        CommonNegativeButton(
                            modifier = Modifier.fillMaxWidth(),
                            enabled = true,
                            buttonText = stringResource(R.string.alert_button_cancel),
                            onButtonClick = onDismissUnbind,
                        )
                    }
                },
                content = {},
                contentPadding = PaddingValues(start = 20.dp, top = 12.dp, end = 16.dp, bottom = 24.dp),
            )
        },
    ) {
        // While the sheet is visible, system back closes it through `onDismissUnbind`; when it is
        // hidden, the handler is disabled and back is left to other handlers.
        BackHandler(enabled = sheetState.isVisible, onBack = onDismissUnbind)

        // Every `PointDetailState` variant maps to its own screen, and the sheet around it works
        // the same for all of them.
        when (state) {
            is PointDetailState.SinoPac -> {
                // The SinoPac screen takes an account inquiry callback and no unbind callback, so
                // `onUnbindClick` is never called with `PointType.SinoPac` from here.
                SinoPacPointDetailScreen(
                    uiState = state.uiState,
                    onBackClick = onBackClick,
                    onAutoDiscountChange = onSinoPacDiscountChange,
                    onAccountInquiryClick = onAccountInquiryClick,
                    onRulesClick = { onRulesClick(PointType.SinoPac) },
                )
            }
            is PointDetailState.HappyGo -> {
                // Happy Go is the only screen that also passes a discount-type `Int` up through
                // `onHappyGoDiscountTypeChange`.
                HappyGoPointDetailScreen(
                    uiState = state.uiState,
                    onBackClick = onBackClick,
                    onAutoDiscountChange = onHappyGoDiscountChange,
                    onDiscountTypeChange = onHappyGoDiscountTypeChange,
                    onRulesClick = { onRulesClick(PointType.HAPPY_GO) },
                    onUnbindClick = { onUnbindClick(PointType.HAPPY_GO) },
                )
            }
            is PointDetailState.Ctbc -> {
                CtbcPointDetailScreen(
                    uiState = state.uiState,
                    onBackClick = onBackClick,
                    onAutoDiscountChange = onCtbcDiscountChange,
                    onRulesClick = { onRulesClick(PointType.CTBC) },
                    onUnbindClick = { onUnbindClick(PointType.CTBC) },
                )
            }
            is PointDetailState.AsiaMiles -> {
                AsiaMilesPointDetailScreen(
                    uiState = state.uiState,
                    onBackClick = onBackClick,
                    onRewardChange = onAsiaMilesRewardChange,
                    onRulesClick = { onRulesClick(PointType.ASIA_MILES) },
                    onUnbindClick = { onUnbindClick(PointType.ASIA_MILES) },
                )
            }
            // A null state draws no detail screen, but the sheet can still show if `type` is
            // non-null.
            null -> Unit
        }
    }
}
