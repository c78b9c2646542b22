/*
 * Dagger module for the announcement dialog graph that brings in the announcement API bindings and
 * supplies the dialog builder.
 */
package dbx.weltavan.v9.announcement.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.network.di.AnnouncementApiModule

/**
 * Any component that lists this module also gets the AnnouncementApiModule bindings without naming
 * that module itself.
 */
@Module(includes = [AnnouncementApiModule::class])
class AnnouncementV9Module {

    /**
     * Unscoped, so every injection gets a new builder.
     */
    @Provides
    fun alertDialogBuilder(): AlertDialogBuilder {
        return AlertDialogBuilder()
    }
}
