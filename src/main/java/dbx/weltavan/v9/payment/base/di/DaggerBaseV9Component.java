/*
 * Builds a component that fills a BaseV9Fragment's CommonBean from a MainComponent. Callers get a
 * Builder from builder(), pass it the fragment and the MainComponent, call build(), then call
 * inject on the result.
 */
package dbx.weltavan.v9.payment.base.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.payment.base.BaseV9Fragment;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DaggerBaseV9Component {
  private DaggerBaseV9Component() {
  }

  public static BaseV9Component.Builder builder() {
    return new Builder();
  }

  private static final class BaseV9ComponentImpl implements BaseV9Component {
    private final BaseV9ComponentImpl baseV9ComponentImpl = this;

    private final MainComponent mainComponent;

    BaseV9ComponentImpl(MainComponent mainComponentParam, BaseV9Fragment fragmentParam) {
      this.mainComponent = mainComponentParam;
    }

    @Override
    public void inject(BaseV9Fragment baseV9Fragment) {
      injectBaseV9Fragment(baseV9Fragment);
    }

    private BaseV9Fragment injectBaseV9Fragment(BaseV9Fragment instance) {
      // Pulls the CommonBean from the MainComponent on each injection; a null from getCommonBean()
      // raises a NullPointerException here instead of leaving the field null.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      return instance;
    }
  }

  private static final class Builder implements BaseV9Component.Builder {
    private BaseV9Fragment fragment;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(BaseV9Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent appComponent) {
      this.mainComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public BaseV9Component build() {
      // Both values are required: a missing one makes build() throw IllegalStateException naming
      // the missing type, while passing null to the setters fails earlier with
      // NullPointerException.
      Preconditions.checkBuilderRequirement(fragment, BaseV9Fragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new BaseV9ComponentImpl(mainComponent, fragment);
    }
  }
}
