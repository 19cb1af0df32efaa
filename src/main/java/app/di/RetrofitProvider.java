package app.di;

import e.b.d.j_2;

import j.s;
import j.w;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import l.a0;
import l.f0;
import l.h_2;
import l.k_2;

/**
 * Builds a new client on every get(). AppComponentImpl wraps this provider in f.a.b_2 before use.
 */
@SuppressWarnings("unchecked")
public final class RetrofitProvider implements h.a.a<f0> {

    public RetrofitProvider(AppModule appModule) {
        super();
        this.appModule = appModule;
    }

    // Builds the client with a Gson converter and the platform's default call adapters
    @Override
    public f0 get() {
        a0 platform = a0.a;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        // The check is on a literal, so it never fails.
        Objects.requireNonNull("https://raw.githubusercontent.com/example-user/", "baseUrl == null");
        s.a urlBuilder = new s.a();
        urlBuilder.c(null, "https://raw.githubusercontent.com/example-user/");
        s baseUrl = urlBuilder.a();
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        List<String> pathSegments = baseUrl.g;
        // The last path segment is empty only when the URL ends in '/'. Without the trailing
        // slash, this throws.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        w.b_2 clientBuilder = new w.b_2();
        w client = new w(clientBuilder);
        Objects.requireNonNull(client, "client == null");
        Objects.requireNonNull(client, "factory == null");
        j_2 gson = new j_2();
        l.k0.a.a converterFactory = new l.k0.a.a(gson);
        Objects.requireNonNull(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        Executor callbackExecutor = platform.a();
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        k_2 defaultCallAdapterFactory = new k_2(callbackExecutor);
        // Order is lookup order. When platform.b is true, h_2.a goes ahead of the default adapter
        // factory; otherwise the default one stands alone.
        adapterFactories.addAll(platform.b ? Arrays.asList(new l.e_2.a[]{h_2.a, defaultCallAdapterFactory}) : Collections.singletonList(defaultCallAdapterFactory));
        // The +1 counts l.c_2, and the extra 1 counts l.w.a when platform.b is true.
        ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.b ? 1 : 0));
        // l.c_2 goes first, ahead of the Gson converter.
        allConverterFactories.add(new l.c_2());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.b ? Collections.singletonList(l.w.a) : Collections.emptyList());
        f0 retrofit = new f0(client, baseUrl, Collections.unmodifiableList(allConverterFactories), Collections.unmodifiableList(adapterFactories), callbackExecutor, false);
        return retrofit;
    }

    public final AppModule appModule;
}
