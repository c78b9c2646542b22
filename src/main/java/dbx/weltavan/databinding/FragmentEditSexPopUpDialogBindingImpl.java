/*
 * Concrete binding for fragment_edit_sex_pop_up_dialog. The public constructor has mapBindings
 * walk the root view and fill a seven-slot array: slot 0 for the root and slots 1 to 6 for the
 * children listed in sViewsWithIds. That array then goes to the private constructor, which passes
 * the children up to FragmentEditSexPopUpDialogBinding. The layout has no variables, so the dirty
 * flag only tracks whether a pass of executeBindings is still pending.
 */
package dbx.weltavan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.TitleBarView;

public class FragmentEditSexPopUpDialogBindingImpl extends FragmentEditSexPopUpDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view ID to its slot in the bindings array. The slot numbers must match
        // the indexes the private constructor casts; for example, rb_sex_male at 4 becomes
        // rbSexMale.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPopupTitle, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.rg_sex_group, 3);
        sViewsWithIds.put(R.id.rb_sex_male, 4);
        sViewsWithIds.put(R.id.rb_sex_female, 5);
        sViewsWithIds.put(R.id.belowPrimaryButton, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentEditSexPopUpDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEditSexPopUpDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BelowPrimaryButton) bindings[6]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[4]
            , (RadioGroup) bindings[3]
            , (TextView) bindings[2]
            , (TitleBarView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag on the root layout after mapping, and setRootTag then ties the root view
        // to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit and asks for a rebind; hasPendingBindings stays true
                // until executeBindings resets the flags to 0.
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

    /**
     * Only clears the flags, because no view in this layout depends on a variable.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
