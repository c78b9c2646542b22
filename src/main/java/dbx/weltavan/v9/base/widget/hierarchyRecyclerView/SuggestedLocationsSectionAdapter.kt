/*
 * A list of sections, one row per GISItemObj. Each row shows a header chosen by the section's
 * type, an optional "more" button, and an inner RecommendListRecyclerAdapter filled with
 * HierarchyModel entries. Each entry carries a distance from userSetLocation. The shared flags
 * isClickSearchMore and pickupAddressLegal, plus the user's location, shape every section, and
 * changing them calls notifyDataSetChanged so all rows rebind. The inner adapter exists only after
 * a row has been bound, so updateRecommendList must come after the first bind.
 */
package dbx.weltavan.v9.base.widget.hierarchyRecyclerView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

import dbx.weltavan.R
import dbx.weltavan.databinding.ItemSuggestedLocationsSectionBinding
import dbx.weltavan.v9.base.model.api_object.GISItemListObj
import dbx.weltavan.v9.base.model.api_object.GISItemObj
import dbx.weltavan.v9.base.model.api_object.GISItemType
import dbx.weltavan.v9.base.model.api_object.GisRecommendObj
import dbx.weltavan.v9.base.util.MapUtil
import dbx.weltavan.v9.base.widget.LineDividerItemDecoration
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.model.HierarchyModel
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.model.SubHierarchyModel
import dbx.weltavan.v9.car.manager.LocationManagerHelper
import dbx.weltavan.v9.car.manager.MarkerManager

/**
 * clear, reset and updateRecommendList modify gisItemList in place, so the list passed in is
 * shared with the caller.
 */
abstract class SuggestedLocationsSectionAdapter(private val gisItemList: ArrayList<GISItemObj>,
                                                private val moreRecommend: Boolean?,
                                                initialLocation: LatLng,
                                                private val showMoreResultBtnClicked: (() -> Unit)? = null,
                                                private val isAirportTaxi: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This flag is shared by all sections. Once "more" is tapped, no DEFAULT section is capped or
     * shows the button again until reset() clears the flag.
     */
    private var isClickSearchMore = false
    /**
     * When true, distances are computed even while device location is off.
     */
    private var pickupAddressLegal = false
    /**
     * Every bind replaces this with a new inner adapter, so it holds the inner adapter of the most
     * recently bound section.
     */
    private lateinit var recommendListRecyclerAdapter: RecommendListRecyclerAdapter
    private var userSetLocation: LatLng = initialLocation

    companion object {
        const val DEFAULT_DISPLAY_COUNT = 5
        const val DEFAULT_DISPLAY_COUNT_FOR_FAVOR_VIEW = 10
    }

    /**
     * gisItemObj is the section the tapped entry belongs to. It is null if the row's position is
     * no longer valid.
     */
    abstract fun onLocationItemClick(subItemModel: SubHierarchyModel, gisItemObj: GISItemObj?)

    inner class ViewHolder(private val binding: ItemSuggestedLocationsSectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(gisItemsObj: GISItemObj) {

            // The header depends on whether the section has a title. Without a title, it is
            // hidden, except for airport taxi with a non-empty list, which shows the airport
            // string. With a title, the header shows a string chosen by type rather than the title
            // text itself.
            if (gisItemsObj.title.isNullOrEmpty()) {
                if (isAirportTaxi) {
                    if (gisItemsObj.gisItem?.isNullOrEmpty() == false) {
                        binding.tvSectionTitle.visibility = View.VISIBLE
                        binding.tvSectionTitle.text =
                            binding.root.context.getString(R.string.call_car_address_recommend_list_section_title_airport)
                    } else binding.tvSectionTitle.visibility = View.GONE
                } else {
                    binding.tvSectionTitle.visibility = View.GONE
                }
            } else {
                binding.tvSectionTitle.visibility = View.VISIBLE
                binding.tvSectionTitle.text = binding.root.context.getString(
                    when (gisItemsObj.type) {
                        GISItemType.HISTORY.value -> {
                            R.string.common_title_record
                        }
                        GISItemType.FAVORITE.value -> {
                            R.string.common_title_favorite
                        }
                        else -> {
                            R.string.address_panel_result_header
                        }
                    }
                )
            }

            val gisItems = gisItemsObj.gisItem
            // "More" is offered only for DEFAULT sections that have entries, until it is tapped.
            if (gisItemsObj.type == GISItemType.DEFAULT.value
                && !isClickSearchMore
                && !gisItems.isNullOrEmpty()
            ) {
                binding.moreLocationLayout.visibility = View.VISIBLE
            } else {
                binding.moreLocationLayout.visibility = View.GONE
            }

            setListener()
        }
        // The listener is set again on every bind. A tap hides the button and sets the flag, but
        // nothing is rebound here, so the 5-entry cap lifts only when rows are bound again.
        private fun setListener() {
            binding.moreLocationLayout.setOnClickListener {
                binding.moreLocationLayout.visibility = View.GONE
                isClickSearchMore = true
                showMoreResultBtnClicked?.invoke()
            }
        }

        // Builds the section's entries, applies the caps, then installs a new inner adapter fed
        // with them.
        fun setAdapter(
            gisItemsObj: GISItemObj,
            locationClickCallBack: ((SubHierarchyModel) -> Unit),
            moreRecommend: Boolean?,
            userLocation: LatLng
        ) {
            var dataList = handleDataToSuggestedLocationList(
                itemView.context,
                gisItemsObj.gisItem,
                gisItemsObj.type,
                userLocation
            )

            // DEFAULT sections are capped at DEFAULT_DISPLAY_COUNT until "more" is tapped. For
            // example, 8 entries show the first 5.
            if (gisItemsObj.type == GISItemType.DEFAULT.value && !isClickSearchMore) {
                if (dataList.size > DEFAULT_DISPLAY_COUNT) {
                    dataList = dataList.subList(0, DEFAULT_DISPLAY_COUNT)
                }
            }

            // When moreRecommend is true, HISTORY sections are capped at 10. For example, 14
            // entries show the first 10.
            if (moreRecommend==true && gisItemsObj.type == GISItemType.HISTORY.value) {
                if (dataList.size > DEFAULT_DISPLAY_COUNT_FOR_FAVOR_VIEW) {
                    dataList = dataList.subList(0, DEFAULT_DISPLAY_COUNT_FOR_FAVOR_VIEW)
                }
            }

            recommendListRecyclerAdapter = object : RecommendListRecyclerAdapter() {
                override fun onItemClick(subItemModel: SubHierarchyModel) {
                    locationClickCallBack(subItemModel)
                }
            }
            binding.rvSuggestedLocations.adapter = recommendListRecyclerAdapter

            val dividerDrawable =
                ContextCompat.getDrawable(binding.root.context, R.drawable.divider_gray_150)?.let {
                    LineDividerItemDecoration(
                        it, 72f, 12f
                    )
                }
            // The count check keeps a recycled holder from stacking a second divider decoration.
            if (dividerDrawable != null && binding.rvSuggestedLocations.itemDecorationCount == 0) {
                binding.rvSuggestedLocations.addItemDecoration(dividerDrawable)
            }
            recommendListRecyclerAdapter.reset(dataList)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = ItemSuggestedLocationsSectionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * bind() runs before setAdapter() so the header and button state are set before the entries
     * arrive.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val gisItems = gisItemList[position]
        (holder as ViewHolder).bind(gisItems)

        holder.setAdapter(
            gisItems, { locationItem ->
                onLocationItemClick(locationItem, gisItemList.getOrNull(holder.bindingAdapterPosition))

            }, moreRecommend, userSetLocation
        )
    }

    override fun getItemCount(): Int = gisItemList.size

    /**
     * Null entries are skipped. Device location state is read once per call and reused for every
     * entry.
     */
    private fun handleDataToSuggestedLocationList(context: Context, data: List<GisRecommendObj?>?, itemType: Int? = null, userLocation: LatLng): List<HierarchyModel> {
        val dataList = mutableListOf<HierarchyModel>()
        // Entries use the AIRPORT icon only for AIRPORT sections. updateRecommendList passes no
        // type, so its entries get HOME.
        var iconType =  if (itemType == GISItemType.AIRPORT.value) {
            MarkerManager.MarkerIconType.AIRPORT.value }
        else { MarkerManager.MarkerIconType.HOME.value }

        val isLocationEnabled = LocationManagerHelper.isLocationEnabled(context)
        data?.forEach { gisRecommendObj ->
            gisRecommendObj?.let {
                dataList.add(
                    HierarchyModel(
                        subHierarchyModel = SubHierarchyModel(
                            iconType, it.gisGeocodeObj, it.iconUrl,
                            calculateDistance(gisRecommendObj, userLocation, isLocationEnabled)
                        )
                    )
                )
            }
        }
        return dataList
    }

    /**
     * Returns null when neither the pickup is legal nor location is on, or when the entry has no
     * geocode. If the coordinates fail MapUtil.isCorrectLatLng, the API's own distance is used.
     * Otherwise the great-circle distance in metres from the location is computed.
     */
    private fun calculateDistance(gisRecommendObj: GisRecommendObj, location: LatLng, isLocationEnabled: Boolean): Double? {
        if (pickupAddressLegal || isLocationEnabled) {

            return gisRecommendObj.gisGeocodeObj?.let { gisGeocodeObj ->
                if (!MapUtil.isCorrectLatLng(gisGeocodeObj.lat, gisGeocodeObj.lng)) {
                    //use API response
                    gisGeocodeObj.distance?.toDouble()
                } else {
                    SphericalUtil.computeDistanceBetween(
                        location,
                        LatLng(gisGeocodeObj.lat ?: 0.0, gisGeocodeObj.lng ?: 0.0)
                    )
                }
            }
        }
        return null
    }

    /**
     * clear() leaves isClickSearchMore as it is.
     */
    fun clear() {
        gisItemList.clear()
        notifyDataSetChanged()
    }

    /**
     * Null data yields one empty DEFAULT section, so a single row still renders. The "more" flag
     * is cleared so caps apply again.
     */
    fun reset(data: List<GISItemObj>?) {
        gisItemList.clear()
        data?.let {
            gisItemList.addAll(it)
        } ?: gisItemList.add(
            GISItemObj(
                type = GISItemType.DEFAULT.value
            )
        )
        isClickSearchMore = false
        notifyDataSetChanged()
    }

    /**
     * Every row is rebound, so every inner adapter recomputes distances from the new point.
     */
    fun updateUserLocation(newLocation: LatLng) {
        userSetLocation = newLocation
        notifyDataSetChanged()
    }

    /**
     * Only the first section of the response is kept. If it produces no entries, the outer list is
     * emptied and listEmptyCallback runs. The last-bound inner adapter is also reset directly with
     * the entries.
     */
    fun updateRecommendList(context: Context, recommendList: GISItemListObj?, listEmptyCallback: (() -> Unit)) {
        gisItemList.clear()
        recommendList?.gisItems?.getOrNull(0)?.let {
            gisItemList.add(it)
        }
        val handleData = handleDataToSuggestedLocationList(
            context,
            recommendList?.gisItems?.getOrNull(0)?.gisItem,
            userLocation = userSetLocation
        )
        if (handleData.isEmpty()) {
            gisItemList.clear()
            listEmptyCallback.invoke()
        }
        notifyDataSetChanged()
        recommendListRecyclerAdapter.reset(handleData)
    }

    /**
     * Rebinding recomputes every distance under the new rule.
     */
    fun updatePickupLegal(pickupLegal: Boolean) {
        pickupAddressLegal = pickupLegal
        notifyDataSetChanged()
    }

}
