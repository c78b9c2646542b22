/*
 * Loads the special-requirement options for a service type, marks the ones already chosen, and
 * lets the user toggle options and edit free-text remarks. Every change goes through
 * _uiState.update, which replaces the whole TravelRemarkUiState. The option list and the selected
 * subset inside travelRemarkUIModel are therefore rebuilt together and stay in step.
 * initSpecialRequirementList should run first, because it stores the context used for analytics
 * and seeds the prior selection that applyOptionList matches against. The API contract is disposed
 * when the ViewModel is cleared.
 */
package dbx.weltavan.v9.ride_settings.special_requirement

import androidx.lifecycle.ViewModel
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForNoteOptionClicked
import dbx.weltavan.v9.base.model.api_object.SpecOrderOptObj
import dbx.weltavan.v9.base.model.api_request.OrderInfoAskType
import dbx.weltavan.v9.base.model.api_request.OrderInfoPageRequest
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.network.helper.specialrequirement.SpecialRequirementApiContract
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.ride_settings.special_requirement.travelremarkuimodel.TravelRemarkUIModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class TravelRemarkViewModel(
    private val specialRequirementApiContract: SpecialRequirementApiContract
) : ViewModel() {

    /**
     * Read only by the analytics event; set by initSpecialRequirementList.
     */
    private var callCarType: CallCarType? = null
    private var isReserve = false
    private var orderInfoSvcType: OrderInfoSvcType? = null
    private val _uiState = MutableStateFlow(TravelRemarkUiState())
    val uiState: StateFlow<TravelRemarkUiState> = _uiState.asStateFlow()

    override fun onCleared() {
        super.onCleared()
        // Hands disposal to the API contract when the ViewModel is cleared.
        specialRequirementApiContract.dispose()
    }

    // Initialize the special requirement list
    fun initSpecialRequirementList(
        carMode: OrderInfoSvcType?,
        callCarType: CallCarType?,
        isReserve: Boolean,
        selectRemarkData: TravelRemarkUIModel?
    ) {
        this.callCarType = callCarType
        this.orderInfoSvcType = carMode
        this.isReserve = isReserve
        // The stored field keeps null, but the request and the option lookup fall back to Taxi
        // when no mode is given.
        val orderInfoSvcType = carMode ?: OrderInfoSvcType.Taxi

        // The prior selection is put into state before the request, so applyOptionList can mark
        // matching options as checked.
        _uiState.update {
            it.copy(
                isLoading = true,
                travelRemarkUIModel = selectRemarkData
            )
        }

        val request = OrderInfoPageRequest(
            orderInfoSvc = listOf(orderInfoSvcType.value),
            type = listOf(OrderInfoAskType.OPTIONS_FOR_SPECIAL_REQUIREMENT.value)
        )
        specialRequirementApiContract.callQuerySpecialRequirement(
            request = request,
            onSuccess = {
                applyOptionList(
                    it.getSettingsForSpecialRequirement(orderInfoSvcType)
                )
            },
            onError = { message, _ ->
                _uiState.update {
                    // The option list is left as it was; only loading stops, and the message stays
                    // exposed until clearErrorMessage.
                    it.copy(
                        isLoading = false,
                        errorMessage = message
                    )
                }
            },
        )
    }

    /**
     * Rebuilds both lists from the server options. Example: with options A, B and C, and A and C
     * previously selected by identity, A and C come back checked and the selection becomes [A, C].
     * Previously selected items that are no longer offered are dropped. A null optionList gives a
     * null list and an empty selection.
     */
    private fun applyOptionList(optionList: List<SpecOrderOptObj>?) {
        _uiState.update {
            val currentTravelRemarkUIModel = it.travelRemarkUIModel ?: TravelRemarkUIModel()
            val selectedOptObjs = currentTravelRemarkUIModel.specOrderOptObjList ?: emptyList()

            val specialRequirementList = optionList?.map { option ->
                option.copy(
                    isChecked = selectedOptObjs.any(option::hasSameIdentity)
                )
            }

            it.copy(
                isLoading = false,
                specialRequirementList = specialRequirementList,
                travelRemarkUIModel = currentTravelRemarkUIModel.copy(
                    specOrderOptObjList = specialRequirementList
                        ?.filter { option -> option.isChecked }
                        ?.toMutableList()
                        ?: mutableListOf()
                )
            )
        }
    }

    fun clearErrorMessage() {
        _uiState.update { it.copy(errorMessage = null) }
    }

    // Update the check state of the selected special requirement
    fun setItemOnClickState(itemIndex: Int) {
        // Flips only the item at itemIndex. An out-of-range index leaves every option unchanged
        // but still rewrites the selection from the list, and a null list yields an empty
        // selection.
        _uiState.update { currentState ->
            val updatedList = currentState.specialRequirementList?.mapIndexed { index, option ->
                if (index == itemIndex) {
                    option.copy(isChecked = !option.isChecked)
                } else {
                    option
                }
            }
            val currentTravelRemarkUIModel = currentState.travelRemarkUIModel ?: TravelRemarkUIModel()

            currentState.copy(
                specialRequirementList = updatedList,
                travelRemarkUIModel = currentTravelRemarkUIModel.copy(
                    specOrderOptObjList = updatedList
                        ?.filter { it.isChecked }
                        ?.toMutableList()
                        ?: mutableListOf()
                ),
            )
        }
        // Runs after the update, so the event reports the item's new checked state.
        setAnalyticsNoteOptionClickedEvent(itemIndex)
    }

    /*
    * Analytics
    *    */
    private fun setAnalyticsNoteOptionClickedEvent(itemIndex: Int) {
        // Returns silently when there is no list or the index is out of range.
        val specialRequirementList = _uiState.value.specialRequirementList ?: return
        val specOrderOptObj = specialRequirementList.getOrNull(itemIndex) ?: return

        setAnalyticsEventForNoteOptionClicked(
            noteChose = specOrderOptObj.name,
            isSelected = specOrderOptObj.isChecked,
            callCarType = callCarType,
            orderInfoSvcType = orderInfoSvcType,
            isReserve = isReserve
        )
    }

    // Update the remark content
    fun updateRemarkContent(remarkString: String) {
        _uiState.update {
            // Only the free-text remark changes; the checked options are kept.
            val currentTravelRemarkUIModel = it.travelRemarkUIModel ?: TravelRemarkUIModel()

            it.copy(
                travelRemarkUIModel = currentTravelRemarkUIModel.copy(
                    modifyRemark = remarkString,
                )
            )
        }
    }
}
