/*
 * Concrete data binding for item_task_list_search, a layout with seven views that have ids and no
 * variables. The public constructor has mapBindings walk the view tree into an array. The private
 * constructor then casts each slot into the fields declared by ItemTaskListSearchBinding. With
 * nothing to bind, the dirty-flag cycle (invalidateAll, requestRebind, executeBindings) only sets
 * and clears mDirtyFlags.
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
import com.facebook.shimmer.ShimmerFrameLayout;
import dbx.weltavan.R;

/**
 * Concrete binding for item_task_list_search with no variables. Slot 0 is the root (tag
 * "layout/item_task_list_search_0"); the other slots are the views with ids.
 */
public class ItemTaskListSearchBindingImpl extends ItemTaskListSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array. These indices must match the casts
        // in the private constructor; for example, shimmerLayout at 4 is cast to
        // ShimmerFrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_task_list_search_data, 1);
        sViewsWithIds.put(R.id.iv_car_logo, 2);
        sViewsWithIds.put(R.id.iv_searching_car, 3);
        sViewsWithIds.put(R.id.shimmerLayout, 4);
        sViewsWithIds.put(R.id.tv_cancel, 5);
        sViewsWithIds.put(R.id.tv_no_available_vehicle, 6);
        sViewsWithIds.put(R.id.view_search_car_bg_line, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemTaskListSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 is one root slot plus the seven ids in sViewsWithIds. sIncludes is null
        // because no included binding layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemTaskListSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ShimmerFrameLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (View) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the marker mapBindings used to locate it. setRootTag
        // then stores this binding on the root view so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. Setting 0x1 marks everything stale before a rebind is
                // scheduled.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings first runs, because only that
            // method clears the flags.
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
            // No expressions exist, so running the bindings only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
