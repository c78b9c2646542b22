/*
 * Provides the concrete binding for the text input pop-up. It maps the five views with ids from
 * the tree in one walk and passes them up to the parent class. No variables or observable fields
 * are declared, so the only state is one dirty bit, set by invalidateAll and cleared by
 * executeBindings. The constructor stores the binding on the root view and then schedules the
 * first binding pass.
 */
package dbx.weltavan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentEditInputTextPopUpDialogBindingImpl extends FragmentEditInputTextPopUpDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Keys are view ids and values are array slots. Slot 0 holds the root, so these five ids
        // need mapBindings to return 6 entries.
        sViewsWithIds.put(dbx.weltavan.R.id.viewPopupTitle, 1);
        sViewsWithIds.put(dbx.weltavan.R.id.tvContent, 2);
        sViewsWithIds.put(dbx.weltavan.R.id.tl_edit_card_name, 3);
        sViewsWithIds.put(dbx.weltavan.R.id.edit_input_content, 4);
        sViewsWithIds.put(dbx.weltavan.R.id.belowPrimaryButton, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentEditInputTextPopUpDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches root once and drops each listed view into its slot, giving the
        // private constructor a complete array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentEditInputTextPopUpDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, which is why onFieldChange can always answer false. Note the
        // reversal: bindings[5] becomes the first argument and bindings[1] the last.
        super(bindingComponent, root, 0
            , (dbx.weltavan.v9.base.widget.BelowPrimaryButton) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (dbx.weltavan.v9.base.widget.TitleBarView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the layout's tag from the root before setRootTag ties root to this binding for
        // later bind lookups.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 1 and posts the first rebind request.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes under the lock so that a concurrent executeBindings cannot clear the bit
                // halfway through an invalidation.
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
            // No expressions need evaluating, so a pass just resets the dirty bits to 0 and the
            // binding stops reporting pending work.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
