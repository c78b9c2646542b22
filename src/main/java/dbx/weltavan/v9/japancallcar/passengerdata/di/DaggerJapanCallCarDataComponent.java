/*
 * Builds the object graph for the passenger-data fragment. A caller gets a Builder, supplies the
 * fragment and the MainComponent, and may supply a JapanCallCarDataModule; build then returns a
 * component whose inject method fills the fragment's fields. Nothing is cached: each inject call
 * asks the module again for an interactor, a router and a presenter, and reads CommonBean from
 * MainComponent once for each of the two fields.
 */
package dbx.weltavan.v9.japancallcar.passengerdata.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.japancallcar.passengerdata.JapanCallCarDataContract;
import dbx.weltavan.v9.japancallcar.passengerdata.JapanCallCarDataFragment;
import dbx.weltavan.v9.japancallcar.passengerdata.JapanCallCarDataFragment_MembersInjector;
import dbx.weltavan.v9.japancallcar.passengerdata.JapanCallCarDataPresenter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DaggerJapanCallCarDataComponent {
  private DaggerJapanCallCarDataComponent() {
  }

  public static JapanCallCarDataComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements JapanCallCarDataComponent.Builder {
    private JapanCallCarDataFragment fragment;

    private MainComponent mainComponent;

    private JapanCallCarDataModule japanCallCarDataModule;

    @Override
    public Builder fragment(JapanCallCarDataFragment fragment) {
      // Null is rejected here at the setter, so a bad argument fails at the call site rather than
      // later at build time.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent appComponent) {
      this.mainComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder plus(JapanCallCarDataModule module) {
      // Optional; if plus is never called, build makes a default module instead.
      this.japanCallCarDataModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public JapanCallCarDataComponent build() {
      // fragment and appComponent are required, so build throws if either setter was never called.
      // A missing module, by contrast, is replaced by a default-constructed one below.
      Preconditions.checkBuilderRequirement(fragment, JapanCallCarDataFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      if (japanCallCarDataModule == null) {
        this.japanCallCarDataModule = new JapanCallCarDataModule();
      }
      return new JapanCallCarDataComponentImpl(japanCallCarDataModule, mainComponent, fragment);
    }
  }

  private static final class JapanCallCarDataComponentImpl implements JapanCallCarDataComponent {
    private final JapanCallCarDataComponentImpl japanCallCarDataComponentImpl = this;

    private final MainComponent mainComponent;

    private final JapanCallCarDataModule japanCallCarDataModule;

    private final JapanCallCarDataFragment fragment;

    JapanCallCarDataComponentImpl(JapanCallCarDataModule japanCallCarDataModule,
        MainComponent mainComponent, JapanCallCarDataFragment fragmentParam) {
      this.mainComponent = mainComponent;
      this.japanCallCarDataModule = japanCallCarDataModule;
      this.fragment = fragmentParam;
    }

    /**
     * Calls the module's router method on every call with the fragment stored at build time; no
     * router is kept between calls.
     */
    JapanCallCarDataContract.Router router() {
      return JapanCallCarDataModule_RouterFactory.router(japanCallCarDataModule, fragment);
    }

    /**
     * Asks the module for an interactor and a router and passes both to the module's presenter
     * method, so this method keeps nothing between calls and every injection goes through the
     * module again.
     */
    JapanCallCarDataPresenter japanCallCarDataPresenter() {
      return JapanCallCarDataModule_PresenterFactory.presenter(japanCallCarDataModule, JapanCallCarDataModule_InteractorFactory.interactor(japanCallCarDataModule), router());
    }

    @Override
    public void inject(JapanCallCarDataFragment fragmentParam) {
      // Delegates to the private helper; the fragment it returns is not used here.
      injectJapanCallCarDataFragment(fragmentParam);
    }

    private JapanCallCarDataFragment injectJapanCallCarDataFragment(JapanCallCarDataFragment instance) {
      // Same order as JapanCallCarDataFragment_MembersInjector: the base-class bean comes before
      // the subclass bean and the presenter. checkNotNullFromComponent throws if MainComponent
      // returns null for getCommonBean.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      // getCommonBean is called a second time instead of reusing the value above, so both fields
      // hold the same object only if MainComponent returns the same one on each call.
      JapanCallCarDataFragment_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      JapanCallCarDataFragment_MembersInjector.injectPresenter(instance, japanCallCarDataPresenter());
      return instance;
    }
  }
}
