/*
 * Adds no bindings itself; it includes the HTTP and cancel API modules for the component.
 */
package dbx.weltavan.v9.base.dialog.cancelorder.di

import dagger.Module

import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.DispatchCancelApiModule

@Module(includes = [
    HttpModule::class,
    DispatchCancelApiModule::class
])
class CancelOrderBottomSheetModule
