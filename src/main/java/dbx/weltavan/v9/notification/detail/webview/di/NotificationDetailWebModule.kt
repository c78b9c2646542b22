/*
 * Dagger module that adds no bindings itself and only includes the HTTP and announcement API
 * modules.
 */
package dbx.weltavan.v9.notification.detail.webview.di

import dagger.Module
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.AnnouncementApiModule

@Module(includes = [HttpModule::class, AnnouncementApiModule::class])
class NotificationDetailWebModule {

}
