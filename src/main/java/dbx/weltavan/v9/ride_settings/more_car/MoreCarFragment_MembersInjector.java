/*
 * Sets the presenter field of a MoreCarFragment from a provider of MoreCarPresenter. injectMembers
 * reads the provider once per call, so whether several fragments share one presenter depends on
 * that provider.
 */
package dbx.weltavan.v9.ride_settings.more_car;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MoreCarFragment_MembersInjector implements MembersInjector<MoreCarFragment> {
  private final Provider<MoreCarPresenter> presenterProvider;

  private MoreCarFragment_MembersInjector(Provider<MoreCarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MoreCarFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<MoreCarFragment> create(
      Provider<MoreCarPresenter> presenterProvider) {
    return new MoreCarFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(MoreCarFragment instance, MoreCarPresenter presenter) {
    // Assigns the field directly, so presenter must stay visible to this package and must not be
    // private.
    instance.presenter = presenter;
  }
}
