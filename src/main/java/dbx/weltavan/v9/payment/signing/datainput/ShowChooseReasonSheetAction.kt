/*
 * No-argument function object that calls forceShow on the choose-reason sheet state through the
 * given coroutine scope.
 */
package dbx.weltavan.v9.payment.signing.datainput

import androidx.compose.material.ModalBottomSheetState

import dbx.weltavan.v9.base.compose.util.forceShow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ShowChooseReasonSheetAction(
    private val coroutineScope: CoroutineScope,
    private val chooseReasonSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // Runs in a launched coroutine, so invoke returns without waiting for forceShow to finish.
        coroutineScope.launch {
            chooseReasonSheetState.forceShow()
        }
    }
}
