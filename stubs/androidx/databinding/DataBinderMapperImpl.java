// Stand-in for androidx.databinding.DataBinderMapperImpl, which the data-binding compiler would
// generate: it registers the app's own mapper, com.example.lecomics.DataBinderMapperImpl (which in
// turn brings in the base adapters' mapper as its dependency).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.example.lecomics.DataBinderMapperImpl());
    }
}
