/*
 * Supplies the point list router by passing the activity from its provider to the module's router
 * method. In the component, that provider returns the activity given to the builder, so the router
 * is bound to that one activity.
 */
package dbx.weltavan.ui.point.list.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.ui.point.list.PointListActivity;
import dbx.weltavan.ui.point.list.PointListContract;

import javax.inject.Provider;

public final class PointListModule_RouterFactory implements Factory<PointListContract.Router> {
    private final PointListModule module;

    private final Provider<PointListActivity> activityProvider;

    public PointListModule_RouterFactory(PointListModule module,
            Provider<PointListActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public PointListContract.Router get() {
        return router(module, activityProvider.get());
    }

    public static PointListModule_RouterFactory create(PointListModule module,
            Provider<PointListActivity> activityProvider) {
        return new PointListModule_RouterFactory(module, activityProvider);
    }

    /**
     * Throws rather than returning null, because the presenter factory receives this value
     * directly.
     */
    public static PointListContract.Router router(PointListModule instance,
            PointListActivity activity) {
        return Preconditions.checkNotNull(instance.router(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
