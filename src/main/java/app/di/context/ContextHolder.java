package app.di.context;

import android.content.Context;

import i.n.b.d_2;

public final class ContextHolder {
    public final Context context;

    /**
     * The field is final, so the held context never changes after construction.
     */
    public ContextHolder(Context context) {
        d_2.e(context, "context");
        this.context = context;
    }
}
