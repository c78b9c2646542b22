/*
 * Opens the discount dialog fragment on the activity that hosts the held view, at most once while
 * it is showing. It registers two fragment result listeners that unpack the returned bundles into
 * the caller's callbacks. unregister drops both references; after that a launch still creates a
 * fragment but has no activity to show it on.
 */
package dbx.weltavan.v9.payment.discount.view

import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import dbx.weltavan.v9.base.model.api_object.TikUseInfoObj
import dbx.weltavan.v9.payment.discount.AvailableDiscountDialogFragment

class AvailableDiscountItemRouter(var view: AvailableDiscountItemView?) :
    AvailableDiscountItemContract.Router {

    private var availableDiscountDialogFragment: AvailableDiscountDialogFragment? = null

    override fun unregister() {
        this.availableDiscountDialogFragment = null
        this.view = null
    }


    override fun launchAvailableDiscountDialogFragment(
        dialogCloseAfterCreditCardSettingCallBack: () -> Unit,
        discountItemFinishCallBack: (checkedTikItems: ArrayList<TikUseInfoObj>?, checkedDiscountPointItems: ArrayList<Any>) -> Unit
    ) {
        // dialog 顯示中就不重複開啟
        if (availableDiscountDialogFragment?.dialog?.isShowing == true) return
        // init create
        this.availableDiscountDialogFragment = AvailableDiscountDialogFragment.newInstance()
        // get context
        (view?.context as? FragmentActivity)?.apply {
            // show
            this@AvailableDiscountItemRouter.availableDiscountDialogFragment?.show(
                this.supportFragmentManager,
                AvailableDiscountDialogFragment::class.simpleName
            )

            // listen
            // 免費優惠券、活動點數結果接收器
            this@AvailableDiscountItemRouter.availableDiscountDialogFragment?.setFragmentResultListener(
                REQUEST_KEY_DISCOUNT_ITEM_FINISH
            ) { _, bundle ->
                val checkedDiscountPointItems: ArrayList<Any> =
                    bundle.getSerializable(
                        BUNDLE_KEY_CHECKED_DISCOUNT_POINTITEMS
                    ) as ArrayList<Any>
                // API 33 以上使用帶型別的 getSerializable(key, Class<T>)
                val checkedTikList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable(
                        BUNDLE_KEY_CHECKED_TICKET_OBJ,
                        ArrayList::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable(
                        BUNDLE_KEY_CHECKED_TICKET_OBJ
                    )
                } as? ArrayList<*>
                // Elements that are not TikUseInfoObj are dropped; the result is null when the key
                // is absent or the value is not an ArrayList.
                val processCheckedTikList =
                    checkedTikList?.let {
                        ArrayList<TikUseInfoObj>(it.filterIsInstance<TikUseInfoObj>())
                    }

                // 回傳 {優惠券集合, 活動點數集合}
                discountItemFinishCallBack.invoke(processCheckedTikList, checkedDiscountPointItems)
            }

            // 刷卡設定完成結果接收器
            this@AvailableDiscountItemRouter.availableDiscountDialogFragment?.setFragmentResultListener(
                REQUEST_KEY_DIALOG_FINISH_CREDIT_CARD_SETTING
            ) { _, _ ->
                dialogCloseAfterCreditCardSettingCallBack.invoke()
            }
        }
    }
}
