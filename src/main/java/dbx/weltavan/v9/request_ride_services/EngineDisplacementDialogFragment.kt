/*
 * Shows a bottom sheet where the user picks one option from a list and reports the chosen value to
 * a listener. The options come from a JSON string in the local preference data store, which is
 * parsed into ECCcOptionObj, and the first entry of its names and of its values is dropped.
 * onViewCreated loads the options and then uses the value passed in the fragment arguments to pick
 * the starting index. The Compose list reads and writes selectedPosition, and the confirm button
 * turns that index into the matching value for onConfirmClicked.
 */
package dbx.weltavan.v9.request_ride_services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.weltavan.compose.ui.components.bottomsheet.BaseBottomSheetFrame
import com.weltavan.compose.ui.components.bottomsheet.PrimaryButtonGroup
import com.weltavan.compose.ui.components.bottomsheet.SingleSelectOptionList
import dbx.weltavan.R
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.data_keeper_obj.ECCcOptionObj
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType

class EngineDisplacementDialogFragment : BottomSheetDialogFragment() {

    /**
     * This is an index into optionNames and optionValues, not an option value. It falls back to 0
     * when the previous value is not found.
     */
    var selectedPosition: Int = 0
    var optionNames: List<String>? = null
    var optionValues: List<Int>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(inflater.context).apply {
            setContent {
                // The remembered state starts from selectedPosition when it is first composed, and
                // it redraws the list when a selection changes.
                val selectedValue = remember { mutableStateOf(selectedPosition) }
                BaseBottomSheetFrame(
                    title = stringResource(R.string.call_car_jumpstart_alert_title),
                    showClose = true,
                    onCloseClick = { dismiss(); callback?.onCloseClicked() },
                    content = {
                        SingleSelectOptionList(
                            modifier = Modifier,
                            labels = optionNames ?: listOf(),
                            selectedIndex = selectedValue.value,
                            onSelectionChange = {
                                if (it != null) {
                                    selectedValue.value = it
                                    // The field is written as well as the state because the
                                    // confirm handler reads selectedPosition rather than the
                                    // Compose state.
                                    selectedPosition = it
                                }
                            }
                        )
                    },
                    modifier = Modifier,
                    bottomContent = {
                        PrimaryButtonGroup(
                            primaryText = getString(R.string.alert_button_confirm),
                            enabled = !optionNames.isNullOrEmpty(),
                            onPrimaryClick = {
                                dismiss()
                                optionValues?.let {
                                    // The two lists share indexes, so the chosen label's index
                                    // picks its value. For example, with values [1000, 2000] and
                                    // index 1, the listener gets 2000.
                                    callback?.onConfirmClicked(it[selectedPosition])
                                }
                            }
                        )
                    },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The options must be loaded first, because initPreviousSelection searches optionValues.
        initOptions(getECCcOptionObj())
        initPreviousSelection()
    }

    private fun getECCcOptionObj(): ECCcOptionObj? {
        val datastore = PreferenceDataStoreManager.getValue(
            PreferenceDataStoreKey.ECC_OPTIONS,
            PreferenceDataStoreType.LOCAL
        )

        // This parses the stored JSON string into an ECCcOptionObj that holds parallel name and
        // value lists.
        return Gson().fromJson(datastore, object : TypeToken<ECCcOptionObj>() {}.type)
    }

    private fun initPreviousSelection() {
        // The default is 1 when there are no arguments or the key is missing.
        val previous = arguments?.getInt(EXTRA_KEY_PREVIOUS_ENGINE_DISPLACEMENT, 1) ?: 1
        // indexOf returns -1 for a value that is not in the list, and takeIf turns that into 0.
        // For example, 2000 in [1000, 2000] gives index 1.
        selectedPosition = optionValues?.indexOf(previous)?.takeIf { it >= 0 } ?: 0
    }

    private fun initOptions(options: ECCcOptionObj?) {
        optionNames = options?.itemNames
        optionValues = options?.itemValues

        // 移除第 0 個 option
        optionNames = optionNames?.filterIndexed { index, name -> index != 0 }
        // Both lists drop index 0 together so their entries stay paired. For example, [0, 1000,
        // 2000] becomes [1000, 2000].
        optionValues = optionValues?.filterIndexed { index, name -> index != 0 }
    }


    /**
     * While this is null, the close and confirm buttons only dismiss the sheet.
     */
    internal var callback: OnButtonClickedListener? = null
    fun setOnButtonClickedListener(callback: OnButtonClickedListener) {
        this.callback = callback
    }

    interface OnButtonClickedListener {
        fun onCloseClicked()
        /**
         * This receives the selected option value, not its list index.
         */
        fun onConfirmClicked(checkedId: Int)
    }

    companion object {
        const val TAG = "EngineDisplacementDialogFragment"
        const val EXTRA_KEY_PREVIOUS_ENGINE_DISPLACEMENT = "EXTRA_KEY_PREVIOUS_ENGINE_DISPLACEMENT"
    }

}
