/*
 * Shows a bottom-sheet form for the passenger's name and phone and hands the entered values back
 * through OnButtonClickedListener. The fields are prefilled from the fragment arguments for some
 * ride types, or filled from a contact chosen in ChooseContactV9Activity. Text watchers, focus
 * listeners and the confirm click check the fields and show error text and hints on the input
 * layouts. The fragment is dismissed before the caller's callback runs. The callback is dropped
 * when the view is destroyed.
 */
package dbx.weltavan.v9.request_ride_services

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentPassengerContactInfoDialogBinding
import dbx.weltavan.v9.base.common.extension.hideKeyboard
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.util.StringFormatUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.mine.choose_contact.ChooseContactV9Activity
import dbx.weltavan.v9.mine.choose_contact.model.ContactV9

/**
 * The host should set callback, either directly or through setOnButtonClickedListener, before it
 * shows the dialog, because every button path reports through it.
 */
class PassengerContactInfoDialogFragment : WeltaVanV9BottomSheetDialog() {

    interface OnButtonClickedListener {
        fun onCloseClicked()
        fun onConfirmClicked(contactName: String, contactPhone: String)
    }

    private lateinit var binding: FragmentPassengerContactInfoDialogBinding
    /**
     * This is set to null in onDestroyView. Because of that, close and confirm clicks reach the
     * listener only while the view exists.
     */
    internal var callback: OnButtonClickedListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is replaced each time a view is created. It is used by all listeners and by
        // the contact result handler, so those must run only after this point.
        binding = FragmentPassengerContactInfoDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        binding.viewPopupTitle.setCloseListener {
            activity?.let {
                it.hideKeyboard(binding.root)
            }

            // The keyboard is hidden while the fragment is still attached, then the dialog is
            // dismissed, and only then is the listener told.
            dismiss()
            callback?.onCloseClicked()
        }

        setDialogToAdjustResize(dialog, binding.root)

        // Every argument read is null when no arguments bundle is set. getInt gives 0 for a
        // missing key, so an unknown ride type simply matches no branch.
        val userName = arguments?.getString(EXTRA_KEY_USER_NAME)
        val userAccount = arguments?.getString(EXTRA_KEY_USER_ACCOUNT)
        val previousName = arguments?.getString(EXTRA_KEY_PREVIOUS_NAME)
        val previousPhone = arguments?.getString(EXTRA_KEY_PREVIOUS_PHONE)
        val callCarType = arguments?.getInt(EXTRA_KEY_CALL_CAR_TYPE)

        // Only the designated driver and assist types prefill. A previous entry wins over the
        // account value. For example, previousName "A" and userName "B" put "A" in the name field.
        // The taxi-like types leave both fields empty.
        when (callCarType) {
            CallCarType.DESIGNATED_DRIVER.value,
            CallCarType.ASSIST.value -> {
                binding.etPassengerName.setText(previousName ?: userName)
                binding.etPassengerPhone.setText(previousPhone ?: userAccount)
            }
            CallCarType.TAXI.value,
            CallCarType.BOOKING_TAXI.value,
            CallCarType.DIVERSIFIED_TAXI.value,
            CallCarType.AIRPORT_TAXI.value,
            CallCarType.MOVING.value,
            CallCarType.JUMP_START.value -> {

            }
        }

        binding.belowPrimaryButton.setButtonClickListener {
            when {
                // The checks run in order and stop at the first failure: empty name, then emoji in
                // name, then short phone. Only when all pass does the dialog close and report the
                // text.
                binding.etPassengerName.text.isNullOrEmpty() -> {
                    when {
                        // findFocus on the EditText is non-null only while it holds focus. So the
                        // empty-name error is shown here only when the field is not focused.
                        // Otherwise the click is ignored silently.
                        binding.etPassengerName.findFocus() == null -> binding.tilPassengerName.error =
                            getString(R.string.call_car_passenger_error_title_name)
                    }
                    return@setButtonClickListener
                }
                StringFormatUtil.hasEmojiInString("${binding.etPassengerName.text}") -> {
                    binding.tilPassengerName.error =
                        getString(R.string.common_title_incorrect_special_format)
                    return@setButtonClickListener
                }
                // A phone value under 5 characters is rejected. For example, "1234" has length 4
                // and shows the phone error.
                binding.etPassengerPhone.text.isNullOrEmpty() || "${binding.etPassengerPhone.text}".length < 5 -> {
                    binding.tilPassengerPhone.error =
                        getString(R.string.call_car_passenger_error_title_phone)
                    return@setButtonClickListener
                }
            }
            activity?.let {
                it.hideKeyboard(binding.root)
            }

            dismiss()
            callback?.onConfirmClicked(
                "${binding.etPassengerName.text}",
                "${binding.etPassengerPhone.text}"
            )
        }

        binding.belowPrimaryButton.setSecondButtonClickListener {
            // The chosen contact arrives asynchronously in myActivityLauncher, which overwrites
            // both fields.
            val intent = Intent(requireContext(), ChooseContactV9Activity::class.java)
            myActivityLauncher.launch(intent)
        }

        binding.etPassengerName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // The primary button state follows only this field's own text. Editing the name field
            // therefore enables or disables the button no matter what the phone field holds.
            override fun afterTextChanged(editable: Editable) {
                binding.belowPrimaryButton.updateButtonStatus(
                    binding.etPassengerName.text?.isNotBlank() == true
                )
                // Focus is pulled to the field that changed. When the contact picker sets the name
                // and then the phone, focus ends on the phone field.
                binding.etPassengerName.requestFocus()
            }
        })

        // This runs after the prefill above, so a prefilled field starts with its label hint
        // instead of the placeholder.
        binding.tilPassengerName.hint = if ("${binding.etPassengerName.text}".isEmpty()) {
            getString(R.string.call_car_passenger_placeholder_name)
        } else {
            getString(R.string.common_description_contact_person)
        }

        binding.tilPassengerPhone.hint = if ("${binding.etPassengerPhone.text}".isEmpty()) {
            getString(R.string.call_car_passenger_placeholder_phone)
        } else {
            getString(R.string.call_car_passenger_title_phone)
        }

        // The clear icon shows only while the field is focused and not empty.
        binding.etPassengerName.setOnFocusChangeListener { _, hasFocus ->
            binding.tilPassengerName.isEndIconVisible =
                hasFocus && "${binding.etPassengerName.text}".isNotEmpty()
            when {
                // Leaving the field empty sets the error and puts the placeholder hint back.
                // Leaving it with emoji sets only the format error.
                hasFocus.not() && "${binding.etPassengerName.text}".isEmpty() -> {
                    binding.tilPassengerName.error =
                        getString(R.string.call_car_passenger_error_title_name)
                    binding.tilPassengerName.hint =
                        getString(R.string.call_car_passenger_placeholder_name)
                    return@setOnFocusChangeListener
                }
                hasFocus.not() && StringFormatUtil.hasEmojiInString("${binding.etPassengerName.text}") -> {
                    binding.tilPassengerName.error =
                        getString(R.string.common_title_incorrect_special_format)
                    return@setOnFocusChangeListener
                }
            }
            // Reached on gaining focus or on a valid blur. It restores the end icon's full
            // opacity, clears the error and switches the hint to the label.
            binding.tilPassengerName.findViewById<View?>(R.id.text_input_end_icon)?.alpha = 1.0f
            binding.tilPassengerName.error = null
            binding.tilPassengerName.hint = getString(R.string.common_description_contact_person)
        }

        binding.etPassengerPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // This mirrors the name watcher. The button state reflects only the phone text after a
            // phone edit.
            override fun afterTextChanged(editable: Editable) {
                binding.belowPrimaryButton.updateButtonStatus(
                    binding.etPassengerPhone.text?.isNotBlank() == true
                )
                binding.etPassengerPhone.requestFocus()
            }
        })

        binding.etPassengerPhone.setOnFocusChangeListener { _, hasFocus ->
            binding.tilPassengerPhone.isEndIconVisible =
                hasFocus && "${binding.etPassengerPhone.text}".isNotEmpty()
            when {
                // Unlike the name field, the phone field is not checked for emoji or length on
                // blur. Only an empty value raises the error here.
                hasFocus.not() && "${binding.etPassengerPhone.text}".isEmpty() -> {
                    binding.tilPassengerPhone.error =
                        getString(R.string.call_car_passenger_error_title_phone)
                    binding.tilPassengerPhone.hint =
                        getString(R.string.call_car_passenger_placeholder_phone)
                    return@setOnFocusChangeListener
                }
            }
            binding.tilPassengerPhone.findViewById<View?>(R.id.text_input_end_icon)?.alpha = 1.0f
            binding.tilPassengerPhone.error = null
            binding.tilPassengerPhone.hint = getString(R.string.call_car_passenger_title_phone)
        }
    }
    fun setOnButtonClickedListener(callback: OnButtonClickedListener) {
        this.callback = callback
    }

    override fun onDestroyView() {
        super.onDestroyView()
        callback = null
    }

    /**
     * It is registered as a property initializer, so registration happens while the fragment is
     * being constructed, before it is started, as the Activity Result API requires.
     */
    private val myActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            // Results other than RESULT_OK, such as a cancelled picker, leave the fields
            // unchanged.
            Activity.RESULT_OK -> {
                // There are no request codes
                val data: Intent? = result.data
                // From API 33 the typed overload is used. Older versions cast instead, and the as?
                // operator gives null when the extra is absent or of another type.
                val contactData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data?.getSerializableExtra("EXTRA_KEY_CONTACT", ContactV9::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data?.getSerializableExtra("EXTRA_KEY_CONTACT") as? ContactV9
                }

                binding.etPassengerName.setText(contactData?.getDisplayName())
                // Only the first phone number is used. An empty or null list gives null, which
                // clears the phone field.
                binding.etPassengerPhone.setText(contactData?.getPhone()?.getOrNull(0))

                binding.tilPassengerName.isEndIconVisible = binding.etPassengerName.text.isNullOrEmpty()
                binding.tilPassengerPhone.isEndIconVisible = binding.etPassengerName.text.isNullOrEmpty()
            }
        }
    }

    companion object {
        /**
         * These keys name the arguments bundle entries read in initView. TAG is available for the
         * caller to identify the dialog.
         */
        const val TAG = "PassengerContactInfoDialogFragment"
        const val EXTRA_KEY_USER_NAME = "EXTRA_KEY_USER_NAME"
        const val EXTRA_KEY_USER_ACCOUNT = "EXTRA_KEY_USER_ACCOUNT"
        const val EXTRA_KEY_PREVIOUS_NAME = "EXTRA_KEY_PREVIOUS_NAME"
        const val EXTRA_KEY_PREVIOUS_PHONE = "EXTRA_KEY_PREVIOUS_PHONE"
        const val EXTRA_KEY_CALL_CAR_TYPE = "EXTRA_KEY_CALL_CAR_TYPE"
    }
}
