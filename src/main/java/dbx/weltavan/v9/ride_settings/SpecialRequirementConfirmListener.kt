/*
 * Applies the result of SpecialRequirementFragment to RideSettingsView. It logs the edit, closes
 * the fragment, copies the flags, options and remark into the view's state, then updates the
 * summary text with a count.
 */
package dbx.weltavan.v9.ride_settings

import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForNoteEdited
import dbx.weltavan.v9.base.model.api_object.SpecOrderOptObj
import dbx.weltavan.v9.ride_settings.special_requirement.SpecialRequirementFragment

import java.util.ArrayList

class SpecialRequirementConfirmListener(
    private val fragment: SpecialRequirementFragment,
    private val rideSettingsView: RideSettingsView
) : SpecialRequirementFragment.OnConfirmClickedListener {
    override fun onConfirmClicked(
        specOrderFlags: Map<String, Boolean>,
        specOrderOptObjList: List<SpecOrderOptObj>,
        remark: String?,
        updatedSpecOrderOptObjList: ArrayList<SpecOrderOptObj>
    ) {
        setMixpanelEventForNoteEdited(remark.orEmpty(), specOrderOptObjList)
        fragment.dismiss()
        // Clearing and then refilling keeps the same map object, so any other reference to
        // mSpecOrdMap sees the new flags.
        rideSettingsView.mSpecOrdMap.clear()
        rideSettingsView.mSpecOrdMap.putAll(specOrderFlags)
        rideSettingsView.mSpecOrderOptObjList = ArrayList(specOrderOptObjList)
        rideSettingsView.mRemark = remark
        rideSettingsView.mCommonBean?.rideSettingModel?.remark = rideSettingsView.mRemark
        rideSettingsView.mUpdatedSpecOrderOptObjList = updatedSpecOrderOptObjList
        // Counts one per option plus one for a non-empty remark: two options with the remark
        // "late" give 3, and with a null or empty remark they give 2.
        var count = specOrderOptObjList.size
        if (!remark.isNullOrEmpty()) ++count
        rideSettingsView.setSpecialRequirementText(count)
    }
}
