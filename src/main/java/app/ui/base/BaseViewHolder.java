package app.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import i.n.b.d_2;

public abstract class BaseViewHolder extends RecyclerView.z {
    public BaseViewHolder(View itemView) {
        super(itemView);
        d_2.e(itemView, "itemView");
    }

    /**
     * Called with the adapter position this holder should show.
     */
    public abstract void bind(int position);
}
