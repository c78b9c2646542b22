/*
 * Dagger component wiring the point-detail activity: its builder takes the activity as a bound
 * instance, the MainComponent it depends on and a PointDetailModule, and build() yields a
 * component whose inject() fills the activity's @Inject fields.
 */
package dbx.weltavan.v9.point.detail.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.point.detail.PointDetailActivity

@ActivityScope
@Component(dependencies = [(MainComponent::class)], modules = [(PointDetailModule::class)])
interface PointDetailComponent {
    fun inject(activity: PointDetailActivity)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun activity(activity: PointDetailActivity): Builder
        fun appComponent(component: MainComponent): Builder
        fun plus(module: PointDetailModule): Builder
        fun build(): PointDetailComponent
    }
}
