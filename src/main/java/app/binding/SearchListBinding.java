/*
 * Base binding for the searchable list layout: holds the RecyclerView and SearchView passed in by
 * a subclass, plus a nullable WifiListViewModel field for the list screen's model.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.upgrade.wifilist.WifiListViewModel;

public abstract class SearchListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SearchView searchView;
    @Nullable
    public WifiListViewModel mViewModel;

    /**
     * The local field count goes straight to ViewDataBinding; the two views are kept as final
     * fields.
     */
    public SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView, SearchView searchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.searchView = searchView;
    }
}
