/*
 * Dagger component scoped to one PointListActivity. It depends on MainComponent, binds the
 * activity instance so the module can build the router from it, and uses PointListModule to supply
 * the screen's objects before inject fills the activity's fields.
 */
package dbx.weltavan.v9.point.list.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.point.list.PointListActivity

@ActivityScope
@Component(modules = [PointListModule::class], dependencies = [MainComponent::class])
interface PointListComponent {
    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: MainComponent): Builder

        @BindsInstance fun activity(activity: PointListActivity): Builder
        fun plus(PointListModule: PointListModule): Builder
        fun build(): PointListComponent

    }

    fun inject(pointListActivity: PointListActivity)


}
