/*
 * Maps each service type to the integer code sent in dispatch requests, and resolves a localized
 * display title for a given type.
 */
package dbx.weltavan.api_dispatch.dispatch_req

import android.content.Context
import dbx.weltavan.R

/**
 * The value field is the wire code: positive thousands-based numbers for real services, and -1 for
 * NONE.
 */
enum class OrderInfoSvcDef (val value:Int){
    /**
     * NONE never appears in the default request list, and getTitle falls through to the taxi title
     * for it.
     */
    NONE(-1),
    TAXI(1000),//計程車
            EX_COMFORT(2001),//溫馨
            EX_LUXURY(2002),//豪華
            EX_BUSINESS(2003),//商務
            EX_BABY(2004),//嬰兒
            /**
             * Airport variants use the 3000 range in their codes but reuse the titles of their
             * TAXI and EX_ counterparts in getTitle.
             */
            AIRPORT_TAXI(3001),//機場計程車
            AIRPORT_EX_COMFORT(3002),//機場溫馨
            AIRPORT_EX_LUXURY(3003),//機場豪華
            AIRPORT_EX_BUSINESS(3004),//機場商務
            AGENT(4000),//代駕
            VALET_CALLING(5000),//招代客
            MOVING_SERVICE(6000),//微搬服務
            ROAD_RESCUE(7000);//道路救援

    /**
     * Reads only the serviceType argument and never the receiver, so TAXI.getTitle(context,
     * ROAD_RESCUE) returns the road-rescue title.
     */
    fun getTitle(context: Context, serviceType: OrderInfoSvcDef):String{
        // Every entry except NONE has its own branch, and the else branch catches NONE.
        return when(serviceType){
            OrderInfoSvcDef.TAXI-> context.getString(R.string.taxi_title)
            // Each EX_ branch formats get_car_type_taxi_ex with a second resolved string as its
            // argument, for example the snug tab label for EX_COMFORT.
            OrderInfoSvcDef.EX_COMFORT-> context.getString(R.string.get_car_type_taxi_ex, context.getString(R.string.main_tabs_snug))
            OrderInfoSvcDef.EX_LUXURY-> context.getString(R.string.get_car_type_taxi_ex, context.getString(R.string.main_tabs_luxury))
            OrderInfoSvcDef.EX_BUSINESS-> context.getString(R.string.get_car_type_taxi_ex, context.getString(R.string.main_tabs_Accessible))
            OrderInfoSvcDef.EX_BABY-> context.getString(R.string.get_car_type_taxi_ex, context.getString(R.string.callCarIconBtndata_title_SPBaby))

            // The airport branches produce exactly the same text as the matching non-airport ones,
            // so the title alone cannot tell them apart.
            OrderInfoSvcDef.AIRPORT_TAXI-> context.getString(R.string.taxi_title)
            OrderInfoSvcDef.AIRPORT_EX_COMFORT-> context.getString(R.string.get_car_type_taxi_ex, context.getString(R.string.main_tabs_snug))
            OrderInfoSvcDef.AIRPORT_EX_LUXURY-> context.getString(R.string.get_car_type_taxi_ex, context.getString(R.string.main_tabs_luxury))
            OrderInfoSvcDef.AIRPORT_EX_BUSINESS-> context.getString(R.string.get_car_type_taxi_ex, context.getString(R.string.main_tabs_Accessible))
            OrderInfoSvcDef.AGENT-> context.getString(R.string.main_tabs_substitute_driver)
            OrderInfoSvcDef.VALET_CALLING-> context.getString(R.string.callCarService_title_help)
            OrderInfoSvcDef.MOVING_SERVICE-> context.getString(R.string.callCarService_title_microMove)
            OrderInfoSvcDef.ROAD_RESCUE-> context.getString(R.string.callCarService_title_jumpStart)
            else-> context.getString(R.string.taxi_title)
        }
    }
}
