/*
 * Builds the bottom sheet's Router by passing the fragment from the given provider to the module's
 * router(...) method. get() resolves the fragment and delegates to the static router method, which
 * checks the result for null.
 */
package dbx.weltavan.v9.notification.dialog.listsetting.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.notification.dialog.listsetting.NotificationBottomSheetContract;
import dbx.weltavan.v9.notification.dialog.listsetting.NotificationBottomSheetFragment;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationBottomSheetModule_RouterFactory implements Factory<NotificationBottomSheetContract.Router> {
  private final NotificationBottomSheetModule module;

  private final Provider<NotificationBottomSheetFragment> fragmentProvider;

  private NotificationBottomSheetModule_RouterFactory(NotificationBottomSheetModule module,
      Provider<NotificationBottomSheetFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public NotificationBottomSheetContract.Router get() {
    // In the component, fragmentProvider is an InstanceFactory, so this always yields the fragment
    // that was given to the builder.
    return router(module, fragmentProvider.get());
  }

  public static NotificationBottomSheetModule_RouterFactory create(
      NotificationBottomSheetModule module,
      Provider<NotificationBottomSheetFragment> fragmentProvider) {
    return new NotificationBottomSheetModule_RouterFactory(module, fragmentProvider);
  }

  public static NotificationBottomSheetContract.Router router(NotificationBottomSheetModule instance,
      NotificationBottomSheetFragment fragment) {
    // The router receives the fragment directly. A null router from the module throws
    // NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
