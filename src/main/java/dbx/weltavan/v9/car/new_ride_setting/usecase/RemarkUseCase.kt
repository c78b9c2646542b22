/*
 * Works out how a cached remark and a driver memo should be reconciled, and returns one
 * AutoRemarkDecision for the caller to act on. It also reports whether a remark already counts as
 * set. Nothing is stored here: the caller applies the remark, shows the toast or opens the dialog.
 */
package dbx.weltavan.v9.car.new_ride_setting.usecase

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.SpecOrderOptObj

class RemarkUseCase {
    fun applyOrPromptRemark(
        cacheRemark: String?,
        memoForDriver: String?
    ): AutoRemarkDecision {
        // The checks run in order, so each later branch can assume every earlier one failed. Null
        // and empty count the same, and when both are empty the cached value is applied unchanged.
        if (cacheRemark.isNullOrEmpty() && memoForDriver.isNullOrEmpty()) {
            return AutoRemarkDecision.ApplyRemark(cacheRemark)
        }
        if (cacheRemark == memoForDriver) {
            return AutoRemarkDecision.ApplyRemark(cacheRemark)
        }
        if (cacheRemark.isNullOrEmpty().not() && memoForDriver.isNullOrEmpty()) {
            return AutoRemarkDecision.StartDeleteRemarkDialog(
                cacheRemark = cacheRemark ?: "",
                memoForDriver = memoForDriver
            )
        }
        if (cacheRemark.isNullOrEmpty() && memoForDriver.isNullOrEmpty().not()) {
            return AutoRemarkDecision.ShowToast(
                messageResId = R.string.call_car_order_detail_alert_title_memo_set,
                memoForDriver = memoForDriver.orEmpty()
            )
        }
        // This check is reached only when both values are non-empty and differ. For example, cache
        // "A" with memo "B" opens the insert dialog.
        if (cacheRemark != memoForDriver && memoForDriver.isNullOrEmpty().not()) {
            return AutoRemarkDecision.StartAutoInsertRemarkDialog(
                memoForDriver = memoForDriver.orEmpty(),
                cacheRemark = cacheRemark
            )
        }
        return AutoRemarkDecision.ApplyRemark(cacheRemark)
    }

    fun shouldShowRemarkAlready(
        modifyRemark: String?,
        selected: List<SpecOrderOptObj>?,
        optionList: List<SpecOrderOptObj>?
    ): Boolean {
        // A non-empty edited remark decides the result at once. Otherwise a remark counts as set
        // when any selected option shares a name with any entry of optionList. If either list is
        // null or empty, the result is false.
        if (modifyRemark.isNullOrEmpty().not()) return true
        if (selected.isNullOrEmpty() || optionList.isNullOrEmpty()) return false
        return selected.any { selectedItem ->
            optionList.any { optionItem ->
                optionItem.name == selectedItem.name
            }
        }
    }

    sealed class AutoRemarkDecision {
        data class ApplyRemark(val remark: String?) : AutoRemarkDecision()

        data class ShowToast(
            val messageResId: Int,
            val memoForDriver: String
        ) : AutoRemarkDecision()

        data class StartDeleteRemarkDialog(
            val cacheRemark: String,
            val memoForDriver: String?
        ) : AutoRemarkDecision()

        data class StartAutoInsertRemarkDialog(
            val memoForDriver: String,
            val cacheRemark: String?
        ) : AutoRemarkDecision()
    }
}
