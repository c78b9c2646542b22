/*
 * Fills the item_choose_address_bottom fields from a three-slot array built by mapBindings. Slot 0
 * is the root LinearLayout, and sViewsWithIds puts the map icon in slot 1 and the text in slot 2.
 * With nothing observed and no variable stored, binding comes down to mDirtyFlags, which
 * invalidateAll sets, executeBindings clears and hasPendingBindings tests.
 */
package dbx.weltavan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dbx.weltavan.R;

public class ItemChooseAddressBottomBindingImpl extends ItemChooseAddressBottomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_set_on_map, 1);
        sViewsWithIds.put(R.id.text_above_keyboard_for_choosing_location_on_map, 2);
    }

    public ItemChooseAddressBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemChooseAddressBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // chooseOnMapLayout is the root from slot 0, and its tag is cleared once it has been
        // mapped.
        this.chooseOnMapLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks one pending bit and requests a rebind; executeBindings clears it under the
                // same lock.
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
     * Starts with all bits set and becomes 0x1 when the constructor's invalidateAll runs after
     * field initialization.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
