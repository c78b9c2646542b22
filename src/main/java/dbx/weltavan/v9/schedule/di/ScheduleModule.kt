/*
 * Declares no bindings itself; it only groups the HTTP, dispatch-query and dispatch-cancel API
 * modules for ScheduleComponent.
 */
package dbx.weltavan.v9.schedule.di

import dagger.Module
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.DispatchCancelApiModule
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule

@Module(
    includes = [
    HttpModule::class,
    DispatchQueryApiModule::class,
    DispatchCancelApiModule::class,
    ]
)
class ScheduleModule
