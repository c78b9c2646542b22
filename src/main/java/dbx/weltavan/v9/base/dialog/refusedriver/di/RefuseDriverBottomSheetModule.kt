/*
 * A Dagger module with no bindings of its own; it only includes the HTTP and driver-info modules.
 */
package dbx.weltavan.v9.base.dialog.refusedriver.di

import dagger.Module

import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule

/** Only bundles the HTTP and driver-info bindings. */
@Module(includes = [
    HttpModule::class,
    DriverInfoApiModule::class
])
class RefuseDriverBottomSheetModule
