/*
 * Handles navigation for the favorite-location map screen. It shows a non-cancelable dialog that
 * collects a location name and memo, and it pops back to the previous page. When popping back, it
 * can post a fragment result under the edit screen's request key carrying the edited address, and
 * optionally the old one. Every action goes through the nullable fragment reference, so after
 * unregister the pop-back and result calls do nothing and no dialog is shown.
 */
package dbx.weltavan.v9.mine.favor.map

import android.os.Bundle

import androidx.fragment.app.setFragmentResult

import dbx.weltavan.v9.base.constants.FragmentConstants
import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.base.wrapper.dialogfragment.AddFavoriteLocationDialogFragment
import dbx.weltavan.v9.notification.extension.popBack

class FavorMapRouter(
    private var fragment: FavorMapFragment?
) : FavorMapContract.Router {

    override fun launchInputLocInfoPopUp(
        passObj: MyFavoriteAddressObj,
        onConfirm: (String, String) -> Unit
    ) {
        val args = Bundle().apply {
            // The type is added only when it is non-null, so a null type leaves the key absent
            // from the arguments.
            passObj.type?.let { putInt("EXTRA_KEY_TYPE", it) }
        }
        val dialog = AddFavoriteLocationDialogFragment().apply {
            isCancelable = false
            arguments = args
            setOnActionClickListener(object : AddFavoriteLocationDialogFragment.OnActionClickListener {
                override fun onConfirmClick(locationName: String, memo: String) {
                    onConfirm.invoke(locationName, memo)
                }
            })
        }
        // The dialog is shown only while the fragment is attached to an activity; otherwise the
        // built dialog is dropped and onConfirm never fires.
        fragment?.activity?.let { dialog.show(it.supportFragmentManager, dialog.tag) }
    }

    override fun backToPreviousPage(myFavoriteAddressObj: MyFavoriteAddressObj?) {
        // Nothing happens when the object or its id is missing
        myFavoriteAddressObj?.id?.let { id ->
            if (id > 0) {
                // A result is posted only for a positive id; for example, id 0 pops back without
                // any result.
                val resultBundle = Bundle().apply {
                    putSerializable(FragmentConstants.FavorEditFragment.ADDRESS_OBJ_KEY, myFavoriteAddressObj)
                }
                fragment?.setFragmentResult(FragmentConstants.FavorEditFragment.REQUEST_KEY, resultBundle)
            }
            // The page pops for any non-null id, including zero or negative ones.
            fragment?.popBack()
        }
    }

    override fun returnToOriginPage() {
        fragment?.popBack()
    }

    override fun returnToPreviousWithOldAndNewData(
        myFavoriteAddressObj: MyFavoriteAddressObj,
        myFavoriteAddressObjPrevious: MyFavoriteAddressObj
    ) {
        // The check uses the previous object's id; a missing id becomes -1, so no result is posted
        // and the page just pops.
        val id = myFavoriteAddressObjPrevious.id ?: -1
        if (id > 0) {
            val resultBundle = Bundle().apply {
                putSerializable(FragmentConstants.FavorEditFragment.ADDRESS_OBJ_KEY, myFavoriteAddressObj)
                putSerializable(
                    FragmentConstants.FavorEditFragment.ADDRESS_OBJ_OLD_KEY,
                    myFavoriteAddressObjPrevious
                )
            }
            fragment?.setFragmentResult(FragmentConstants.FavorEditFragment.REQUEST_KEY, resultBundle)
        }
        fragment?.popBack()
    }

    override fun unregister() {
        // Clearing the reference turns later calls that go through fragment?. into no-ops.
        fragment = null
    }
}
