/*
 * Compile-time integer codes: address types 0 to 4 and map-provider codes.
 */
package dbx.weltavan.v9.car.constants

class GISConstant {

    companion object{

        /**
         *  地址的類型
         */
        const val Default = 0
        const val User_Edit = 1
        const val Favorite = 2
        const val Record = 3
        const val Shop = 4

        /**
         * 使用的GIS
         */
        const val Google_Map = 10
        /**
         * Equals Google_Map's value of 10.
         */
        const val Here_Map = Google_Map
    }
}
