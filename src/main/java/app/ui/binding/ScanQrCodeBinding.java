/*
 * Binds the activity_scan_qr_code layout, whose root must be a ConstraintLayout. It finds the
 * gallery and scan icons, a CameraX PreviewView, a QRScannerView and a toolbar container. The
 * toolbar is wrapped in ScanToolbarBinding rather than the ToolbarBinding the other screens use.
 * As in the other bindings, the first missing ID aborts with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multiqrcodemaker.R;
import com.b01t.multiqrcodemaker.utils.views.QRScannerView;

public final class ScanQrCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView galleryIcon;

    @NonNull
    public final AppCompatImageView scanIcon;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final QRScannerView qrScannerView;

    /**
     * Wraps the tbScanQR container, so the toolbar's children are reached through this nested
     * binding.
     */
    @NonNull
    public final ScanToolbarBinding toolbar;

    private ScanQrCodeBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView galleryIcon,
                              @NonNull AppCompatImageView scanIcon, @NonNull PreviewView previewView,
                              @NonNull QRScannerView qrScannerView, @NonNull ScanToolbarBinding toolbar) {
        this.rootLayout = rootLayout;
        this.galleryIcon = galleryIcon;
        this.scanIcon = scanIcon;
        this.previewView = previewView;
        this.qrScannerView = qrScannerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The ConstraintLayout given to bind, which after inflate is the activity_scan_qr_code
        // root.
        return rootLayout;
    }

    @NonNull
    public static ScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is not attached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is only ever attached by addView below; a null parent with attachToParent true
        // makes addView throw.
        View root = inflater.inflate(R.layout.activity_scan_qr_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanQrCodeBinding bind(@NonNull View rootView) {
        int id;
        // Breaking this labeled block skips construction and leads to the throw that reports id.
        missingId:
        {
            // id is set before each lookup so that, after a break, it holds the missing view's ID.
            id = R.id.ivGallery;
            AppCompatImageView galleryIcon = ViewBindings.findChildViewById(rootView, id);
            if (galleryIcon == null) {
                break missingId;
            }

            id = R.id.ivScan;
            AppCompatImageView scanIcon = ViewBindings.findChildViewById(rootView, id);
            if (scanIcon == null) {
                break missingId;
            }

            id = R.id.pvScanView;
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.qsvQrFind;
            QRScannerView qrScannerView = ViewBindings.findChildViewById(rootView, id);
            if (qrScannerView == null) {
                break missingId;
            }

            // The toolbar ID here comes from this app's R, not the com.module R used for tbMain on
            // the other screens.
            id = R.id.tbScanQR;
            View tbScanQR = ViewBindings.findChildViewById(rootView, id);
            if (tbScanQR == null) {
                break missingId;
            }

            ScanToolbarBinding toolbar = ScanToolbarBinding.bind(tbScanQR);
            // The cast throws ClassCastException if the root is not a ConstraintLayout; this runs
            // only after all five lookups succeed.
            return new ScanQrCodeBinding((ConstraintLayout) rootView, galleryIcon, scanIcon, previewView, qrScannerView, toolbar);
        }
        // Example: if pvScanView is absent, id still equals R.id.pvScanView, and its full resource
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
