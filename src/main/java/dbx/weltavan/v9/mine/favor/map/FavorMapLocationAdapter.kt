/*
 * Shows suggested locations for the favorite-address map. A tap marks the choice as made from the
 * list, hides the keyboard and records whether the first geocoded address is Chinese. It then asks
 * the presenter to resolve the tapped item relative to the location the user set.
 */
package dbx.weltavan.v9.mine.favor.map

import com.google.android.gms.maps.model.LatLng

import dbx.weltavan.v9.base.common.extension.hideKeyboard
import dbx.weltavan.v9.base.model.api_object.GISItemObj
import dbx.weltavan.v9.base.util.AddressResolutionUtil
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.SuggestedLocationsSectionAdapter
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.model.SubHierarchyModel

class FavorMapLocationAdapter(
    private val userSetLocation: LatLng,
    private val favorMapFragment: FavorMapFragment,
    items: ArrayList<GISItemObj>,
    callback: () -> Unit,
) : SuggestedLocationsSectionAdapter(
    items,
    true,
    userSetLocation,
    callback
) {
    override fun onLocationItemClick(subItemModel: SubHierarchyModel, gisItemObj: GISItemObj?) {
        favorMapFragment.favorChosen = true
        favorMapFragment.hideKeyboard()
        // A null item or an empty gisItem list gives a null address, which is passed to
        // isChineseAddress as is.
        val addr = gisItemObj?.gisItem?.firstOrNull()?.gisGeocodeObj?.address
        favorMapFragment.isChineseAddress = AddressResolutionUtil.isChineseAddress(addr)
        favorMapFragment.presenter.checkSubItemModeProvider(subItemModel, userSetLocation)
    }


}
