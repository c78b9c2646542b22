/*
 * Carries out navigation and UI actions for the chat room screen through a held fragment
 * reference. These are closing the activity, opening the dialer, showing a toast or a resend menu,
 * and relaunching the page for another vehicle. Every action goes through the nullable fragment,
 * so once unregister clears it, each call does nothing.
 */
package dbx.weltavan.v9.chat

import android.content.Intent
import android.net.Uri

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.mine.profile.dialog.MenuV9BottomSheetFragment

class TextChatRoomRouter(
    private var fragment: TextChatRoomFragment?
) : TextChatRoomContract.Router {

    override fun finishPage() {
        fragment?.activity?.finish()
    }

    override fun toMakeAPhoneCall(phone: String) {
        val comeIntent = Intent()
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        comeIntent.action = Intent.ACTION_DIAL
        comeIntent.data = Uri.parse("tel:$phone")
        fragment?.activity?.startActivity(comeIntent)
    }

    override fun showPhoneCallFailToast() {
        val string = fragment?.getString(R.string.takeCar_label_makePhoneCallError) ?: return
        fragment?.showV9Toast(string)
    }

    override fun showResendMessagePopUp(items: ArrayList<String>, resendCallBack: () -> Unit) {
        // Returns early when the fragment is gone. Only the FIRST menu choice runs resendCallBack;
        // any other choice is ignored.
        val parentFragmentManager = fragment?.parentFragmentManager ?: return
        MenuV9BottomSheetFragment.showDialog(
            fragment!!,
            parentFragmentManager,
            items
        ) { type ->
            when (type) {
                MenuV9BottomSheetFragment.MenuPositionType.FIRST -> {
                    resendCallBack()
                }
                else -> {}
            }
        }
    }

    override fun launchTextChatPage(vehicleObj: VehicleObj) {
        (fragment?.activity as? TextChatRoomActivity)?.let {
            TextChatRoomActivity.launchAgain(it, vehicleObj)
        }
    }

    override fun unregister() {
        // Releases the fragment so this router stops holding it; later calls become no-ops.
        fragment = null
    }

}
