/*
 * Concrete binding for the menu bottom sheet. It finds the layout's views by id, hands them to the
 * parent class's fields, and keeps one dirty flag even though no variables or observable fields
 * are bound. The public constructor lets mapBindings walk the root and fill a nine-slot array, and
 * the private constructor then casts each slot to its view type. Construction ends with
 * invalidateAll, which sets the flag and requests a rebind; executeBindings later clears it. The
 * flag field starts at -1, so the binding reads as pending even before the constructor sets it to
 * 1.
 */
package dbx.weltavan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dbx.weltavan.R;

public class FragmentMenuBottomsheetBindingImpl extends FragmentMenuBottomsheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the
        // root, so eight ids plus the root give the size 9 passed in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clMenu, 1);
        sViewsWithIds.put(R.id.iv_title_line, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_item1, 4);
        sViewsWithIds.put(R.id.tv_item2, 5);
        sViewsWithIds.put(R.id.tv_item3, 6);
        sViewsWithIds.put(R.id.tv_item4, 7);
        sViewsWithIds.put(R.id.view_gap, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMenuBottomsheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMenuBottomsheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not parameter order. tv_title sits in slot 3 but is the seventh view
        // argument, after the items in slots 4 to 7. Editing either the slot table or this list
        // means re-tracing every index.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping has read it; setRootTag then records this binding on
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 1 is the only flag bit. The lock keeps this write and the clear in executeBindings from
        // interleaving.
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
    @SuppressWarnings({"unchecked", "RedundantCast"})
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists and this never triggers a
        // rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
