/*
 * Gives the scan screen's toolbar typed handles on its flash and back icons. inflate builds the
 * layout detached, adds it to parent when asked, and calls bind. bind returns a binding only if
 * both icons are found; otherwise it throws, naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multiqrcodemaker.R;

/**
 * View binding for R.layout.layout_scan_toolbar, the toolbar included under R.id.tbScanQR in
 * activity_scan_qr_code. The root must be a RelativeLayout.
 */
public final class ScanToolbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatImageView flashIcon;

    @NonNull
    public final AppCompatImageView backIcon;

    private ScanToolbarBinding(@NonNull RelativeLayout rootLayout, @NonNull AppCompatImageView flashIcon,
                               @NonNull AppCompatImageView backIcon) {
        this.rootLayout = rootLayout;
        this.flashIcon = flashIcon;
        this.backIcon = backIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ScanToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not applied and the view is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_scan_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // ivFlash is checked before ivBack, so when both are absent the message names ivFlash.
            id = R.id.ivFlash;
            AppCompatImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
            if (flashIcon == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            // An unchecked cast: a root of another type throws ClassCastException, but only after
            // both icons were found.
            return new ScanToolbarBinding((RelativeLayout) rootView, flashIcon, backIcon);
        }
        // getResourceName gives the package-qualified name of the id left by the step that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
