package androidx.databinding;

/** What the data binding compiler generates: the mapper that DataBindingUtil loads, holding each module's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.fenleren.android.common.DataBinderMapperImpl());
        addMapper(new com.fenleren.studentprofile.DataBinderMapperImpl());
        addMapper(new com.fenleren.signup.DataBinderMapperImpl());
        addMapper(new com.fenleren.android.coursereader.DataBinderMapperImpl());
        addMapper(new com.fenleren.chapternavigation.DataBinderMapperImpl());
<<<<<<< HEAD
        addMapper(new com.fenleren.android.coursereader.DataBinderMapperImpl());
=======
        addMapper(new com.fenleren.android.evaluation.DataBinderMapperImpl());
>>>>>>> 4046030 (Evaluation player and exercise pages in the build: the document block builder they render with, the mapper registered, the activity on its theme; inputs binding on the real LiveData names)
    }
}
