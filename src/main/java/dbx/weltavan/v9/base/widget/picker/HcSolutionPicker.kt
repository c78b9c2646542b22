/*
 * Shows a bottom sheet with a wheel of HCSolutionObj options, a title and a save button.
 * newInstance packs the type, title, options array and starting index into the arguments. initView
 * reads these back, fills the wheel and sets the starting position. The wheel listener then keeps
 * selectedPosition current. Both the save button and a cancel run setupFragmentResult, which looks
 * up the option at selectedPosition.
 */
package dbx.weltavan.v9.base.widget.picker

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zyyoona7.wheel.WheelView
import com.zyyoona7.wheel.adapter.ArrayWheelAdapter
import com.zyyoona7.wheel.listener.OnItemSelectedListener
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentTextPickerOptionsBinding
import dbx.weltavan.v9.base.model.api_object.HCSolutionObj

class HcSolutionPicker : BottomSheetDialogFragment() {
    companion object {
        const val PICKER_TYPE = "PICKER_TYPE"
        private const val PICKER_TITLE = "PICKER_TITLE"
        private const val PICKER_ARRAY = "PICKER_ARRAY"
        private const val PICKER_INDEX = "PICKER_INDEX"
        /**
         * The options array is stored with putSerializable, so HCSolutionObj must be serializable
         * for the arguments to be saved and restored.
         */
        fun newInstance(
            type: String,
            pickerTitle: String,
            options: Array<HCSolutionObj>,
            indexOfOptions: Int,
        ): HcSolutionPicker {
            val fragment = HcSolutionPicker()
            val bundle = Bundle()
            bundle.putString(PICKER_TYPE, type)
            bundle.putString(PICKER_TITLE, pickerTitle)
            bundle.putInt(PICKER_INDEX, indexOfOptions)
            bundle.putSerializable(PICKER_ARRAY, options)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var options: Array<HCSolutionObj>? = null
    private var isSelectedTextPicker: Boolean = false
    /**
     * Starts at the initial index, then changed by the wheel's selection listener.
     */
    private var selectedPosition = 0
    private lateinit var binding: FragmentTextPickerOptionsBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTextPickerOptionsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setTextPicker()
    }

    /**
     * Runs when the dialog is cancelled, for example by the back button or a touch outside the
     * sheet. It clears the selection flag and then does the same lookup as the save button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        isSelectedTextPicker = false
        setupFragmentResult()
    }

    private fun initView() {
        with(binding) {
            // From API 33 the typed getSerializable overload is used; earlier versions use the
            // untyped call. In both cases a failed cast gives null, and the wheel is then left
            // without data.
            options = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(
                    PICKER_ARRAY,
                    Array<HCSolutionObj>::class.java
                ) as? Array<HCSolutionObj>
            } else {
                arguments?.getSerializable(PICKER_ARRAY) as? Array<HCSolutionObj>
            }

            viewPopupTitle.tvTitle.text = arguments?.getString(PICKER_TITLE)
            options?.toList()?.let {
                textPicker.data = it
            }
            // A missing index reads as 0. Setting both the wheel and the field means saving
            // without scrolling uses the starting index.
            arguments?.getInt(PICKER_INDEX)?.let {
                textPicker.setSelectedPosition(it)
                selectedPosition = it
            }
            viewPopupButton.ctaPositive.text = getString(R.string.life_navButton_save)
            val params =
                viewPopupButton.ctaPositive.layoutParams as ConstraintLayout.LayoutParams
            // Clears the positive button's start margin within its ConstraintLayout parent.
            params.marginStart = 0
            viewPopupButton.ctaPositive.layoutParams = params

            viewPopupButton.ctaPositive.setOnClickListener {
                setupFragmentResult()
                dismiss()
            }

            // dismiss() does not trigger onCancel, so closing with the icon skips the option
            // lookup.
            viewPopupTitle.ivClose.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun setupFragmentResult() {
        // getOrNull gives null when the position is out of range, and the safe call gives null
        // when options is null.
        options?.getOrNull(selectedPosition)
    }

    private fun setTextPicker() {
        binding.textPicker.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(
                wheelView: WheelView,
                adapter: ArrayWheelAdapter<*>,
                position: Int
            ) {
                // Called for each selection the wheel reports, so selectedPosition always reflects
                // the last reported position.
                isSelectedTextPicker = true
                selectedPosition = position
            }
        })
    }
}
