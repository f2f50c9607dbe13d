package androidx.databinding;

/**
 * The app's root binder mapper, which DataBindingUtil asks: the app module's mapper and, through
 * its dependencies, the mappers of the other modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new app.client.core.AppDataBinderMapper());
    }
}
