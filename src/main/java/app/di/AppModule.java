/*
 * Empty module object created per component and passed to RetrofitProvider.
 */
package app.di;

public final class AppModule {
}
