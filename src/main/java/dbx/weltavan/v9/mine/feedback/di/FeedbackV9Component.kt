/*
 * Dagger component that builds the feedback screen's graph from FeedbackV9Module plus what
 * MainComponent exports, then injects into FeedbackV9Fragment. The fragment is bound through the
 * builder and must be supplied before build().
 */
package dbx.weltavan.v9.mine.feedback.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.mine.feedback.FeedbackV9Fragment

@Component(modules = [FeedbackV9Module::class], dependencies = [MainComponent::class])
@ActivityScope
interface FeedbackV9Component {
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun fragment(fragment: FeedbackV9Fragment): Builder

        fun appComponent(component: MainComponent): Builder
        fun plus(module: FeedbackV9Module): Builder
        fun build(): FeedbackV9Component

    }


    /**
     * Fills the fragment's injected fields from this graph.
     */
    fun inject(target: FeedbackV9Fragment)

}
