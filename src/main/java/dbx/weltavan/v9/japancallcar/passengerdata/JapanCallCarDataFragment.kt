/*
 * Shows and validates the passenger details step of a call-car flow: name, phone and email fields
 * plus a two-option gender choice, prefilled from the injected CommonBean and submitted through
 * the presenter. The fragment acts as a passive view: each text change is sent to a presenter
 * check, the presenter reports back through the set...ErrorTextVisible callbacks, and the confirm
 * button is enabled only while none of the three input layouts shows error text. initView must
 * inject and bind the presenter before building the fields, because their listeners call the
 * presenter as soon as the prefilled text is set. The location list is shown as pickup and
 * drop-off rows, and the measured toolbar and bottom panel heights are passed on through
 * sentJapanCallCarData.
 */
package dbx.weltavan.v9.japancallcar.passengerdata

import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentJapanCallCarDataBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.base.wrapper.toolbar.ToolbarWrapper
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.car.extensions.sentJapanCallCarData
import dbx.weltavan.v9.japancallcar.passengerdata.di.DaggerJapanCallCarDataComponent
import dbx.weltavan.v9.japancallcar.passengerdata.di.JapanCallCarDataComponent
import dbx.weltavan.v9.mine.favor.extensions.warnMessage
import dbx.weltavan.v9.payment.views.setHintText
import dbx.weltavan.v9.payment.views.setStatusBarPadding
import javax.inject.Inject

class JapanCallCarDataFragment : BaseFragment(), JapanCallCarDataContract.View {
    companion object {
        /**
         * Argument key for the location list; the call-car type is stored under a separate literal
         * key.
         */
        const val CURRENT_CALL_CAR_MODEL = "CURRENT_CALL_CAR_MODEL"

        /**
         * The list is stored as a Serializable, so every EditAddedViewModel in it must be
         * serializable whenever the arguments are written out.
         */
        fun newInstance(callCarType: Int, callCarGISGeocodeObjList: ArrayList<EditAddedViewModel>): JapanCallCarDataFragment {
            val fragment = JapanCallCarDataFragment()
            var bundle = Bundle()
            bundle.apply {
                putInt("KEY_CALL_CAR_TYPE", callCarType)
                putSerializable(CURRENT_CALL_CAR_MODEL, callCarGISGeocodeObjList)
            }

            fragment.arguments = bundle
            return fragment
        }
    }

    override var bottomNavigationViewVisibility = View.GONE

    /**
     * Set by component.inject in initView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: JapanCallCarDataPresenter

    /**
     * Holds the customer data used for prefilling, and is also handed to presenter.initView.
     */
    @Inject
    lateinit var commonBean: CommonBean

    /**
     * Built on first access. The fragment must be attached by then, because casting a null
     * application to WeltaVanApplication throws.
     */
    val component: JapanCallCarDataComponent by lazy {
        DaggerJapanCallCarDataComponent
            .builder()
            .appComponent((activity?.application as WeltaVanApplication).appComponent)
            .fragment(this)
            .build()
    }

    /**
     * Assigned in onCreateView, so every method that reads it must run after the view is created.
     */
    private lateinit var binding: FragmentJapanCallCarDataBinding
    private var toolbarWrapper: ToolbarWrapper? = null

    /**
     * The layout is inflated without attaching it, and the container is used only for layout
     * parameters.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentJapanCallCarDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: injection comes first, and bindView runs before initView so that callbacks
     * made during setup reach this view. insertUserData runs after initEditText, so setText fires
     * the watchers and the prefilled values are validated at once. initBottomButton then
     * recomputes the button state.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        component.inject(this)
        presenter.apply {
            bindView(this@JapanCallCarDataFragment)
            initView(commonBean, arguments)
            // Null when the activity is gone or no CallCarMapFragment is registered under that
            // tag, in which case the ride setting view is left as it is.
            getCallCarMapFragment()?.apply {
                hideRideSettingView()
                resetRideSettingsView()
            }
        }
        initToolBar()
        initEditText()
        insertUserData()
        initBottomButton()

        presenter.setMapPadding()
    }

    private fun insertUserData() {
        binding.apply {
            etName.setText(commonBean.customerInfo.custName)
            etPhoneNumber.setText(commonBean.account)
            etEmail.setText(commonBean.customerInfo.email)

            // Only the exact value "F" selects mRadioButton1; any other value, empty included,
            // selects mRadioButton0. On submit mRadioButton0 maps to "M", so any value other than
            // "F" is sent back as "M".
            if (commonBean.customerInfo.sex == "F") {
                mRadioButton1.isChecked = true
            } else {
                mRadioButton0.isChecked = true
            }
        }
    }

    /**
     * Each watcher validates the whole current text and then recomputes the button from the error
     * state the presenter has just set.
     */
    private fun initEditText() {
        binding.apply {
            tlName.hint = getString(R.string.japan_order_car_info_textfield_title_name)
            tlPhoneNumber.hint = getString(R.string.japan_order_car_info_textfield_title_phone)
            tlEmail.hint = getString(R.string.japan_order_car_info_textfield_title_email)

            etName.apply {
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {
                        presenter.checkNameAvailable(p0.toString())
                        // This relies on the presenter setting or clearing the error synchronously
                        // inside the check; an error set later would not be reflected until the
                        // next edit.
                        checkNextStepButtonEnable()
                    }

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                })
            }

            etPhoneNumber.apply {
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {
                        presenter.checkPhoneNumberAvailable(p0.toString())
                        checkNextStepButtonEnable()
                    }

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                })
            }

            etEmail.apply {
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {
                        presenter.checkEmailAvailable(p0.toString())
                        checkNextStepButtonEnable()
                    }

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                })
            }
        }

        binding.etName.setHintText(binding.tlName,
            getString(R.string.japan_order_car_info_placeholder_name),
            getString(R.string.japan_order_car_info_textfield_title_name))

        binding.etPhoneNumber.setHintText(binding.tlPhoneNumber,
            getString(R.string.japan_order_car_info_placeholder_phone),
            getString(R.string.japan_order_car_info_textfield_title_phone))

        binding.etEmail.setHintText(binding.tlEmail,
            getString(R.string.japan_order_car_info_placeholder_email),
            getString(R.string.japan_order_car_info_textfield_title_email))
    }

    /**
     * post defers the measuring until after layout, because before layout the heights would read
     * 0. For example, a 24 px status bar and a 56 px toolbar give top = 80. bottom is the sum of
     * the three bottom panels. If the activity is gone, nothing is sent.
     */
    override fun setMapPadding(locationInfoList: ArrayList<EditAddedViewModel>) {
        activity?.let { activity ->
            binding.apply {
                clPassengerData.post {
                    val top = ScreenUtil().getStatusBarHeight(activity.window) + standardToolbar.root.height
                    val bottom = clPassengerData.height + bottomLayout.height + nextStepLayout.root.height
                    activity.apply {
                        this@JapanCallCarDataFragment.sentJapanCallCarData(locationInfoList, top, bottom)
                    }
                }
            }
        }
    }

    /**
     * Index 0 is treated as pickup and index 1 as drop-off, so a list with fewer than two entries
     * throws. A null pickup leaves its text unchanged, while a null drop-off shows a grey
     * placeholder.
     */
    override fun initCallCarEditBar(locationInfoList: ArrayList<EditAddedViewModel>) {
        binding.apply {
            locationInfoList[0].locationInfo?.let {
                tvGetOnAddress.text = it.address
            }

            if (locationInfoList[1].locationInfo == null) {
                // Without a context nothing else is set up, not even the click listeners
                val currentContext = context ?: return
                tvGetOffAddress.text = getString(R.string.japan_order_car_info_placeholder_no_off_address)
                tvGetOffAddress.setTextColor(ContextCompat.getColor(currentContext, R.color.grayscale_3))
            } else {
                locationInfoList[1].locationInfo?.let {
                    tvGetOffAddress.text = it.address
                }
            }

            // The toolbar image and back press call the same method with both flags false.
            clGetOnAddress.setOnClickListener {
                presenter.clickEditAddress(true, true)
            }

            clGetOffAddress.setOnClickListener {
                presenter.clickEditAddress(false, true)
            }
        }
    }

    /**
     * The toolbar image click routes to the same presenter call as onBackPressed.
     */
    private fun initToolBar() {
        binding.standardToolbar.root.apply {
            this@apply.setStatusBarPadding(activity)

            toolbarWrapper = ToolbarWrapper(this@JapanCallCarDataFragment).apply {
                setCustomTitle(getString(R.string.japan_order_car_info_nav_title_info))
                setImageViewListener(object : ToolbarWrapper.OnImageClick {
                    override fun imageViewClick() {
                        presenter.clickEditAddress(false, false)
                    }
                })
            }
        }
    }

    /**
     * Returns true only when none of the three layouts has error text, so true means the form has
     * no visible errors.
     */
    private fun checkIsErrorShowing(): Boolean {
        var result = true
        binding.apply {
            if (!tlName.error.isNullOrEmpty()) result = false
            if (!tlPhoneNumber.error.isNullOrEmpty()) result = false
            if (!tlEmail.error.isNullOrEmpty()) result = false
        }

        return result
    }

    private fun checkNextStepButtonEnable() {
        binding.nextStepLayout.apply {
            btnCta.isEnabled = checkIsErrorShowing()
        }
    }

    /**
     * The initial enabled state comes from whatever errors the prefill validation left.
     */
    private fun initBottomButton() {
        binding.nextStepLayout.apply {
            clButton.isClickable = true
            clButton.isFocusable = true

            checkNextStepButtonEnable()

            btnCta.text = getText(R.string.callCarOrderDetail_btnTitle_confirm)
            btnCta.setOnClickListener {
                // All three checks run before the test, so fields that were never edited are
                // validated too and every field shows its own error at once. Submission happens
                // only if no error remains afterwards.
                presenter.checkEmailAvailable(binding.etEmail.text.toString())
                presenter.checkNameAvailable(binding.etName.text.toString())
                presenter.checkPhoneNumberAvailable(binding.etPhoneNumber.text.toString())
                if (checkIsErrorShowing()) {
                    binding.apply {
                        val gender = if (mRadioButton0.isChecked) "M" else "F"
                        presenter.callCarButtonClick(etName.text.toString(),
                            gender,
                            etPhoneNumber.text.toString(),
                            etEmail.text.toString())
                    }
                }
            }
        }
    }

    /**
     * isEmpty picks the required-field message over the format message. With isShow false the
     * error is cleared to null, which is what checkIsErrorShowing reads, and the icon message is
     * built but not used.
     */
    override fun setEmailErrorTextVisible(isShow: Boolean, isEmpty: Boolean) {
        var textWithIcon: SpannableString? = null
        val errorText =
            if (isEmpty)
                getString(R.string.japan_order_car_info_title_email_error)
            else
                getString(R.string.common_title_incorrect_email_format)

        textWithIcon = warnMessage(context, activity, errorText, R.drawable.obstacle_rd)
        binding.tlEmail.isErrorEnabled = isShow
        binding.tlEmail.error = if (isShow) textWithIcon else null
    }

    /**
     * Same pattern as the email field, with the digit-count message used when the text is not
     * empty.
     */
    override fun setPhoneErrorTextVisible(isShow: Boolean, isEmpty: Boolean) {
        var textWithIcon: SpannableString? = null
        val errorText =
            if (isEmpty)
                getString(R.string.japan_order_car_info_title_phone_error)
            else
                getString(R.string.japan_order_car_info_title_phone_digit_error)

        textWithIcon = warnMessage(context, activity, errorText, R.drawable.obstacle_rd)
        binding.tlPhoneNumber.isErrorEnabled = isShow
        binding.tlPhoneNumber.error = if (isShow) textWithIcon else null
    }

    /**
     * Name validation has a single message, with no separate wording for an empty field.
     */
    override fun setNameErrorTextVisible(isShow: Boolean) {
        val textWithIcon = warnMessage(context, activity, getString(R.string.japan_order_car_info_title_name_error), R.drawable.obstacle_rd)
        binding.tlName.isErrorEnabled = isShow
        binding.tlName.error = if (isShow) textWithIcon else null
    }

    /**
     * The tag is the class's fully qualified name, and as? yields null for a missing fragment or
     * one of another type.
     */
    private fun getCallCarMapFragment(): CallCarMapFragment? {
        return activity?.supportFragmentManager?.findFragmentByTag(CallCarMapFragment::class.java.name) as? CallCarMapFragment
    }

    /**
     * Back is handled like the toolbar image, both flags false, and the method returns false.
     */
    override fun onBackPressed(): Boolean {
        presenter.clickEditAddress(false, false)
        return false
    }

    /**
     * The presenter's unDestroyView is called only after the base class has torn down the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unDestroyView()
    }
}
