/*
 * A bottom-sheet dialog lets the user pick one of four preset tips or type an amount, and returns
 * the chosen Int to a caller through fragment results. showDialog puts the starting tip and
 * increment into arguments, shows the dialog and registers confirm and cancel listeners. onCreate
 * hands those arguments to the view model. User input is pushed into the view model, and a
 * collector mirrors uiState back onto the radio group and text field. Confirm sends its result
 * directly once uiState has no invalidInput, while cancel sets a view-model flag that the
 * collector turns into the cancel result.
 */
package dbx.weltavan.v9.callcar.dialog

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentAddTipDialogBinding
import dbx.weltavan.v9.base.common.extension.hideKeyboard
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog

class AddTipDialog : WeltaVanV9BottomSheetDialog() {
    private val viewModel: AddTipViewModel by viewModels()

    private lateinit var binding: FragmentAddTipDialogBinding

    companion object {
        const val CANCEL_BUTTON_REQUEST_KEY = "CANCEL_BUTTON_REQUEST_KEY"
        const val CONFIRM_BUTTON_REQUEST_KEY = "CONFIRM_BUTTON_REQUEST_KEY"
        const val TIP_VALUE_KEY = "TIP_VALUE_KEY"
        const val BOTTOM_TIP = "BOTTOM_TIP"
        const val TIP_INCREMENT = "ARG_TIP_INCREMENT"

        fun showDialog(
            tip: Int?,
            tipIncrement: Int?,
            supportFragmentManager: FragmentManager,
            confirm: (Int) -> Unit,
            cancel: () -> Unit,
        ) {
            val addTipDialog = AddTipDialog()
            addTipDialog.arguments =
                bundleOf(BOTTOM_TIP to tip, TIP_INCREMENT to tipIncrement)
            // With back press and outside taps disabled, the only exits are the confirm and cancel
            // paths, and each of them sends a result.
            addTipDialog.isCancelable = false
            // Once state is saved or the manager is destroyed, nothing is shown, and neither
            // confirm nor cancel is ever invoked.
            if (!supportFragmentManager.isStateSaved && !supportFragmentManager.isDestroyed) {
                addTipDialog.show(supportFragmentManager, addTipDialog.tag)
                // getInt reads a missing or null entry as 0.
                addTipDialog.setFragmentResultListener(CONFIRM_BUTTON_REQUEST_KEY) { _, bundle ->
                    confirm(bundle.getInt(TIP_VALUE_KEY))
                }
                addTipDialog.setFragmentResultListener(CANCEL_BUTTON_REQUEST_KEY) { _, _ ->
                    cancel()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result listeners went with the instance that showDialog made, so a dialog the
        // system recreates closes instead of taking a tip that no caller receives.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        viewModel.initTips(
            arguments?.getSerializableInt(BOTTOM_TIP),
            arguments?.getSerializableInt(TIP_INCREMENT)
        )
    }

    /**
     * Reads an Int stored as Serializable, using the typed API on Android 13+.
     */
    private fun Bundle.getSerializableInt(key: String): Int? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // javaObjectType is java.lang.Integer, the boxed class a stored Int comes back as; a
            // missing key or null entry gives null.
            getSerializable(key, Int::class.javaObjectType)
        } else {
            @Suppress("DEPRECATION")
            getSerializable(key) as? Int
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The superclass's view is discarded; the binding is inflated without a parent container.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentAddTipDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFragmentOnStartScope()
        initView()
    }

    private fun initView() {
        // This runs before the check listener is attached, so preselecting the first button does
        // not reach updateTip.
        if (viewModel.uiState.value.tip != null) {
            binding.rbTip1.isChecked = true
        }
        // Indexes 0 to 3 are read, so defaultTips must hold at least four entries.
        viewModel.uiState.value.defaultTips.let {
            binding.rbTip1.text = "$ ${it[0]}"
            binding.rbTip2.text = "$ ${it[1]}"
            binding.rbTip3.text = "$ ${it[2]}"
            binding.rbTip4.text = "$ ${it[3]}"
        }
        // The collector's clearCheck also lands here with -1, which maps to null: the position is
        // cleared but the typed tip is left alone.
        binding.rgTips.setOnCheckedChangeListener { _, i ->
            val selectedRbId = when (i) {
                R.id.rb_tip_1 -> 0
                R.id.rb_tip_2 -> 1
                R.id.rb_tip_3 -> 2
                R.id.rb_tip_4 -> 3
                else -> null
            }
            binding.tilTip.isErrorEnabled = false //點擊radio button時，將tilTip error狀態關閉
            viewModel.updateRbCheckedPosition(selectedRbId)
            selectedRbId?.let {
                viewModel.updateTip(viewModel.uiState.value.defaultTips[it])
            }
        }

        binding.etTip.inputType = InputType.TYPE_CLASS_NUMBER
        // Returning false lets the EditText still handle the touch, so it gains focus and shows
        // its cursor.
        binding.etTip.setOnTouchListener { _, _ ->
            viewModel.updateRbCheckedPosition(null)
            return@setOnTouchListener false
        }

        binding.etTip.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Text that is empty, non-numeric or beyond Int range gives null, e.g. "" → null,
                // "50" → 50, "99999999999" → null.
                viewModel.updateTip(p0.toString().toIntOrNull())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                /* Not used */
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                /* Not used */
            }

        })

        binding.belowPrimaryButton.setButtonClickWithDebounceListener {
            val uiState = viewModel.uiState.value
            // The error message is formatted with bottomTip as its argument.
            uiState.invalidInput?.let {
                binding.tilTip.isErrorEnabled = true
                binding.tilTip.error = getString(it.stringRes, uiState.bottomTip)
                return@setButtonClickWithDebounceListener
            }
            // The tip is read again from uiState.value here rather than from the snapshot above.
            setFragmentResult(
                CONFIRM_BUTTON_REQUEST_KEY, bundleOf(
                    TIP_VALUE_KEY to viewModel.uiState.value.tip
                )
            )
            // dismissAllowingStateLoss closes the dialog even if the host's state has already been
            // saved.
            dismissAllowingStateLoss()
        }

        /*
        右上角 X (取消)的onClick, callback
         */
        binding.viewPopupTitle.setCloseListener {
            // Cancel is not sent here; the collector sends it once isCancelled shows up in
            // uiState.
            viewModel.setCancelled()
        }

        /*
        below primary button的左邊button, callback
         */
        binding.belowPrimaryButton.setSecondButtonClickListener {
            viewModel.setCancelled()
        }
    }

    /**
     * UI Data Flow
     */
    private fun initFragmentOnStartScope() {
        // Collection pauses while the lifecycle is below STARTED, so the cancel result may be sent
        // later, after the dialog restarts.
        lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect { uiState ->
                uiState.rbCheckedPosition?.let {
                    // setText triggers afterTextChanged, which pushes the same number back through
                    // updateTip.
                    binding.etTip.setText(uiState.tip?.toString() ?: "")
                    binding.etTip.clearFocus()
                    hideKeyboard()
                } ?: run {
                    // With no selected position, as after a touch on the text field, the radio
                    // group is unchecked.
                    binding.rgTips.clearCheck()
                }

                if (uiState.isCancelled) {
                    setFragmentResult(
                        CANCEL_BUTTON_REQUEST_KEY, bundleOf()
                    )
                    dismissAllowingStateLoss()
                }
            }
        }
    }
}
