/*
 * Connects the item_payment_setting views to its base class and runs the data-binding dirty-flag
 * cycle with nothing to bind. The public constructor has mapBindings walk the view tree into a
 * six-slot array. The private constructor casts slots 1 to 5 into the base fields and slot 0 into
 * mboundView0, then invalidateAll schedules a rebind. With no variables or observed fields, each
 * rebind only clears mDirtyFlags, which starts with all bits set so the binding counts as pending
 * from creation.
 */
package dbx.weltavan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;
import dbx.weltavan.R;

/**
 * Concrete binding for item_payment_setting with no variables. Slot 0 is the root (tag
 * "layout/item_payment_setting_0"); the other slots are the views with ids.
 */
public class ItemPaymentSettingBindingImpl extends ItemPaymentSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The value is the slot index in the bindings array; the casts in the private constructor
        // read the same indices, so the two must change together.
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.ivPayIcon, 2);
        sViewsWithIds.put(R.id.tv_expired, 3);
        sViewsWithIds.put(R.id.tvPaymentInfo, 4);
        sViewsWithIds.put(R.id.tvPaymentName, 5);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ItemPaymentSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array length: the root at slot 0 plus the five slots listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPaymentSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set here; hasPendingBindings just tests for any nonzero
                // value.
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
        // Always false because nothing is observed, so no change can mark the binding dirty.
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
