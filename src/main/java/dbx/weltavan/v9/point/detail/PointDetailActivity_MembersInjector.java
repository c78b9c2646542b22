/*
 * Sets the presenter field of a PointDetailActivity. injectMembers fetches one presenter per call
 * and assigns it through the static injectPresenter, which writes the field directly.
 */
package dbx.weltavan.v9.point.detail;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PointDetailActivity_MembersInjector implements MembersInjector<PointDetailActivity> {
  private final Provider<PointDetailPresenter> presenterProvider;

  private PointDetailActivity_MembersInjector(Provider<PointDetailPresenter> presenterProvider) {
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

  /**
   * Writes the field with no null check, so the field is only as non-null as the presenter passed
   * in.
   */
  public static void injectPresenter(PointDetailActivity instance, PointDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
