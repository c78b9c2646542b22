/*
 * Singleton Dagger component built from MainModule that exposes the shared CommonBean, both
 * repositories and the application Context, and injects fields into the application object.
 */
package dbx.weltavan.v9.base.di

import android.content.Context

import dagger.Component

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.repository.PolygonDataRepository
import dbx.weltavan.v9.base.repository.PromotionBannerRepository

import javax.inject.Singleton

@Component(modules = [MainModule::class])
@Singleton
interface MainComponent {

    val commonBean: CommonBean
    fun promotionBannerRepository(): PromotionBannerRepository
    fun polygonDataRepository() : PolygonDataRepository

    //Get Context
    fun appContext(): Context

    fun inject(application: WeltaVanApplication)

    @Component.Builder
    interface Builder {

        // The module must be handed in before build() because MainModule needs the application in
        // its constructor.
        fun plus(mainModule: MainModule): Builder

        fun build(): MainComponent
    }
}
