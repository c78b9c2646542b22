/*
 * Converts a WKT polygon or multipolygon string into one list of map coordinates per polygon,
 * using the JTS reader and keeping only each polygon's outer boundary.
 */
package dbx.weltavan.v9.car.manager

import com.google.android.gms.maps.model.LatLng
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.MultiPolygon
import org.locationtech.jts.geom.Polygon
import org.locationtech.jts.io.WKTReader

class GeoJsonManager {

    /**
     * 調用 parseWktStringToLatLngList Api
     */
    fun parsePolygonString(polygonString: String?): MutableList<MutableList<LatLng>>? {
        return parseWktStringToLatLngList(polygonString)
    }

    /**
     * 解析 WKT 字串並轉換為 LatLngList 列表。
     * @param wkt 需要解析的 WKT 字串
     * @return 包含所有 LatLng 列表的列表
     */
    private fun parseWktStringToLatLngList(wkt: String?): MutableList<MutableList<LatLng>>? {
        // Null or empty input gives null rather than an empty list; malformed text makes the
        // reader throw, and the exception reaches the caller.
        if (wkt.isNullOrEmpty()) return null

        val geometryFactory = GeometryFactory()
        val reader = WKTReader(geometryFactory)
        val geometry = reader.read(wkt)

        val latLngList = mutableListOf<MutableList<LatLng>>()

        // Geometry types other than Polygon and MultiPolygon fall through and yield an empty list.
        when (geometry) {
            is Polygon -> {
                latLngList.add(convertPolygon(geometry)) }
            is MultiPolygon -> {
                for (i in 0 until geometry.numGeometries) {
                    val polygon = geometry.getGeometryN(i) as Polygon
                    latLngList.add(convertPolygon(polygon))
                }
            }
        }

        return latLngList
    }

    /**
     * 將輸入的多邊形轉換為LatLng列表。
     * @param polygon 輸入的多邊形
     * @return 包含多邊形坐標的LatLng列表
     */
    private fun convertPolygon(polygon: Polygon): MutableList<LatLng> {
        val latLngList = mutableListOf<LatLng>()
        // Holes are dropped, and the ring's points end with a repeat of the first point.
        val coordinates: Array<Coordinate> = polygon.exteriorRing.coordinates
        // WKT lists longitude first, so x becomes longitude: POLYGON((121.5 25.0, ...)) gives
        // LatLng(25.0, 121.5).
        coordinates.forEach { latLngList.add(LatLng(it.y, it.x)) }
        return latLngList
    }

}
