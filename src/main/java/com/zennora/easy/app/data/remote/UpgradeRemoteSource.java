package com.zennora.easy.app.data.remote;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.upgrade.PackageEntity;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Implements UpgradeApi by forwarding each call to a proxy built from the retrofit instance given
 * to the constructor. ApiProxyFactory.invoke() builds that proxy.
 */
public final class UpgradeRemoteSource implements UpgradeApi {
    public final kotlin.Lazy api;

    @Override // com.zennora.easy.app.data.remote.UpgradeApi
    public Call<List<PackageEntity>> fetchVersions() {
        // The value is cast to UpgradeApi on every call, so whatever api holds must implement it.
        // ApiProxyFactory.invoke() returns exactly that.
        return ((UpgradeApi) this.api.getValue()).fetchVersions();
    }

    public UpgradeRemoteSource(Retrofit retrofit) {
        // A null retrofit is rejected here, before it reaches the factory.
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        this.api = LazyKt.lazy(new UpgradeRemoteSource.ApiProxyFactory(retrofit));
    }

    // Lazily builds the proxy implementing UpgradeApi
    public static final class ApiProxyFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final Retrofit $retrofit;

        public ApiProxyFactory(Retrofit retrofit) {
            super(0);
            this.$retrofit = retrofit;
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            Retrofit retrofit = this.$retrofit;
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
            return retrofit.create(UpgradeApi.class);
        }
    }
}
