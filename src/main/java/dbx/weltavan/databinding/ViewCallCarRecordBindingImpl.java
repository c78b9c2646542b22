/*
 * Concrete binding for view_call_car_record. At construction, mapBindings walks the inflated tree
 * into a five-slot array: slot 0 is the root, slot 1 is the included view_top_section_text binding
 * and slots 2 to 4 are the views listed in sViewsWithIds. The only observed field is that included
 * binding; a change in it sets a dirty bit, and executeBindings clears the bits and makes the
 * included binding run its own pending work. Dirty flags are read and written under the binding's
 * monitor. invalidateAll, hasPendingBindings and setLifecycleOwner each also reach down to the
 * included binding.
 */
package dbx.weltavan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.EmptyContentView;

public class ViewCallCarRecordBindingImpl extends ViewCallCarRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots in total; setIncludes ties the include to the view in slot 0 and puts its
        // binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_top_section_text"},
            new int[] {1},
            new int[] {R.layout.view_top_section_text});
        // Views that have ids but are not includes get slots 2, 3 and 4, which the constructor
        // casts to the superclass fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_record, 2);
        sViewsWithIds.put(R.id.emptyContentView, 3);
        sViewsWithIds.put(R.id.loading_bar, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ViewCallCarRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewCallCarRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding, which onFieldChange sees as local field id 0.
        super(bindingComponent, root, 1
            , (EmptyContentView) bindings[3]
            , (ProgressBar) bindings[4]
            , (RecyclerView) bindings[2]
            , (ViewTopSectionTextBinding) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The mapping is done by now, so the root's tag is cleared.
        this.mboundView0.setTag(null);
        // Registers tvLayout as a child so its changes are reported to onFieldChange.
        setContainedBinding(this.tvLayout);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Runs last, once every field is set, because it touches tvLayout and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and replaces any earlier bits, which
                // executeBindings clears anyway.
                mDirtyFlags = 0x2L;
        }
        tvLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding may have pending work even when this one has none, so both are
        // checked.
        if (tvLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included layout observes with the same lifecycle owner.
        tvLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeTvLayout((ViewTopSectionTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTvLayout(ViewTopSectionTextBinding TvLayout, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are reset before the work starts, so a change that arrives during
            // executeBindingsOn sets them again and is not lost.
            mDirtyFlags = 0;
        }
        // This layout has no variables of its own, so the only work is running the included
        // binding's pending bindings.
        executeBindingsOn(tvLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tvLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
