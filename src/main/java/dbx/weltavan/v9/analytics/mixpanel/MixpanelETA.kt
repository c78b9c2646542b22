/*
 * Makes sure firstETA_got is sent at most once per job ID while that ID stays in the list stored
 * under ETA_EVENT_SAVE_JOB_ID_LIST. checkSendMixpanelEventForFirstETAGot is the entry point. With
 * an arrival time, WAITING_CAR travel state and DRIVER_ARRIVED_AFTER car status, it reads the list
 * and sends only for an unseen ID, then adds that ID. With no arrival time and DRIVER_COMING_SOON
 * or DRIVER_ARRIVED status, it removes the job's ID so a later match can send again.
 */
package dbx.weltavan.v9.analytics.mixpanel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.CarStatusType
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.enums.TraStateType

internal fun setMixpanelEventForFirstETAGot(vehicleObj: VehicleObj?, arrivalMinutes: Int?) {
    val property = mutableMapOf<String, Any>().apply {
        // A null vehicle sends an empty service_type, and a null arrival time sends an ETA of 0.
        put("service_type", vehicleObj?.let { OrderSrvType.transferToMixpanelServiceType(vehicleObj) } ?: "")
        put("ETA", arrivalMinutes ?: 0)
    }
    MixpanelManager.sendEventWithMultiProperties("firstETA_got", property)
}

internal fun decideSendMixpanelEventForFirstETAGot(vehicleObj: VehicleObj) {
    val etaMixpanelSaveJobIdListJson = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.ETA_EVENT_SAVE_JOB_ID_LIST, PreferenceDataStoreType.LOCAL)
    val etaMixpanelSaveJobIdListClass = object : TypeToken<List<String>>() {}.type
    // A null Gson result falls back to an empty mutable list, so a later step can add to it.
    val etaMixpanelSaveJobIdList: MutableList<String?> = Gson().fromJson(etaMixpanelSaveJobIdListJson, etaMixpanelSaveJobIdListClass) ?: arrayListOf()
    if (etaMixpanelSaveJobIdList.isEmpty()) {
        setMixpanelEventForFirstETAStep(vehicleObj, etaMixpanelSaveJobIdList)
        return
    }
    // Any stored ID equal to this job's ID means the event was already sent, so it returns without
    // sending or saving.
    for (jobId in etaMixpanelSaveJobIdList) {
        if (jobId == vehicleObj.jobId) return
    }
    setMixpanelEventForFirstETAStep(vehicleObj, etaMixpanelSaveJobIdList)
}

private fun setMixpanelEventForFirstETAStep(vehicleObj: VehicleObj?, etaMixpanelSaveJobIdList: MutableList<String?>?) {
    setMixpanelEventForFirstETAGot(vehicleObj, vehicleObj?.arrivalMinutes)
    // The job ID is appended even when null, and the whole list is then written back.
    etaMixpanelSaveJobIdList?.add(vehicleObj?.jobId)
    PreferenceDataStoreManager.put(PreferenceDataStoreKey.ETA_EVENT_SAVE_JOB_ID_LIST, etaMixpanelSaveJobIdList)
}

internal fun setClearJobIdToMixpanelETA(jobId: String?) {
    val etaMixpanelSaveJobIdListJson = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.ETA_EVENT_SAVE_JOB_ID_LIST, PreferenceDataStoreType.LOCAL)
    val etaMixpanelSaveJobIdListClass = object : TypeToken<List<String>>() {}.type
    val etaMixpanelSaveJobIdList: MutableList<String?>? = Gson().fromJson(etaMixpanelSaveJobIdListJson, etaMixpanelSaveJobIdListClass)

    // With nothing stored, there is nothing to remove and nothing is written.
    if (etaMixpanelSaveJobIdList.isNullOrEmpty()) return

    // Removes every matching entry, so duplicates go too. A null jobId removes stored null
    // entries.
    etaMixpanelSaveJobIdList.removeIf { it == jobId }
    // A list left empty is written as null instead of as an empty list.
    PreferenceDataStoreManager.put(PreferenceDataStoreKey.ETA_EVENT_SAVE_JOB_ID_LIST, if (etaMixpanelSaveJobIdList.size == 0) null else etaMixpanelSaveJobIdList as Any)
}

internal fun checkSendMixpanelEventForFirstETAGot(vehicleObj: VehicleObj) {
    if (vehicleObj.arrivalMinutes != null && vehicleObj.traState == TraStateType.WAITING_CAR.value && vehicleObj.currentCarStatusType == CarStatusType.DRIVER_ARRIVED_AFTER.value) {
        decideSendMixpanelEventForFirstETAGot(vehicleObj)
    } else if (vehicleObj.arrivalMinutes == null && (vehicleObj.currentCarStatusType == CarStatusType.DRIVER_COMING_SOON.value || vehicleObj.currentCarStatusType == CarStatusType.DRIVER_ARRIVED.value)) {
        setClearJobIdToMixpanelETA(vehicleObj.jobId)
    }
}
