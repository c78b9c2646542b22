/*
 * Assigns a presenter to a PointBindingActivity. injectMembers takes a new value from the provider
 * on each call, and the static injectPresenter lets a component set the field directly with a
 * presenter it already holds.
 */
package dbx.weltavan.v9.point.binding;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PointBindingActivity_MembersInjector implements MembersInjector<PointBindingActivity> {
  private final Provider<PointBindingPresenter> presenterProvider;

  private PointBindingActivity_MembersInjector(Provider<PointBindingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PointBindingActivity> create(
      Provider<PointBindingPresenter> presenterProvider) {
    return new PointBindingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PointBindingActivity instance) {
    // get() is called on every injection, so whether two activities share a presenter depends on
    // the provider passed to create.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PointBindingActivity instance,
      PointBindingPresenter presenter) {
    instance.presenter = presenter;
  }
}
