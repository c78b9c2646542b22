/*
 * Navigation for the edit screen. It keeps a nullable fragment reference, opens the map screen in
 * the favorites container or pops back through fragment extensions, and drops the reference on
 * unregister.
 */
package dbx.weltavan.v9.mine.favor.edit

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.mine.favor.map.FavorMapFragment
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.notification.extension.replaceCommitPageWithSliding

class FavorEditRouter(private var fragment: FavorEditFragment?) :
    FavorEditContract.Router {

    override fun toFavorMapFragmentViewEnter(
        myFavoriteAddressObj: MyFavoriteAddressObj,
        myFavoriteAddressObjPrevious: MyFavoriteAddressObj?
    ) {
        // Both navigation methods do nothing once unregister has cleared the fragment.
        fragment?.apply {
            this.replaceCommitPageWithSliding(
                R.id.favorv9FragmentContainer,
                FavorMapFragment.newInstance(
                    myFavoriteAddressObj,
                    myFavoriteAddressObjPrevious
                )
            )
        }
    }

    override fun popBack() {
        fragment?.run { this.popBack() }
    }

    /**
     * The presenter calls this from onDestroyView, so the router stops referencing the destroyed
     * fragment.
     */
    override fun unregister() {
        fragment = null
    }
}
