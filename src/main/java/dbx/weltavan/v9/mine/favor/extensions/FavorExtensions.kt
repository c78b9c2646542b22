/*
 * Fragment helpers shared by the favorite address screens. They set a toolbar title chosen by
 * address type and id, and route both the toolbar icon and system back to one callback. They also
 * ask before leaving with unsaved changes, and build a warning text that starts with an icon.
 */
package dbx.weltavan.v9.mine.favor.extensions

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned

import androidx.core.content.ContextCompat

import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.extension.dpToPx
import dbx.weltavan.v9.base.model.api_object.FavoriteType
import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.base.widget.centeredImageSpan.CenteredImageSpan
import dbx.weltavan.v9.base.wrapper.toolbar.ToolbarWrapper

/**
 * Does nothing when the address is null. Otherwise id above zero picks an edit_nav string and zero
 * or below picks a plain nav string; for example, HOME with id 0 gives favorite_nav_title_home.
 */
fun BaseFragment.setFavorTitleBar(
    myFavoriteAddressObj: MyFavoriteAddressObj?,
    titleBarBack: (() -> Unit)? = null,
) {
    myFavoriteAddressObj?.let {
        val id = it.id
        val type = it.type
        // No title unless both id and type are known
        val title: String = if (id == null || type == null) {
            ""
        } else {
            when (FavoriteType.valueOf(type)) {
                FavoriteType.HOME -> getString(
                    if (id > 0) {
                        R.string.favorite_edit_nav_title_home
                    } else {
                        R.string.favorite_nav_title_home
                    }
                )
                FavoriteType.COMPANY -> getString(
                    if (id > 0) {
                        R.string.favorite_edit_nav_title_company
                    } else {
                        R.string.favorite_nav_title_company
                    }
                )
                FavoriteType.OTHER -> getString(
                    if (id > 0) {
                        R.string.favorite_edit_nav_title_favorite
                    } else {
                        R.string.favorite_nav_title_favorite
                    }
                )
                else -> ""
            }
        }
        // Both the toolbar image click and the system back press run titleBarBack, so back behaves
        // the same as the toolbar icon; with a null callback both do nothing.
        ToolbarWrapper(this)
             .setCustomTitle(title)
             ?.setImageViewListener(object : ToolbarWrapper.OnImageClick {
                 override fun imageViewClick() {
                     titleBarBack?.invoke()
                 }
             })
        overideActivityOnBackPress {
            titleBarBack?.invoke()
        }
    }
}

/**
 * Returns without a dialog when the fragment has no activity. Only the confirm button, labelled
 * with the leave text, runs leaveMethod; the other button only closes the dialog.
 */
fun BaseFragment.showCheckGoBackDialog(leaveMethod: () -> Unit) {
    val activity = activity ?: return
    AlertDialogBuilder().showTwoButtonPopupDialog(
        activity,
        activity.supportFragmentManager,
        getString(R.string.alert_title_go_back),
        getString(R.string.favorite_tip_alert_content_go_back),
        cancelString = getString(R.string.favorite_tip_alert_button_confirm),
        confirmString = getString(R.string.alert_button_leave),
        confirmCallBack = { leaveMethod() }
    )
}

/**
 * dataConsistency returning true means nothing changed, so popBack runs at once; false shows the
 * go-back dialog and pops only if the user confirms leaving.
 */
fun BaseFragment.favorLeaveMethod(
    myFavoriteAddressObjId: Int,
    dataConsistency: () -> Boolean,
    popBack: () -> Unit,
) {
    // Unchanged data leaves at once; otherwise ask before leaving
    if (dataConsistency.invoke() == true) {
        popBack.invoke()
    } else {
        showCheckGoBackDialog { popBack.invoke() }
    }
}

fun warnMessage(
    context: Context?,
    activity: Activity?,
    warnMessage: String,
    drawableId: Int,
): SpannableString {
    // The two leading spaces reserve room: the first character is covered by the icon span set
    // below, and the second keeps a gap before the text.
    val spannableString = SpannableString("  $warnMessage")
    val drawable: Drawable? = context?.let { ContextCompat.getDrawable(it, drawableId) }
    // Sizes the icon to a 16dp square so it sits at text scale; with a null context there is no
    // drawable and no bounds are set.
    drawable?.setBounds(0, 0, 16.dpToPx(), 16.dpToPx()
    )
    val imageSpan: CenteredImageSpan? =
        drawable?.let { CenteredImageSpan(it) }
    spannableString.setSpan(
        imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableString
}
