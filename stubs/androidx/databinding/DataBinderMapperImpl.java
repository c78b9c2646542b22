// What the data-binding compiler writes into each app and no registry serves: the mapper that DataBindingUtil
// loads by this name, handing on to the app's own mapper of its binding classes (dbx.weltavan.DataBinderMapperImpl).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new dbx.weltavan.DataBinderMapperImpl());
    }
}
