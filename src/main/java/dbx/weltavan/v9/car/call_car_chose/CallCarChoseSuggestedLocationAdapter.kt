/*
 * Feeds suggested-location sections into the shared SuggestedLocationsSectionAdapter with
 * moreRecommend off. Each tapped location is routed to the presenter, which fetches Google details
 * for autocomplete results before the fragment handles the click.
 */
package dbx.weltavan.v9.car.call_car_chose

import com.google.android.gms.maps.model.LatLng

import dbx.weltavan.v9.base.model.api_object.GISItemObj
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.SuggestedLocationsSectionAdapter
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.model.SubHierarchyModel

/**
 * isFromHierarchyList is handed to the base as isAirportTaxi, and onClick becomes the show-more
 * callback.
 */
class CallCarChoseSuggestedLocationAdapter(
    currentLocation: LatLng,
    private val fragment: CallCarChoseFragment,
    needShowChoosePartCity: ArrayList<GISItemObj>,
    isFromHierarchyList: Boolean,
    onClick: () -> Unit
) : SuggestedLocationsSectionAdapter(
    needShowChoosePartCity,
    moreRecommend = false,
    initialLocation = currentLocation,
    showMoreResultBtnClicked = onClick,
    isAirportTaxi = isFromHierarchyList
) {
    override fun onLocationItemClick(subItemModel: SubHierarchyModel, gisItemObj: GISItemObj?) {
        fragment.presenter.checkSubItemModelProvider(subItemModel, gisItemObj)
    }
}
