/*
 * Concrete binding for fragment_pay_record with no variables or expressions. Its only binding
 * state is mDirtyFlags, read and written while synchronized on this. The public constructor maps
 * the layout's views into an array, and the private one takes index 0 as recyclerLayout. It then
 * tags the root and calls invalidateAll, which marks the single dirty bit and requests a rebind.
 * executeBindings has nothing to apply and only clears the flags, after which hasPendingBindings
 * reports false.
 */
package dbx.weltavan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dbx.weltavan.v9.record.view.TopSectionRecyclerViewLayout;

public class FragmentPayRecordBindingImpl extends FragmentPayRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentPayRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is given a count of 1 with no includes and no extra ids, so the array holds
        // one entry, the root recyclerLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentPayRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TopSectionRecyclerViewLayout) bindings[0]
            );
        // The view's tag is cleared; setRootTag then tags root.
        this.recyclerLayout.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 so that hasPendingBindings is true until the requested rebind runs
        // executeBindings.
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
        // With no variables to store, every id is reported as set and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with the single bit
     * 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
