/*
 * Declares no bindings of its own; it only pulls the HTTP, taxi data API and service receipt API
 * modules into PayRecordDetailComponent.
 */
package dbx.weltavan.v9.record.fragment.pay.detail.di

import dagger.Module

import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.CallTaxiDataApiModule
import dbx.weltavan.v9.base.network.di.ServiceReceiptApiModule

@Module(
    includes = [
        HttpModule::class,
        CallTaxiDataApiModule::class,
        ServiceReceiptApiModule::class
    ]
)
class PayRecordDetailModule
