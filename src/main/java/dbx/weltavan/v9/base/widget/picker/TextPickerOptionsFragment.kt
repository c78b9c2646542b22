/*
 * Shows a bottom-sheet wheel picker over a string array and returns the chosen index through the
 * fragment result API. newInstance stores the type, title, options and starting index as
 * arguments, and onViewCreated then fills the wheel and buttons from them and installs the
 * selection listener. Every exit calls setupFragmentResult, which posts a bundle under the type
 * string. The save button sends the wheel's latest position, while the close button and cancelling
 * send back the starting index.
 */
package dbx.weltavan.v9.base.widget.picker

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zyyoona7.wheel.WheelView
import com.zyyoona7.wheel.adapter.ArrayWheelAdapter
import com.zyyoona7.wheel.listener.OnItemSelectedListener
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentTextPickerOptionsBinding

class TextPickerOptionsFragment : BottomSheetDialogFragment() {

    /**
     * Holds the last index the wheel reported, starting from the initial index; only saving reads
     * it.
     */
    private var selectedPosition = 0
    private var options: Array<String>? = null

    private lateinit var binding: FragmentTextPickerOptionsBinding

    companion object {

        const val PICKER_TYPE = "PICKER_TYPE"
        private const val PICKER_TITLE = "PICKER_TITLE"
        private const val PICKER_INDEX = "PICKER_INDEX"
        private const val PICKER_ARRAY = "PICKER_ARRAY"

        /**
         * The type string serves both as the result request key and as the Int key inside the
         * result bundle, so the caller must listen with the same string.
         */
        fun newInstance(type: String, pickerTitle: String, options: Array<String>?, indexOfOptions: Int): TextPickerOptionsFragment {
            val fragment = TextPickerOptionsFragment()
            val bundle = Bundle()
            bundle.putString(PICKER_TYPE, type)
            bundle.putString(PICKER_TITLE, pickerTitle)
            bundle.putInt(PICKER_INDEX, indexOfOptions)
            bundle.putStringArray(PICKER_ARRAY, options)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTextPickerOptionsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setTextPicker()
    }

    /**
     * Cancelling by back press or an outside tap reports the original index, as if nothing
     * changed.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        setupFragmentResult()
    }

    private fun initView() {
        arguments?.getString(PICKER_TYPE)
        options = arguments?.getStringArray(PICKER_ARRAY)
        // All view setup, including both click listeners, runs only when an options array was
        // supplied.
        options?.let { array ->
            val arraySize = array.size
            binding.viewPopupTitle.tvTitle.text = arguments?.getString(PICKER_TITLE)
            options?.let{binding.textPicker.data = it.toList()}
            // getInt returns 0 when no index was stored, so the wheel then starts at the first
            // item.
            arguments?.let {
                it.getInt(PICKER_INDEX)
            }?.let {
                selectedPosition = it
                binding.textPicker.setSelectedPosition(it)
            }
            binding.viewPopupButton.ctaPositive.text = getString(R.string.life_navButton_save)
            (binding.viewPopupButton.ctaPositive.layoutParams as ConstraintLayout.LayoutParams).also {
                it.marginStart = 0
                binding.viewPopupButton.ctaPositive.layoutParams = it
            }

            binding.viewPopupButton.ctaPositive.setOnClickListener {
                setupFragmentResult(true)
                dismiss()
            }
            binding.viewPopupTitle.ivClose.setOnClickListener {
                setupFragmentResult()
                dismiss()
            }
        }
    }

    private fun setupFragmentResult(isSave: Boolean = false) {
        val bundle = Bundle()
        // Example: with options A, B, C and starting index 1, scrolling to C and saving sends 2,
        // while closing sends 1.
        val value = if (isSave) selectedPosition else arguments?.getInt(PICKER_INDEX)
        value?.also {
            bundle.putInt(arguments?.getString(PICKER_TYPE), it)
        }
        // Without a type string, no result is posted.
        arguments?.getString(PICKER_TYPE)?.also {
            setFragmentResult(it, bundle)
        }
    }

    private fun setTextPicker() {
        binding.textPicker.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(wheelView: WheelView, adapter: ArrayWheelAdapter<*>, position: Int) {
                // After the initial selection, this is where selectedPosition is updated.
                selectedPosition = position
            }
        })
    }

}
