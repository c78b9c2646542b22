/*
 * Builds the objects for the housekeeping "mine" screen. A Builder collects the fragment, the
 * MainComponent and an optional HousekeepingMineModule, and build() turns them into a
 * HousekeepingMineComponentImpl. Calling inject on that component creates a presenter from the
 * module, using the app context, a new interactor and a router bound to the builder's fragment. It
 * writes that presenter into the fragment's fields, along with CommonBean values from
 * MainComponent. Nothing is cached, so each inject call builds a new presenter, interactor and
 * router.
 */
package dbx.weltavan.v9.housekeeping.mine.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.housekeeping.mine.HousekeepingMineFragment;
import dbx.weltavan.v9.housekeeping.mine.HousekeepingMineFragment_MembersInjector;
import dbx.weltavan.v9.housekeeping.mine.HousekeepingMinePresenter;
import dbx.weltavan.v9.housekeeping.mine.HousekeepingMineRouter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DaggerHousekeepingMineComponent {
  private DaggerHousekeepingMineComponent() {}

  public static HousekeepingMineComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements HousekeepingMineComponent.Builder {
    private HousekeepingMineFragment fragment;

    private HousekeepingMineModule housekeepingMineModule;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(HousekeepingMineFragment fragment) {
      // Null is rejected here with a NullPointerException, so build() only has to detect setters
      // that were never called.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder plus(HousekeepingMineModule housekeepingMineModule) {
      this.housekeepingMineModule = Preconditions.checkNotNull(housekeepingMineModule);
      return this;
    }

    @Override
    public HousekeepingMineComponent build() {
      // fragment and mainComponent are required, so skipping either setter makes build() throw
      // IllegalStateException, while a missing module is replaced by a default-constructed one.
      Preconditions.checkBuilderRequirement(fragment, HousekeepingMineFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      if (housekeepingMineModule == null) {
        this.housekeepingMineModule = new HousekeepingMineModule();
      }
      return new HousekeepingMineComponentImpl(housekeepingMineModule, mainComponent, fragment);
    }
  }

  private static final class HousekeepingMineComponentImpl implements HousekeepingMineComponent {
    private final HousekeepingMineModule housekeepingMineModule;

    private final MainComponent mainComponent;

    private final HousekeepingMineFragment fragment;

    private final HousekeepingMineComponentImpl housekeepingMineComponentImpl = this;

    HousekeepingMineComponentImpl(HousekeepingMineModule housekeepingMineModule,
        MainComponent mainComponent, HousekeepingMineFragment fragmentParam) {
      this.mainComponent = mainComponent;
      this.housekeepingMineModule = housekeepingMineModule;
      this.fragment = fragmentParam;
    }

    HousekeepingMineRouter housekeepingMineRouter() {
      // The router always receives the fragment given to the builder, even when inject is called
      // with a different instance.
      return HousekeepingMineModule_RouterFactory.router(housekeepingMineModule, fragment);
    }

    HousekeepingMinePresenter housekeepingMinePresenter() {
      // Arguments are built in order: the app context first, which throws NullPointerException if
      // MainComponent returns null, then the interactor, then the router, then the presenter
      // itself.
      return HousekeepingMineModule_PresenterFactory.presenter(housekeepingMineModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), HousekeepingMineModule_InteractorFactory.interactor(housekeepingMineModule), housekeepingMineRouter());
    }

    @Override
    public void inject(HousekeepingMineFragment fragment) {
      injectHousekeepingMineFragment(fragment);
    }

    private HousekeepingMineFragment injectHousekeepingMineFragment(
        HousekeepingMineFragment instance) {
      // getCommonBean is called twice, once for the base-class field and once for the fragment's
      // own field, and a null result throws NullPointerException and leaves the later fields
      // unset.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      HousekeepingMineFragment_MembersInjector.injectPresenter(instance, housekeepingMinePresenter());
      HousekeepingMineFragment_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      return instance;
    }
  }
}
