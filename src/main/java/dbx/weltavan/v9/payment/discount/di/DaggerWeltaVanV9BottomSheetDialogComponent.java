/*
 * Injects the base common bean into a WeltaVanV9BottomSheetDialog. The builder needs both the
 * dialog and a MainComponent before build(). inject() then copies the MainComponent's common bean
 * into the dialog, with no providers or per-component caching.
 */
package dbx.weltavan.v9.payment.discount.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog;
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog_MembersInjector;

public final class DaggerWeltaVanV9BottomSheetDialogComponent {
  private DaggerWeltaVanV9BottomSheetDialogComponent() {
  }

  public static WeltaVanV9BottomSheetDialogComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Setters throw NullPointerException on null immediately and return the builder for chaining.
   */
  private static final class Builder implements WeltaVanV9BottomSheetDialogComponent.Builder {
    private WeltaVanV9BottomSheetDialog fragment;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(WeltaVanV9BottomSheetDialog fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public WeltaVanV9BottomSheetDialogComponent build() {
      // build() throws IllegalStateException if fragment() or appComponent() was not called first.
      Preconditions.checkBuilderRequirement(fragment, WeltaVanV9BottomSheetDialog.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new WeltaVanV9BottomSheetDialogComponentImpl(mainComponent, fragment);
    }
  }

  private static final class WeltaVanV9BottomSheetDialogComponentImpl implements WeltaVanV9BottomSheetDialogComponent {
    private final WeltaVanV9BottomSheetDialogComponentImpl weltaVanV9BottomSheetDialogComponentImpl = this;

    private final MainComponent mainComponent;

    WeltaVanV9BottomSheetDialogComponentImpl(MainComponent mainComponentParam,
        WeltaVanV9BottomSheetDialog fragmentParam) {
      this.mainComponent = mainComponentParam;

    }

    /**
     * Accepts any dialog instance, not only the one given to the builder.
     */
    @Override
    public void inject(WeltaVanV9BottomSheetDialog dialog) {
      injectWeltaVanV9BottomSheetDialog(dialog);
    }

    private WeltaVanV9BottomSheetDialog injectWeltaVanV9BottomSheetDialog(
        WeltaVanV9BottomSheetDialog instance) {
      // getCommonBean() is called afresh on each injection. A null result throws
      // NullPointerException instead of leaving the field unset.
      WeltaVanV9BottomSheetDialog_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      return instance;
    }
  }
}
