package com.zennora.easy.app.data.remote;

import d.q.e_2;

import app.upgrade.PackageEntity;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;

import l.a0;
import l.d_2;
import l.e0;
import l.f0;

/**
 * Implements UpgradeApi by forwarding each call to a proxy built from the retrofit instance given
 * to the constructor. ApiProxyFactory.a() builds that proxy.
 */
public final class UpgradeRemoteSource implements UpgradeApi {
    public final i.c_2 api;

    @Override // com.zennora.easy.app.data.remote.UpgradeApi
    public d_2<List<PackageEntity>> fetchVersions() {
        // The value is cast to UpgradeApi on every call, so whatever api holds must implement it.
        // ApiProxyFactory.a() returns exactly that.
        return ((UpgradeApi) this.api.getValue()).fetchVersions();
    }

    public UpgradeRemoteSource(f0 retrofit) {
        // A null retrofit is rejected here, before it reaches the factory.
        i.n.b.d_2.e(retrofit, "retrofit");
        this.api = e_2.a.b(new UpgradeRemoteSource.ApiProxyFactory(retrofit));
    }

    // Lazily builds the proxy implementing UpgradeApi
    public static final class ApiProxyFactory extends i.n.b.e_2 implements i.n.a.a {
        public final f0 $retrofit;

        public ApiProxyFactory(f0 retrofit) {
            super(0);
            this.$retrofit = retrofit;
        }

        @Override // i.n.a.a
        public Object a() {
            f0 retrofit = this.$retrofit;
            // null check
            retrofit.getClass();
            // Proxy.newProxyInstance accepts only interfaces, so this check fails first and gives
            // a clearer message.
            if (!UpgradeApi.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            // Walks UpgradeApi and every superinterface breadth-first. Any of them with type
            // parameters throws, and the message names UpgradeApi when a superinterface is at
            // fault.
            ArrayDeque arrayDeque = new ArrayDeque(1);
            arrayDeque.add(UpgradeApi.class);
            while (true) {
                if (!(!arrayDeque.isEmpty())) {
                    break;
                }
                Class<?> cls = (Class) arrayDeque.removeFirst();
                if (!(cls.getTypeParameters().length == 0)) {
                    StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                    message.append(cls.getName());
                    if (cls != UpgradeApi.class) {
                        message.append(" which is an interface of ");
                        message.append(UpgradeApi.class.getName());
                    }
                    throw new IllegalArgumentException(message.toString());
                }
                Collections.addAll(arrayDeque, cls.getInterfaces());
            }
            // Runs only when retrofit.f is set. Static methods are always skipped, and default
            // methods are skipped when platform.b holds. Every other declared method is passed to
            // retrofit.b before the proxy exists.
            if (retrofit.f) {
                for (Method method : UpgradeApi.class.getDeclaredMethods()) {
                    a0 platform = a0.a;
                    if (!(platform.b && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                        retrofit.b(method);
                    }
                }
            }
            return (UpgradeApi) Proxy.newProxyInstance(UpgradeApi.class.getClassLoader(), new Class[]{UpgradeApi.class}, new e0(retrofit, UpgradeApi.class));
        }
    }
}
