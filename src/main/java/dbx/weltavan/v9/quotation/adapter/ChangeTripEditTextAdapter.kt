/*
 * Backs a list of two to four address fields for a trip edit and rebuilds that list whenever a
 * field is added, removed, refocused or filled. Each change copies the items of currentList,
 * changes the copies, renumbers their position fields and hands the result to submitList.
 * Positions double as the items' identity for diffing, so they must match list order. Text typed
 * or cleared in a field is written directly into the current items. The add control is shown or
 * hidden through addItemVisibleCallBack as the count reaches three or four.
 */
package dbx.weltavan.v9.quotation.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.TypeOfPoint
import dbx.weltavan.v9.base.model.api_object.WayPoint
import dbx.weltavan.v9.base.model.api_request.RecommendListScenarioType
import dbx.weltavan.v9.quotation.model.EditTextUIModel
import dbx.weltavan.v9.quotation.viewholder.EditViewHolder

class ChangeTripEditTextAdapter(
    private val context: Context?,
    private val focusChangeCallBack: (EditTextUIModel) -> Unit,
    private val onInputTextOnClick: (Boolean, EditTextUIModel) -> Unit,
    private val addItemVisibleCallBack: (isShow: Boolean) -> Unit,
    private val inputEditTextCallBack: (editTextUIModel: EditTextUIModel, isClearText: Boolean) -> Unit,
    private val removeItemCallBack: (EditTextUIModel) -> Unit,
) :
    ListAdapter<EditTextUIModel, EditViewHolder>(ItemDiffCallback()) {

    /**
     * Upper bound on fields: both add methods refuse to run at this count, and
     * checkItemCountMaxSize hides the add control when it is reached.
     */
    private val MAX_ITEM_SIZE = 4
    /**
     * Lower bound: the add methods need at least this many items, and removal does nothing unless
     * the count is above it.
     */
    private val MIN_ITEM_SIZE = 2

    private fun checkItemCountMaxSize(itemCount: Int) {
        if (itemCount == MAX_ITEM_SIZE) {
            addItemVisibleCallBack(false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditViewHolder {
        return EditViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: EditViewHolder, position: Int) {
        // Runs on every bind, so the add control is hidden again whenever the list holds four
        // items.
        checkItemCountMaxSize(itemCount)
        // The click handler first writes the model's text into the matching focused item (or
        // clears it), then resubmits copies with focus moved to the clicked position. The remove
        // handler rebuilds the list and then reports the first STOP item it finds in currentList,
        // if any.
        holder.bind(
            getItem(position),
            itemCount,
            focusChangeCallBack = { model ->
                focusChangeCallBack.invoke(model)
            },
            onInputTextOnClick = { isShow, model ->
                updateClearText(isShow, model)
                updateFocusStatus(model.position)
                onInputTextOnClick.invoke(isShow, model)
            },
            changeItemClickCallBack = {
                removeTerminalItem(it, addItemVisibleCallBack)
                getStopItem()?.let { item ->
                    removeItemCallBack.invoke(item)
                }
            },
            inputEditTextCallBack = { model, isClearText ->
                updateClearText(model.inputContent.isNullOrEmpty(), model)
                inputEditTextCallBack.invoke(model, isClearText)
            }
        )
    }

    private fun updateClearText(isClearText: Boolean, model: EditTextUIModel) {
        // Changes the live items of currentList in place rather than copies, and touches only an
        // item that is both at the model's position and focused. Clearing drops the location as
        // well as the text.
        currentList.forEach { item ->
            if (model.position == item.position && item.isFocusStatus) {
                if (isClearText) {
                    item.locationInfo = null
                }
                item.inputContent = if (isClearText) null else model.inputContent
            }
        }
    }

    fun addTerminalEditText() {
        if (itemCount < MAX_ITEM_SIZE && currentList.size >= MIN_ITEM_SIZE) {
            val newList = currentList.map { it.copy() }.toMutableList()
            // Example: [START 0, end 1] gives a new focused item inserted at index 1, so the
            // result is [START, new, end], renumbered 0, 1, 2.
            val newItem = EditTextUIModel.addTerminalModel(newList.size - 1)
            newItem.recommendListScenarioType = RecommendListScenarioType.ADD_STOP
            newList.forEach {
                it.isFocusStatus = false
            }
            newItem.isFocusStatus = true
            newList.add(newList.size - 1, newItem)
            resetPosition(newList)
            submitList(newList)
        }
        // Runs even when the guard rejected the add, so the add control is hidden whenever the
        // count is three.
        showAddButton()
    }

    fun addStopEditText() {
        if (itemCount < MAX_ITEM_SIZE && currentList.size >= MIN_ITEM_SIZE) {
            val newList = mutableListOf<EditTextUIModel>()
            // The first list holds the non-STOP items and the second holds the STOP items,
            // whatever the variable names say.
            val (stopModelList, endModelList) = currentList.partition {
                it.type != EditTextUIModel.AddressEditTextType.STOP
            }

            newList.addAll(stopModelList.map { it.copy() })
            endModelList.forEachIndexed { index, item ->
                val newItem = EditTextUIModel.addTerminalModel(newList.size + index)
                newItem.locationInfo = item.locationInfo
                newItem.inputContent = item.inputContent
                newItem.enableDelete =
                    item.initSettingType == null || item.initSettingType != TypeOfPoint.END_POINT.value
                newItem.recommendListScenarioType = RecommendListScenarioType.ADD_END
                // 紀錄此項目的初始點類型
                newItem.initSettingType = item.initSettingType
                newList.add(newItem)
            }

            if (newList.isNotEmpty()) {
                // Example: [START, STOP] becomes [START copy, rebuilt item], and a new deletable
                // stop is then appended. Once renumbered, the positions are 0, 1, 2.
                val newStopItem = EditTextUIModel.addStopModel(context, newList.size + 1).also {
                    it?.enableDelete = true
                }
                newStopItem?.let { newList.add(newStopItem) }
            }

            resetPosition(newList)
            submitList(newList)
            showAddButton()
        }
    }

    /**
     * Fills every focused item with the geocode result. When there is no address, or the object is
     * null, the text becomes the no-such-address string, or null if there is no context.
     */
    fun updateAddress(gisGeocodeOjb: GISGeocodeObj?) {
        val newList = mutableListOf<EditTextUIModel>()
        currentList.forEach { item ->
            item.copy().also { newItem ->
                if (newItem.isFocusStatus) {
                    newItem.locationInfo = gisGeocodeOjb
                    newItem.inputContent =
                        if (gisGeocodeOjb?.address != null) {
                            gisGeocodeOjb.locationTitleForDisplay
                        } else {
                            context?.getString(R.string.common_address_text_no_such_address)
                        }
                }
                newList.add(newItem)
            }
        }
        submitList(newList)
    }

    /**
     * Exactly one item gains focus when the position exists; if no item has that position, every
     * item loses focus.
     */
    fun updateFocusPosition(position: Int) {
        val newList = mutableListOf<EditTextUIModel>()
        currentList.forEach { item ->
            item.copy().also { newItem ->
                newItem.isFocusStatus = item.position == position
                newList.add(newItem)
            }
        }
        submitList(newList)
    }

    private fun updateFocusStatus(position: Int) {
        submitList(
            currentList.map { it.copy(isFocusStatus = it.position == position) }
        )
    }

    /**
     * Keeps list order and maps START to 1, STOP to 2 and every other type to 3. A missing
     * location becomes a null geocodeObj.
     */
    fun getWayList(): MutableList<WayPoint> {
        val wayList = mutableListOf<WayPoint>()
        currentList.forEach { item ->
            wayList.add(WayPoint().apply {
                geocodeObj = item.locationInfo
                type = when (item.type) {
                    EditTextUIModel.AddressEditTextType.START -> 1
                    EditTextUIModel.AddressEditTextType.STOP -> 2
                    else -> 3
                }
            })
        }
        return wayList
    }

    private fun getStopItem(): EditTextUIModel? {
        return currentList.find { it.type == EditTextUIModel.AddressEditTextType.STOP }
    }

    private fun removeTerminalItem(
        position: Int,
        addItemVisibleCallBack: (Boolean) -> Unit
    ) {
        // At the minimum count, nothing is removed and the add control is not touched.
        if (itemCount > MIN_ITEM_SIZE) {
            val resultList = currentList
            val newList = mutableListOf<EditTextUIModel>()

            // If the removed position is not a STOP item, that item is simply dropped, and focus
            // moves to whichever items are STOP.
            if (resultList.filter {
                    it.position == position &&
                            it.type == EditTextUIModel.AddressEditTextType.STOP
                }.isEmpty()
            ) {
                resultList.forEach {
                    it.copy().also { exitingModel ->
                        exitingModel.isFocusStatus =
                            exitingModel.type == EditTextUIModel.AddressEditTextType.STOP
                        if (exitingModel.position != position) {
                            newList.add(exitingModel)
                        }
                    }
                }
            } else {
                // 排除 STOP 項目，初始為終點 (TypeOfPoint.END_POINT) 的項目改以停靠點模型重建
                val remainItems = resultList.filter {
                    it.type != EditTextUIModel.AddressEditTextType.STOP
                }
                remainItems.forEach {
                    it.copy().also { exitingModel ->
                        if (it.initSettingType == null ||
                            it.initSettingType != TypeOfPoint.END_POINT.value
                        ) {
                            newList.add(exitingModel)
                        }
                    }
                }
                remainItems.forEach { exitingModel ->
                    if (exitingModel.initSettingType != null &&
                        exitingModel.initSettingType == TypeOfPoint.END_POINT.value
                    ) {
                        EditTextUIModel.addStopModel(context, 0, exitingModel.locationInfo)
                            ?.also { newStop ->
                                newStop.inputContent = exitingModel.inputContent
                                newStop.initSettingType = TypeOfPoint.END_POINT.value
                                newList.add(newStop)
                            }
                    }
                }
            }
            resetPosition(newList)
            submitList(newList)

            // Shows the add control again once the list is back to three items.
            if (newList.size == MAX_ITEM_SIZE - 1) {
                addItemVisibleCallBack(true)
            }
        }
    }

    private fun showAddButton() {
        // Only ever hides the control; it passes false when the adapter's count is three.
        if (itemCount == MAX_ITEM_SIZE - 1) {
            addItemVisibleCallBack(false)
        }
    }

    /**
     * Renumbers in place, so the positions used by ItemDiffCallback as identity follow the new
     * order.
     */
    private fun resetPosition(newList: List<EditTextUIModel>) {
        newList.forEachIndexed { index, item ->
            item.position = index
        }
    }
}
