/*
 * Converts SpecOrdObj to and from a map of attribute names to Booleans by a Gson JSON round trip.
 */
package dbx.weltavan.v9.ride_settings.special_requirement.extension

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.v9.base.model.api_object.SpecOrdObj
import dbx.weltavan.v9.base.model.api_object.SpecOrderOptObj

/**
 * Reified O lets the anonymous TypeToken keep the full target type, generic arguments included.
 */
inline fun <reified I, reified O> I.convert(): O {
    val outputJson = Gson().toJson(this)
    return Gson().fromJson<O>(outputJson, object : TypeToken<O>() {}.type)
}

// Marks every attribute named by the selected options as true, via a JSON round trip through a map.
fun SpecOrdObj.setSelection(selectList: List<SpecOrderOptObj>): SpecOrdObj {
    val srcMap = serializeToMap()
    selectList.forEach {
        val specOrdObjAttrName = it.specOrdObjAttrName
        if (specOrdObjAttrName != null)
            // Null names are skipped, and repeated names just set the same key again.
            srcMap[specOrdObjAttrName] = true
    }
    return srcMap.toSpecOrdObj()
}

fun SpecOrdObj.serializeToMap(): MutableMap<String, Boolean> {
    val str = Gson().toJson(this)
    // Gson omits null fields by default, so those attributes are absent from the map.
    return (Gson().fromJson(str, object : TypeToken<MutableMap<String, Boolean>>() {}.type))
}

fun Map<String, Boolean>.toSpecOrdObj(): SpecOrdObj {
    val str = Gson().toJson(this)
    return (Gson().fromJson(str, object : TypeToken<SpecOrdObj>() {}.type))
}
