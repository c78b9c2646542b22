/*
 * Keeps the friend and portrait API contracts as public constructor properties and wraps
 * ShowDialogManager, so that a single flag either shows a progress dialog for a Context or hides
 * it.
 */
package dbx.weltavan.v9.notification.intent

import android.content.Context
import dbx.weltavan.v9.base.network.helper.notification.CustFriendApiContract
import dbx.weltavan.v9.base.network.helper.notification.CustPortraitApiContract
import dbx.weltavan.v9.base.wrapper.dialog.ShowDialogManager

class FriendShareLocationIntent(
        val custFriendApiHelper: CustFriendApiContract,
        val custPortraitApiHelper: CustPortraitApiContract
) {

    private fun setLoadingView(context: Context, isShow: Boolean) {
        if (isShow) {
            ShowDialogManager.showProgressDialog(context)
        } else {
            ShowDialogManager.hideProgressDialog()
        }
    }
}
