/*
 * Holds a fixed, in-memory list of twelve RideSettingItem entries and hands it out through a
 * single accessor. The list is built once, when the object is first accessed, and every call
 * returns that same list instance rather than a fresh copy. The entries are ordered so that items
 * sharing a categoryKey sit next to each other, running through the suggested, standard, fixed
 * fare, premium and specialty groups. Each item's categoryName repeats the display label for its
 * group, so a consumer can group the list by key and take the label from any member.
 */
package dbx.weltavan.v9.car.new_ride_setting

/**
 * As a Kotlin object this is a single instance, and the JVM initializes it once. Anything that
 * changes the contents has to happen in the rideSettingItems initializer below, since the object
 * exposes no setter.
 */
object RideSettingTestData {

    /**
     * Several titles appear in more than one group under different ids, for example 舒適型多元 under
     * both the standard and fixed fare keys. Code that looks up or selects an item should
     * therefore match on id, not on title. Only item 1 sets isSelected to true, and it is also the
     * only item with a badgeIconUrl. Item 4 leaves originalPrice and price null, so anything that
     * renders prices must handle null. Only items 2 and 3 set acceptOtherCar, each with its own
     * acceptOtherCarTitle, and only item 5 sets showRightUI. Items that omit these arguments take
     * the defaults of the RideSettingItem constructor.
     */
    val rideSettingItems: List<RideSettingItem> = listOf(
        // 為您推薦
        RideSettingItem(
            id = "1",
            categoryKey = "car_card_category_suggested",
            categoryName = "為您推薦",
            title = "優先叫車",
            subtitle = "給司機額外小費，可提高司機承接任務的意願",
            subsubtitle = "預估車資包含小費 $50",
            carIconUrl = "https://files.example/API/File/Download/1_1_20251218_102128012.png",
            badgeIconUrl = "https://files.example/API/File/Download/1_1_20260106_132406552.png",
            originalPrice = "$9,999-9,999",
            price = "$9,999-9,999",
            isSelected = true,
            meterAndSurchargeHint = "預估車資包含小費 $50"
        ),
        // 基礎常用
        RideSettingItem(
            id = "2",
            categoryKey = "car_card_category_standard",
            categoryName = "基礎常用",
            title = "小黃計程車",
            subtitle = "符合大眾需求的基本小黃計程車",
            subsubtitle = null,
            carIconUrl = "https://files.example/API/File/Download/1_1_20251218_102152002.png",
            originalPrice = "$9,999-9,999",
            price = "$9,999-9,999",
            acceptOtherCar = true,
            acceptOtherCarTitle = "附近無車時，擴大尋找多元計程車"
        ),
        // 基礎常用
        RideSettingItem(
            id = "3",
            categoryKey = "car_card_category_standard",
            categoryName = "基礎常用",
            title = "舒適型多元",
            subtitle = "舒適的基本多元計程車",
            subsubtitle = null,
            carIconUrl = "https://files.example/API/File/Download/1_1_20251218_102005465.png",
            originalPrice = "$9,999-9,999",
            price = "$9,999-9,999",
            acceptOtherCar = true,
            acceptOtherCarTitle = "附近無車時，擴大尋找小黃計程車",
            meterAndSurchargeHint = "預估車資包含 1.2 倍費率"
        ),
        // 基礎常用
        RideSettingItem(
            id = "4",
            categoryKey = "car_card_category_standard",
            categoryName = "基礎常用",
            title = "節能減碳車",
            subtitle = "減碳電動車或油電車，不可指定小黃或多元",
            subsubtitle = null,
            carIconUrl = "https://files.example/API/File/Download/1_1_20251218_101855416.png",
            originalPrice = null,
            price = null
        ),
        // 固定車資
        RideSettingItem(
            id = "5",
            categoryKey = "car_card_category_fixed_fare",
            categoryName = "固定車資",
            title = "舒適型多元",
            subtitle = "舒適的基本多元計程車",
            subsubtitle = "固定車資不適用點數折抵",
            carIconUrl = "https://files.example/API/File/Download/1_1_20251218_102005465.png",
            originalPrice = "$9,999-9,999",
            price = "$9,999-9,999",
            showRightUI = true,
        ),
        // 固定車資
        RideSettingItem(
            id = "6",
            categoryKey = "car_card_category_fixed_fare",
            categoryName = "固定車資",
            title = "豪華型多元",
            subtitle = "更豪華極致的多元乘車體驗",
            subsubtitle = "固定車資不適用點數折抵",
            carIconUrl = "https://files.example/API/File/Download/1_1_20251218_101930463.png",
            originalPrice = "$9,999-9,999",
            price = "$9,999-9,999",
        ),
        // 固定車資
        RideSettingItem(
            id = "7",
            categoryKey = "car_card_category_fixed_fare",
            categoryName = "固定車資",
            title = "6 人座多元",
            subtitle = "更寬敞舒適的多元乘車體驗",
            subsubtitle = "固定車資不適用點數折抵",
            carIconUrl = "https://files.example/API/File/Download/1_1_20251218_101730182.png",
            originalPrice = "$9,999-9,999",
            price = "$9,999-9,999",
        ),
        // 固定車資
        RideSettingItem(
            id = "8",
            categoryKey = "car_card_category_fixed_fare",
            categoryName = "固定車資",
            title = "寶寶多元",
            subtitle = "提供 2~11 歲兒童適用的「前向式」安全座椅",
            subsubtitle = "固定車資不適用點數折抵",
            carIconUrl = "https://files.example/API/File/Download/1_1_20251218_101812052.png",
            originalPrice = "$9,999-9,999",
            price = "$9,999-9,999",
        ),
        // 豪華寬敞
        RideSettingItem(
            id = "9",
            categoryKey = "car_card_category_premium",
            categoryName = "豪華寬敞",
            title = "豪華型多元",
            subtitle = "更豪華極致的多元乘車體驗",
            subsubtitle = "預估車資包含 1.4 倍費率",
            carIconUrl = "https://files.example/API/File/Download/1_1_20251218_101930463.png",
            originalPrice = "$9,999-9,999",
            price = "$9,999-9,999",
        ),
        // 豪華寬敞
        RideSettingItem(
            id = "10",
            categoryKey = "car_card_category_premium",
            categoryName = "豪華寬敞",
            title = "6 人座多元",
            subtitle = "更寬敞舒適的多元乘車體驗",
            subsubtitle = "預估車資包含 1.4 倍費率",
            carIconUrl = "https://files.example/API/File/Download/1_1_20251218_101730182.png",
            originalPrice = "$9,999-9,999",
            price = "$9,999-9,999",
        ),
        // 特別車輛
        RideSettingItem(
            id = "11",
            categoryKey = "car_card_category_specialty",
            categoryName = "特別車輛",
            title = "寶寶多元",
            subtitle = "提供 2~11 歲兒童適用的「前向式」安全座椅",
            subsubtitle = "預估車資包含 1.2 倍費率、兒童座椅費 $50",
            carIconUrl = "https://files.example/API/File/Download/1_1_20251218_101812052.png",
            originalPrice = "$9,999-9,999",
            price = "$9,999-9,999",
        ),
        // 特別車輛
        RideSettingItem(
            id = "12",
            categoryKey = "car_card_category_specialty",
            categoryName = "特別車輛",
            title = "寵物友善車",
            subtitle = "與寵物同行，不可指定小黃或多元",
            subsubtitle = "預估車資包含寵物毛髮清潔費 $50",
            carIconUrl = "https://files.example/API/File/Download/1_1_20251218_101812052.png",
            originalPrice = "$9,999-9,999",
            price = "$9,999-9,999",
        )
    )

    /**
     * The property rideSettingItems already compiles to a JVM getter named getRideSettingItems
     * with no parameters. Without this annotation, that getter and this function would have the
     * same JVM signature and the declarations would clash. Java callers therefore call
     * getRideSettingItemList, while Kotlin callers still use getRideSettingItems(). Both forms
     * return the same list instance as the property itself.
     */
    @JvmName("getRideSettingItemList")
    fun getRideSettingItems(): List<RideSettingItem> = rideSettingItems

}
