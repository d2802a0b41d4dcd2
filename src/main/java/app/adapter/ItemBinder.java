/*
 * Base for binding one data type to a view holder: subclasses must implement convert, while click
 * handling and enabling default to no-ops.
 */
package app.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class ItemBinder<T, V extends BaseViewHolder> {
    public Context context;
    public abstract void convert(V holder, T data, int position);

    public void onItemClick(V holder, T data, int position) {
        // 默认空实现
    }

    public boolean isEnabled(V holder, T data, int position) {
        return false;
    }
}
