/*
 * Dagger module with no bindings of its own; it only includes HttpModule, CreditApiModule,
 * NCPMApiModule and SinoPacApiModule so the binding-failed component gets their providers.
 */
package dbx.weltavan.v9.payment.binding_result.failed.di

import dagger.Module
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.CreditApiModule
import dbx.weltavan.v9.base.network.di.NCPMApiModule
import dbx.weltavan.v9.base.network.di.SinoPacApiModule

@Module(
    includes = [
        HttpModule::class,
        CreditApiModule::class,
        NCPMApiModule::class,
        SinoPacApiModule::class,
    ]
)
class PaymentMethodBindingFailedModule
