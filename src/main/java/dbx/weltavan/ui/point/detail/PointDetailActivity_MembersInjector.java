/*
 * Sets the presenter field of a PointDetailActivity. injectMembers asks its provider for a
 * presenter on each call and passes it to the static injectPresenter, which does the assignment.
 * The component calls injectPresenter directly with its own cached presenter.
 */
package dbx.weltavan.ui.point.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointDetailActivity_MembersInjector
    implements MembersInjector<PointDetailActivity> {
  private final Provider<PointDetailPresenter> presenterProvider;

  public PointDetailActivity_MembersInjector(Provider<PointDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PointDetailActivity> create(
      Provider<PointDetailPresenter> presenterProvider) {
    return new PointDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PointDetailActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      PointDetailActivity instance, PointDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
