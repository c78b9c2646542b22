/*
 * Bottom sheet for editing a card's display name: newInstance stores the current name in the
 * arguments, onViewCreated shows it as the input's hint, and the primary button returns the typed
 * text through the fragment result API before dismissing. The caller must listen for
 * EDIT_NAME_REQUEST and read EDIT_NAME_KEY from the result bundle.
 */
package dbx.weltavan.v9.payment.settings.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import dbx.weltavan.databinding.FragmentPaynameEditPopUpDialogBinding
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog

class PaymentNameEditDialogFragment : WeltaVanV9BottomSheetDialog() {
  /**
   * Nullable because the view can be absent outside the view lifecycle.
   */
  private var binding: FragmentPaynameEditPopUpDialogBinding? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding = FragmentPaynameEditPopUpDialogBinding.inflate(inflater)
    return binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initEditName()
    setClosePageClickListener()
  }

  private fun initEditName() {
    val cardName = arguments?.getString(ARG_NAME)
    // Shown only as a hint, so the field starts empty and confirming without typing returns an
    // empty string.
    binding?.editCardName?.hint = cardName
  }

  private fun setClosePageClickListener() {
    binding?.belowPrimaryButton?.setButtonClickListener {
      setFragmentResult(
          EDIT_NAME_REQUEST,
          bundleOf(EDIT_NAME_KEY to binding?.editCardName?.text.toString())
      )
      // Allowing state loss avoids an exception if the button is tapped after the host has saved
      // its state.
      dismissAllowingStateLoss()
    }

    // Closing from the title bar sends no result, so the listener gets nothing in that case.
    binding?.viewPopupTitle?.setCloseListener { dismissAllowingStateLoss() }
  }

  companion object {
    const val ARG_NAME = "ARG_NAME"
    const val EDIT_NAME_REQUEST = "EDIT_NAME_REQUEST"
    const val EDIT_NAME_KEY = "EDIT_NAME_KEY"

    /**
     * Passing the name through arguments keeps it available when the system recreates the
     * fragment.
     */
    fun newInstance(name: String): PaymentNameEditDialogFragment {
      val args = Bundle()
      args.putString(ARG_NAME, name)
      val fragment =
          PaymentNameEditDialogFragment()
      fragment.arguments = args
      return fragment
    }
  }
}
