/*
 * Assembles the objects the choose-contact screen needs and injects them into a
 * ChooseContactV9Fragment. A caller gets a Builder from builder(), passes the fragment and a
 * MainComponent, optionally adds a ChooseContactV9Module, and calls build(). inject() on the
 * result then sets the fragment's CommonBean, presenter and permission dialog. The CommonBean and
 * application Context come from MainComponent. The presenter, interactor, router and dialog come
 * from module methods, reached through the static factory methods with no Provider objects and
 * nothing cached. Each inject therefore calls those module methods again.
 */
package dbx.weltavan.v9.mine.choose_contact.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.mine.choose_contact.ChooseContactV9Fragment;
import dbx.weltavan.v9.mine.choose_contact.ChooseContactV9Fragment_MembersInjector;
import dbx.weltavan.v9.mine.choose_contact.ChooseContactV9Presenter;
import dbx.weltavan.v9.mine.choose_contact.ChooseContactV9Router;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DaggerChooseContactV9Component {
  private DaggerChooseContactV9Component() {
  }

  public static ChooseContactV9Component.Builder builder() {
    return new Builder();
  }

  /**
   * Each setter null-checks its argument and returns the same Builder, so the calls can be chained
   * in any order before build().
   */
  private static final class Builder implements ChooseContactV9Component.Builder {
    private ChooseContactV9Fragment fragment;

    private MainComponent mainComponent;

    private ChooseContactV9Module chooseContactV9Module;

    @Override
    public Builder fragment(ChooseContactV9Fragment fragment) {
      // A null fragment throws here, at the call that passed it, rather than later in build().
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent appComponent) {
      this.mainComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder plus(ChooseContactV9Module chooseContactV9Module) {
      this.chooseContactV9Module = Preconditions.checkNotNull(chooseContactV9Module);
      return this;
    }

    @Override
    public ChooseContactV9Component build() {
      // build() throws if fragment() or appComponent() was never called; only the module has a
      // default.
      Preconditions.checkBuilderRequirement(fragment, ChooseContactV9Fragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      if (chooseContactV9Module == null) {
        // Without plus(), a module made with its no-argument constructor is used.
        this.chooseContactV9Module = new ChooseContactV9Module();
      }
      return new ChooseContactV9ComponentImpl(chooseContactV9Module, mainComponent, fragment);
    }
  }

  private static final class ChooseContactV9ComponentImpl implements ChooseContactV9Component {
    private final MainComponent mainComponent;

    private final ChooseContactV9Module chooseContactV9Module;

    private final ChooseContactV9Fragment fragment;

    private final ChooseContactV9ComponentImpl chooseContactV9ComponentImpl = this;

    ChooseContactV9ComponentImpl(ChooseContactV9Module chooseContactV9ModuleParam,
        MainComponent mainComponentParam, ChooseContactV9Fragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      this.chooseContactV9Module = chooseContactV9ModuleParam;
      this.fragment = fragmentParam;
    }

    @Override
    public void inject(ChooseContactV9Fragment fragment) {
      // The fragment passed here receives the fields. The router is still built from the fragment
      // given to the Builder, so injecting a different fragment gives it a presenter whose router
      // holds the Builder's fragment.
      injectChooseContactV9Fragment(fragment);
    }

    private ChooseContactV9Fragment injectChooseContactV9Fragment(ChooseContactV9Fragment instance) {
      // The CommonBean comes from the parent MainComponent. checkNotNullFromComponent throws if
      // that component returns null.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      ChooseContactV9Fragment_MembersInjector.injectPresenter(instance, chooseContactV9Presenter());
      // The dialog is made by a fresh module call on every injection, after the presenter has been
      // built.
      ChooseContactV9Fragment_MembersInjector.injectPermissionDialog(instance, ChooseContactV9Module_PermissionDialogFactory.permissionDialog(chooseContactV9Module));
      return instance;
    }

    ChooseContactV9Presenter chooseContactV9Presenter() {
      // Arguments are evaluated left to right: the app Context from MainComponent, then a new
      // interactor from the module, then the router, then the module's presenter method.
      return ChooseContactV9Module_PresenterFactory.presenter(chooseContactV9Module, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), ChooseContactV9Module_InteractorFactory.interactor(chooseContactV9Module), chooseContactV9Router());
    }

    ChooseContactV9Router chooseContactV9Router() {
      // Uses the fragment stored at build time, not the one passed to inject().
      return ChooseContactV9Module_RouterFactory.router(chooseContactV9Module, fragment);
    }
  }
}
