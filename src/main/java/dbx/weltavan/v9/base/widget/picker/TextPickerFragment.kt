/*
 * Shows a bottom-sheet picker that lists the titleName strings of a serialized TextPickerModel in
 * a NumberPicker and reports the choice through the fragment result API. newInstance stores the
 * model in arguments, onViewCreated reads it to set up the wheel, and a change listener records
 * the index the wheel moves to. The confirm button posts a result with confirm true and dismisses,
 * while cancelling posts confirm false. The result key is the model's type, and the position falls
 * back to defaultPosition when the wheel was never moved.
 */
package dbx.weltavan.v9.base.widget.picker

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.NumberPicker

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentTextPickerBinding
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.mine.feedback.model.TextPickerModel

class TextPickerFragment : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentTextPickerBinding

    private var textPickerModel: TextPickerModel? = null
    /**
     * Set only by the value-change listener; decides whether setupFragmentResult sends position or
     * the model's defaultPosition.
     */
    private var isSelectedTextPicker = false
    private var position = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentTextPickerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setTextPicker()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        isSelectedTextPicker = false
        setupFragmentResult(isConfirmTextPicker = false)
    }

    override fun onStart() {
        super.onStart()
        // Dim amount 0 leaves the screen behind undimmed; the attributes are reassigned so the
        // window applies the change.
        val layoutParams = dialog?.window?.attributes
        layoutParams?.dimAmount = 0f
        dialog?.window?.attributes = layoutParams

        // Clears the background of the Material bottom-sheet container so only the inflated layout
        // is visible.
        dialog?.window?.findViewById<FrameLayout?>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.color.transparent)
    }

    private fun initView() {
        // API 33+ uses the typed overload; older APIs use the untyped call with a safe cast, so a
        // wrong type yields a null model and nothing below runs.
        textPickerModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(TEXT_PICKER, TextPickerModel::class.java)
        } else {
            arguments?.getSerializable(TEXT_PICKER) as? TextPickerModel
        }
        textPickerModel?.titleName?.let {
            // Indices map one-to-one onto displayedValues, e.g. three titles give a range of 0 to
            // 2.
            binding.textPicker.maxValue = it.size - 1
            binding.textPicker.minValue = 0
            binding.textPicker.displayedValues = textPickerModel?.titleName
            binding.textPicker.wrapSelectorWheel = false
            // A null defaultPosition returns from initView here, so the divider, focus and confirm
            // button below stay unset.
            binding.textPicker.value = textPickerModel?.defaultPosition ?: return

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.textPicker.selectionDividerHeight = 0
            } else {
                binding.textPicker.setNumberPickerDividerColor()
            }

            // Stops the picker's inner text field from taking focus, so values can only be
            // scrolled, not typed.
            binding.textPicker.descendantFocusability =
                NumberPicker.FOCUS_BLOCK_DESCENDANTS

            binding.viewPopupButton.btnCta.text = getString(R.string.alert_button_confirm)
            binding.viewPopupButton.btnCta.setOnClickListener {
                setupFragmentResult(true)
                dismiss()
            }
        }
    }

    private fun setupFragmentResult(isConfirmTextPicker: Boolean) {
        // Falls back to an empty key when the model or its type is null.
        val fragmentResultKey: String = textPickerModel?.type.orEmpty()
        setFragmentResult(
            fragmentResultKey,
            bundleOf(
                TEXT_PICKER_POSITION to if (isSelectedTextPicker) position else textPickerModel?.defaultPosition,
                TEXT_PICKER_CONFIRM to isConfirmTextPicker
            )
        )
    }

    private fun setTextPicker() {
        // Because minValue is 0, newValue is the index into titleName.
        binding.textPicker.setOnValueChangedListener { _, _, newValue ->
            isSelectedTextPicker = true
            position = newValue
        }
    }

    // Hides the divider on older APIs by replacing the private divider drawable via reflection
    private fun NumberPicker.setNumberPickerDividerColor() {
        try {
            val numberPickerFields = NumberPicker::class.java.declaredFields

            for (pf in numberPickerFields) {
                if (pf.name == "mSelectionDivider") {
                    pf.isAccessible = true
                    // Field set via the Kotlin index operator; stores null when the fragment has
                    // no context.
                    pf[this] = this@TextPickerFragment.context?.let { ColorDrawable(it.getColor(R.color.transparent)) }
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtil.recordException(e)
            e.printStackTrace()
        }
    }

    companion object {
        const val TEXT_PICKER = "TEXT_PICKER"
        const val TEXT_PICKER_POSITION = "TEXT_PICKER_POSITION"
        const val TEXT_PICKER_CONFIRM = "TEXT_PICKER_CONFIRM"

        fun newInstance(textPickerModel: TextPickerModel): TextPickerFragment {
            return TextPickerFragment().apply {
                arguments = bundleOf().apply {
                    putSerializable(TEXT_PICKER, textPickerModel)
                }
            }
        }
    }
}
