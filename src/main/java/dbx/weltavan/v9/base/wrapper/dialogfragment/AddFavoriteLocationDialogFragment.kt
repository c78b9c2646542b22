/*
 * A bottom sheet that collects a favorite location's name and memo and hands them to an
 * OnActionClickListener. onCreateView inflates the binding, and onViewCreated runs initView, which
 * sets texts and wires the listeners. The FavoriteType read from the arguments under
 * EXTRA_KEY_TYPE decides the form. HOME and COMPANY hide the name field and enable confirm at
 * once; other types keep confirm disabled until a name is typed. The callback should be set before
 * confirm is tapped; if it is null, the sheet still dismisses but nothing is reported.
 */
package dbx.weltavan.v9.base.wrapper.dialogfragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentAddFavoriteLocationDialogBinding
import dbx.weltavan.v9.base.model.api_object.FavoriteType
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.mine.favor.extensions.warnMessage
import dbx.weltavan.v9.payment.views.setFocusHintText
import dbx.weltavan.v9.ride_settings.special_requirement.extension.setEnterKeyDownListener

class AddFavoriteLocationDialogFragment : BottomSheetDialogFragment() {

    companion object {

        const val TAG = "AddFavoriteLocationDialogFragment"

        /**
         * Argument key holding an Int that is mapped through FavoriteType.valueOf. If there is no
         * arguments bundle, the type is null, so the sheet matches none of OTHER, HOME or COMPANY.
         */
        const val EXTRA_KEY_TYPE = "EXTRA_KEY_TYPE"
    }

    private lateinit var binding: FragmentAddFavoriteLocationDialogBinding

    internal  var callback: OnActionClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddFavoriteLocationDialogBinding.inflate(inflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView(){
        binding.viewPopupTitle.tvTitle.text = getString(R.string.favorite_add_alert_title_insert_info)
        binding.viewPopupButton.btnCta.text = getString(R.string.favoriteAdd_btnTitle_add)


        binding.locationNameEditText.setFocusHintText(
                binding.locationNameLayout,
                getString(R.string.favorite_add_place_holder_name),
                getString(R.string.favorite_add_top_label_name),
        )

        binding.memoEditText.setFocusHintText(
                binding.memoLayout,
                getString(R.string.favorite_add_place_holder_memo),
                getString(R.string.common_title_pickup_memo),
        )
        // Starts disabled so an empty name can't be confirmed; the name watcher or the
        // HOME/COMPANY branch at the end of initView enables it.
        binding.viewPopupButton.btnCta.isEnabled = false

        binding.viewPopupTitle.ivClose.setOnClickListener {
            dismiss()
        }

        binding.viewPopupButton.btnCta.setOnClickListener {

            // Only OTHER reports the typed name; every other type sends the memo alone and takes
            // the interface's default locationName.
            if (arguments?.getInt(EXTRA_KEY_TYPE)?.let { FavoriteType.valueOf(it) } == FavoriteType.OTHER) {
                callback?.onConfirmClick(
                        locationName = binding.locationNameEditText.text.toString(),
                        memo = binding.memoEditText.text.toString())

                dismiss()
                return@setOnClickListener
            }

            callback?.onConfirmClick(memo = binding.memoEditText.text.toString())
            dismiss()
        }

        binding.locationNameEditText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // When the name is empty, the button is disabled, memo's top margin is 182 dp
                // instead of 154 (28 dp more) and the name field's bottom padding is 22 dp instead
                // of 12.
                if (binding.locationNameEditText.text.toString().isEmpty()) {

                    // findFocus returns null when neither the field nor a descendant holds focus.
                    // So the error appears here only for an unfocused field, for example one
                    // cleared without the user typing; while the user edits, the focus listener
                    // handles the error.
                    if (binding.locationNameEditText.findFocus() == null) {
                        binding.locationNameLayout.hint = getString(R.string.favorite_add_place_holder_name)
                        binding.locationNameLayout.error = warnMessage(
                                context,
                                activity,
                                getString(R.string.favorite_add_title_name_error),
                                R.drawable.obstacle_rd,
                        )
                    }
                    binding.viewPopupButton.btnCta.isEnabled = false
                    setupViewTopMargin(binding.memoLayout, 182f)
                    setupViewBottomPadding(binding.locationNameEditText, 22f)
                } else {
                    binding.viewPopupButton.btnCta.isEnabled = true
                    setupViewTopMargin(binding.memoLayout, 154f)
                    setupViewBottomPadding(binding.locationNameEditText, 12f)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Losing focus with an empty name shows the error and the placeholder hint and returns
        // early. Gaining focus, or leaving with text, falls through and clears the error and shows
        // the top label instead.
        binding.locationNameEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (binding.locationNameEditText.text.toString().isEmpty()) {
                    binding.locationNameLayout.error = warnMessage(
                            context,
                            activity,
                            getString(R.string.favorite_add_title_name_error),
                            R.drawable.obstacle_rd,
                    )
                    binding.locationNameLayout.hint = getString(R.string.favorite_add_place_holder_name)
                    return@setOnFocusChangeListener
                }
            }

            binding.locationNameLayout.error = null
            binding.locationNameLayout.hint = getString(R.string.favorite_add_top_label_name)
        }

        binding.memoEditText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (binding.memoEditText.text.toString().isEmpty()) {
                    // Memo padding follows the same 22 dp empty / 12 dp filled rule as the name
                    // field.
                    setupViewBottomPadding(binding.memoEditText, 22f)
                } else {
                    setupViewBottomPadding(binding.memoEditText, 12f)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Enter in the memo submits only when confirm is enabled, so the keyboard can't bypass the
        // name requirement.
        binding.memoEditText.setEnterKeyDownListener {
            if (binding.viewPopupButton.btnCta.isEnabled) {
                binding.viewPopupButton.btnCta.performClick()
            }
        }


        // Home and company entries need no name, so only the memo is shown
        if (arguments?.getInt(EXTRA_KEY_TYPE)?.let { FavoriteType.valueOf(it) } != FavoriteType.HOME &&
                arguments?.getInt(EXTRA_KEY_TYPE)?.let { FavoriteType.valueOf(it) } != FavoriteType.COMPANY) {
            // Every type but HOME and COMPANY, including a null type, stops here, so the name
            // field stays visible and the watcher controls the button.
            return
        }

        // Here no name is needed, so confirm is enabled at once. The memo is pulled up to a 74 dp
        // top margin to fill the space of the hidden name layout.
        binding.viewPopupButton.btnCta.isEnabled = true
        binding.locationNameLayout.visibility = View.GONE
        setupViewTopMargin(binding.memoLayout, 74f)
    }

    /**
     * Converts dp to pixels through ScreenUtil. activity!! throws if the fragment isn't attached,
     * so call this only while it is.
     */
    private fun setupViewBottomPadding(view: View, padding: Float) {

        view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                ScreenUtil().convertDpToPixel(padding, activity!!).toInt())
    }

    private fun setupViewTopMargin(view: View, topMargin: Float) {

        // The cast throws unless the view's parent supplies MarginLayoutParams. Assigning the
        // params back makes the view request a new layout.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = ScreenUtil().convertDpToPixel(topMargin, activity!!).toInt()
        view.layoutParams = params
    }

    fun setOnActionClickListener(callback: OnActionClickListener) {
        this.callback = callback
    }

    interface OnActionClickListener {
        /**
         * Callers for types other than OTHER leave locationName out, so it defaults to an empty
         * string.
         */
        fun onConfirmClick(locationName: String = "", memo: String)
    }
}
