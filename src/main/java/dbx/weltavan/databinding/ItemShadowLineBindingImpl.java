/*
 * Binds a layout whose only mapped view is its root FrameLayout, with no variables and no observed
 * fields. The constructor maps the root and links it to this binding, then calls invalidateAll,
 * which sets mDirtyFlags and requests a rebind. executeBindings only clears mDirtyFlags, so
 * hasPendingBindings reports true until the first binding pass has run.
 */
package dbx.weltavan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemShadowLineBindingImpl extends ItemShadowLineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout frameLayout;

    public ItemShadowLineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a one-slot array; slot 0 is the root because sIncludes and
        // sViewsWithIds are null and no other view is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemShadowLineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.frameLayout = (FrameLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then ties root to this binding instance.
        this.frameLayout.setTag(null);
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
            return false;
        }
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
     * Starts with every bit set; the constructor's invalidateAll narrows it to bit 0, the only
     * flag this class uses. Reads and writes are guarded by this.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
