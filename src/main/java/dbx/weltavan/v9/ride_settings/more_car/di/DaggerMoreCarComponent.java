/*
 * Assembles the more-car dependencies for one MoreCarFragment. The builder collects the fragment,
 * the app component and an optional module. build wires providers so that the fragment feeds the
 * router, the router feeds the presenter, and inject writes that presenter into the fragment.
 * Router and presenter are each created at most once per component, so repeated inject calls on
 * the same component hand out the same presenter.
 */
package dbx.weltavan.v9.ride_settings.more_car.di;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.ride_settings.more_car.MoreCarContract;
import dbx.weltavan.v9.ride_settings.more_car.MoreCarFragment;
import dbx.weltavan.v9.ride_settings.more_car.MoreCarFragment_MembersInjector;
import dbx.weltavan.v9.ride_settings.more_car.MoreCarPresenter;

public final class DaggerMoreCarComponent {
  private DaggerMoreCarComponent() {
  }

  public static MoreCarComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Setters may be called in any order, and each one rejects null at once. build must come last.
   */
  private static final class Builder implements MoreCarComponent.Builder {
    private MoreCarModule moreCarModule;

    private MainComponent appComponent;

    private MoreCarFragment fragment;

    @Override
    public Builder fragment(MoreCarFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder plus(MoreCarModule moreCarModule) {
      this.moreCarModule = Preconditions.checkNotNull(moreCarModule);
      return this;
    }

    @Override
    public MoreCarComponent build() {
      // A missing fragment or app component makes build fail with IllegalStateException naming
      // that class. Only the module may be omitted, and it then falls back to a new default
      // instance.
      Preconditions.checkBuilderRequirement(fragment, MoreCarFragment.class);
      Preconditions.checkBuilderRequirement(appComponent, MainComponent.class);
      if (moreCarModule == null) {
        this.moreCarModule = new MoreCarModule();
      }
      return new MoreCarComponentImpl(moreCarModule, appComponent, fragment);
    }
  }

  private static final class MoreCarComponentImpl implements MoreCarComponent {
    private final MoreCarComponentImpl moreCarComponentImpl = this;

    Provider<MoreCarFragment> fragmentProvider;

    Provider<MoreCarContract.Router> routerProvider;

    Provider<MoreCarPresenter> presenterProvider;

    MoreCarComponentImpl(MoreCarModule moreCarModule, MainComponent appComponent,
        MoreCarFragment fragment) {

      initialize(moreCarModule, appComponent, fragment);

    }

    /**
     * The order is required: each provider must exist before the factory that depends on it is
     * created. DoubleCheck keeps the first value, so the router and presenter are single per
     * component.
     */
    private void initialize(final MoreCarModule moreCarModule, final MainComponent appComponent,
        final MoreCarFragment fragment) {
      this.fragmentProvider = InstanceFactory.create(fragment);
      this.routerProvider = DoubleCheck.provider(MoreCarModule_RouterFactory.create(moreCarModule, fragmentProvider));
      this.presenterProvider = DoubleCheck.provider(MoreCarModule_PresenterFactory.create(moreCarModule, routerProvider));
    }

    @Override
    public void inject(MoreCarFragment target) {
      injectMoreCarFragment(target);
    }

    private MoreCarFragment injectMoreCarFragment(MoreCarFragment instance) {
      // Takes the presenter from the cached provider. The first inject call also builds the router
      // through the fragment provider.
      MoreCarFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }
}
