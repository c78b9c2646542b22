/*
 * Converts geocoding results into Google Maps LatLng values and splits Chinese-language address
 * strings into an area part and a road part. getRoadDetail and getAreaDetail both call
 * divideAddress and each keeps one half of its Pair, so every call parses the string again.
 */
package com.business.globalexpress.utils

import com.business.globalexpress.data.model.api.api_obj.GISGeocodeObj
import com.google.android.gms.maps.model.LatLng

object GISGeocodeUtil {

    fun getLatLngForGoogleMap(gisGeocodeObj: GISGeocodeObj): LatLng {
        return if (gisGeocodeObj.lat != null && gisGeocodeObj.lng != null) {
            LatLng(gisGeocodeObj.lat, gisGeocodeObj.lng)
        } else {
            //若無法取得對應的經緯度 直接顯示台灣位置
            getDefaultLatLng()
        }
    }

    fun getDefaultLatLng(): LatLng {
        return LatLng(23.5, 121.0)
    }

    fun divideAddress(address: String): Pair<String, String> {
        /**
         * p1:地址區域
         * p2:道路號碼及巷弄
         * */
        if (address.length <= 6) return Pair(address, address)
        var p1: String
        var p2: String

        // Treats the first three characters as the city or county. For example, '台北市大安區忠孝東路'
        // leaves streetAddress as '大安區忠孝東路'.
        val countryCode: String = address.substring(0, 3)
        val streetAddress: String = address.substring(3)
        var splitIndex: Int

        // Checks only the first four characters of the remainder, trying 區 before 市, 鎮 and 鄉. The
        // length guard above ensures that at least four characters remain.
        splitIndex = when {
            //不同區域，切割區以上作地址開頭
            streetAddress.substring(0, 4).contains("區") -> {
                streetAddress.indexOf("區")
            }

            streetAddress.substring(0, 4).contains("市") -> {
                streetAddress.indexOf("市")
            }

            streetAddress.substring(0, 4).contains("鎮") -> {
                streetAddress.indexOf("鎮")
            }

            streetAddress.substring(0, 4).contains("鄉") -> {
                streetAddress.indexOf("鄉")
            }

            else -> {
                //ToDo:假如 其他未列舉的區域名稱 再考慮
                0
            }
        }

        // Steps past the suffix so it stays in p1. In the example, index 2 becomes 3, giving p1
        // '台北市大安區' and p2 '忠孝東路'. When no suffix matched, index 0 becomes 1, so p1 is the first
        // four characters.
        splitIndex += 1
        p1 = countryCode + streetAddress.substring(0, splitIndex)
        p2 = streetAddress.substring(splitIndex)

        return Pair(p1, p2)
    }

    fun getRoadDetail(address: String): String {
        return divideAddress(address).second
    }

    fun getAreaDetail(address: String): String {
        return divideAddress(address).first
    }

}
