package app.di;

import com.google.gson.Gson;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a new client on every get(). AppComponentImpl wraps this provider in DoubleCheck before use.
 */
@SuppressWarnings("unchecked")
public final class RetrofitProvider implements Provider<Retrofit> {

    public RetrofitProvider(AppModule appModule) {
        super();
        this.appModule = appModule;
    }

    // Builds the client with a Gson converter and the platform's default call adapters
    @Override
    public Retrofit get() {
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        // The check is on a literal, so it never fails.
        Objects.requireNonNull("https://raw.githubusercontent.com/example-user/", "baseUrl == null");
        // The system property "upgrade.base.url" can point the client at another server.
        String url = System.getProperty("upgrade.base.url", "https://raw.githubusercontent.com/example-user/");
        HttpUrl baseUrl = HttpUrl.get(url);
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        List<String> pathSegments = baseUrl.pathSegments();
        // The last path segment is empty only when the URL ends in '/'. Without the trailing
        // slash, this throws.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        OkHttpClient client = new OkHttpClient();
        Objects.requireNonNull(client, "client == null");
        Objects.requireNonNull(client, "factory == null");
        Gson gson = new Gson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        Objects.requireNonNull(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        // Retrofit.Builder.build() adds the platform's default call adapters after these and its
        // built-in converters ahead of the Gson converter.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).client(client);
        builder.converterFactories().addAll(converterFactories);
        builder.callAdapterFactories().addAll(adapterFactories);
        Retrofit retrofit = builder.build();
        return retrofit;
    }

    public final AppModule appModule;
}
