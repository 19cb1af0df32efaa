/*
 * Turns a provider of Context into one that builds a new ContextHolder around the supplied Context
 * on every get call.
 */
package app.di.context;

import android.content.Context;

import javax.inject.Provider;

public final class ContextProvider implements Provider {
    public final Provider<Context> provider;

    public ContextProvider(Provider<Context> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        Context context = this.provider.get();
        return new ContextHolder(context);
    }
}
