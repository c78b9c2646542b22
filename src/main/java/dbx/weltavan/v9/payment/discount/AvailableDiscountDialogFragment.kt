/*
 * Bottom sheet dialog that lists the available discounts and returns the user's choices to its
 * caller as fragment results. On view creation it builds its Dagger component, injects the
 * presenter and toast, binds itself as the presenter's view, and asks for data with the API cache
 * allowed. The presenter then calls the View methods back to fill the list, update the primary
 * button, show loading and show errors. When the user goes to a point binding page, a flag makes
 * onResume reload the data without the cache.
 */
package dbx.weltavan.v9.payment.discount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.databinding.FragmentAvailableDiscountDialogBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.extension.logGAScreenView
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.model.api_object.TikUseInfoObj
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.base.wrapper.dialog.ShowDialogManager
import dbx.weltavan.v9.payment.discount.adapter.DiscountListAdapter
import dbx.weltavan.v9.payment.discount.di.AvailableDiscountComponent
import dbx.weltavan.v9.payment.discount.di.AvailableDiscountModule
import dbx.weltavan.v9.payment.discount.di.DaggerAvailableDiscountComponent
import dbx.weltavan.v9.payment.discount.model.DiscountUIModel

import java.util.ArrayList

import javax.inject.Inject

class AvailableDiscountDialogFragment : WeltaVanV9BottomSheetDialog(), AvailableDiscountContract.View {

    /**
     * Injected in onViewCreated, so any use of it before then throws an uninitialized lateinit
     * error.
     */
    @Inject
    lateinit var presenter: AvailableDiscountPresenter

    private lateinit var binding: FragmentAvailableDiscountDialogBinding
    @Inject
    lateinit var toast: WeltaVanV9Toast

    /**
     * Built lazily on first use in onViewCreated; requireActivity throws if the fragment is not
     * attached, and the application must be a WeltaVanApplication.
     */
    val component: AvailableDiscountComponent by lazy {
        val appComponent = (requireActivity().application as WeltaVanApplication).appComponent
        DaggerAvailableDiscountComponent.builder()
            .appComponent(appComponent)
            .fragment(this)
            .plus(AvailableDiscountModule())
            .build()
    }
    
    /**
     * Stays null until the presenter calls initAllDiscountList; updateItemChecked calls made
     * before that are ignored.
     */
    private var discountListAdapter: DiscountListAdapter? = null
    /**
     * Set when the user leaves for a point binding page and cleared by resetBindingStatus on the
     * next resume.
     */
    private var goToBindingPage = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAvailableDiscountDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLayoutManager(view)
        setDialogHeight(view)
        // Injection must come before the presenter calls below, because presenter is lateinit.
        component.inject(this)
        presenter.bindView(this)
        presenter.onViewCreated(arguments, true)
        binding.belowPrimaryButton.setButtonClickListener {
            presenter.prepareDiscountCheckedItems()
        }
        binding.viewPopupTitle.setCloseListener {
            presenter.closePage()
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after the first onViewCreated; the flag is false then, so no
        // second load happens.
        resetBindingStatus()
        logGAScreenView("screen_coupon_options", javaClass.simpleName)
    }

    override fun setBelowPrimaryButton(priceText: String) {
        // Does nothing once the fragment has no context, for example after it is detached.
        context ?: return
        with(binding.belowPrimaryButton) {
            updateButtonStatus(true)
            setBelowText(priceText)
        }
    }

    override fun discountItemsCallBack(checkedTicketObj: ArrayList<TikUseInfoObj>?,
                                       checkedDiscountPointItems: ArrayList<Any>
    ) {
        // Listeners registered for DISCOUNT_ITEM_FINISH_RESULT_KEY get both lists; the ticket list
        // may be null.
        setFragmentResult(
            DISCOUNT_ITEM_FINISH_RESULT_KEY,
            bundleOf(
                BUNDLE_CHECKED_TICKET_OBJ to checkedTicketObj,
                BUNDLE_CHECKED_DISCOUNT_POINTITEMS to checkedDiscountPointItems
            )
        )
        // Allows state loss, so dismissing does not throw if the host's state has already been
        // saved.
        dismissAllowingStateLoss()
    }


    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any visible toast so it does not outlive the view.
        toast.cancelToast()
        presenter.onDestroyView()
    }

    override fun notifyDialogCloseCallBack() {
        setFragmentResult(DIALOG_FINISH_CREDIT_CARD_SETTING_RESULT_KEY, bundleOf())
    }

    override fun showErrorMsgUI(errorMsg: String) {
        toast.showToast(context, errorMsg)
    }
    override fun initAllDiscountList(list: ArrayList<DiscountUIModel>){
        discountListAdapter = DiscountListAdapter(
            list = list,
            fragmentManager = parentFragmentManager,
            goToOpenBindingPageCallBack = { type ->
                if (type == PointType.SinoPac.value) {
                    presenter.showNeedToBindCardDialog()
                } else {
                    presenter.goToPointBindingPage(type)
                    goToBindingPage = true
                }
            },
            pointItemClickCallBack = { _, type, isChecked ->
                presenter.handleClickDiscountApiSettings(type, isChecked)
            }
        )

        binding.rvDiscountList.adapter = discountListAdapter
    }

    override fun updateItemCheckedInPointDiscountAdapter(position: Int, isChecked: Boolean) {
        discountListAdapter?.updateItemChecked(position, isChecked)
    }

    private fun resetBindingStatus() {
        if (!goToBindingPage) return
        // false skips the API cache so the list shows the new binding; clearing the flag stops
        // later resumes from reloading again.
        presenter.onViewCreated(arguments, false)
        goToBindingPage = false
    }

    // Dialog takes 90% of the screen height
    private fun setDialogHeight(view: View) {
        // Example: a 2000 px screen height gives a dialog height of 1800 px.
        val screenUtil = ScreenUtil()
        val screenHeight = screenUtil.getScreenHeight()
        view.layoutParams.height = (screenHeight * 0.9F).toInt()
    }

    /**
     * The view argument is unused; it reads the binding's RecyclerView, so it must run after
     * onCreateView has assigned binding.
     */
    private fun initLayoutManager(view: View) = setLayoutManager(binding.rvDiscountList)
    
    private fun setLayoutManager(recyclerView: RecyclerView?) {
        recyclerView ?: return
        val context = recyclerView.context
        val linearLayoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        recyclerView.layoutManager = linearLayoutManager
    }

    override fun showLoadingUI(isShow: Boolean) {
        context?.run {
            // Skips the progress dialog when the fragment is no longer added to its host.
            if (!isAdded) return@run

            if (isShow) ShowDialogManager.showProgressDialog(this)
            else ShowDialogManager.hideProgressDialog()
        }
    }

    companion object {
        const val DISCOUNT_ITEM_FINISH_RESULT_KEY = "DISCOUNT_ITEM_FINISH_RESULT_KEY"
        const val BUNDLE_CHECKED_TICKET_OBJ = "BUNDLE_CHECKED_TICKET_OBJ"
        const val BUNDLE_CHECKED_DISCOUNT_POINTITEMS = "BUNDLE_CHECKED_DISCOUNT_POINTITEMS"
        const val DIALOG_FINISH_CREDIT_CARD_SETTING_RESULT_KEY = "DIALOG_FINISH_CREDIT_CARD_SETTING_RESULT_KEY"
        /**
         * Sets no arguments, so the presenter gets whatever Bundle the caller attaches, or null.
         */
        fun newInstance() = AvailableDiscountDialogFragment()
    }
}
