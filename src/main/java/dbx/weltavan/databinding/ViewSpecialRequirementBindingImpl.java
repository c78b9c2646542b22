/*
 * Concrete binding for view_special_requirement. The constructor calls mapBindings to collect the
 * layout's views into a five-slot array, hands them to the abstract parent in its parameter order,
 * and sets the root tag. Binding state lives in mDirtyFlags: invalidateAll sets it and schedules a
 * rebind, and executeBindings only clears it, applying no values to the views.
 */
package dbx.weltavan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;

public class ViewSpecialRequirementBindingImpl extends ViewSpecialRequirementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView3, 1);
        sViewsWithIds.put(R.id.button_to_toggle_panel, 2);
        sViewsWithIds.put(R.id.sp_requirement_list, 3);
        sViewsWithIds.put(R.id.text_service_desc_for_female_only, 4);
    }

    public ViewSpecialRequirementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewSpecialRequirementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders the array slots to fit the parent constructor, following the table above: slot
        // 2 goes to buttonToTogglePanel, 3 to spRequirementList, 4 to textServiceDescForFemaleOnly
        // and 1 to textView3.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        // Clears the tag that mapBindings used to find the root view; setRootTag then stores this
        // binding on the root view.
        this.areaToShowSpRequirement.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first scheduled rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit this class sets; any non-zero value makes
                // hasPendingBindings report true.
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
        // localFieldCount is 0, so there are no observed fields and this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set until invalidateAll in the constructor replaces it with 0x1L. Every
     * read and write of it after construction happens under synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
