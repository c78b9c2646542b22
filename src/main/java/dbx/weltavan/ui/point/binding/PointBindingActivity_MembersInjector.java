/*
 * Sets the presenter field of a PointBindingActivity. injectMembers takes a value from the
 * provider on each call. The static injectPresenter assigns an instance the caller already holds,
 * which is how DaggerPointBindingComponent uses it.
 */
package dbx.weltavan.ui.point.binding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointBindingActivity_MembersInjector
    implements MembersInjector<PointBindingActivity> {
  private final Provider<PointBindingPresenter> presenterProvider;

  public PointBindingActivity_MembersInjector(Provider<PointBindingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PointBindingActivity> create(
      Provider<PointBindingPresenter> presenterProvider) {
    return new PointBindingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PointBindingActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PointBindingActivity instance,
      PointBindingPresenter presenter) {
    instance.presenter = presenter;
  }
}
