// Stand-in for androidx.viewbinding (not served here): the lookup the binding classes use in bind().
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * Finds the view with the given id below rootView: each child's subtree is searched in turn
     * (rootView itself is not a candidate). Returns null when no child holds the id.
     */
    @Nullable
    public static <T extends View> T findChildViewById(@NonNull View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
