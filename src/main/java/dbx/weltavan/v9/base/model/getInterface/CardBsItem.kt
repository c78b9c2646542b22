/*
 * Holds one card record that Gson reads from JSON, with each capitalized JSON key mapped to a
 * property. A card holds its title and content, call-to-action name, link and type, enable and
 * online flags, carousel seconds, start and end date strings, and a list of DetailItem entries.
 */
package dbx.weltavan.v9.base.model.getInterface

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves its
 * property null. The Detail list itself may also hold null elements.
 */
data class CardBsItem(

	@field:SerializedName("OrderTag")
	val orderTag: String? = null,

	@field:SerializedName("CType")
	val cType: String? = null,

	@field:SerializedName("UpdDate")
	val updDate: String? = null,

	@field:SerializedName("CContent")
	val cContent: String? = null,

	@field:SerializedName("Lang")
	val lang: String? = null,

	@field:SerializedName("CTAName")
	val cTAName: String? = null,

	@field:SerializedName("CTitle")
	val cTitle: String? = null,

	@field:SerializedName("IsEnable")
	val isEnable: Boolean? = null,

	@field:SerializedName("SDate")
	val sDate: String? = null,

	@field:SerializedName("CarouselSec")
	val carouselSec: Int? = null,

	@field:SerializedName("CTALinkUrl")
	val cTALinkUrl: String? = null,

	@field:SerializedName("CName")
	val cName: String? = null,

	@field:SerializedName("Online")
	val online: Boolean? = null,

	@field:SerializedName("CTAType")
	val cTAType: Int? = null,

	@field:SerializedName("Detail")
	val detail: List<DetailItem?>? = null,

	@field:SerializedName("CID")
	val cID: Int? = null,

	@field:SerializedName("EDate")
	val eDate: String? = null
)
