/*
 * Implements the add-payment binding with no variables and no observed fields. The constructor
 * maps the layout's views into a five-slot array, using sViewsWithIds to place the four id-bearing
 * children, and passes them to the parent type by slot. It then links the root to this binding and
 * calls invalidateAll; executeBindings only clears mDirtyFlags, so after the first pass
 * hasPendingBindings reports false.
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

import dbx.weltavan.R;

public class ItemSuperAppAddPaymentBindingImpl extends ItemSuperAppAddPaymentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each entry assigns a view id to an array slot; slot 0 is left for the root. The slot
        // numbers must match the bindings indexes used in the constructor.
        sViewsWithIds.put(R.id.iv_bound_payment_logo, 1);
        sViewsWithIds.put(R.id.tv_bound_pay_title, 2);
        sViewsWithIds.put(R.id.tv_bound_pay_depiction, 3);
        sViewsWithIds.put(R.id.iv_bound_payment_command_icon, 4);
    }

    public ItemSuperAppAddPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSuperAppAddPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered by the parent constructor's parameters, not by slot number. For
        // example, iv_bound_payment_command_icon sits in slot 4 and is passed second, becoming
        // ivBoundPaymentCommandIcon.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Only the root's tag is cleared; the other views were located by id through
        // sViewsWithIds.
        this.clCreditCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty flag; setting it makes hasPendingBindings true until
                // executeBindings runs.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variableId without storing the value.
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
     * Begins with all bits set; the constructor's invalidateAll replaces it with bit 0. Access is
     * synchronized on this.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
