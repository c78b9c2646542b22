/*
 * Runs later against a view. It sets the model's status and current row (1 for DROPOFF, otherwise
 * 0), then asks the edit adapter to focus that row and opens the keyboard, so focus callbacks see
 * the updated row.
 */
package dbx.weltavan.v9.car.call_car_chose

import android.view.View

import dbx.weltavan.v9.base.common.extension.showKeyboard
import dbx.weltavan.v9.car.model.callcar.CallCarChoseType

class FocusEditTextAndShowKeyboardRunnable(
    private val view: View,
    private val fragment: CallCarChoseFragment,
    private val type: CallCarChoseType
) : Runnable {
    override fun run() {
        fragment.callCarChoseModel.currentStatus = type
        fragment.callCarChoseModel.currentItemPosition = if (type == CallCarChoseType.DROPOFF) 1 else 0
        with(fragment.editRecyclerAdapter) {
            updateEditTextFocusChange(fragment.callCarChoseModel.currentItemPosition)
            fragment.showKeyboard(true)
        }
    }
}
