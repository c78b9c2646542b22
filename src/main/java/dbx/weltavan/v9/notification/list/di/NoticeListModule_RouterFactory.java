/*
 * Creates the notice-list router from the fragment held by its provider, calling the module's
 * router method each time get runs. DaggerNoticeListComponent feeds it an InstanceFactory, so
 * there the fragment is the one given to the builder.
 */
package dbx.weltavan.v9.notification.list.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.notification.list.NoticeListContract;
import dbx.weltavan.v9.notification.list.NoticeListFragment;

public final class NoticeListModule_RouterFactory implements Factory<NoticeListContract.Router> {
  private final NoticeListModule module;

  private final Provider<NoticeListFragment> fragmentProvider;

  private NoticeListModule_RouterFactory(NoticeListModule module,
      Provider<NoticeListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public NoticeListContract.Router get() {
    // The fragment is resolved at call time, not in create, so the factory can be built before any
    // fragment is requested.
    return router(module, fragmentProvider.get());
  }

  public static NoticeListModule_RouterFactory create(NoticeListModule module,
      Provider<NoticeListFragment> fragmentProvider) {
    return new NoticeListModule_RouterFactory(module, fragmentProvider);
  }

  public static NoticeListContract.Router router(NoticeListModule instance, NoticeListFragment fragment) {
    // A null router from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
