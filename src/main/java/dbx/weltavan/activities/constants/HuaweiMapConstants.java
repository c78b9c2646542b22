/*
 * Adds two fixed coordinates to the base map constants: an initial camera point and a separate
 * default position.
 */
package dbx.weltavan.activities.constants;

import com.huawei.hms.maps.model.LatLng;

public class HuaweiMapConstants extends BaseMapConstants {

    //地圖初始座標 or 目前位置座標
    public static final LatLng MAP_INIT_LAT_LNG = new LatLng(23.69781, 120.960515); // 中心點台灣
    public static final LatLng DEFAULT_LAT_LNG = new LatLng(25.0463087, 121.517878);
}
