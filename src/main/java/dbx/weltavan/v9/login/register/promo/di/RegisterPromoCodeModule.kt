/*
 * Declares no bindings of its own; it only pulls HttpModule and TikReferApiModule into the
 * component that uses it.
 */
package dbx.weltavan.v9.login.register.promo.di

import dagger.Module
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.TikReferApiModule

@Module(includes = [HttpModule::class, TikReferApiModule::class])
class RegisterPromoCodeModule {

}
