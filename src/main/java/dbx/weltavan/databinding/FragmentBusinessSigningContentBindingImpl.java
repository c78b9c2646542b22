/*
 * Supplies the concrete binding for the signing content layout: mapBindings fills a five-slot
 * array from the inflated hierarchy, four slots go to the parent constructor, and slot 0 is kept
 * as the root. The layout has no variables or observable fields, so only a dirty flag changes.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is non-zero.
 */
package dbx.weltavan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dbx.weltavan.R;

public class FragmentBusinessSigningContentBindingImpl extends FragmentBusinessSigningContentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slot 0 holds the root, so the ids take 1
        // to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBarSubView, 1);
        sViewsWithIds.put(R.id.payment_title, 2);
        sViewsWithIds.put(R.id.ll_business_signing_details_block, 3);
        sViewsWithIds.put(R.id.btn_detail_remark, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBusinessSigningContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size, the root plus the four mapped views; sIncludes is null because no
        // layouts are included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBusinessSigningContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (dbx.weltavan.v9.base.widget.BelowPrimaryButton) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (dbx.weltavan.v9.base.widget.ServiceTitleView) bindings[2]
            , (dbx.weltavan.v9.notification.views.TitleBarSubView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later binding lookups for that view return it.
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
        synchronized(this) {
            // Nothing is evaluated; clearing the flag alone makes hasPendingBindings false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * Any non-zero value means a rebind is pending; the all-ones start is replaced with 0x1 by
     * invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
