/*
 * Turns the state of a car search (whether a fee was added, whether one can be, the search step
 * and the call car type) into a pair of string resource ids for a title and a description.
 * resolveTextIds reduces the step to 1 or 2 and works out a fee state. It then works out a type
 * group that depends on the call car type only when no fee can be added, and looks up the combined
 * key in a fixed table. The table is built once per instance and never changed.
 */
package dbx.weltavan.v9.callcar

import dbx.weltavan.R
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

class StepTextResolver {

    enum class FeeState {
        HAS_FEE,
        NO_FEE_CAN_ADD,
        NO_FEE_CAN_NOT_ADD
    }

    /**
     * Only the NO_FEE_CAN_NOT_ADD entries use a group other than DEFAULT. Both other fee states
     * are stored under DEFAULT alone.
     */
    enum class TypeGroup {
        DESIGNATED_DRIVER,
        JUMP_START,
        DEFAULT
    }

    data class StepTextIds(val titleId: Int, val descId: Int)

    /**
     * Being a data class gives the key equality by value, so a freshly built key finds the
     * matching table entry.
     */
    private data class StepTextKey(
        val feeState: FeeState,
        val step: Int,
        val typeGroup: TypeGroup
    )

    /** Lookup table of title/description string ids — 10 entries keyed by fee state, step and type group */
    private val STEP_TEXT_TABLE: Map<StepTextKey, StepTextIds> = buildMap {
        // HAS_FEE (2 entries)
        put(
            StepTextKey(FeeState.HAS_FEE, 1, TypeGroup.DEFAULT),
            StepTextIds(R.string.searching_car_label_title_part1_has_fee, R.string.searching_car_label_desc_part1_has_fee)
        )
        put(
            StepTextKey(FeeState.HAS_FEE, 2, TypeGroup.DEFAULT),
            StepTextIds(R.string.searching_car_label_title_part2_has_fee, R.string.searching_car_label_desc_part2_has_fee)
        )
        // NO_FEE_CAN_ADD (2 entries)
        put(
            StepTextKey(FeeState.NO_FEE_CAN_ADD, 1, TypeGroup.DEFAULT),
            StepTextIds(R.string.searching_car_label_title_part1_no_fee_can_add, R.string.searching_car_label_desc_part1_no_fee_can_add)
        )
        put(
            StepTextKey(FeeState.NO_FEE_CAN_ADD, 2, TypeGroup.DEFAULT),
            StepTextIds(R.string.searching_car_label_title_part2_no_fee_can_add, R.string.searching_car_label_desc_part2_no_fee_can_add)
        )
        // NO_FEE_CAN_NOT_ADD x DESIGNATED_DRIVER (2 entries)
        put(
            StepTextKey(FeeState.NO_FEE_CAN_NOT_ADD, 1, TypeGroup.DESIGNATED_DRIVER),
            StepTextIds(R.string.searching_car_label_help_driver_title_part1_no_fee_can_not_add, R.string.searching_car_label_help_driver_desc_part1_no_fee_can_not_add)
        )
        put(
            StepTextKey(FeeState.NO_FEE_CAN_NOT_ADD, 2, TypeGroup.DESIGNATED_DRIVER),
            StepTextIds(R.string.searching_car_label_help_driver_title_part2_no_fee_can_not_add, R.string.searching_car_label_help_driver_desc_part2_no_fee_can_not_add)
        )
        // NO_FEE_CAN_NOT_ADD x JUMP_START (2 entries)
        put(
            StepTextKey(FeeState.NO_FEE_CAN_NOT_ADD, 1, TypeGroup.JUMP_START),
            StepTextIds(R.string.searching_car_label_electrical_title_part1_no_fee_can_not_add, R.string.searching_car_label_electrical_desc_part1_no_fee_can_not_add)
        )
        put(
            StepTextKey(FeeState.NO_FEE_CAN_NOT_ADD, 2, TypeGroup.JUMP_START),
            StepTextIds(R.string.searching_car_label_electrical_title_part2_no_fee_can_not_add, R.string.searching_car_label_electrical_desc_part2_no_fee_can_not_add)
        )
        // NO_FEE_CAN_NOT_ADD x DEFAULT (2 entries — all other call car types)
        put(
            StepTextKey(FeeState.NO_FEE_CAN_NOT_ADD, 1, TypeGroup.DEFAULT),
            StepTextIds(R.string.searching_car_label_title_part1_no_fee_can_not_add, R.string.searching_car_label_desc_part1_no_fee_can_not_add)
        )
        put(
            StepTextKey(FeeState.NO_FEE_CAN_NOT_ADD, 2, TypeGroup.DEFAULT),
            StepTextIds(R.string.searching_car_label_title_part2_no_fee_can_not_add, R.string.searching_car_label_desc_part2_no_fee_can_not_add)
        )
    }

    fun resolveTextIds(
        hasAddedFee: Boolean,
        canAddFee: Boolean,
        step: Int,
        callCarType: CallCarType?
    ): StepTextIds {
        // Every step other than 1 counts as step 2, including 0, negative values and values above
        // 2. For example, step 5 selects the part2 strings.
        val stepNum = if (step == 1) 1 else 2
        val feeState = resolveFeeState(hasAddedFee, canAddFee)
        val typeGroup = resolveTypeGroup(callCarType, feeState)
        val key = StepTextKey(feeState, stepNum, typeGroup)
        // The fallback uses getValue, which throws NoSuchElementException if its key is absent.
        // Its key exists for each of the three type groups.
        return STEP_TEXT_TABLE[key]
            ?: STEP_TEXT_TABLE.getValue(StepTextKey(FeeState.NO_FEE_CAN_NOT_ADD, 1, typeGroup)) // defensive fallback
    }

    /**
     * The order of the branches sets precedence: hasAddedFee=true with canAddFee=false still gives
     * HAS_FEE, and only two false flags give NO_FEE_CAN_NOT_ADD.
     */
    private fun resolveFeeState(hasAddedFee: Boolean, canAddFee: Boolean): FeeState = when {
        hasAddedFee -> FeeState.HAS_FEE
        canAddFee -> FeeState.NO_FEE_CAN_ADD
        else -> FeeState.NO_FEE_CAN_NOT_ADD
    }

    private fun resolveTypeGroup(callCarType: CallCarType?, feeState: FeeState): TypeGroup =
        if (feeState != FeeState.NO_FEE_CAN_NOT_ADD) {
            TypeGroup.DEFAULT // fee states ignore call car type
        } else {
            // A null callCarType, like any type other than these two, falls through to DEFAULT.
            // For example, NO_FEE_CAN_NOT_ADD with a null type at step 1 gives the generic part1
            // no_fee_can_not_add strings.
            when (callCarType) {
                CallCarType.DESIGNATED_DRIVER -> TypeGroup.DESIGNATED_DRIVER
                CallCarType.JUMP_START -> TypeGroup.JUMP_START
                else -> TypeGroup.DEFAULT
            }
        }
}
