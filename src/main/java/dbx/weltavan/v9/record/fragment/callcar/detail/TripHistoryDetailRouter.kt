/*
 * Carries out navigation for the trip history detail page: closing it, showing the menu, refusal,
 * rating and add-location dialogs on the activity's fragment manager, and reporting results.
 * Dialog choices come back through listeners set on each dialog instance and are relayed to the
 * caller's lambdas or, for the menu, turned into fragment results. Deleting from the menu sets the
 * result that CallCarRecordRouter listens for and then pops this page.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import dbx.weltavan.v9.base.wrapper.dialogfragment.AddFavoriteLocationDialogFragment
import dbx.weltavan.v9.base.wrapper.dialogfragment.RefuseDriverDialogFragment
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.rating.RatingDialogFragment
import dbx.weltavan.v9.record.fragment.callcar.CallCarRecordRouter
import dbx.weltavan.v9.record.fragment.callcar.detail.menu.HistoryDetailMenuDialogFragment

import java.util.HashMap

class TripHistoryDetailRouter(private val fragment: TripHistoryDetailFragment) : TripHistoryDetailContract.Router {
    override fun finishPage() {
        fragment.popBack()
    }

    override fun openDetailMenuDialog(jobId: String?, isShowDelete: Boolean) {
        // A null jobId returns before any dialog is created.
        val detailMenuDialog = HistoryDetailMenuDialogFragment.newInstance(jobId ?: return, isShowDelete)
        detailMenuDialog.show(fragment.requireActivity().supportFragmentManager, HistoryDetailMenuDialogFragment.TAG)
        detailMenuDialog.setActionListener(object : HistoryDetailMenuDialogFragment.ActionListener {
            // Deletion closes the page and notifies the record list through finishPageWithResult.
            override fun onDeleteClicked() {
                finishPageWithResult()
            }

            // setFragmentResult here is the fragment extension, so the result goes to this
            // fragment's parent fragment manager.
            override fun screenshot() {
                // Screenshot handling is delegated back to the detail fragment, which listens for
                // this result.
                fragment.setFragmentResult(TripHistoryDetailFragment.CALL_BACK_SCREEN_SHOT, bundleOf())
            }

        })
    }

    override fun openRefuseDriverDialog(
        reason: HashMap<Int, String>?,
        onConfirm: (selectedReasonId: Int, memo: String) -> Unit,
    ) {
        // reason may be null and is passed to the dialog as given.
        val refuseDriverDialog = RefuseDriverDialogFragment.newInstance(reason)
        refuseDriverDialog.show(fragment.requireActivity().supportFragmentManager, RefuseDriverDialogFragment.TAG)
        refuseDriverDialog.setActionListener(object : RefuseDriverDialogFragment.ActionListener {
            override fun onConfirmClicked(selectedReasonId: Int, memo: String) {
                onConfirm.invoke(selectedReasonId, memo)
            }
        })
    }

    override fun openEvaluationDialog(
        rating: Float,
        jobId: String,
        driverNumber: String,
        isFavorite: Boolean,
        isRefused: Boolean
    ) {
        // If the fragment has no activity, no rating dialog is shown; isFromHistory is always true
        // here.
        fragment.activity?.supportFragmentManager?.let {
            RatingDialogFragment.newInstance(
                rating = rating,
                driverNo = driverNumber,
                jobId = jobId,
                isFromHistory = true,
                isRefused = isRefused,
                isFavorite = isFavorite,
            ).show(it, "RatingDialogFragment")
        }
    }

    /**
     * onConfirm receives the location name and memo entered in the dialog.
     */
    override fun openAddFavoritePlaceDialog(onConfirm: (locationName: String, memo: String) -> Unit) {
        val dialog = AddFavoriteLocationDialogFragment()
        dialog.show(fragment.requireActivity().supportFragmentManager, "AddFavoriteLocationDialogFragment")
        // Dialog type handed to the add-favorite-location dialog
        dialog.arguments = Bundle().apply {
            putInt("EXTRA_KEY_TYPE", 99)
        }
        dialog.setOnActionClickListener(object : AddFavoriteLocationDialogFragment.OnActionClickListener {
            override fun onConfirmClick(locationName: String, memo: String) {
                onConfirm.invoke(locationName, memo)
            }
        })

    }

    override fun finishPageWithResult() {
        // The result is set before popping, on the activity's manager where CallCarRecordRouter
        // registered its listener; without an activity only the pop happens.
        fragment.activity?.supportFragmentManager?.setFragmentResult(
            CallCarRecordRouter.RIDE_RECORD_DETAIL_REQUEST_KEY,
            bundleOf()
        )
        finishPage()
    }
}
