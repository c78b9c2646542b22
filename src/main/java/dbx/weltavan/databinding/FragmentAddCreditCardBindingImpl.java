/*
 * Concrete binding for the card-entry layout. It maps the root and its two id-bearing views into
 * an array, passes them to the parent's fields, and tags the root so the binding can be found from
 * the view. The layout has no variables or observed fields, so the dirty-flag cycle ends with the
 * flag cleared and nothing else applied.
 */
package dbx.weltavan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dbx.weltavan.R;

public class FragmentAddCreditCardBindingImpl extends FragmentAddCreditCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to an index in the array from mapBindings; index 0 is taken by the root, so
        // 3 slots are needed in all.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.paymentWebviewLayout, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAddCreditCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAddCreditCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slot 2 becomes paymentWebviewLayout
        // and slot 1 becomes toolbar.
        super(bindingComponent, root, 0
            , (dbx.weltavan.v9.base.webview.BaseWebViewLayout) bindings[2]
            , (dbx.weltavan.v9.notification.views.TitleBarSubView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's layout tag and setting the binding tag lets the binding be found
        // from the root later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit exists, because nothing else in this layout can change.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true without storing the variable.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all there is to do, since no view values depend on variables.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, but the constructor's call to invalidateAll replaces this with 0x1
     * before the first rebind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
