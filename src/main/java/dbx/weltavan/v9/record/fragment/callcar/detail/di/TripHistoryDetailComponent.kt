/*
 * Dagger component, scoped to the activity, that injects TripHistoryDetailFragment. It combines
 * shared bindings from MainComponent with API bindings from TripHistoryDetailModule. The builder
 * needs the MainComponent and the fragment before build(), and the fragment passed in becomes a
 * binding of its own.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.record.fragment.callcar.detail.TripHistoryDetailFragment

@ActivityScope
@Component(dependencies = [MainComponent::class], modules = [TripHistoryDetailModule::class])
interface TripHistoryDetailComponent {

    fun inject(target: TripHistoryDetailFragment)

    @Component.Builder
    interface Builder {

        fun build(): TripHistoryDetailComponent

        fun plus(module: TripHistoryDetailModule): Builder

        fun appComponent(component: MainComponent): Builder

        @BindsInstance
        fun fragment(fragment: TripHistoryDetailFragment): Builder

    }

}
