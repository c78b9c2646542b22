/*
 * Builds attribute-name-to-flag maps from special-order option lists through resolveOptionFlags,
 * which skips options whose attribute name is null or blank. resolveSpecOrder overlays selected
 * options, forced to true, on a copy of the given map. resolveSpecOrderSelection keeps each
 * option's own checked state.
 */
package dbx.weltavan.v9.car.new_ride_setting.mapper

import dbx.weltavan.v9.base.model.api_object.SpecOrderOptObj

object SpecOrderMapper {

    /**
     * 解析最終生效的 specOrder
     *
     * 規則：
     * 1. 若 specOrder 有資料 → 視為「預設」
     * 2. selectedOptions 一律覆蓋為 true
     */
    fun resolveSpecOrder(
        selectedOptions: List<SpecOrderOptObj>?,
        specOrder: Map<String, Boolean>?
    ): Map<String, Boolean> {

        val result = specOrder?.toMutableMap() ?: mutableMapOf()

        result.putAll(
            resolveOptionFlags(selectedOptions) { true }
        )

        return result
    }


    /**
     * 解析特殊需求開關選擇
     */
    fun resolveSpecOrderSelection(
        options: List<SpecOrderOptObj>?
    ): Map<String, Boolean> {
        return resolveOptionFlags(options) { it.isChecked }
    }

    private fun resolveOptionFlags(
        options: List<SpecOrderOptObj>?,
        flag: (SpecOrderOptObj) -> Boolean
    ): Map<String, Boolean> {
        return buildMap {
            // A repeated attribute name keeps the flag of its last option.
            options?.forEach { option ->
                option.specOrdObjAttrName?.takeIf { it.isNotBlank() }?.let { key ->
                    put(key, flag(option))
                }
            }
        }
    }
}
