/*
 * Shows a non-cancelable bottom sheet where the user picks a tip from a four-column grid, then
 * confirms or backs out. The companion's showDialog puts the tip list and call car type into the
 * arguments, shows the dialog and registers two result listeners. Those listeners turn the primary
 * and second button results into the confirm and cancel callbacks. onViewCreated builds the grid
 * from the arguments. Each pick goes through updateButtonTipValue, which stores the value the
 * primary button later sends and rewrites the button's lower text.
 */
package dbx.weltavan.v9.callcar.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.GridLayoutManager
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentTipDialogBinding
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.model.api_object.TipsObj
import dbx.weltavan.v9.base.util.StringFormatUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.callcar.dialog.adapter.SelectValueButtonAdapter
import dbx.weltavan.v9.callcar.dialog.adapter.SelectValueUiModel

class TipDialogFragment : WeltaVanV9BottomSheetDialog() {
    private lateinit var binding: FragmentTipDialogBinding

    /**
     * Tip sent with the primary result. It stays 0 until updateButtonTipValue gets a non-null
     * value, so with no default and no pick, confirm receives 0.
     */
    private var currentTipValue = 0

    private var currentCallCarType: CallCarType? = null

    companion object {
        const val TIP_VALUE_KEY = "TIP_VALUE_KEY"

        const val PRIMARY_BUTTON_REQUEST_KEY = "PRIMARY_BUTTON_REQUEST_KEY"
        const val SECOND_BUTTON_REQUEST_KEY = "SECOND_BUTTON_REQUEST_KEY"

        const val ARG_TIP_LIST = "ARG_TIP_LIST"
        const val ARG_CALL_CAR_TYPE = "ARG_CALL_CAR_TYPE"

        fun showDialog(
            callCarType: CallCarType?,
            tipList: ArrayList<TipsObj>,
            supportFragmentManager: FragmentManager,
            confirm: (tip: Int) -> Unit,
            cancel: () -> Unit
        ) {
            val tipDialogFragment = TipDialogFragment()
            tipDialogFragment.arguments = bundleOf(
                ARG_TIP_LIST to tipList,
                ARG_CALL_CAR_TYPE to callCarType,
            )
            tipDialogFragment.isCancelable = false
            // When state is already saved or the manager is destroyed, nothing is shown and
            // neither callback ever runs.
            if (!supportFragmentManager.isStateSaved && !supportFragmentManager.isDestroyed) {
                tipDialogFragment.show(supportFragmentManager, tipDialogFragment.tag)
                // Results are matched by request key, and the primary result carries the chosen
                // tip under TIP_VALUE_KEY.
                tipDialogFragment.setFragmentResultListener(PRIMARY_BUTTON_REQUEST_KEY) { _, bundle ->
                    val tip = bundle.getInt(TIP_VALUE_KEY)
                    confirm(tip)
                }
                tipDialogFragment.setFragmentResultListener(SECOND_BUTTON_REQUEST_KEY) { _, _ ->
                    cancel()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflated without the container, so the binding's root is the returned view.
        binding = FragmentTipDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result listeners went with the instance that showDialog made, so a dialog the
        // system recreates closes instead of taking a tip that no caller receives.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        // A missing or wrongly typed list argument returns here, before the grid, the close
        // listener or the buttons are set up.
        val tipList =
            (arguments?.getSerializable(ARG_TIP_LIST) as? ArrayList<*>)?.filterIsInstance<TipsObj>()
                ?: let {
                    return
                }

        // Read before the first updateButtonTipValue call below, since both button texts depend on
        // it.
        currentCallCarType =
            arguments?.getSerializable(ARG_CALL_CAR_TYPE) as? CallCarType

        // A tip with no amount becomes -1, and one with no default flag is unselected.
        val tipSelectList = tipList.map {
            SelectValueUiModel(
                isSelected = it.isDefault ?: false,
                value = it.tip ?: -1
            )
        }

        binding.rvTip.apply {
            layoutManager = GridLayoutManager(view.context, 4)
            // Each picked value replaces currentTipValue and the shown amount.
            adapter = SelectValueButtonAdapter(tipSelectList) {
                updateButtonTipValue(view.context, it)
            }
        }
        // Closing from the title sends the same empty second result as the second button, so both
        // reach the cancel callback.
        binding.viewPopupTitle.setCloseListener {
            setFragmentResult(SECOND_BUTTON_REQUEST_KEY, bundleOf())
            dismissAllowingStateLoss()
        }
        binding.belowPrimaryButton.apply {
            setButtonClickWithDebounceListener {
                setFragmentResult(
                    PRIMARY_BUTTON_REQUEST_KEY,
                    bundleOf(
                        TIP_VALUE_KEY to currentTipValue
                    )
                )
                dismissAllowingStateLoss()
            }
            setSecondButtonClickListener {
                setFragmentResult(SECOND_BUTTON_REQUEST_KEY, bundleOf())
                dismissAllowingStateLoss()
            }
            // Shows the first default tip; if none is selected, the text and currentTipValue stay
            // as they are.
            updateButtonTipValue(
                view.context,
                tipSelectList.firstOrNull { it.isSelected }?.value
            )

            setSecondButtonText(
                getString(
                    if (currentCallCarType == CallCarType.DESIGNATED_DRIVER) R.string.common_title_cancel_help_drive else R.string.common_title_cancelToSearch
                )
            )
        }
    }

    /**
     * Does nothing on null; otherwise it formats the amount with StringFormatUtil and puts it into
     * the type-specific tip text.
     */
    private fun updateButtonTipValue(context: Context, tipValueInt: Int?) {
        tipValueInt ?: let {
            return
        }
        val tipValueString = StringFormatUtil.getFareNumberStringWithMoney(tipValueInt)
        currentTipValue = tipValueInt
        binding.belowPrimaryButton.setBelowText(
            context.getString(
                if (currentCallCarType == CallCarType.DESIGNATED_DRIVER) R.string.searching_car_alert_button_tip_help else R.string.searching_car_alert_button_tip,
                tipValueString
            )
        )
    }

}
