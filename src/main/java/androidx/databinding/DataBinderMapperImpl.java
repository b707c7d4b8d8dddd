/*
 * Combines the binding mappers of seven modules into one merged mapper, so a layout from any of
 * them resolves to its generated binding class through a single lookup.
 */
package androidx.databinding;

/** What the data binding compiler generates: the mapper that DataBindingUtil loads, holding each module's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * All seven mappers are added when the merged mapper is constructed.
     */
    DataBinderMapperImpl() {
        addMapper(new com.fenleren.android.common.DataBinderMapperImpl());
        addMapper(new com.fenleren.studentprofile.DataBinderMapperImpl());
        addMapper(new com.fenleren.signup.DataBinderMapperImpl());
        addMapper(new com.fenleren.android.coursereader.DataBinderMapperImpl());
        addMapper(new com.fenleren.chapternavigation.DataBinderMapperImpl());
        addMapper(new com.fenleren.android.DataBinderMapperImpl());
        addMapper(new com.fenleren.android.evaluation.DataBinderMapperImpl());
    }
}
