/*
 * Concrete binding for item_line. The constructor maps the inflated tree into a two-slot array,
 * keeps the FrameLayout root from slot 0, and wraps slot 1 in a ViewLineBinding when present. The
 * layout has no variables or observed fields, so the dirty-flag cycle is minimal. invalidateAll
 * sets one bit and requests a rebind, hasPendingBindings reports whether any bit is set, and
 * executeBindings only clears them.
 */
package dbx.weltavan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemLineBindingImpl extends ItemLineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView01;
    @Nullable
    private final dbx.weltavan.databinding.ViewLineBinding mboundView0;

    public ItemLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects up to 2 views into an Object array. sIncludes and sViewsWithIds are
        // null, so no extra include or id table feeds that mapping.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // When slot 1 is empty, mboundView0 stays null, matching its @Nullable.
        this.mboundView0 = (bindings[1] != null) ? dbx.weltavan.databinding.ViewLineBinding.bind((View) bindings[1]) : null;
        this.mboundView01 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag marks the root with this binding.
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions need evaluating, so a binding pass only resets the flags, and
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
