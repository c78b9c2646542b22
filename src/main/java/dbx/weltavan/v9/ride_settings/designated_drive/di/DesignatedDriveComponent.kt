/*
 * Dagger component that builds the designated-drive screen's object graph on top of
 * MainComponent's exposed bindings, takes the fragment through its builder, and injects into that
 * fragment.
 */
package dbx.weltavan.v9.ride_settings.designated_drive.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDriveFragment

@ActivityScope
@Component(dependencies = [MainComponent::class], modules = [DesignatedDriveModule::class])
interface DesignatedDriveComponent {

    @Component.Builder
    interface Builder {

        fun appComponent(appComponent: MainComponent): Builder

        /**
         * Binding the fragment instance lets the module's router provider receive it as a
         * dependency.
         */
        @BindsInstance
        fun fragment(fragment: DesignatedDriveFragment): Builder

        fun build(): DesignatedDriveComponent
    }

    fun inject(target: DesignatedDriveFragment)
}
