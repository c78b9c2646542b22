/*
 * Binds item_lost_record, whose included item_record_driver layout becomes a nested
 * ItemRecordDriverBinding. mapBindings fills an eight-slot array: slot 0 holds the root, slot 1
 * the included binding, and slots 2 to 7 the views with ids. The nested binding is registered as
 * contained, and this binding forwards invalidation, pending checks, lifecycle owner and execution
 * to it. One dirty-flag word is shared between them: bit 0 records changes of the nested binding,
 * and bit 1 records a full invalidation.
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

/**
 * Concrete binding for item_lost_record with no variables. Slot 0 is the root (tag
 * "layout/item_lost_record_0"); the other slots are the views with ids and the included layouts.
 */
public class ItemLostRecordBindingImpl extends ItemLostRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 8 matches the slot count passed to mapBindings. setIncludes(0, ...) places the
        // include under slot 0, the root, and puts its binding into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"item_record_driver"},
            new int[] {1},
            new int[] {R.layout.item_record_driver});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_record_contact, 2);
        sViewsWithIds.put(R.id.item_record_meter_off, 3);
        sViewsWithIds.put(R.id.item_record_meter_off_layout, 4);
        sViewsWithIds.put(R.id.item_record_meter_on, 5);
        sViewsWithIds.put(R.id.item_record_meter_on_layout, 6);
        sViewsWithIds.put(R.id.record_container, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemLostRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemLostRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves bit 0 of mDirtyFlags for the included binding, which
        // is why invalidateAll uses bit 1.
        super(bindingComponent, root, 1
            , (ItemRecordDriverBinding) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the included binding routes its rebind requests through this binding.
        setContainedBinding(this.driverLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so one call refreshes both view trees.
        driverLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, even when this binding's own
        // flag is 0.
        if (driverLayout.hasPendingBindings()) {
            return true;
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        driverLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes of the included bindings only mark this binding dirty.
        synchronized(this) {
            // For the only local field, id 0, this sets 0x1, and returning true asks for a rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(driverLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
