/*
 * Turns presenter requests into fragment transactions and dialogs on the favorite list fragment.
 * After `unregister` clears that fragment, every call does nothing.
 */
package dbx.weltavan.v9.mine.favor.list

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.base.wrapper.dialog.ShowDialogManager
import dbx.weltavan.v9.mine.favor.edit.FavorEditFragment
import dbx.weltavan.v9.mine.favor.map.FavorMapFragment
import dbx.weltavan.v9.notification.extension.replaceCommitPageWithSliding

class FavorListV9Router(private var fragmentList: FavorListV9Fragment?) : FavorListV9Contract.Router {
    override fun goToFavorDetailView(myFavoriteAddressObj: MyFavoriteAddressObj) {
        // A null id skips navigation. Ids above 0 open the edit screen, and all others, including
        // placeholders with id 0, open the map.
        myFavoriteAddressObj.id?.let { id ->
            fragmentList?.replaceCommitPageWithSliding(R.id.favorv9FragmentContainer, when {
                id > 0 -> FavorEditFragment.newInstance(myFavoriteAddressObj)
                else -> FavorMapFragment.newInstance(myFavoriteAddressObj, myFavoriteAddressObj)
            })
        }
    }

    override fun launchApiErrorMsgPopUp(errorMsg: String) {
        // The popup is shown only while the fragment is attached to an activity.
        fragmentList?.activity?.let {
            ShowDialogManager.showHintDialog(it, errorMsg)
        }
    }

    override fun unregister() {
        fragmentList = null
    }
}
