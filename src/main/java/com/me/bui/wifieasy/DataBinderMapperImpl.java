/*
 * Resolves layout ids to binding classes. The View variant compares the id against each data
 * binding layout in turn and builds that layout's binding on the given root view. The View-array
 * variant, getLayoutId and convertBrIdToString each report that the app has nothing of that kind.
 * The only exception is the _all binding id.
 */
package com.me.bui.wifieasy;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.AboutBinding;
import app.binding.ButtonBinding;
import app.binding.FrameContainerBinding;
import app.binding.FrameContainerDetailBinding;
import app.binding.QrBinding;
import app.binding.SearchListBindingImpl;
import app.binding.SplashBinding;
import app.binding.WelcomeBindingImpl;
import app.binding.WifiFormBindingImpl;
import app.binding.WifiItemBinding;

/**
 * Maps each of the app's data binding layouts to its binding class. Other layout ids give null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_splash) {
            return new SplashBinding(component, view);
        } else if (layoutId == R.layout.activity_welcome) {
            return new WelcomeBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_main) {
            // activity_main and activity_share use the two frame container bindings, and class
            // names do not follow layout names, so every pairing here has to be kept in step with
            // the layouts by hand.
            return new FrameContainerBinding(component, view);
        } else if (layoutId == R.layout.activity_share) {
            return new FrameContainerDetailBinding(component, view);
        } else if (layoutId == R.layout.fragment_about) {
            return new AboutBinding(component, view);
        } else if (layoutId == R.layout.dialog_upgrade) {
            return new ButtonBinding(component, view);
        } else if (layoutId == R.layout.fragment_qrcode) {
            return new QrBinding(component, view);
        } else if (layoutId == R.layout.fragment_wifi) {
            return new SearchListBindingImpl(component, view);
        } else if (layoutId == R.layout.dialog_wifi) {
            return new WifiFormBindingImpl(component, view);
        } else if (layoutId == R.layout.wifi_item) {
            return new WifiItemBinding(component, view);
        }
        // Null means this mapper has no binding for the id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout of this app has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Only asked for included layouts and for views bound after inflation; this app has neither.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // For example, 0 gives "_all", and any other id, such as 5, gives null.
        return localId == BR._all ? "_all" : null;
    }
}
