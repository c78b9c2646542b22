/*
 * Holds the display state of one ride option entry as plain values: its texts, icon URLs, prices,
 * selection and availability flags, tags, and optional advertisement fields.
 */
package dbx.weltavan.v9.car.new_ride_setting

/**
 * Being a data class, it gets value equality and copy(). The fields id, title, subtitle,
 * subsubtitle, price and originalPrice have no defaults, so every construction must pass them,
 * though the last three may be null.
 */
data class RideSettingItem(
    val id: String,
    val categoryKey: String? = null,
    val categoryName: String? = null,
    val title: String,
    val subtitle: String,
    val subsubtitle: String?,
    val carIconUrl: String? = null,
    val badgeIconUrl: String? = null,
    val badgeTitle: String? = null,
    val price: String?,
    val originalPrice: String?,
    val showRightUI: Boolean = false,
    val rightUITitle: String? = null,
    val isSelected: Boolean = false,
    val isDisable: Boolean = false,
    val showUnavailableTag: Boolean = false,
    val showSpeedTag: Boolean = false,
    val isFixedFare : Boolean = false ,
    val acceptOtherCar: Boolean = false,
    val acceptOtherCarTitle : String? = null,
    val meterAndSurchargeHint : String? = null,
    val isAD: Boolean = false,
    val adTitle: String? = null,
    val adContent: String? = null,
    val adIconURL: String? = null,
    val peopleCount: String? = null
)
