/*
 * Sets the presenter field of a PointListActivity. injectMembers takes a presenter from its
 * provider on each call and passes it to the static injectPresenter, which performs the assignment
 * and can also be called directly with a presenter already in hand.
 */
package dbx.weltavan.ui.point.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointListActivity_MembersInjector implements MembersInjector<PointListActivity> {
  private final Provider<PointListPresenter> presenterProvider;

  public PointListActivity_MembersInjector(Provider<PointListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PointListActivity> create(
      Provider<PointListPresenter> presenterProvider) {
    return new PointListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PointListActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      PointListActivity instance, PointListPresenter presenter) {
    instance.presenter = presenter;
  }
}
