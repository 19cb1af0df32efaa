/*
 * Single-method callback that receives one result of type T.
 */
package app.ui.base;

public interface Callback<T> {
    void onResult(T t);
}
