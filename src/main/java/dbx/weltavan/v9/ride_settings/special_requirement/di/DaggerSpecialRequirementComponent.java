/*
 * Builds the Dagger component for the special requirement screen and injects a
 * SpecialRequirementFragment with its CommonBean and presenter. The Builder collects the fragment,
 * the MainComponent and an optional SpecialRequirementModule. build then wires providers in
 * dependency order: fragment, router, CommonBean, interactor, and finally presenter, which needs
 * both router and interactor. Router, interactor and presenter are wrapped in DoubleCheck, so each
 * component instance creates each of them at most once and reuses it on later inject calls.
 */
package dbx.weltavan.v9.ride_settings.special_requirement.di;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.ride_settings.special_requirement.SpecialRequirementContract;
import dbx.weltavan.v9.ride_settings.special_requirement.SpecialRequirementFragment;
import dbx.weltavan.v9.ride_settings.special_requirement.SpecialRequirementFragment_MembersInjector;
import dbx.weltavan.v9.ride_settings.special_requirement.SpecialRequirementPresenter;

public final class DaggerSpecialRequirementComponent {
  private DaggerSpecialRequirementComponent() {
  }

  public static SpecialRequirementComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements SpecialRequirementComponent.Builder {
    private MainComponent mainComponent;

    private SpecialRequirementModule specialRequirementModule;

    private SpecialRequirementFragment fragment;

    @Override
    public Builder fragment(SpecialRequirementFragment fragment) {
      // A null argument throws NullPointerException here, at the setter, rather than later in
      // build.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder plus(SpecialRequirementModule module) {
      this.specialRequirementModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public SpecialRequirementComponent build() {
      // fragment and mainComponent are required: if either setter was never called, build throws
      // IllegalStateException before anything is created.
      Preconditions.checkBuilderRequirement(fragment, SpecialRequirementFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // The module is optional, and a default instance is used when plus was not called.
      if(specialRequirementModule == null) {
        this.specialRequirementModule = new SpecialRequirementModule();
      }
      return new SpecialRequirementComponentImpl(specialRequirementModule, mainComponent, fragment);
    }
  }

  private static final class SpecialRequirementComponentImpl implements SpecialRequirementComponent {
    private final SpecialRequirementComponentImpl specialRequirementComponentImpl = this;

    private Provider<SpecialRequirementFragment> fragmentProvider;

    private Provider<SpecialRequirementContract.Router> routerProvider;

    private Provider<SpecialRequirementContract.Interactor> interactorProvider;

    private Provider<SpecialRequirementPresenter> presenterProvider;

    private Provider<CommonBean> getCommonBeanProvider;

    private final MainComponent mainComponent;

    SpecialRequirementComponentImpl(SpecialRequirementModule specialRequirementModuleParam,
        MainComponent mainComponentParam, SpecialRequirementFragment fragmentParam) {
      this.mainComponent = mainComponentParam;

      initialize(specialRequirementModuleParam,mainComponentParam,fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SpecialRequirementModule specialRequirementModuleParam,
        final MainComponent mainComponentParam, final SpecialRequirementFragment fragmentParam) {
      // The router is built from this fragment, the one given to the builder, not from whichever
      // fragment is later passed to inject.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // The order of these assignments matters. Each factory captures the provider field as it
      // stands now, so a provider used before its own line would be captured as null.
      this.routerProvider = DoubleCheck.provider(SpecialRequirementModule_RouterFactory.create(specialRequirementModuleParam, fragmentProvider));
      // Not wrapped in DoubleCheck, so every get asks the MainComponent again; the interactor
      // still sees only one CommonBean because the interactor itself is cached.
      this.getCommonBeanProvider = new GetCommonBeanProvider(mainComponentParam);
      this.interactorProvider = DoubleCheck.provider(SpecialRequirementModule_InteractorFactory.create(specialRequirementModuleParam, getCommonBeanProvider));
      // Created last because it reads routerProvider and interactorProvider, which must already be
      // set.
      this.presenterProvider = DoubleCheck.provider(SpecialRequirementModule_PresenterFactory.create(specialRequirementModuleParam, routerProvider, interactorProvider));
    }

    @Override
    public void inject(SpecialRequirementFragment fragment) {
      injectSpecialRequirementFragment(fragment);
    }

    private SpecialRequirementFragment injectSpecialRequirementFragment(
        SpecialRequirementFragment instance) {
      // The CommonBean is read straight from the MainComponent, not through getCommonBeanProvider.
      // A null result throws NullPointerException.
      SpecialRequirementFragment_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      // Because presenterProvider is double-checked, injecting the same or another fragment again
      // yields the same presenter.
      SpecialRequirementFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private static final class GetCommonBeanProvider implements Provider<CommonBean> {
      private final MainComponent mainComponent;

      GetCommonBeanProvider(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
      }

      @Override
      public CommonBean get() {
        // Fails with NullPointerException if the MainComponent returns null.
        return Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean());
      }
    }
  }
}
