/*
 * Provides the concrete binding for the customer dialog. In one pass over the view tree it finds
 * the eight views with ids and hands them to the parent constructor. The layout declares no
 * variables and no observable fields. Because of that, the rebind cycle is reduced to one dirty
 * bit, which invalidateAll sets and executeBindings clears. Construction maps the views, stores
 * this binding on the root, and then marks the binding dirty so a first pass is scheduled.
 */
package dbx.weltavan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentCustomerDialogBindingImpl extends FragmentCustomerDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dbx.weltavan.R.id.viewPopupTitle, 1);
        sViewsWithIds.put(dbx.weltavan.R.id.cl_info, 2);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_customer_title, 3);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_customer, 4);
        sViewsWithIds.put(dbx.weltavan.R.id.divider3, 5);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_phone_title, 6);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_phone, 7);
        sViewsWithIds.put(dbx.weltavan.R.id.belowPaymentButton, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentCustomerDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once. It places each view whose id is a key in
        // sViewsWithIds at the matching slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCustomerDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 matches onFieldChange, which always returns false because no observable fields
        // exist. Slots are not in argument order: bindings[8], the button, is passed first, and
        // bindings[1], the title bar, is passed last.
        super(bindingComponent, root, 0
            , (dbx.weltavan.v9.base.widget.BelowPrimaryButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (dbx.weltavan.v9.base.widget.TitleBarView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's tag before setRootTag stores this binding on root, so later
        // bind calls on that view find this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every bit of mDirtyFlags. It replaces them with
        // 1 and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses. The lock keeps this write from
                // interleaving with executeBindings or hasPendingBindings on another thread.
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
            // There are no expressions to evaluate, so a pass only clears the flags. After that,
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
