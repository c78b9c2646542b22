/*
 * Combines the HTTP and dispatch-cancel API modules so the component needs only one module.
 */
package dbx.weltavan.v9.cancelorder.di

import dagger.Module

import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.DispatchCancelApiModule

@Module(includes = [HttpModule::class, DispatchCancelApiModule::class])
class CancelOrderBottomSheetModule
