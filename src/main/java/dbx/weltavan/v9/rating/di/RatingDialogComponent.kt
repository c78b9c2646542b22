/*
 * Dagger component for the rating dialog: it depends on MainComponent, installs
 * RatingDialogModule, takes the RatingDialogFragment instance through its builder, and injects the
 * scoped router, presenter and interactor into that fragment.
 */
package dbx.weltavan.v9.rating.di

import dagger.BindsInstance
import dagger.Component
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.rating.RatingDialogFragment

@ActivityScope
@Component(
    modules = [RatingDialogModule::class],
    dependencies = [MainComponent::class]
)
interface RatingDialogComponent {
    fun inject(target: RatingDialogFragment)

    @Component.Builder
    interface Builder {
        fun plus(module: RatingDialogModule): Builder
        fun appComponent(component: MainComponent): Builder
        fun build(): RatingDialogComponent

        @BindsInstance
        fun fragment(fragment: RatingDialogFragment): Builder
    }
}
