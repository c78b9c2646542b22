package dbx.weltavan.v9.analytics.manager.model

import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.model.SubHierarchyModel

/**
 * LEGAL_ADDRESS_SELECTED 事件屬性參數 data class。
 */
data class LegalAddressSelectedParams(
    val gisType: Int,
    val scenarioType: Int,
    val currentCallCarType: Int,
    val currentInputString: String?,
    val subItemModel: SubHierarchyModel,
    val userLocationX: Double?,
    val userLocationY: Double?,
)
