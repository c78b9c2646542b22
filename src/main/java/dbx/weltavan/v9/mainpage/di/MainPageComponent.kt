/*
 * Dagger component for the main page activity, scoped per activity: it draws shared bindings from
 * MainComponent, adds MainPageModule, and injects the activity.
 */
package dbx.weltavan.v9.mainpage.di

import dagger.BindsInstance
import dagger.Component
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.mainpage.MainPageActivity

@ActivityScope
@Component(dependencies = [MainComponent::class], modules = [MainPageModule::class])
interface MainPageComponent {

    fun inject(target: MainPageActivity)

    @Component.Builder
    interface Builder {
        // The activity instance becomes a binding here, which the router provider in
        // MainPageModule needs.
        @BindsInstance
        fun activity(activity: MainPageActivity): Builder
        fun appComponent(component: dbx.weltavan.v9.base.di.MainComponent): Builder
        fun build(): MainPageComponent
    }
}
