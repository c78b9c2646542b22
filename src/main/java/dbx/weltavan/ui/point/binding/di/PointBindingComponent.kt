/*
 * Dagger component for the point-binding screen, scoped per activity, that takes shared objects
 * such as Retrofit from AppComponent and builds the rest from PointBindingModule.
 */
package dbx.weltavan.ui.point.binding.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.app.di.ActivityScope
import dbx.weltavan.app.di.AppComponent
import dbx.weltavan.ui.point.binding.PointBindingActivity

@ActivityScope
@Component(
    dependencies = [
        AppComponent::class
    ],
    modules = [
        PointBindingModule::class
    ]
)
interface PointBindingComponent {

    @Component.Builder
    interface Builder {
        /**
         * Binds the activity instance into the graph, and the router provider in the module takes
         * it from there.
         */
        @BindsInstance
        fun activity(activity: PointBindingActivity): Builder
        fun appComponent(component: AppComponent): Builder
        /**
         * Supplies the module instance that holds the screen's providers.
         */
        fun plus(module: PointBindingModule): Builder
        fun build(): PointBindingComponent
    }

    fun inject(target: PointBindingActivity)


}
