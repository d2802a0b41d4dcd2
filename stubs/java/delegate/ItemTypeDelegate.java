// Stand-in for BaseRecyclerViewAdapterHelper 2.x's multi-type delegate (not served here): item type to layout.
package delegate;

import android.util.SparseIntArray;

public abstract class ItemTypeDelegate<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    public abstract int getItemType(T t);

    public final int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    public ItemTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }
}
