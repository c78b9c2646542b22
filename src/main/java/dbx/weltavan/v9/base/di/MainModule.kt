/*
 * Dagger module that holds the application object and supplies MainComponent with one CommonBean
 * and the application Context.
 */
package dbx.weltavan.v9.base.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.common.CommonBean

import javax.inject.Singleton

@Module
class MainModule(private val application: WeltaVanApplication) {

    @Provides
    @Singleton
    @Synchronized
    fun provideCommonBean(): CommonBean {
        return CommonBean()
    }

    @Provides
    @Singleton
    fun provideAppContext(): Context {
        return application.applicationContext
    }
}
