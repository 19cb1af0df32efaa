package com.zennora.easy.app.data.remote;

import l.f0;

/**
 * Each get() reads the provider again and builds a new UpgradeRemoteSource.
 */
public final class UpgradeRemoteSourceFactory implements h.a.a {
    public final h.a.a<f0> provider;

    @Override // h.a.a
    public Object get() {
        f0 retrofit = this.provider.get();
        return new UpgradeRemoteSource(retrofit);
    }

    public UpgradeRemoteSourceFactory(h.a.a<f0> provider) {
        this.provider = provider;
    }
}
