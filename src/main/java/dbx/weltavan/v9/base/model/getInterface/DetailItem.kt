/*
 * Describes one entry in a card's Detail list as Gson reads it: title, content, picture, link URL
 * and an integer link type.
 */
package dbx.weltavan.v9.base.model.getInterface

import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, so an absent JSON key leaves its property null.
 */
data class DetailItem(

	@field:SerializedName("CDContent")
	val cDContent: String? = null,

	@field:SerializedName("OrderTag")
	val orderTag: String? = null,

	@field:SerializedName("LinkUrl")
	val linkUrl: String? = null,

	@field:SerializedName("PIC")
	val pIC: String? = null,

	@field:SerializedName("CDTitle")
	val cDTitle: String? = null,

	@field:SerializedName("LinkType")
	val linkType: Int? = null
)
