/*
 * Shows a bottom sheet that the user cannot cancel, asking about a permission. Its image, title,
 * text and button label come from the arguments set in newInstance. Each of its three exits (the
 * close icon, the primary button and the second button) posts one bundle under KEY_PERMISSION with
 * three booleans, exactly one of them true, and then dismisses. A caller must register a fragment
 * result listener for that key to learn the choice.
 */
package dbx.weltavan.v9.base.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import dbx.weltavan.databinding.FragmentPermissionDialogBinding
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog

class PermissionDialogFragment : WeltaVanV9BottomSheetDialog() {

    private lateinit var binding: FragmentPermissionDialogBinding

    companion object {
        const val KEY_PERMISSION = "KEY_PERMISSION"
        /**
         * Result flags: positive marks the primary button, skip marks the close icon and not-again
         * marks the second button. Exactly one is true in each result.
         */
        const val KEY_PERMISSION_POSITIVE = "KEY_PERMISSION_POSITIVE"
        const val ALARM_KEY_PERMISSION_SKIP = "ALARM_KEY_PERMISSION_SKIP"
        const val ALARM_KEY_PERMISSION_NOT_AGAIN = "ALARM_KEY_PERMISSION_NOT_AGAIN"
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_IMAGE_DRAWABLE = "ARG_IMAGE_DRAWABLE"
        const val ARG_PRIMARY_BUTTON_TEXT = "ARG_PRIMARY_BUTTON_TEXT"
        const val ARG_TEXT_CONTENT = "ARG_TEXT_CONTENT"

        /**
         * Values go into the arguments bundle so they survive the fragment being recreated. Views
         * are filled from them in onViewCreated, because the binding does not exist yet.
         */
        fun newInstance(title: String, drawableId: Int, buttonText: String, textContent: String) =
            PermissionDialogFragment().apply {
                arguments = bundleOf(
                    ARG_TITLE to title,
                    ARG_IMAGE_DRAWABLE to drawableId,
                    ARG_PRIMARY_BUTTON_TEXT to buttonText,
                    ARG_TEXT_CONTENT to textContent
                )
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so layout params from the container are not applied to the
        // root.
        binding = FragmentPermissionDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set here so back presses and outside taps do nothing. The user can leave only through
        // the three listeners below, and each of them posts a result.
        this.isCancelable = false

        // Unlike the string getters, getInt returns a plain Int and never null, so this block runs
        // even when no id was passed.
        arguments?.getInt(ARG_IMAGE_DRAWABLE)?.let {
            binding.ivImage.setImageDrawable(ContextCompat.getDrawable(view.context, it))
        }
        // A string missing from the bundle comes back null, which skips the block and leaves the
        // layout's default text.
        arguments?.getString(ARG_TITLE)?.let {
            binding.viewPopupTitle.setTitleText(it)
        }
        arguments?.getString(ARG_TEXT_CONTENT)?.let {
            binding.tvContent.text = it
        }
        arguments?.getString(ARG_PRIMARY_BUTTON_TEXT)?.let {
            binding.belowPrimaryButton.setBelowText(it)
        }

        binding.viewPopupTitle.setCloseListener {
            // Close icon: the listener receives positive=false, skip=true, notAgain=false.
            setFragmentResult(
                KEY_PERMISSION,
                bundleOf(
                    KEY_PERMISSION_POSITIVE to false,
                    ALARM_KEY_PERMISSION_SKIP to true,
                    ALARM_KEY_PERMISSION_NOT_AGAIN to false
                )
            )
            // The result is posted before dismissing, while the fragment still has its parent
            // fragment manager.
            dismiss()
        }

        // Primary button: the only exit that reports positive=true.
        binding.belowPrimaryButton.setButtonClickListener {
            setFragmentResult(
                KEY_PERMISSION,
                bundleOf(
                    KEY_PERMISSION_POSITIVE to true,
                    ALARM_KEY_PERMISSION_SKIP to false,
                    ALARM_KEY_PERMISSION_NOT_AGAIN to false
                )
            )
            dismiss()
        }

        // Second button: the only exit that sets not-again to true.
        binding.belowPrimaryButton.setSecondButtonClickListener {
            setFragmentResult(
                KEY_PERMISSION,
                bundleOf(
                    KEY_PERMISSION_POSITIVE to false,
                    ALARM_KEY_PERMISSION_SKIP to false,
                    ALARM_KEY_PERMISSION_NOT_AGAIN to true
                )
            )
            dismiss()
        }
    }
}
