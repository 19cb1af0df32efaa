/*
 * Base RecyclerView holder that rejects a null item view and leaves to subclasses how data is
 * bound for a given adapter position.
 */
package app.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    public abstract void bind(int position);
}
