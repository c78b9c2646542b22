/*
 * Holds the views of the change-password pop-up layout and runs the data-binding dirty-flag cycle
 * for it, though no value is ever bound. The static id table feeds mapBindings, and the private
 * constructor casts the resulting array into the typed view fields of the parent class. The
 * constructor then calls invalidateAll, which sets one dirty bit and schedules a rebind;
 * executeBindings later only clears the flags.
 */
package dbx.weltavan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.TitleBarView;

public class FragmentChangePasswordPopUpDialogBindingImpl extends FragmentChangePasswordPopUpDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array: slots 1 to 8 come from here and
        // slot 0 is the root, hence the size 9 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPopupTitle, 1);
        sViewsWithIds.put(R.id.tl_new_password, 2);
        sViewsWithIds.put(R.id.edit_new_password, 3);
        sViewsWithIds.put(R.id.tv_new_password_error, 4);
        sViewsWithIds.put(R.id.tl_new_password_again, 5);
        sViewsWithIds.put(R.id.edit_new_password_again, 6);
        sViewsWithIds.put(R.id.tv_new_password_error_again, 7);
        sViewsWithIds.put(R.id.belowPrimaryButton, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentChangePasswordPopUpDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentChangePasswordPopUpDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, so onFieldChange never has a field to
        // react to.
        super(bindingComponent, root, 0
            , (BelowPrimaryButton) bindings[8]
            , (TextInputEditText) bindings[3]
            , (TextInputEditText) bindings[6]
            , (TextInputLayout) bindings[2]
            , (TextInputLayout) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TitleBarView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root is both slot 0 and the view passed in, so its tag is cleared here and then set
        // again by setRootTag to refer to this binding.
        this.mboundView0.setTag(null);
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
            // No expressions are evaluated; a binding pass only marks the state clean, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
