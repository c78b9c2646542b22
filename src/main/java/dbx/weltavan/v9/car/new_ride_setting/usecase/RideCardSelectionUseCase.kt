/*
 * Chooses one default ride card from a list and reports which card is currently selected.
 */
package dbx.weltavan.v9.car.new_ride_setting.usecase

import dbx.weltavan.v9.car.new_ride_setting.RideSettingItem

class RideCardSelectionUseCase() {
    /**
     * 確認預設選中的車卡
     *
     * 優先順序：
     * 1. 預選車卡且未停用 → 保持選中
     * 2. suggested 分類中第一張未停用車卡
     * 3. standard 分類中第一張未停用車卡
     *
     * 若以上均無，所有車卡皆不選中
     *
     * @param items 車卡列表
     * @param selectedItemId 預選車卡id
     * @return 更新後的車卡列表
     */
    fun checkDefaultCarCard(items: List<RideSettingItem>, selectedItemId: String? = null): List<RideSettingItem> {
        if (items.isEmpty()) return items

        // A preselected id counts only if some enabled item carries it; otherwise it is ignored.
        val preSelectedId = selectedItemId?.takeIf { preId ->
            items.any { it.id == preId && !it.isDisable }
        }

        // For example, if the preselected card is disabled and every suggested card is disabled,
        // the first enabled standard card wins.
        val defaultId = preSelectedId
            ?: items.firstOrNull { it.categoryKey == "car_card_category_suggested" && !it.isDisable }?.id
            ?: items.firstOrNull { it.categoryKey == "car_card_category_standard" && !it.isDisable }?.id

        // Every item is copied. If no default is found, all items come out unselected.
        return items.map { it.copy(isSelected = it.id == defaultId) }
    }
    /**
     * Returns the id of the first selected item, or null when no item is selected.
     */
    fun getSelectCarCardId(items: List<RideSettingItem>): String? {
        return items.find { it.isSelected }?.id
    }
}
