/*
 * Splits a free-form address into zip code, city, district and remaining text. It picks the
 * Chinese or the English parser by counting CJK characters in the input. Both parsers return a
 * mutable ParseAddress tagged with its AddressType. When their pattern does not match, they still
 * keep the raw input in address. isInputAddressFitGisAddress is separate: it compares user input
 * with a geocode result's display title.
 */
package dbx.weltavan.v9.base.util

import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import java.util.regex.Matcher
import java.util.regex.Pattern

object AddressResolutionUtil {

    /**
     * A null address counts zero CJK characters, so it goes to englishAddressResolution, which
     * returns a ParseAddress with every field null.
     */
    fun addressResolution(address: String?): ParseAddress {
        //不考慮英文中文都有的字
        return if (isChineseAddress(address)) {
            chineseAddressResolution(address)
        } else {
            englishAddressResolution(address)
        }
    }

    fun isChineseAddress(address: String?): Boolean {
        // 定義中文範圍 (這個範圍可能需要根據實際需求進行調整)
        val chineseCharRange = '\u4E00'..'\u9FFF'

        // 計算地址字串中屬於中文的字母數量
        val count = address?.count { it in chineseCharRange } ?: 0

        // 如果字串中含有至少兩個中文字母則回傳 true，否則回傳 false
        return count >= 2
    }

    private fun chineseAddressResolution(address: String?): ParseAddress {
        //郵遞區號為 3 碼或 5 碼
        val pattern = Pattern.compile("(?<zipCode>(^\\d{5}|^\\d{3})?)(?<city>\\D+[縣市])(?<district>\\D+?(市區|鎮區|鎮市|[鄉鎮市區]))(?<others>.+)")
        // A null address leaves matcher null, so the loop below never runs and every parsed field
        // stays null.
        val matcher = address?.let { pattern.matcher(it) }

        val parsedAddress = ParseAddress(
            addressType = AddressType.CHINESE
        )

        // The loop keeps only the last match. Because others (.+) runs to the end of the line, a
        // single-line address yields at most one match.
        while (matcher?.find() == true) {
            parsedAddress.address = matcher.group(0)
            // Group numbers count the unnamed inner groups too: 2 is the zip alternation and 5 the
            // district suffix, so city is 3, district 4 and others 6. The zipCode group always
            // takes part and may match nothing, so an address without a zip gives "" here, not
            // null.
            parsedAddress.zipCode = matcher.group(1)
            parsedAddress.city = matcher.group(3)
            parsedAddress.district = matcher.group(4)
            parsedAddress.others = matcher.group(6)
        }

        // With no match, city, district and others stay null, but the raw input is still kept.
        if (parsedAddress.address == null) {
            parsedAddress.address = address
        }

        return parsedAddress
    }

    fun englishAddressResolution(englishAddress: String?): ParseAddress {
        // Blank or null input returns a ParseAddress with every field null, including addressType.
        if (englishAddress.isNullOrBlank()) {
            return ParseAddress()
        }

        val cleanAddress = englishAddress.trim()

        // regex 允許更多街道格式，包括 Road Sec. 1, Lane 100 等
        val regex = Regex(
            """^(.*?),\s*([\w\s\.\-']*?(District|Dist\.|Township|Town|City|County)),\s*([\w\s]+?)(?:\s+(\d{3,5}))?$""",
            RegexOption.IGNORE_CASE
        )

        // Example: "No. 1, Lane 100, Zhongzheng Rd., Taoyuan Dist., Taoyuan City 330" gives street
        // "No. 1, Lane 100, Zhongzheng Rd.", district "Taoyuan Dist.", city "Taoyuan City" and zip
        // "330". The lazy street group grows until a suffix-ended district segment follows it.
        val match = regex.find(cleanAddress)

        return if (match != null) {
            // The third group is only the district suffix and is dropped. When the optional zip is
            // absent, destructured yields "" for it, and takeIf turns that into null.
            val (street, district, _, city, zipCode) = match.destructured
            ParseAddress(
                address = englishAddress,                    // 原始整串地址
                zipCode = zipCode.takeIf { it.isNotBlank() }?.takeIf{ it.isNotBlank() }, // 可能為 null
                city = city.trim().takeIf { it.isNotBlank() }?.takeIf{ it.isNotBlank() }, // city 欄位是 TaoYuan City
                district = district.trim().takeIf { it.isNotBlank() }?.takeIf{ it.isNotBlank() }, // district 欄位是 Taoyuan District
                others = street.trim().takeIf { it.isNotBlank() }?.takeIf{ it.isNotBlank() }, // 包含所有完整街道資訊（Road Sec. 1, Lane 100）
                addressType = AddressType.ENGLISH
            )
        } else {
            // An input with no street, district and city segments, separated by commas, keeps only
            // the raw text and the ENGLISH type.
            ParseAddress(
                address = englishAddress,
                addressType = AddressType.ENGLISH
            )
        }
    }

    fun isInputAddressFitGisAddress(locationInfo: GISGeocodeObj?, currentInputString: String?): Boolean{
        // Returns true only when both values are non-null and the input equals
        // locationTitleForDisplay exactly, including case and whitespace. The address field is
        // checked for null but is not compared.
        return locationInfo?.address != null && currentInputString != null && currentInputString == locationInfo.locationTitleForDisplay
    }

    /**
     * The fields are var so chineseAddressResolution can fill them in place on one instance.
     */
    data class ParseAddress(
        var address: String? = null,
        var zipCode: String? = null,
        var city: String? = null,
        var district: String? = null,
        var others: String? = null,
        var addressType: AddressType? = null
    )

    enum class AddressType {
        CHINESE,
        ENGLISH
    }

}
