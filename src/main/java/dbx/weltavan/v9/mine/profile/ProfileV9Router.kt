/*
 * Routes the profile screen's requests to the UI: input, sex and password pop-ups, bottom-sheet
 * menus, a date picker, an image picker, page swaps, a one-button success dialog, finishing the
 * activity and the return to the auto-login page. Every action reaches the screen through one
 * nullable reference to the hosting ProfileV9Fragment, and does nothing when that reference is
 * null; several actions also stop when the fragment has no context. Choices come back through the
 * callbacks that callers pass in, except the picked image, which returns through the fragment's
 * activity result. After unregister clears the reference and dismisses any open date picker, every
 * launch does nothing, so call it when the screen is torn down.
 */
package dbx.weltavan.v9.mine.profile

import android.content.Intent

import androidx.fragment.app.FragmentManager

import dbx.weltavan.R
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.util.DatePickerUtil
import dbx.weltavan.v9.mine.my_account.MemberAccountFragment
import dbx.weltavan.v9.mine.my_account.delete.DeleteAccountFragment
import dbx.weltavan.v9.mine.profile.dialog.ChangePasswordPopUpDialogFragment
import dbx.weltavan.v9.mine.profile.dialog.EditInputTextPopUpDialogFragment
import dbx.weltavan.v9.mine.profile.dialog.EditSexPopUpDialogFragment
import dbx.weltavan.v9.mine.profile.dialog.MenuV9BottomSheetFragment
import dbx.weltavan.v9.mine.profile.model.EditInputTextPopUpText
import dbx.weltavan.v9.mine.profile.model.EditInputTextPopUpTextType
import dbx.weltavan.v9.notification.extension.replaceCommitPageWithSliding
import dbx.weltavan.v9.payment.MainPageIntent

import java.util.Calendar

/**
 * The fragment is a var only so that unregister can drop it; the module supplies intentUtils and
 * alertDialogBuilder, one of each per ActivityScope.
 */
class  ProfileV9Router(
    private var fragment: ProfileV9Fragment?,
    private val intentUtils: MainPageIntent,
    private val alertDialogBuilder: AlertDialogBuilder
) : ProfileV9Contract.Router {

    /**
     * Kept as a field so that unregister can dismiss the picker it shows.
     */
    private val datePickerUtil = DatePickerUtil()

    override fun launchEditEmailPopUp(
        email: String,
        changeCallBack: (String) -> Unit
    ) {

        // Tags the pop-up with EMAIL's ordinal and passes no inputMaxLength, so the length stays
        // -1, which means no limit.
        showEditInputTextPopUp(
            email,
            R.string.edit_email_title,
            R.string.birthdayPicker_title_context,
            R.string.input_email_hint,
            R.string.registerFillData_title_emailError,
            changeCallBack = changeCallBack,
            type = EditInputTextPopUpTextType.EMAIL.ordinal,
        )
    }

    override fun launchEditNamePopUp(
        name: String,
        changeCallBack: (String) -> Unit
    ) {

        // Passes no type, so the pop-up is tagged with NONE's ordinal.
        showEditInputTextPopUp(
            name,
            R.string.edit_name_title,
            R.string.birthdayPicker_title_context,
            R.string.edit_name_title,
            R.string.registerFillData_title_nameError,
            inputMaxLength = 20,
            changeCallBack = changeCallBack
        )
    }

    // -1 means "not set": no error text / no length limit
    private fun showEditInputTextPopUp(
        name: String,
        titleId: Int,
        hintId: Int,
        inputHintId: Int,
        errorId: Int = -1,
        inputMaxLength: Int = -1,
        changeCallBack: (String) -> Unit,
        type: Int = EditInputTextPopUpTextType.NONE.ordinal
    ) {
        // With no context (for example, a detached fragment) no strings can be resolved, so
        // nothing is shown.
        val ctx = fragment?.context ?: return
        // Example: the email and name pop-ups pass an error id and get its text; the name pop-up's
        // input is limited to 20 characters.
        val text = EditInputTextPopUpText(
                type,
                ctx.getString(titleId),
                ctx.getString(hintId),
                name,
                ctx.getString(inputHintId),
                inputMaxLength,
                if (errorId != -1) {
                    // Resource ids become strings here, against the current context, before the
                    // dialog is created.
                    ctx.getString(errorId)
                } else {
                    ""
                },
                true
        )

        // The fragment is a mutable property, so it is read again through let instead of being
        // smart-cast.
        fragment?.let {
            EditInputTextPopUpDialogFragment.showDialog(it, text, changeCallBack)
        }
    }

    override fun launchAccountPhoneNumberPage() {
        fragment?.apply {
            val accountFragment = MemberAccountFragment()
            // Hands a new MemberAccountFragment and the profileV9Fragment id to the sliding
            // replace extension.
            this.replaceCommitPageWithSliding(R.id.profileV9Fragment, accountFragment)
        }
    }

    override fun launchAccountMenuDialog(changeCallBack: (MenuV9BottomSheetFragment.MenuPositionType) -> Unit) {
        fragment?.apply {
            // return@apply leaves only the apply block, so with no context no menu is shown.
            val context = this.context ?: return@apply
            val fragmentManager = this.parentFragmentManager
            // The callback is non-null, so this let only renames it to it.
            changeCallBack.let {
                // Shows a one-row menu whose only entry is delete account; the callback receives a
                // MenuPositionType for the tapped row.
                MenuV9BottomSheetFragment.showDialog(
                    this,
                    fragmentManager,
                    arrayListOf(context.getString(R.string.delete_account)),
                    it
                )
            }
        }
    }

    override fun launchAvatorMenuDialog(changeCallBack: (MenuV9BottomSheetFragment.MenuPositionType) -> Unit) {
        fragment?.apply {
            val context = this.context ?: return@apply
            val fragmentManager = this.parentFragmentManager
            changeCallBack.let {
                // The list order sets which row is which: camera first, album second, remove
                // third.
                MenuV9BottomSheetFragment.showDialog(
                    this,
                    fragmentManager,
                    arrayListOf(
                        context.getString(R.string.camera_avator_photo),
                        context.getString(R.string.chose_from_albums),
                        context.getString(R.string.remove_avator_photo)
                    ),
                    it
                )
            }
        }
    }

    override fun launchDeleteAccountPage() {
        fragment?.apply {
            // This local shadows the router's fragment property, while this inside apply is still
            // the host profile fragment.
            val fragment = DeleteAccountFragment()
            this.replaceCommitPageWithSliding(R.id.profileV9Fragment, fragment)
        }
    }

    override fun finishPage() {
        // Finishes the whole hosting activity, not only this fragment.
        fragment?.activity?.finish()

    }

    override fun showRefreshSuccessPopUp(callBack: () -> Unit) {
        val ctx = fragment?.context ?: return
        val fragmentManager = fragment?.parentFragmentManager ?: return
        // The dialog can't be cancelled, and both buttons run the same callBack, so the caller
        // continues the same way on either choice.
        alertDialogBuilder.showOneButtonPopupDialog(
            ctx,
            fragmentManager,
            content = ctx.getString(R.string.update_success),
            isCancelable = false,
            confirmCallBack = callBack,
            cancelCallBack = callBack
        )
    }

    override fun popBackToAutoLoginPage() {
        // Needs the activity itself, not just a context, and does nothing without one.
        val ctx = fragment?.activity ?: return
        intentUtils.popBackToAutoLoginPage(ctx)

    }

    override fun selectPicture() = selectPic()

    private fun selectPic() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }
        // The fragment receives the chosen image in its activity-result callback under this
        // request code.
        fragment?.startActivityForResult(intent, 9998)

    }

    override fun launchEditSexPopUp(
        sex: String,
        changeCallBack: (String) -> Unit
    ) {
        fragment?.let {
            EditSexPopUpDialogFragment.showDialog(it, sex, changeCallBack)
        }

    }

    override fun launchChangePasswordPopUp(
        changeCallBack: (String) -> Unit
    ) {
        fragment?.let {
            ChangePasswordPopUpDialogFragment.showDialog(it, changeCallBack)
        }

    }

    override fun openDataPickerDialog(
        calendar: Calendar,
        changeCallBack: (String) -> Unit
    ) {
        // The public overload only resolves the fragment manager, and the private one shows the
        // picker.
        val parentFragmentManager = fragment?.parentFragmentManager ?: return
        openDataPickerDialog(parentFragmentManager, calendar, changeCallBack)
    }


    private fun openDataPickerDialog(
        fragmentManager: FragmentManager,
        calendar: Calendar,
        changeCallBack: (String) -> Unit
    ) {
        datePickerUtil.showDatePickerDialog(fragmentManager, calendar, changeCallBack)
    }

    override fun unregister() {
        this.fragment = null
        // The picker dialog is owned by datePickerUtil, not by the fragment, so it is dismissed
        // here explicitly.
        datePickerUtil.dismissDialog()
    }
}
