/*
 * Gson maps the JSON keys isEditable, title and subItem onto a row's editable flag, title and
 * optional nested sub-item.
 */
package dbx.weltavan.v9.base.widget.hierarchyRecyclerView.model

import com.google.gson.annotations.SerializedName

data class HierarchyModel(
    @SerializedName("isEditable")var isEditable:Boolean = false,
    @SerializedName("title")var textTitle:String?= null,
    @SerializedName("subItem")var subHierarchyModel: SubHierarchyModel? = null
)
