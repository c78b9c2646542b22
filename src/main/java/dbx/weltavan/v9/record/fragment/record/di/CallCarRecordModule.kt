/*
 * Bundles HttpModule and CallTaxiDataApiModule so the component needs only one module.
 */
package dbx.weltavan.v9.record.fragment.record.di

import dagger.Module

import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.CallTaxiDataApiModule

@Module(
    includes = [
        HttpModule::class,
        CallTaxiDataApiModule::class
    ]
)
class CallCarRecordModule
