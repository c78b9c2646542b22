/*
 * Flattens ride-setting items into list rows, optionally putting a header before each category
 * group.
 */
@file:JvmName("RideSettingListUiModelKt")

package dbx.weltavan.v9.car.new_ride_setting.model

import dbx.weltavan.v9.car.new_ride_setting.RideSettingItem

/**
 * @param showGroupHeaders 為 false 或清單為空時，不分組，只回傳列項目。
 */
fun groupItems(
    items: List<RideSettingItem>,
    showGroupHeaders: Boolean
): List<RideSettingListUiModel> {
    if (items.isEmpty() || !showGroupHeaders) {
        return items.map { RideSettingListUiModel.Item(it) }
    }
    val result = mutableListOf<RideSettingListUiModel>()
    // A null categoryKey maps to the empty string, so all uncategorised items share one group.
    val byKey = items.groupBy { it.categoryKey.orEmpty() }
    // Groups follow each key's first appearance, e.g. keys A, B, A give header A with both A
    // items, then header B.
    val orderedKeys = items.map { it.categoryKey.orEmpty() }.distinct()
    orderedKeys.forEachIndexed { groupIndex, key ->
        val group = byKey[key].orEmpty()
        if (group.isNotEmpty()) {
            // Only the first group's header shows fee info; the title falls back to the key when
            // categoryName is null.
            result.add(
                RideSettingListUiModel.Header(
                    headKey = group.first().categoryKey ?: key,
                    title = group.first().categoryName ?: key,
                    showFeeInfo = groupIndex == 0
                )
            )
            group.forEach { item ->
                result.add(RideSettingListUiModel.Item(item))
            }
        }
    }
    return result
}
