/*
 * Concrete data binding for the add-payment layout. The public constructor has mapBindings collect
 * six views into an array by slot. The private constructor passes those views to the parent in the
 * parent's parameter order. As in the credit-card binding, a synchronized long of dirty flags is
 * set by invalidateAll and cleared by executeBindings, and no view is updated when bindings run.
 */
package dbx.weltavan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class FragmentSuperAppAddPaymentBindingImpl extends FragmentSuperAppAddPaymentBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 1 to 5 are numbered in the order the ids are put here, and slot 0 is left for the
    // root.
    sViewsWithIds.put(dbx.weltavan.R.id.toolbar, 1);
    sViewsWithIds.put(dbx.weltavan.R.id.tv_select_bound_payment, 2);
    sViewsWithIds.put(dbx.weltavan.R.id.rv_other_payment, 3);
    sViewsWithIds.put(dbx.weltavan.R.id.empty_contentView, 4);
    sViewsWithIds.put(dbx.weltavan.R.id.progress_bar, 5);
  }

  public FragmentSuperAppAddPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 6 is the root at index 0 plus the five mapped ids at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentSuperAppAddPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order. Slot 4 feeds
    // emptyContentView, slot 5 progressBar, slot 3 rvOtherPayment, slot 1 toolbar and slot 2
    // tvSelectBoundPayment, matching the ids put in sViewsWithIds.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (dbx.weltavan.v9.base.widget.ErrorEmptyContentView) bindings[4]
        , (android.widget.ProgressBar) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (dbx.weltavan.v9.notification.views.TitleBarSubView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // The root is a public parent field here, so its tag is cleared through constraintLayout
    // rather than through a private view field.
    this.constraintLayout.setTag(null);
    // Stores this binding on the root so the library can look it up from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending; 0x1 is the only bit used.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, because the local field count is 0.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass; hasPendingBindings then returns false.
      mDirtyFlags = 0;
    }
    // batch finished
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
