package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up, as data binding would generate it: it holds the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Only the app's own mapper is merged into the lookup.
    addMapper(new com.cybenex.DataBinderMapperImpl());
  }
}
