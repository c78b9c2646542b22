/*
 * Dagger component that builds the super app guide screen's graph for one activity: the builder
 * takes the activity instance and the MainComponent, then inject fills the activity's fields.
 */
package dbx.weltavan.v9.mine.super_app_guide.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.app.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.mine.super_app_guide.SuperAppGuideActivity

@ActivityScope
@Component(
    modules = [SuperAppGuideModule::class],
    dependencies = [MainComponent::class]
)
interface SuperAppGuideComponent {
    fun inject(target: SuperAppGuideActivity)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun activity(activity: SuperAppGuideActivity): Builder

        fun appComponent(component: MainComponent): Builder

        // build fails if appComponent was never supplied.
        fun build(): SuperAppGuideComponent
    }
}
