/*
 * Shows a form for editing one saved favourite address, and sends saves and deletes through the
 * injected presenter. The object arrives as the ARG_MY_FAVOR_INFO argument when the fragment is
 * created. After a return from the map screen it arrives again as a fragment result that also
 * carries the earlier snapshot, and setTitleBar and setFavorData then rebuild the screen from it.
 * Text watchers copy the name and memo into the current object as the user types, and the address
 * can only be changed through the map screen. compareData checks the current object against the
 * snapshot, both to tell analytics whether a save changed anything and for the leave handling in
 * the title bar.
 */
package dbx.weltavan.v9.mine.favor.edit

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentFavorEditBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForFavoriteDeleted
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForFavoriteEdited
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.constants.FragmentConstants
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.api_object.FavoriteType
import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.mine.favor.edit.di.DaggerFavorEditComponent
import dbx.weltavan.v9.mine.favor.edit.di.FavorEditComponent
import dbx.weltavan.v9.mine.favor.extensions.favorLeaveMethod
import dbx.weltavan.v9.mine.favor.extensions.setFavorTitleBar
import dbx.weltavan.v9.mine.favor.extensions.warnMessage
import dbx.weltavan.v9.payment.views.setFocusHintText
import java.io.Serializable
import javax.inject.Inject

class FavorEditFragment : BaseFragment() {

    private lateinit var binding: FragmentFavorEditBinding
    /**
     * Baseline for change detection: taken from the first loaded object, or restored from the
     * fragment result so that it survives the trip to the map screen.
     */
    private var myFavoriteAddressObjPrevious: MyFavoriteAddressObj? = null
    /**
     * The object being edited, which the watchers and click handlers change in place; null when no
     * object was passed.
     */
    private var myFavoriteAddressObj: MyFavoriteAddressObj? = null

    @Inject
    lateinit var presenter: FavorEditPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs each time a result is sent under REQUEST_KEY. It swaps in the whole result bundle
        // as the arguments, then re-reads both the current object and its snapshot before
        // redrawing the title bar and fields.
        setFragmentResultListener(FragmentConstants.FavorEditFragment.REQUEST_KEY) { _, bundle ->
            arguments = bundle
            myFavoriteAddressObj = arguments?.getSerializableWithDelegate(FragmentConstants.FavorEditFragment.ADDRESS_OBJ_KEY)
            myFavoriteAddressObjPrevious = arguments?.getSerializableWithDelegate(FragmentConstants.FavorEditFragment.ADDRESS_OBJ_OLD_KEY)

            setTitleBar()
            setFavorData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFavorEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

        /**
         * Dagger2 Injection
         */
        component.inject(this)
        presenter.onViewCreated()

        binding.etName.setFocusHintText(binding.tlInputLocName, getString(R.string.favorite_add_place_holder_name), getString(R.string.favorite_add_top_label_name))
        binding.etMemo.setFocusHintText(binding.tlInputLocMemo, getString(R.string.favorite_add_place_holder_memo), getString(R.string.common_title_pickup_memo))
        binding.etAddress.isLongClickable = false

        myFavoriteAddressObj = arguments?.getSerializableWithDelegate(ARG_MY_FAVOR_INFO)
        // Kotlin's nullable toString gives "null" when the object or its name is null, so the
        // placeholder hint is set only for a name that is exactly empty.
        if (myFavoriteAddressObj?.name.toString().isEmpty()) {
            binding.tlInputLocName.hint = getString(R.string.favorite_add_place_holder_name)
        }

        setTitleBar()

        binding.titleBar.setRightButton(R.drawable.btn_nav_delete) { showDeleteDialog() }

        /**
         * PopupButton 儲存按鈕
         */
        binding.viewPopupButton.btnCta.setOnClickListener {
            // An empty name never starts a request; the error shows only while the name field is
            // unfocused, since the focus listener handles the focused case.
            if (binding.etName.text.isNullOrEmpty()) {
                if (binding.etName.findFocus() == null) {
                    binding.tlInputLocName.error = warnMessage(context, activity, getString(R.string.favorite_add_title_name_error), R.drawable.obstacle_rd)
                    binding.tlInputLocAddress.setupViewTopMargin(20f)
                }
            } else {
                // The loading dialog is shown only when the request below will actually run; with
                // a null object, nothing happens.
                if (myFavoriteAddressObj != null) setLoadingDialog(true)
                // Computed before the fields are copied in below. The watchers have already
                // written the name and memo, so the comparison against the snapshot still reflects
                // the user's edits.
                val isEdited = !compareData() //是否有更改
                myFavoriteAddressObj?.name = binding.etName.text.toString()
                myFavoriteAddressObj?.gisGeocodeObj?.address = binding.etAddress.text.toString()
                myFavoriteAddressObj?.memo = binding.etMemo.text.toString()

                myFavoriteAddressObj?.let {
                    presenter.myFavoriteAddressEdit(it, {
                        // Analytics falls back to the OTHER value when the object has no type.
                        val favoriteType = myFavoriteAddressObj?.type ?: FavoriteType.OTHER.value
                        setMixpanelEventForFavoriteEdited(isEdited, favoriteType)
                        setLoadingDialog(false)
                        WeltaVanV9Toast().showToastComplete(context, getString(R.string.favorite_toast_edit_success))
                        presenter.popBack()
                    }, {
                        setLoadingDialog(false)
                        WeltaVanV9Toast().showToast(context, getString(R.string.favor_edit_fail_message))
                    })
                }

            }
        }

        /**
         * 變更儲存位置
         */
        binding.etAddress.isFocusable = false
        binding.etAddress.isFocusableInTouchMode = false
        binding.etAddress.setOnClickListener {
            // The name and memo are stored on the object before leaving, so they come back with
            // the fragment result, together with the untouched snapshot.
            myFavoriteAddressObj?.name = binding.etName.text.toString()
            myFavoriteAddressObj?.memo = binding.etMemo.text.toString()
            presenter.toFavorMapFragmentEnter(myFavoriteAddressObj, myFavoriteAddressObjPrevious)
        }

        /**
         * setInitView
         */
        setFavorData()
        binding.viewPopupButton.btnCta.text = getString(R.string.life_navButton_save)

        /**
         * name 監聽
         */
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(editable: Editable) {

                // Save is disabled for as long as the name is empty. With the field unfocused, the
                // error shows and the address row moves down 20dp; while focused, the margin is
                // reset to 0.
                if (binding.etName.text.isNullOrEmpty()) {
                    binding.viewPopupButton.btnCta.isEnabled = false
                    if (binding.etName.findFocus() == null) {
                        binding.tlInputLocName.error = warnMessage(context, activity, getString(R.string.favorite_add_title_name_error), R.drawable.obstacle_rd)
                        binding.tlInputLocAddress.setupViewTopMargin(20f)
                    } else {
                        binding.tlInputLocAddress.setupViewTopMargin(0f)
                    }
                } else {
                    binding.viewPopupButton.btnCta.isEnabled = true
                }
                myFavoriteAddressObj?.name = binding.etName.text.toString()
            }
        })

        /**
         * memo 監聽
         */
        binding.etMemo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // Keeps the memo on the object in step with the field, the same way as the name.
                myFavoriteAddressObj?.memo = binding.etMemo.text.toString()
            }
        })

        /**
         * name 焦點效果
         */
        binding.etName.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && binding.etName.text.toString().isEmpty()) {
                binding.tlInputLocName.error = warnMessage(context, activity, getString(R.string.favorite_add_title_name_error), R.drawable.obstacle_rd)
                binding.tlInputLocName.hint = getString(R.string.favorite_add_place_holder_name)
                binding.tlInputLocAddress.setupViewTopMargin(20f)
            } else {
                binding.tlInputLocAddress.setupViewTopMargin(0f)
                binding.tlInputLocName.error = null
                binding.tlInputLocName.hint = getString(R.string.favorite_add_top_label_name)
            }
        }

        /**
         * memo 提示文字
         */
        if (binding.etMemo.text.isNullOrEmpty()) {
            binding.tlInputLocMemo.hint = getString(R.string.favorite_add_place_holder_memo)
        } else {
            binding.tlInputLocMemo.hint = getString(R.string.common_title_pickup_memo)
        }

        // Only the first load sets the snapshot. When a result has already supplied one, it is
        // kept, so edits made before visiting the map screen still count as changes.
        if (myFavoriteAddressObjPrevious == null) {
            myFavoriteAddressObjPrevious = myFavoriteAddressObj?.copy()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onDestroyView can run without initView ever having injected the presenter; reading an
        // unset lateinit would throw.
        if (::presenter.isInitialized) {
            presenter.onDestroyView()
        }
    }

    /** 刪除確認dialog */
    private fun showDeleteDialog() {
        activity?.let {
            AlertDialogBuilder().showTwoButtonPopupDialog(
                    it,
                    it.supportFragmentManager,
                    getString(R.string.favorite_delete_alert_title_delete),
                    getString(R.string.favorite_delete_alert_content_delete),
                    false,
                    getString(R.string.favorite_delete_alert_button_delete),
                    getString(R.string.alert_button_cancel),
                    {
                        // Deleting needs a server id. Without one, no loading dialog is shown and
                        // the confirm button does nothing.
                        if (myFavoriteAddressObj?.id != null) setLoadingDialog(true)
                        myFavoriteAddressObj?.let { fo ->
                            fo.id?.let { id ->
                                presenter.myFavoriteAddressDelete(id, {
                                    val favoriteType = myFavoriteAddressObj?.type ?: FavoriteType.OTHER.value
                                    setMixpanelEventForFavoriteDeleted(favoriteType)
                                    setLoadingDialog(false)
                                    WeltaVanV9Toast().showToastComplete(context, getString(R.string.favorite_toast_delete_success))
                                    presenter.popBack()
                                }, {
                                    setLoadingDialog(false)
                                    WeltaVanV9Toast().showToast(context, getString(R.string.favor_delete_fail_message))
                                })
                            }
                        }
                    }
            )
        }
    }

    /** 比較資料是否相同*/
    private fun compareData(): Boolean {
        // Compares with equals, so two null objects count as the same.
        return this.myFavoriteAddressObj == myFavoriteAddressObjPrevious
    }

    /**
     * Sets the top margin in dp. It throws if the layout params aren't MarginLayoutParams or if
     * the fragment has no activity. The pixel value is truncated by toInt(), so 52.5 px becomes
     * 52.
     */
    private fun View.setupViewTopMargin(topMargin: Float) {
        (this.layoutParams as ViewGroup.MarginLayoutParams)
            .apply {
                this.topMargin = ScreenUtil().convertDpToPixel(topMargin, activity!!).toInt()
                // The params are assigned back so that the view picks up the new margin.
                this@setupViewTopMargin.layoutParams = this
            }
    }

    private fun setTitleBar() {
        // The leave handler runs only for an object that has an id. compareData is passed as a
        // lambda, so it is checked at leave time and not when the title bar is set up.
        this.setFavorTitleBar(myFavoriteAddressObj = myFavoriteAddressObj) {
            myFavoriteAddressObj?.id?.also { id ->
                favorLeaveMethod(
                    myFavoriteAddressObjId = id, dataConsistency = { compareData() },
                    popBack = { presenter.popBack() })
            }
        }
    }

    private fun setFavorData() {
        // The type string must match a FavoriteType constant name, or valueOf throws
        // IllegalArgumentException. HOME and COMPANY hide the name input; OTHER and a null type
        // keep it.
        when (myFavoriteAddressObj?.type?.let { FavoriteType.valueOf(it) }) {
            FavoriteType.HOME, FavoriteType.COMPANY -> binding.tlInputLocName.visibility = View.GONE
            FavoriteType.OTHER -> {
            }
            null -> {
            }
        }
        // When setFavorData runs again from the fragment result, the watchers are already
        // attached, so these calls write the same values back into the object.
        binding.etName.setText(myFavoriteAddressObj?.name)
        binding.etAddress.setText(myFavoriteAddressObj?.gisGeocodeObj?.address)
        binding.etMemo.setText(myFavoriteAddressObj?.memo)
    }

    /**
     * Built on first use. It needs an attached activity whose application is
     * WeltaVanApplication, or the cast throws.
     */
    val component: FavorEditComponent by lazy {
        // The app-wide component comes from the application, and this fragment is bound into the
        // graph that fills presenter.
        DaggerFavorEditComponent.builder()
                .appComponent((activity?.application as WeltaVanApplication).appComponent)
                .fragment(this)
                .build()
    }

    companion object {

        const val ARG_MY_FAVOR_INFO = "ARG_MY_FAVOR_INFO"

        @JvmStatic
        fun newInstance(myFavoriteAddressObj: MyFavoriteAddressObj?): FavorEditFragment = FavorEditFragment().apply {
            val bundle = Bundle()

            // The object may be null; initView then finds no object, and save and delete do
            // nothing.
            bundle.putSerializable(ARG_MY_FAVOR_INFO, myFavoriteAddressObj)
            arguments = bundle
        }

    }

}

/** Reads a Serializable of the given type, using the typed API on Android 13 and later. */
private inline fun <reified T : Serializable> Bundle.getSerializableWithDelegate(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, T::class.java)
    } else {
        // Before Android 13, the safe cast returns null for a value of another type instead of
        // throwing.
        @Suppress("DEPRECATION")
        getSerializable(key) as? T
    }
