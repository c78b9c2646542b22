/*
 * Dagger module with no bindings of its own. It only groups the HTTP module with the call taxi
 * data, driver info, favorite and service statement API modules so the detail component can
 * install them together.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.di

import dagger.Module
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.CallTaxiDataApiModule
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule
import dbx.weltavan.v9.base.network.di.FavoriteApiModule
import dbx.weltavan.v9.base.network.di.ServiceStatementApiModule

@Module(
    includes = [
        HttpModule::class,
        CallTaxiDataApiModule::class,
        DriverInfoApiModule::class,
        FavoriteApiModule::class,
        ServiceStatementApiModule::class
    ]
)
class TripHistoryDetailModule
