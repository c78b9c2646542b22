package dbx.weltavan.v9.car.call_car_chose

import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAddressEdited
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.model.enums.MapListenerType
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.EditRecyclerAdapter
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.extensions.moveMapPosition
import dbx.weltavan.v9.car.extensions.setMapMoveModeResult
import dbx.weltavan.v9.car.extensions.setResultFocusPosition

class CallCarChoseEditLocationAdapter(
    private val fragment: CallCarChoseFragment,
    needFocusFirstPosition: Boolean,
    needAddDefaultModel: Boolean
) : EditRecyclerAdapter(needFocusFirstPosition = needFocusFirstPosition, needAddDefaultModel = needAddDefaultModel) {

    /**
     * Row 0 is the pickup and row 1 the destination, as in the analytics labels below.
     */
    override fun onEditFocus(position: Int, currentInputString: String) {
        // getString and the toolbar need an attached fragment, so focus events after detach are
        // dropped.
        if (!fragment.isAdded)
            return

        fragment.callCarChoseModel.currentItemPosition = position
        fragment.setNextStepButtonEnableByCurrentItem()
        val currentChosen = fragment.callCarChoseModel.currentEditRecyclerModel[position].locationInfo
        fragment.setResultFocusPosition(position, currentChosen)
        fragment.setTvSkipVisibility()
        LogTool.d("onFocus : $position")
        val curTitle = fragment.presenter.getToolBarCustomTitle(fragment.currentCarCarType ?: 1, position)
        when (position) {
            0 -> {
                fragment.toolbarWrapper?.setCustomTitle(fragment.getString(curTitle))
                // For airport taxi, the pickup row keeps only the pin. Other rows stop GPS
                // fetching and hide the choose-on-map layout.
                if (fragment.currentCarCarType == CallCarType.AIRPORT_TAXI.value) {
                    fragment.setMapMoveModeResult(MapListenerType.MAP_WITH_ONLY_PIN.value)
                }
            }
            else -> {
                fragment.toolbarWrapper?.setCustomTitle(fragment.getString(curTitle))
                if (fragment.currentCarCarType == CallCarType.AIRPORT_TAXI.value) {
                    fragment.setMapMoveModeResult(MapListenerType.MAP_DO_NOT_FETCH_GPS.value)
                    fragment.setChooseOnMapLayoutVisible(false, position)
                }
            }
        }

        // A row with no chosen location leaves the map where it is.
        currentChosen?.let { fragment.moveMapPosition(it) }
    }

    override fun onEditTextChange(position: Int, currentInputString: String) {

        // Any edit invalidates the address, even if the text ends up unchanged.
        fragment.callCarChoseModel.currentEditRecyclerModel[position].setAddressValid(false)

        fragment.editRecyclerAdapter.getItem(position).setCurrentInputString(currentInputString)

        // Clearing the text resets the whole row model, not only its input string.
        if (currentInputString.isEmpty()) {
            fragment.callCarChoseModel.currentEditRecyclerModel[position].resetModel()
        }

        // Edits in rows other than the current one do not touch the next-step button or the skip
        // view.
        if (position == fragment.callCarChoseModel.currentItemPosition) {
            fragment.setNextStepButtonEnableByCurrentItem()
            fragment.setTvSkipVisibility()
        }
    }

    override fun updateRecommendList(
        listPosition: Int,
        currentPosition: Int,
        currentInputString: String,
        isTextChange: Boolean,
        hasCurrentFocus: Boolean
    ) {

        fragment.callCarChoseModel.currentItemPosition = currentPosition
        fragment.listBehaviorController.setCurrentItemPosition(fragment.callCarChoseModel.currentItemPosition)

        // Only the focused row drives the recommend list. Updates for other rows only move the
        // current position.
        if (listPosition == currentPosition) {
            if (isTextChange) {
                // The cache scenario is the row index plus one: row 0 clears scenario 1, row 1
                // clears scenario 2.
                fragment.presenter.clearRecommendAddressMapCache(listPosition + 1)
                fragment.isNoUpdateListForClickMoreResultBtn = false // 當文字改變時，相關點擊查看更多按鈕的事件 set to default, 提供查看更多結果機會
            }

            if (!fragment.isNoUpdateListForClickMoreResultBtn) {
                fragment.binding.recommendListView.setListEmptyView(false)
                fragment.updateRecommendList(
                    fragment.currentCarCarType,
                    currentInputString,
                    listPosition,
                    isTextChange && hasCurrentFocus
                )
            }
        }
    }

    override fun onEditClick(position: Int) {
        fragment.setNextStepButtonEnableByCurrentItem()
        fragment.setTvSkipVisibility()
        if (fragment.currentCarCarType == CallCarType.AIRPORT_TAXI.value) {
            updateEditTextFocusChange(position)
            fragment.setChooseOnMapLayoutVisible(true, position)
        }
        // When the list is already expanded, the expand and map padding steps are skipped. The
        // button and skip-view refresh above still run.
        if (fragment.listBehaviorController.checkListExpanded()) return

        fragment.listBehaviorController.setBehaviorExpandWithoutHideable(fragment.addressCallCarType)
        fragment.setMapLayoutPaddingAndMoveMapButton()
    }

    override fun addCallCarItem(position: Int, listSize: Int) {
        LogTool.d(position.toString())
        addByPosition(position, EditAddedViewModel())
        // The model list is read back from the adapter after insertion so it includes the new row.
        fragment.callCarChoseModel.currentEditRecyclerModel = getItem() as MutableList<EditAddedViewModel>
    }

    override fun onEditTextChangeForAnalytics(position: Int) {
        when (position) {
            0 -> setMixpanelEventForAddressEdited("上車點")
            1 -> setMixpanelEventForAddressEdited("目的地")
        }
    }
}
