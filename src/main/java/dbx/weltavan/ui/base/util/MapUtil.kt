package dbx.weltavan.ui.base.util

import dbx.weltavan.api_dispatch.LatLngObj
import kotlin.math.pow

object MapUtil {
   fun decodePolyline(polyline: String): MutableList<LatLngObj> {
      // Break encoded string into chars and group their 5-bit values into chunks
      val byteList = mutableListOf(mutableListOf<Int>())
      polyline.toCharArray().forEach { c ->
         val byteVal = c.toInt() - 63
         val last5bits = byteVal and 0x1F
         byteList.last().add(last5bits)
         if (byteVal and 0x20 == 0) byteList.add(mutableListOf())
      }
      // Each value's last char opens a new empty group, so the trailing one is dropped; empty
      // input leaves no groups and returns an empty list.
      byteList.removeAt(byteList.lastIndex)

      // Process each decoded chunk
      val result = byteList.map { chunk ->
         // Decode chunk to int according to Google's algorithm
         val int32bit = chunk
            .mapIndexed { index, i -> i shl 5 * index } // shift each 5-bit chunk to corresponding index
            .reduce { acc, i -> acc or i } // or together all shifted values
         val flippedBits = if (int32bit and 1 > 0) int32bit.inv() else int32bit // flip all bits if lat/lng is negative
         val intVal = flippedBits shr 1
         return@map intVal.toDouble() / 1e5 // gps coordinate has 5 digit precision
      }

      // turn the decoded deltas into accumulated (lat,lng) pairs
      val latLngList = mutableListOf<LatLngObj>()
      var lat = 0.0
      var lng = 0.0
      // Values alternate lat and lng deltas; an odd count throws on result[i + 1].
      for (i in result.indices step 2) {
         // A zero-delta pair would repeat the previous point, so it is skipped.
         if (result[i] == 0.0 && result[i + 1] == 0.0) continue
         lat += result[i]
         lng += result[i + 1]
         val r = LatLngObj().apply {
            this.lat = round(lat, 5)
            this.lng = round(lng, 5)
         }
         latLngList.add(r)
      }
      return latLngList
   }

   private fun round(value: Double, precision: Int): Double {
      val scale = 10.0.pow(precision.toDouble())
      // toInt truncates toward zero, so 25.123459 becomes 25.12345.
      return (value * scale).toInt() / scale
   }
}
