/*
 * Builds the object graph for the change-number screen: a Builder collects the fragment and the
 * MainComponent, then build() creates a component that can inject that fragment. Injection sets
 * the base CommonBean from MainComponent, then builds a router from the fragment and a presenter
 * from the app context plus that router. Nothing is memoized, so each inject call produces a fresh
 * router and presenter.
 */
package dbx.weltavan.v9.mine.profile.change_number.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.mine.profile.change_number.ChangeNumberFragment;
import dbx.weltavan.v9.mine.profile.change_number.ChangeNumberFragment_MembersInjector;
import dbx.weltavan.v9.mine.profile.change_number.ChangeNumberPresenter;
import dbx.weltavan.v9.mine.profile.change_number.ChangeNumberRouter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DaggerChangeNumberComponent {
  private DaggerChangeNumberComponent() {
  }

  public static ChangeNumberComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ChangeNumberComponent.Builder {
    private ChangeNumberFragment fragment;

    private MainComponent mainComponent;

    @Override
    public ChangeNumberComponent.Builder fragment(ChangeNumberFragment fragment) {
      // Rejects null at once with a NullPointerException; calling this twice keeps the last
      // fragment.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public ChangeNumberComponent.Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public ChangeNumberComponent build() {
      // Both inputs must be set before build(); a missing one makes checkBuilderRequirement throw
      // IllegalStateException naming the class. The module has no setter, so a new
      // ChangeNumberModule is always used.
      Preconditions.checkBuilderRequirement(fragment, ChangeNumberFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new ChangeNumberComponentImpl(new ChangeNumberModule(), mainComponent, fragment);
    }
  }

  private static final class ChangeNumberComponentImpl implements ChangeNumberComponent {
    private final ChangeNumberComponentImpl changeNumberComponentImpl = this;

    private final MainComponent mainComponent;

    private final ChangeNumberModule changeNumberModule;

    private final ChangeNumberFragment fragment;

    ChangeNumberComponentImpl(ChangeNumberModule changeNumberModule,
        MainComponent mainComponentParam, ChangeNumberFragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      this.changeNumberModule = changeNumberModule;
      this.fragment = fragmentParam;
    }

    ChangeNumberRouter changeNumberRouter() {
      return ChangeNumberModule_RouterFactory.router(changeNumberModule, fragment);
    }

    /**
     * Resolves the app context from MainComponent and fails with NullPointerException if it is
     * null. It calls changeNumberRouter each time, so each presenter gets its own router.
     */
    ChangeNumberPresenter changeNumberPresenter() {
      return ChangeNumberModule_PresenterFactory.presenter(changeNumberModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), changeNumberRouter());
    }

    @Override
    public void inject(ChangeNumberFragment changeNumberFragment) {
      injectChangeNumberFragment(changeNumberFragment);
    }

    /**
     * Returns the same instance it was given; the CommonBean is read from MainComponent on every
     * injection rather than held here.
     */
    private ChangeNumberFragment injectChangeNumberFragment(ChangeNumberFragment instance) {
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      ChangeNumberFragment_MembersInjector.injectPresenter(instance, changeNumberPresenter());
      return instance;
    }
  }
}
