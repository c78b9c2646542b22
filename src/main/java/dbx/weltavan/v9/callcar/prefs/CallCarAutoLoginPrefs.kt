/*
 * Saves values from login-time server responses through PreferenceDataStoreManager.
 * saveQueryTimeData writes three polling and timeout settings straight from the query-time result,
 * using defaults where values are missing. saveEccOptions first passes the data-keeper items
 * through getDataKeeperRep, which decodes each recognized key into a field of one
 * NewDataKeeperDataObj, and then stores only that object's ECCcOption field. The two save methods
 * share no state and can be called in either order.
 */
package dbx.weltavan.v9.callcar.prefs

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.api_dispatch.dispatch_req.DateKeeperDataObj
import dbx.weltavan.v9.base.model.api_object.DateKeeperObj
import dbx.weltavan.v9.base.model.api_object.JobCancelReasonObj
import dbx.weltavan.v9.base.model.api_object.TikSiteObj
import dbx.weltavan.v9.base.model.api_object.TikSysValObj
import dbx.weltavan.v9.base.model.api_object.CreditCardPromObj
import dbx.weltavan.v9.base.model.api_object.SpecOrderDescInfoObj
import dbx.weltavan.v9.base.model.api_object.data_keeper_obj.CreditCardBannerObj
import dbx.weltavan.v9.base.model.api_object.data_keeper_obj.DDCostInfoObj
import dbx.weltavan.v9.base.model.api_object.data_keeper_obj.DeviceInfoObj
import dbx.weltavan.v9.base.model.api_object.data_keeper_obj.ECCcOptionObj
import dbx.weltavan.v9.base.model.api_object.data_keeper_obj.ExCarTypeInfoObj
import dbx.weltavan.v9.base.model.api_object.data_keeper_obj.NewDataKeeperDataObj
import dbx.weltavan.v9.base.model.api_object.erl_info_obj.ERLInfoObj
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.login.model.DataKeeperResult
import dbx.weltavan.v9.login.model.GetQueryTimeResult

object CallCarAutoLoginPrefs {

    /**
     * Each of the three settings falls back to its default when param or its own field is null, so
     * a response without param stores 5, 5 and 180.
     */
    fun saveQueryTimeData(data: GetQueryTimeResult) {
        //存DataStore
        PreferenceDataStoreManager.putValue(
            PreferenceDataStoreKey.DIS_INTER_VAL,
            data.param?.dispatchQuery ?: 5
        )
        PreferenceDataStoreManager.putValue(
            PreferenceDataStoreKey.DIS_CALL_CAR_QUERY_VAL,
            data.param?.dispatchQueryState1 ?: 5
        )
        PreferenceDataStoreManager.putValue(
            PreferenceDataStoreKey.DIS_COMP_TIMEOUT_VAL,
            data.param?.orderCompApiTimeout ?: 180
        )
    }

    /**
     * The whole item list is decoded on every call even though only ECCcOption is kept; if no item
     * carries that key, the stored value is whatever a fresh NewDataKeeperDataObj holds in that
     * field.
     */
    fun saveEccOptions(data: DataKeeperResult) {
        val dataKeeperRep = getDataKeeperRep(data.items)
        PreferenceDataStoreManager.put(
            PreferenceDataStoreKey.ECC_OPTIONS,
            dataKeeperRep.ECCcOption
        )
    }

    /**
     * Builds a new NewDataKeeperDataObj on each call and fills it from the items in list order, so
     * when two items share a key the later one overwrites the earlier. JSON parse errors are not
     * caught here and reach the caller.
     */
    private fun getDataKeeperRep(dataObjList: List<DateKeeperObj?>?): NewDataKeeperDataObj {
        val dataKeeperRep = NewDataKeeperDataObj()
        // A null or empty list skips the loop and returns the object untouched.
        dataObjList?.takeIf { it.isNotEmpty() }?.forEach { itemObj ->
            if (itemObj == null) return@forEach
            // Null items and items with a null key are skipped without stopping the loop.
            val dateKeeperKey = itemObj.key ?: return@forEach
            // The key must match an exact enum name. Any other key is skipped and the parse goes
            // on.
            val dataKeeperType = DateKeeperDataObj.DataType.values()
                .firstOrNull { it.name == dateKeeperKey } ?: return@forEach
            when (dataKeeperType) {
                // Keys with an empty branch are recognized, but their values are ignored and those
                // fields keep their defaults.
                DateKeeperDataObj.DataType.AddressRemark -> {
                }

                DateKeeperDataObj.DataType.TikPriority -> {
                }

                DateKeeperDataObj.DataType.SSRemind -> {}
                DateKeeperDataObj.DataType.ECCcOption -> {
                    val gson = Gson()
                    // The TypeToken keeps the generic Map<Int, String> type, so Gson turns each
                    // JSON object key into an Int.
                    val type = object : TypeToken<Map<Int, String>>() {}.type
                    val myMap: Map<Int, String> = gson.fromJson(itemObj.value, type)

                    val valueStrings: ArrayList<String> = arrayListOf()
                    val keyNumbers: ArrayList<Int> = arrayListOf()

                    // Keys and values go into two parallel lists in map order: {"2":"B","5":"E"}
                    // gives keys [2, 5] and values [B, E], so index i in one list matches index i
                    // in the other.
                    myMap.forEach {
                        keyNumbers.add(it.component1())
                        valueStrings.add(it.component2())
                    }
                    dataKeeperRep.ECCcOption = ECCcOptionObj(
                        valueStrings,
                        keyNumbers
                    )
                }

                DateKeeperDataObj.DataType.DDContract -> {
                }

                DateKeeperDataObj.DataType.DDChargeInfo -> {
                    // Each JSON-valued key is decoded with a new Gson instance into its own model
                    // class or typed list.
                    val ddCostInfoObj = Gson().fromJson(itemObj.value, DDCostInfoObj::class.java)
                    dataKeeperRep.DDChargeInfo = ddCostInfoObj
                }

                DateKeeperDataObj.DataType.DDChargeMemo -> {
                    // String-valued keys are copied as raw text with no parsing.
                    dataKeeperRep.DDChargeMemo = itemObj.value
                }

                DateKeeperDataObj.DataType.ConcurInfo -> {
                }

                DateKeeperDataObj.DataType.ConcurCreditData -> {
                }

                DateKeeperDataObj.DataType.ServerDateTime -> {
                    dataKeeperRep.ServerDateTime = itemObj.value
                }

                DateKeeperDataObj.DataType.LoginPhoneAuth -> {
                    // Only the exact text "1" gives true; "true", "0" or a null value all give
                    // false.
                    dataKeeperRep.LoginPhoneAuth = "1" == itemObj.value
                }

                DateKeeperDataObj.DataType.EvaluateRateLabels -> {
                    dataKeeperRep.EvaluateRateLabels =
                        Gson().fromJson(itemObj.value, ERLInfoObj::class.java)
                }

                DateKeeperDataObj.DataType.DeviceInfo -> {
                    dataKeeperRep.deviceInfoObj =
                        Gson().fromJson(itemObj.value, DeviceInfoObj::class.java)
                }

                // The three cancel-reason keys are parsed the same way into separate lists; the
                // list type has to come from a TypeToken because a plain class literal cannot
                // carry the element type of a generic list.
                DateKeeperDataObj.DataType.JobCancelReason1 -> {
                    dataKeeperRep.JobCancelReason1 =
                        Gson().fromJson(
                            itemObj.value,
                            object : TypeToken<List<JobCancelReasonObj>>() {}.type
                        )
                }

                DateKeeperDataObj.DataType.JobCancelReason2 -> {
                    dataKeeperRep.JobCancelReason2 =
                        Gson().fromJson(
                            itemObj.value,
                            object : TypeToken<List<JobCancelReasonObj>>() {}.type
                        )
                }

                DateKeeperDataObj.DataType.JobCancelReason3 -> {
                    dataKeeperRep.JobCancelReason3 =
                        Gson().fromJson(
                            itemObj.value,
                            object : TypeToken<List<JobCancelReasonObj>>() {}.type
                        )
                }

                DateKeeperDataObj.DataType.ExCarTypeInfo -> {
                    dataKeeperRep.ExCarTypeInfoList =
                        Gson().fromJson(
                            itemObj.value,
                            object : TypeToken<List<ExCarTypeInfoObj>>() {}.type
                        )
                }

                DateKeeperDataObj.DataType.TikSite -> {
                    dataKeeperRep.tikSiteObj =
                        Gson().fromJson(itemObj.value, TikSiteObj::class.java)
                }

                DateKeeperDataObj.DataType.CreditCardProm -> {
                    dataKeeperRep.creditCardPromObjList =
                        Gson().fromJson(
                            itemObj.value,
                            object : TypeToken<List<CreditCardPromObj>>() {}.type
                        )
                }

                DateKeeperDataObj.DataType.CreditCardBanner -> {
                    dataKeeperRep.creditCardBannerObj =
                        Gson().fromJson(itemObj.value, CreditCardBannerObj::class.java)
                }

                DateKeeperDataObj.DataType.TikSysVal -> {
                    // This TypeToken declares both the list and its elements as nullable.
                    dataKeeperRep.TikSysVal =
                        Gson().fromJson(
                            itemObj.value,
                            object : TypeToken<List<TikSysValObj?>?>() {}.type
                        )
                }

                DateKeeperDataObj.DataType.VIPLvSite -> {
                    dataKeeperRep.VIPLvSite = itemObj.value
                }

                DateKeeperDataObj.DataType.LBSSite -> {
                    dataKeeperRep.LBSSite = itemObj.value
                }

                DateKeeperDataObj.DataType.SpecOrderDescInfo -> {
                    dataKeeperRep.SpecOrderDescInfo =
                        Gson().fromJson(
                            itemObj.value,
                            object : TypeToken<List<SpecOrderDescInfoObj>>() {}.type
                        )
                }
            }
        }
        // Fields whose key never appeared keep the defaults set by the NewDataKeeperDataObj
        // constructor.
        return dataKeeperRep
    }
}
