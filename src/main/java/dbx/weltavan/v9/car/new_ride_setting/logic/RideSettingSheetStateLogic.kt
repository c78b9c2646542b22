/*
 * Decides which of three sheet states a dragged sheet settles on, moving at most one step.
 * decideTargetStateByDistanceThreshold reads the start height through anchorHeightOf, treats a
 * larger current height as moving up, gets the adjacent state from neighborState, and switches
 * only when the drag covers enough of the gap to it.
 */
package dbx.weltavan.v9.car.new_ride_setting.logic

import kotlin.math.abs

fun anchorHeightOf(
    state: SheetState,
    smallHeightPx: Float,
    mediumHeightPx: Float,
    largeHeightPx: Float
): Float {
    return when (state) {
        SheetState.SMALL -> smallHeightPx
        SheetState.MEDIUM -> mediumHeightPx
        SheetState.LARGE -> largeHeightPx
    }
}

fun neighborState(
    state: SheetState,
    goingUp: Boolean
): SheetState? {
    return when {
        goingUp -> when (state) {
            SheetState.SMALL -> SheetState.MEDIUM
            SheetState.MEDIUM -> SheetState.LARGE
            SheetState.LARGE -> null
        }

        else -> when (state) {
            SheetState.SMALL -> null
            SheetState.MEDIUM -> SheetState.SMALL
            SheetState.LARGE -> SheetState.MEDIUM
        }
    }
}

fun decideTargetStateByDistanceThreshold(
    fromState: SheetState,
    currentHeight: Float,
    anchors: SheetAnchors,
    thresholdFraction: Float = 0.05f,
    deadZonePx: Float = 8f
): SheetState {
    val anchorHeight = anchorHeightOf(
        state = fromState,
        smallHeightPx = anchors.smallHeightPx,
        mediumHeightPx = anchors.mediumHeightPx,
        largeHeightPx = anchors.largeHeightPx
    )

    val diff = currentHeight - anchorHeight
    // Moves smaller than deadZonePx (8 px by default) keep the start state.
    if (abs(diff) < deadZonePx) return fromState

    val goingUp = diff > 0f
    val target = neighborState(fromState, goingUp) ?: return fromState

    val from = anchorHeight
    val to = anchorHeightOf(
        state = target,
        smallHeightPx = anchors.smallHeightPx,
        mediumHeightPx = anchors.mediumHeightPx,
        largeHeightPx = anchors.largeHeightPx
    )

    // Clamping to 1 px keeps the threshold above zero when two anchors share a height.
    val distance = abs(to - from).coerceAtLeast(1f)
    val need = distance * thresholdFraction

    // Example: MEDIUM 400, LARGE 800, fraction 0.05 gives need 20; height 415 stays MEDIUM, 425
    // goes LARGE.
    return if (abs(diff) >= need) target else fromState
}
