/*
 * Concrete binding for item_record_driver that fills the fields declared by
 * ItemRecordDriverBinding. The public constructor lets mapBindings walk the view tree into a
 * nine-slot array, placing each child by the static ID table. The private constructor then casts
 * those slots into the parent's fields. The layout has no variables or observable fields, so the
 * dirty flag just records whether a rebind is pending.
 */
package dbx.weltavan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dbx.weltavan.R;

public class ItemRecordDriverBindingImpl extends ItemRecordDriverBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view ID to its slot in the bindings array, leaving slot 0 for the root,
        // which is read as llDriverView. For example, tv_item_car_driver_name goes to slot 4, and
        // the private constructor passes slot 4 as tvItemCarDriverName.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_item_mission_type, 1);
        sViewsWithIds.put(R.id.tv_item_car_type, 2);
        sViewsWithIds.put(R.id.tv_item_car_no, 3);
        sViewsWithIds.put(R.id.tv_item_car_driver_name, 4);
        sViewsWithIds.put(R.id.tv_item_car_num, 5);
        sViewsWithIds.put(R.id.tv_item_time, 6);
        sViewsWithIds.put(R.id.tv_item_cost, 7);
        sViewsWithIds.put(R.id.tv_item_car_info, 8);
    }

    public ItemRecordDriverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: the root plus the eight IDs in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemRecordDriverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            );
        // Clears the root's tag, then setRootTag marks the root as owned by this binding.
        this.llDriverView.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones from its initializer, which runs right after super
        // returns. The call here sets it to 1 and schedules a rebind.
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
            mDirtyFlags = 0;
        }
    }
    /**
     * Read and written only inside synchronized(this). It goes from 0xffffffffffffffff at field
     * init, to 1 after invalidateAll, to 0 after executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
