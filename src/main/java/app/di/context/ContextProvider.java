package app.di.context;

import android.content.Context;

public final class ContextProvider implements h.a.a {
    public final h.a.a<Context> provider;

    public ContextProvider(h.a.a<Context> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Each call fetches the context again and wraps it in a fresh ContextHolder.
        Context context = this.provider.get();
        return new ContextHolder(context);
    }
}
