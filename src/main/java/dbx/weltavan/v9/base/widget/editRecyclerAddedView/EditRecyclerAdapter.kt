/*
 * Drives a list of address-entry rows, each an editable field bound to one EditAddedViewModel
 * item. ViewHolder.bind rebuilds each row from its model: text, colours, add button, enabled state
 * and listeners. Typing, clicking and focus changes in a row are passed to the abstract hooks that
 * a subclass supplies. onCurrentFocusPosition records which row owns focus, and most branches
 * compare against it. The update methods change the models and call notifyItemChanged with a Unit
 * payload, so the affected rows bind again and show the new state.
 */
package dbx.weltavan.v9.base.widget.editRecyclerAddedView

import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.model.SubHierarchyModel
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.model.LatLng

import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseListAdapter
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.util.AddressResolutionUtil
import dbx.weltavan.v9.base.widget.ClearEditText
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.car.manager.MarkerManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A null isForGetOn counts as true in the icon and colour checks, while onlyShowPickup and
 * onlyShowDropOff collapse rows only when they are exactly true.
 */
abstract class EditRecyclerAdapter(
    val isForGetOn: Boolean? = null, val onlyShowPickup: Boolean? = null,
    val onlyShowDropOff: Boolean? = null,
) : BaseListAdapter<EditAddedViewModel, EditRecyclerAdapter.ViewHolder>() {

    /**
     * Row cap: the add button is hidden once contentItemCount reaches 4.
     */
    private val displayEditItemCount = 4
    /**
     * Index of the row that owns focus; it is changed by updateRideCarStatusColor and by a click
     * on a row's input.
     */
    var onCurrentFocusPosition = 0
    /**
     * One-shot flag set by updateEditTextFocusChange; the first bind to see it shows the raw input
     * and clears it, so later binds use the normal branches.
     */
    private var isOnlySettingEditTextFocusChange = false
    var editAddressGray = false

    inner class ViewHolder(var mItemView: View) : BaseListAdapter<EditAddedViewModel, ViewHolder>.BaseViewHolder(mItemView) {
        private val textTitle = mItemView.findViewById<TextView>(R.id.text_car_riding_stats)!!
        val editAddress = mItemView.findViewById<ClearEditText>(R.id.edit_address)!!
        private val imageFlag = mItemView.findViewById<ImageView>(R.id.image_flag)!!
        private val imageAdded = mItemView.findViewById<ImageView>(R.id.image_added)!!

        override fun bind(position: Int) {
            // The modulo wraps the lookup; with 4 items, position 5 reads item 1.
            val entity = getItem(position % contentItemCount)
            textTitle.text = entity.textRidingStatsText
            editAddress.hint = entity.editAddressHint

            // Branches are checked in order, so the one-shot flag wins over a valid address.
            when {
                isOnlySettingEditTextFocusChange -> {
                    editAddress.setText(entity.currentInputString)
                    editAddress.setSelection(entity.currentInputString?.length ?: 0)
                    isOnlySettingEditTextFocusChange = false
                }

                // For a valid address, textAddress is shown, falling back to the typed text; a
                // locationInfo display name, when present, replaces both.
                getItem(position).isAddressValid -> {
                    val addressDisplayText = entity.textAddress ?: entity.currentInputString
                    editAddress.setText(addressDisplayText)
                    editAddress.setSelection(addressDisplayText?.length ?: 0)

                    entity.locationInfo?.let { locationInfo ->
                        val displayName = locationInfo.locationTitleForDisplay
                        editAddress.setText(displayName)
                        editAddress.setSelection(displayName?.length ?: 0)
                    }
                }

                else -> {
                    editAddress.setText(entity.currentInputString)
                    editAddress.setSelection(entity.currentInputString?.length ?: 0)
                }
            }

            val textColor = if (editAddressGray) R.color.gray_300 else R.color.black
            editAddress.setTextColor(ContextCompat.getColor(context, textColor))

            changeIndicator(getTextColorByIndex(position), getIconByIndex(position))

            if (getItem(position).isShowAddedButton) {
                imageAdded.visibility = View.VISIBLE
            } else {
                imageAdded.visibility = View.GONE
            }

            // Enabling first keeps a recycled holder from staying disabled after showing a
            // disabled item.
            editAddress.enableEditText()
            if (!getItem(position).isEditViewEnable) {
                editAddress.disableEditText()
            }

            if (position == onCurrentFocusPosition) {
                editAddress.isSelected = true
            }
            // The button shows only on the last row, and never when onlyShowPickup is false; e.g.
            // 3 rows with a flagged model and null onlyShowPickup: visible on row 2 only.
            if (position + 1 != contentItemCount || onlyShowPickup == false) {
                imageAdded.visibility = View.GONE
            }
            if (contentItemCount >= displayEditItemCount) {
                imageAdded.visibility = View.GONE
            }
            // itemCount is read when the click happens, after addCallCarItem has run, so the
            // button hides once the list reaches 4 rows.
            imageAdded.setOnClickListener {
                addCallCarItem(position, itemCount)
                if (itemCount == displayEditItemCount) {
                    imageAdded.visibility = View.GONE
                }
            }

            // Gaining focus acts only on the row already marked as focused; other rows become
            // focused through the click callback below.
            editAddress.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus)
                    return@setOnFocusChangeListener
                if (onCurrentFocusPosition == position) {
                    updateEditTextSelectedChange(position)
                    onEditFocus(position, editAddress.text.toString())
                }
            }
            editAddress.setClearButtonVisible(entity.isShowClearButton)
            // The model's flag sets the final selected state, after the focus check above.
            editAddress.isSelected = entity.isSelectAddress

            // Every row takes flag visibility from item 0.
            imageFlag.visibility = if (getItem(0).flagVisibility) View.VISIBLE else View.INVISIBLE
            editAddress.setOnEditorActionListener()
            // In gray mode no row asks for focus.
            if (!editAddressGray) {
                setEditTextFocusStatus(position)
            }

            // Holds the text from before each edit, so afterTextChanged can tell a real change
            // from a write of the same value.
            var beforeText = ""
            // Drop watchers from an earlier bind before adding the one for this position
            editAddress.clearTextChangedListeners()
            editAddress.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    beforeText = s.toString()
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    val text = editable.toString()
                    onEditTextChange(position, text)
                    LogTool.i(onCurrentFocusPosition.toString())
                    // onEditTextChange runs on every edit; analytics and the search callback run
                    // only when the text actually differs.
                    if (beforeText != text) {
                        onEditTextChangeForAnalytics(position)
                        // The callback passes the current focus row and whether this field is
                        // focused to updateRecommendList.
                        editAddress.setUpSearchStateFlow {
                            updateRecommendList(
                                position,
                                onCurrentFocusPosition,
                                it.toString(),
                                true,
                                editAddress.isFocused
                            )
                        }
                    }
                }
            })

            // A pick from the recommendation list resets the model; recommendations refresh when
            // the user moves to another row or picks from the list, and then this row becomes the
            // focus row.
            editAddress.setOnInputTextOnClick { isFromRecommendList ->
                onEditClick(position)

                if (isFromRecommendList) {
                    getItem(position).resetModel()
                }

                if (position != onCurrentFocusPosition || isFromRecommendList) {
                    updateRecommendList(
                        position,
                        position,
                        editAddress.text.toString(),
                        true
                    )
                }
                onCurrentFocusPosition = position
            }

            // Holders are reused, so both branches set size and visibility; -2 and -1 are
            // WRAP_CONTENT and MATCH_PARENT, and 0 by 0 collapses the row.
            if (onlyShowPickup == true) {
                val p = itemView.layoutParams
                if (position != 0) {
                    itemView.visibility = View.GONE
                    p.height = 0
                    p.width = 0
                } else {
                    itemView.visibility = View.VISIBLE
                    p.height = -2
                    p.width = -1
                }
                itemView.layoutParams = p
            }


            // Mirror of the pickup case: row 0 is collapsed and the rest are shown.
            if (onlyShowDropOff == true) {
                val p = itemView.layoutParams
                if (position == 0) {
                    itemView.visibility = View.GONE
                    p.height = 0
                    p.width = 0
                } else {
                    itemView.visibility = View.VISIBLE
                    p.height = -2
                    p.width = -1
                }
                itemView.layoutParams = p
            }
        }

        @DrawableRes
        fun getIconByIndex(position: Int): Int {
            // Row 0 gets the start icon unless isForGetOn is explicitly false.
            return if (this@EditRecyclerAdapter.isForGetOn != false && position == 0) {
                R.drawable.ic_start
            } else {
                R.drawable.ic_dropoff
            }
        }

        @ColorRes
        fun getTextColorByIndex(position: Int): Int {
            // Same rule as getIconByIndex, so colour and icon always match.
            return if (this@EditRecyclerAdapter.isForGetOn != false && position == 0) {
                R.color.primary_blue
            } else {
                R.color.primary_orange
            }
        }

        /**
         * Focus is requested in a Main coroutine rather than inline, after which the clear button
         * and indicator are set again. Recommendations are refreshed with isTextChange false.
         */
        private fun setEditTextFocusStatus(position: Int) {
            if (position == onCurrentFocusPosition) {
                CoroutineScope(Dispatchers.Main).launch {
                    editAddress.requestFocus()
                    val entity = getItem(position % contentItemCount)
                    editAddress.setClearButtonVisible(entity.isShowClearButton)
                    changeIndicator(getTextColorByIndex(position), getIconByIndex(position))
                    updateRecommendList(
                        position,
                        position,
                        editAddress.text.toString(),
                        false
                    )
                }
            }
        }

        /**
         * Colours the title and swaps the flag icon together.
         */
        fun changeIndicator(@ColorRes textId: Int, @DrawableRes flagId: Int) {
            textTitle.setTextColor(ContextCompat.getColor(context, textId))
            imageFlag.setImageResource(flagId)
        }

    }

    /**
     * Out-of-range positions are ignored. The flag is set before the focus move so that the rows
     * it notifies bind with the raw input.
     */
    fun updateEditTextFocusChange(position: Int) {
        if (position >= contentItemCount) {
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            isOnlySettingEditTextFocusChange = true
            updateRideCarStatusColor(position)
        }
    }

    /**
     * Marks only this row as selected and showing the clear button, clears the rest, and notifies
     * each row.
     */
    fun updateEditTextSelectedChange(position: Int) {
        if (position >= contentItemCount) {
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            getItem(position % contentItemCount).isSelectAddress = true
            getItem(position % contentItemCount).isShowClearButton = true
            notifyItemChanged(position, Unit)

            for (i in 0 until contentItemCount) {
                if (i != position) {
                    getItem(i).isSelectAddress = false
                    getItem(i).isShowClearButton = false
                    notifyItemChanged(i, Unit)
                }
            }
        }
    }

    /**
     * Both the new and the previous focus row are redrawn; when they are the same, that row is
     * notified twice.
     */
    fun updateRideCarStatusColor(position: Int) {
        val prePos = onCurrentFocusPosition
        onCurrentFocusPosition = position
        notifyItemChanged(position, Unit)
        notifyItemChanged(prePos, Unit)
    }

    /**
     * Row 0 is labelled BOARDING and the others DROP_OFF. A null info makes isAddressValid false.
     */
    fun updateAddress(position: Int, info: GISGeocodeObj?) {
        getItem()[position].apply {
            val tmpAddress = AddressResolutionUtil.addressResolution(info?.address).others ?: info?.address
            textRidingStats = if (position == 0) {
                MarkerManager.MarkerStyleType.BOARDING.value
            } else {
                MarkerManager.MarkerStyleType.DROP_OFF.value
            }
            isAddressValid = info != null
            // Display text prefers the location title, then the resolved `others` part, then the
            // raw address.
            textAddress = info?.locationTitleForDisplay ?: tmpAddress

            completeAddress = info?.address
            val lat = info?.lat
            val lng = info?.lng
            // latLng is set only when both coordinates are present; otherwise it is null.
            latLng =
                if (lat != null && lng != null) LatLng(lat, lng) else null
            locationInfo = info
        }
        notifyItemChanged(position, Unit)
    }

    /**
     * Puts [text] into row [position] as its address ([isSelectAddress]: chosen, not typed), with the
     * place of [subHierarchyModel] when it has one. The flags tell where a suggested address came from.
     */
    fun updateAddedViewText(
        text: String?,
        position: Int,
        isSelectAddress: Boolean,
        subHierarchyModel: SubHierarchyModel?,
        isTrafficControlArea: Boolean = false,
        isFromHomeCommonLocationClicked: Boolean = false,
    ) = update(position) {
        // Writing both fields makes the valid and plain bind branches show the same text; a null
        // model clears locationInfo.
        textAddress = text
        currentInputString = text
        this.isSelectAddress = isSelectAddress
        locationInfo = subHierarchyModel?.locationInfo
    }

    /**
     * Applies the lambda to the unwrapped item at position, then redraws that row.
     */
    fun update(position: Int, updateSpec: EditAddedViewModel.() -> Unit) {
        getItem()[position].updateSpec()
        notifyItemChanged(position, Unit)
    }

    /**
     * Subclass hook for refreshing recommendations; isFocused defaults to false for callers that
     * do not track focus.
     */
    abstract fun updateRecommendList(
        position: Int,
        focusPosition: Int,
        text: String,
        isTextChange: Boolean,
        isFocused: Boolean = false
    )

    abstract fun onEditTextChangeForAnalytics(position: Int)

    abstract fun onEditFocus(position: Int, text: String)
    abstract fun onEditTextChange(position: Int, text: String)
    abstract fun onEditClick(position: Int)
    /**
     * Receives the row whose add button was tapped and the item count before the add.
     */
    abstract fun addCallCarItem(position: Int, listSize: Int)

    /**
     * Every row inflates the same layout, whose views ViewHolder looks up by id.
     */
    override fun getItemViewLayout(): Int = R.layout.item_edit_added_view

    override fun getItemViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }
}
