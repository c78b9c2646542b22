/*
 * Dagger module with no bindings of its own; it only includes HttpModule and MemberApiModule.
 */
package dbx.weltavan.v9.login.forgot.di

import dagger.Module
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.MemberApiModule

@Module(includes = (arrayOf(
HttpModule::class,
MemberApiModule::class)))
class ForgotPasswordModule ()
