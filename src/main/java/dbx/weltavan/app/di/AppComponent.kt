/*
 * Dagger singleton component built from AppModule, with the WeltaVan app bound through its
 * builder; it injects into WeltaVan and exposes the app and the shared Retrofit.
 */
package dbx.weltavan.app.di

import dagger.BindsInstance
import dagger.Component
import dbx.weltavan.WeltaVan
import javax.inject.Singleton
import retrofit2.Retrofit

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {
    fun app(): WeltaVan

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun context(app: WeltaVan): Builder

        fun plus(module: AppModule): Builder

        fun build(): AppComponent
    }

    fun inject(target: WeltaVan)

    fun retrofit(): Retrofit
}
