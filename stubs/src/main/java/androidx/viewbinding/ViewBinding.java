// Stand-in for androidx.viewbinding (not served here): the interface every binding class implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding holds the views of one layout; getRoot() is that layout's outermost view. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
