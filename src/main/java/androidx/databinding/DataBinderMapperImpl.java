/*
 * Registers the app's own layout mapper, so lookups made through the merged mapper reach the app's
 * bindings.
 */
package androidx.databinding;

/**
 * Loaded by DataBindingUtil by name. It hands every layout id to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.me.bui.wifieasy.DataBinderMapperImpl());
    }
}
