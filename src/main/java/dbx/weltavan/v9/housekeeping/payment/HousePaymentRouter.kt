/*
 * Routes the housekeeping payment screen to its follow-up pages by adding fragments to
 * R.id.flContainer in the parent fragment manager of the held HousePaymentFragment. Each
 * navigation method reaches that manager through a safe call. Once unregister has cleared the
 * reference, every route does nothing. Commits use commitAllowingStateLoss, so a transaction made
 * after the host's state is saved is still carried out rather than rejected.
 */
package dbx.weltavan.v9.housekeeping.payment

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.CouponObj
import dbx.weltavan.v9.housekeeping.data.HouseBookingObj
import dbx.weltavan.v9.housekeeping.dialog.HouseOrderCompleteDialog
import dbx.weltavan.v9.housekeeping.payment.invoice_donate.InvoiceDonateFragment
import dbx.weltavan.v9.payment_discount.enum_.PaymentStyleEnum
import dbx.weltavan.v9.payment_discount.voucher.VoucherFragment

class HousePaymentRouter(private var fragment: HousePaymentFragment?) : HousePaymentContract.Router
{

    /**
     * 外送/家事訂單成立後，顯示單據完成單據資訊
     * */
    override fun showCompletePage(houseBookingObj: HouseBookingObj)
    {
        // Read once so that the pop and the add below act on the same manager; it is null when the
        // fragment reference has been cleared.
        val nowFragmentManager = fragment?.parentFragmentManager

        // Removes HousekeepingEntranceFragment and every entry above it before the dialog is
        // added, so the completion page appears on the stack left beneath the booking flow.
        nowFragmentManager?.popBackStack("HousekeepingEntranceFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)

        HouseOrderCompleteDialog().apply {
            val bundle = Bundle()
            bundle.putSerializable("HOUSE_BOOKING_DATA", houseBookingObj)

            arguments = bundle
        }.also {
            // Unlike the invoice and voucher routes, this add is not put on the back stack.
            nowFragmentManager?.beginTransaction()
                ?.add(R.id.flContainer, it)
                ?.commitAllowingStateLoss()
        }
    }

    /**
     * 捐贈發票
     * */
    override fun goInvoiceDonate()
    {
        fragment?.parentFragmentManager.also { fragmentManager ->
            InvoiceDonateFragment().also { invoiceDonateFragment ->
                fragmentManager
                    ?.beginTransaction()
                    ?.add(R.id.flContainer, invoiceDonateFragment)
                    ?.addToBackStack(null)
                    ?.commitAllowingStateLoss()
            }
        }
    }

    /**
     * 跳到選優惠券區頁面
     * @param currentCouponObj 現在是否有選擇優惠券，有的話傳進去讓使用者可以變更選擇
     *
     * */
    override fun goToVoucher(currentCouponObj: CouponObj?)
    {
        fragment?.parentFragmentManager.also { fragmentManager ->
            VoucherFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable("PAYMENT_STYLE", PaymentStyleEnum.HOUSE_KEEPING)
                // Only a coupon that is already chosen is passed, so the voucher page can show it
                // as the current choice; otherwise the key is absent.
                if (currentCouponObj != null)
                {
                    bundle.putSerializable("SELECT_COUPON_OBJ", currentCouponObj)
                }

                arguments = bundle
            }.also { voucherFragment ->
                fragmentManager?.beginTransaction()
                    ?.add(R.id.flContainer, voucherFragment)
                    ?.addToBackStack(null)
                    ?.commitAllowingStateLoss()
            }
        }
    }


    override fun unregister()
    {
        // Releases the held fragment so this router no longer keeps a reference to it.
        fragment = null
    }
}
