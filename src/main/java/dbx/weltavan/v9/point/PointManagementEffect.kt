/*
 * Lists, as a closed set of cases, the actions the point management code can ask its screen to
 * carry out: dialogs, toasts and hints, navigation, rules pages and verification or bind-result
 * flows. Cases declared as data objects carry nothing, while data classes carry the one value each
 * action needs.
 */
package dbx.weltavan.v9.point

import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.base.model.enums.PointType

/**
 * Because the interface is sealed, a when over it can be exhaustive, so a new case must be handled
 * wherever that when is written.
 */
sealed interface PointManagementEffect {
    data object ShowBindCardDialog : PointManagementEffect
    data class OpenBinding(val setting: PointSettingObj) : PointManagementEffect
    data object ShowCardApplyingDialog : PointManagementEffect
    data object ShowUnactivatedCardDialog : PointManagementEffect
    data object ShowGoToSinoPacOtpDialog : PointManagementEffect
    data class ShowToast(val message: String) : PointManagementEffect
    data class ShowHint(val message: String) : PointManagementEffect
    data class NavigateToDetail(val pointType: PointType) : PointManagementEffect
    data object NavigateBack : PointManagementEffect
    data object ShowSaveSuccess : PointManagementEffect
    data object ShowUnbindSuccess : PointManagementEffect
    data class OpenRules(val url: String, val titleType: RulesTitleType) : PointManagementEffect
    data class LaunchSinoPacIdentityVerification(val mobile: String) : PointManagementEffect
    data class LaunchBindSuccess(val ncpmObj: NCPMObj) : PointManagementEffect
    /**
     * The result is nullable, so a receiver must cope with a failure that carries no result
     * details.
     */
    data class LaunchBindFailed(val result: AutoBindResult?) : PointManagementEffect
}
