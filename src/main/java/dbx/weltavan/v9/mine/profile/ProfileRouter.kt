/*
 * Turns requests from the profile screen into dialogs and page changes: bottom-sheet menus, a
 * profile edit sheet, page swaps inside the profileV9Fragment container, a success popup, and
 * finishing or leaving the activity. Every method goes through the nullable fragment reference and
 * does nothing once it is null, so calls made after unregister are dropped without error. The two
 * menu launchers build three parallel lists, and entry i of the texts, icons and colors together
 * describe one menu row. They pass these lists with the caller's callback to
 * MenuBottomSheetFragment. unregister is meant for teardown: it clears the fragment and dismisses
 * the router's date picker.
 */
package dbx.weltavan.v9.mine.profile

import dbx.weltavan.R
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.util.DatePickerUtil
import dbx.weltavan.v9.mine.my_account.delete.DeleteAccountFragment
import dbx.weltavan.v9.mine.profile.change_number.ChangeNumberFragment
import dbx.weltavan.v9.mine.profile.dialog.MenuBottomSheetFragment
import dbx.weltavan.v9.mine.profile.dialog.ProfileBottomSheetFragment
import dbx.weltavan.v9.mine.profile.model.MenuBottomSheetUIModel
import dbx.weltavan.v9.mine.profile.model.ProfileBottomSheetUIModel
import dbx.weltavan.v9.notification.extension.replaceCommitPageWithSliding
import dbx.weltavan.v9.payment.MainPageIntent

class ProfileRouter(fragment: ProfileFragment?, private val intentUtils: MainPageIntent, private val alertDialogBuilder: AlertDialogBuilder) : ProfileContract.Router {

    /**
     * Kept as a mutable copy of the constructor argument so unregister can null it and stop
     * holding the fragment.
     */
    private var fragment: ProfileFragment? = fragment
    /**
     * Owned by this router; here it is only dismissed, in unregister.
     */
    private val datePickerUtil = DatePickerUtil()

    override fun launchAccountMenuDialog(changeCallBack: (MenuBottomSheetFragment.MenuPositionType) -> Unit) {
        fragment?.let {
            // Needs both a fragment and a context; if either is missing, no menu is shown.
            it.context?.let { context ->
                val fragmentManager = it.parentFragmentManager
                // Parallel lists: each index is one row, so here there is a single red
                // delete-account row.
                val menuTexts = ArrayList<String>()
                val menuIcons = ArrayList<Int>()
                val menuColors = ArrayList<Int>()
                menuTexts.add(context.getString(R.string.account_center_title_delete_account))
                menuIcons.add(R.drawable.ic_btnsheet_cancel)
                menuColors.add(R.color.primary_red)
                val model = MenuBottomSheetUIModel(context.getString(R.string.myItem_button_account), menuTexts, menuIcons, menuColors, changeCallBack)
                MenuBottomSheetFragment.showDialog(it, fragmentManager, model)
            }
        }
    }

    override fun launchAvatorMenuDialog(changeCallBack: (MenuBottomSheetFragment.MenuPositionType) -> Unit) {
        fragment?.let {
            it.context?.let { context ->
                val fragmentManager = it.parentFragmentManager
                val menuTexts = ArrayList<String>()
                val menuIcons = ArrayList<Int>()
                // Three colors to match the three texts and three icons added below, because the
                // lists must stay the same length to keep rows aligned; rows are camera, album,
                // then delete picture.
                val menuColors = arrayListOf(R.color.black, R.color.black, R.color.black)
                menuTexts.add(context.getString(R.string.camera_avator_photo))
                menuTexts.add(context.getString(R.string.chose_from_albums))
                menuTexts.add(context.getString(R.string.account_center_delete_picture))
                menuIcons.add(R.drawable.ic_btnsheet_camera)
                menuIcons.add(R.drawable.ic_btnsheet_photo)
                menuIcons.add(R.drawable.ic_btnsheet_trash)
                val model = MenuBottomSheetUIModel(context.getString(R.string.account_center_alert_title_upload_avatar), menuTexts, menuIcons, menuColors, changeCallBack)
                MenuBottomSheetFragment.showDialog(it, fragmentManager, model)
            }
        }
    }


    override fun launchBottomSheetDialog(bottomSheetUIModel: ProfileBottomSheetUIModel) {
        fragment?.let {
            val fragmentManager = it.parentFragmentManager
            // The edited string from the sheet goes back to the fragment with the same model, so
            // the fragment can tell which field the value belongs to.
            ProfileBottomSheetFragment.showDialog(it, fragmentManager, bottomSheetUIModel) { modifyString ->
                it.setBottomSheet(modifyString, bottomSheetUIModel)
            }
        }
    }


    override fun launchDeleteAccountPage() {
        fragment?.let {
            // Replaces the content of the activity's profileV9Fragment container, the same
            // container ProfileV9Activity fills with ProfileFragment.
            it.replaceCommitPageWithSliding(R.id.profileV9Fragment, DeleteAccountFragment())
        }
    }


    override fun finishPage() {
        fragment?.activity?.finish()
    }

    override fun showRefreshSuccessPopUp(callBack: () -> Unit) {
        fragment?.let {
            // Checks the context and fragment before the non-null assertions below are used.
            if (it.context != null && this.fragment != null && this.fragment?.parentFragmentManager != null) {
                // Not cancelable, and both callbacks are the caller's callback, so it runs
                // whichever way the popup closes.
                alertDialogBuilder.showOneButtonPopupDialog(
                        context = it.context!!,
                        fragmentManager = this.fragment?.parentFragmentManager!!,
                        content = it.context!!.getString(R.string.update_success),
                        isCancelable = false,
                        confirmCallBack = callBack,
                        cancelCallBack = callBack)
            }
        }
    }

    override fun popBackToAutoLoginPage() {
        fragment?.let {
            // Needs the hosting activity; if the fragment has none, nothing happens.
            it.activity?.let { activity ->
                intentUtils.popBackToAutoLoginPage(activity)
            }
        }
    }

    override fun changePhoneNumber() {
        fragment?.let {
            it.replaceCommitPageWithSliding(R.id.profileV9Fragment, ChangeNumberFragment())
        }
    }

    override fun unregister() {
        // From here on, every router method is a no-op.
        fragment = null
        datePickerUtil.dismissDialog()
    }

}
