/*
 * Binds fragment_birthday_dialog, exposing four views and binding no data. The constructor maps
 * the inflated tree into a five-slot array, passes slots 1 to 4 to the base class and keeps slot 0
 * as the root, then marks itself dirty. mDirtyFlags is the only shared state: invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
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
import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.TitleBarView;
import dbx.weltavan.v9.base.widget.picker.WeltaVanNumberPicker;

/**
 * Concrete binding for fragment_birthday_dialog with no variables. Slot 0 is the root (tag
 * "layout/fragment_birthday_dialog_0"); the other slots are the views with ids.
 */
public class FragmentBirthdayDialogBindingImpl extends FragmentBirthdayDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so
        // numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.belowPrimaryButton, 1);
        sViewsWithIds.put(R.id.numberPicker, 2);
        sViewsWithIds.put(R.id.tvContent, 3);
        sViewsWithIds.put(R.id.viewPopupTitle, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentBirthdayDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root plus the four ids above. mapBindings fills slots 0 to 4;
        // for example, numberPicker lands in slot 2 and is cast to WeltaVanNumberPicker below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBirthdayDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BelowPrimaryButton) bindings[1]
            , (WeltaVanNumberPicker) bindings[2]
            , (TextView) bindings[3]
            , (TitleBarView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 and requests a rebind. Because executeBindings only clears the
        // flags, this first pass binds nothing.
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
        // No variables are declared, so every id is accepted and ignored.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
