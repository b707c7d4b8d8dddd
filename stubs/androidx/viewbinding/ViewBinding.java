// Stand-in for androidx.viewbinding:viewbinding (not served): the interface that the data binding
// runtime's ViewDataBinding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
