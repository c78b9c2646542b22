/*
 * Builds the default service switcher entries from a local numbering that differs from the
 * CallCarType codes. getDefaultSwitchViewList asks valueOfModel for keys in a fixed order.
 * valueOfModel reads its titles and button texts through WeltaVanApplication.context, so both
 * functions need that context to be set before they run.
 */
package dbx.weltavan.v9.base.widget.switchRecyclerview.model

import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication

/**
 * Each call returns a new mutable list of seven fresh models. Keys 1, 6, 2, 3, 4, 5, 7 yield
 * moving, jump start, designated driver, taxi, assist, airport and booking, in that order.
 */
fun getDefaultSwitchViewList(): MutableList<SwitchViewModel> {
    val mSwitchViewList = mutableListOf<SwitchViewModel>()
    mSwitchViewList.add(valueOfModel(1))
    mSwitchViewList.add(valueOfModel(6))
    mSwitchViewList.add(valueOfModel(2))
    mSwitchViewList.add(valueOfModel(3))
    mSwitchViewList.add(valueOfModel(4))
    mSwitchViewList.add(valueOfModel(5))
    mSwitchViewList.add(valueOfModel(7))
    return mSwitchViewList
}

/**
 * Keys here are positions in this table, not CallCarType values: valueOfModel(3) gives TAXI
 * although TAXI.value is 1, and valueOfModel(1) gives MOVING. DIVERSIFIED_TAXI has no key. Any
 * other key falls back to the taxi texts and icon with a null ride kind.
 */
fun valueOfModel(value:Int): SwitchViewModel {
    val context = WeltaVanApplication.context
    return when(value){
        1->{
            //微搬家
            SwitchViewModel(context.getString(R.string.callCarService_title_microMove),
                context.getString(R.string.call_car_service_button_move), R.drawable.ic_home_services_moving, CallCarType.MOVING
                )
        }
        2->{
            //代駕服務
            SwitchViewModel(context.getString(R.string.callCarService_title_designatedDriving),
                context.getString(R.string.call_car_service_button_designated_driver), R.drawable.ic_home_services_designated_b, CallCarType.DESIGNATED_DRIVER
                )
        }
        3->{
            //現在叫車
            SwitchViewModel(context.getString(R.string.callCarService_title_callCarNow),
                context.getString(R.string.common_title_callCarNow), R.drawable.ic_home_services_taxi, CallCarType.TAXI
            )
        }
        4->{
            //代叫車
            SwitchViewModel(context.getString(R.string.callCarService_title_help),
                context.getString(R.string.callCarService_button_customerInfo), R.drawable.ic_home_services_assist, CallCarType.ASSIST
            )
        }
        5->{
            //機場送機
            SwitchViewModel(context.getString(R.string.callCarService_title_dropOff),
                context.getString(R.string.callCarService_title_help), R.drawable.ic_home_services_airport, CallCarType.AIRPORT_TAXI
            )
        }
        6->{
            //代接電
            SwitchViewModel(context.getString(R.string.callCarService_title_jumpStart),
                context.getString(R.string.callCarService_button_jumpStart), R.drawable.ic_home_services_plug, CallCarType.JUMP_START
            )
        }
        7->{
            //預約叫車
            SwitchViewModel(context.getString(R.string.common_title_reservation_call_car),
                context.getString(R.string.callCarService_button_dropOff), R.drawable.ic_home_services_booking, CallCarType.BOOKING_TAXI
            )
        }
        else ->{
            //現在叫車
            SwitchViewModel(context.getString(R.string.callCarService_title_callCarNow), context.getString(R.string.common_title_callCarNow), R.drawable.ic_home_services_taxi, null)
        }
    }
}
