/*
 * Dagger component for one binding activity, built from the app-wide MainComponent plus
 * PointBindingModule, so activity-scoped objects live as long as this component does.
 */
package dbx.weltavan.v9.point.binding.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.point.binding.PointBindingActivity

@ActivityScope
@Component(dependencies = [MainComponent::class], modules = [PointBindingModule::class])
interface PointBindingComponent {
    fun inject(target: PointBindingActivity)

    @Component.Builder
    interface Builder {
        fun appComponent(component: MainComponent): PointBindingComponent.Builder

        fun plus(module: PointBindingModule): PointBindingComponent.Builder

        // Puts the activity itself into the graph, which is how the module's router provider
        // receives it.
        @BindsInstance
        fun activity(activity: PointBindingActivity): PointBindingComponent.Builder

        fun build(): PointBindingComponent
    }
}
