/*
 * Declares what the point management flow asks its host screen to do: close the flow, open the
 * binding, rules, verification and bind-result screens, and show toasts and dialogs. Each callback
 * parameter lets the caller carry on only after the user confirms or the opened screen reports
 * success.
 */
package dbx.weltavan.v9.point.navigation

import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.point.RulesTitleType

interface PointManagementHostActions {
    fun finishFlow()
    fun openBinding(setting: PointSettingObj, onSuccess: () -> Unit)
    fun openRules(url: String, titleType: RulesTitleType)

    fun showToast(message: String)
    fun showSaveSuccess()
    fun showUnbindSuccess()
    fun showHint(message: String)
    fun showBindCardDialog(onConfirm: () -> Unit)
    fun showUnactivatedCardDialog()
    fun showGoToSinoPacOtpDialog(onSuccess: () -> Unit)
    fun showCardApplyingDialog()
    fun launchSinoPacIdentityVerification(mobile: String, onSuccess: () -> Unit)
    fun launchBindSuccess(ncpmObj: NCPMObj)
    fun launchBindFailed(result: AutoBindResult?)
    fun openExternalUrl(url: String)
}
