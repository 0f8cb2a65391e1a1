package androidx.databinding;

/**
 * The mapper that DataBindingUtil instantiates, as the data-binding compiler would generate it for
 * the app: it merges the app's own mapper, which brings in its library dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only classes in androidx.databinding can create it.
   */
  DataBinderMapperImpl() {
    addMapper(new com.aldetra.captaindokanjomla.DataBinderMapperImpl());
  }
}
