/*
 * Sets the activity's presenter field from a Provider. injectMembers asks the provider for one
 * presenter on each call and passes it to the static injectPresenter, which other injection code
 * can also call directly with a presenter it already built.
 */
package dbx.weltavan.v9.mine.super_app_guide;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SuperAppGuideActivity_MembersInjector implements MembersInjector<SuperAppGuideActivity> {
  private final Provider<SuperAppGuidePresenter> presenterProvider;

  public SuperAppGuideActivity_MembersInjector(Provider<SuperAppGuidePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SuperAppGuideActivity> create(
      Provider<SuperAppGuidePresenter> presenterProvider) {
    return new SuperAppGuideActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SuperAppGuideActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SuperAppGuideActivity instance,
      SuperAppGuidePresenter presenter) {
    // The field is written directly from another class, so it cannot be private; any earlier value
    // is replaced.
    instance.presenter = presenter;
  }
}
