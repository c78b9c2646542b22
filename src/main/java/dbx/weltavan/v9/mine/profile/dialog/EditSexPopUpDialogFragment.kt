/*
 * Shows a bottom-sheet dialog with two radio buttons for choosing sex and returns the choice to a
 * caller through the Fragment Result API. showDialog registers the listener on the caller's parent
 * fragment manager and shows the dialog on that same manager, so the key the dialog posts under
 * reaches the caller's callback. The starting value travels as a fragment argument, preselects a
 * button and is compared with the final choice on confirm.
 */
package dbx.weltavan.v9.mine.profile.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import dbx.weltavan.databinding.FragmentEditSexPopUpDialogBinding
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAccountUpdated
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.mine.profile.model.SexType

class EditSexPopUpDialogFragment : WeltaVanV9BottomSheetDialog() {
    private lateinit var binding: FragmentEditSexPopUpDialogBinding

    /**
     * Starts as the argument (empty when absent), is overwritten by the radio group listener, and
     * is the value posted back on confirm.
     */
    private var currentSex = ""
    private val MALE = SexType.MALE.value
    private val FEMALE = SexType.FEMALE.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditSexPopUpDialogBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentSex = arguments?.getString(ARG_EDIT_SEX_KEY) ?: ""

        // The preselection happens before the change listener below is attached, so it does not
        // pass through that listener; a value matching neither type leaves both buttons unchecked.
        when (currentSex) {
            MALE -> binding.rbSexMale.performClick()
            FEMALE -> binding.rbSexFemale.performClick()
            else -> {}
        }

        binding.rgSexGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == binding.rbSexMale.id) {
                currentSex = MALE
            } else if (checkedId == binding.rbSexFemale.id) {
                currentSex = FEMALE
            }
        }


        binding.belowPrimaryButton.setButtonClickListener {
            // Compared with the raw argument, not with currentSex's starting value: with no
            // argument getString gives null, so an untouched dialog still posts "" here, and
            // showDialog's null-or-empty check drops it.
            if (currentSex != arguments?.getString(ARG_EDIT_SEX_KEY)) {
                setMixpanelEventForAccountUpdated("性別", true)
                setFragmentResult(EDIT_SEX_REQUEST, bundleOf(EDIT_SEX_KEY to currentSex))
            } else
                setMixpanelEventForAccountUpdated("性別", false)
            dismissAllowingStateLoss()
        }

        binding.viewPopupTitle.setCloseListener {
            dismissAllowingStateLoss()
        }

    }

    companion object {
        private const val EDIT_SEX_REQUEST = "EDIT_SEX_REQUEST"
        private const val EDIT_SEX_KEY = "EDIT_SEX_KEY"
        private const val ARG_EDIT_SEX_KEY = "ARG_EDIT_SEX_KEY"

        private fun newInstance(sex: String): EditSexPopUpDialogFragment {
            return EditSexPopUpDialogFragment().apply {
                arguments = bundleOf(ARG_EDIT_SEX_KEY to sex)
            }
        }

        fun showDialog(
            fragment: Fragment,
            sex: String,
            changeCallBack: (sex: String) -> Unit
        ) {
            // Registering under the same key replaces any earlier listener, so each showDialog
            // call keeps only its latest callback.
            fragment.setFragmentResultListener(EDIT_SEX_REQUEST) { requestKey, bundle ->
                when (requestKey) {
                    EDIT_SEX_REQUEST -> {
                        val sex = bundle.getString(EDIT_SEX_KEY)
                        if (!sex.isNullOrEmpty()) {
                            changeCallBack(sex)
                        }
                    }

                    else -> {}
                }
            }
            val dialog = newInstance(sex)
            dialog.show(fragment.parentFragmentManager, dialog.tag)
        }
    }
}
