/*
 * Binds the activity_scan_history layout, whose root must be a RelativeLayout, in the same way as
 * the my-QR-codes screen but with its own IDs. bind finds each required child in a fixed order,
 * wraps the ads and toolbar containers in nested bindings, and stores everything in public final
 * fields. The first ID it cannot find stops the bind with a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.b01t.multiqrcodemaker.R;
import com.common.module.view.CustomRecyclerView;

public final class ScanHistoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout emptyViewLayout;

    @NonNull
    public final LottieAnimationView emptyAnimation;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Built from the rlAds container; toolbar is built the same way from tbMain.
     */
    @NonNull
    public final AdsBinding adsBanner;

    @NonNull
    public final CustomRecyclerView recyclerView;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final AppCompatTextView scanQrText;

    private ScanHistoryBinding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout emptyViewLayout,
                               @NonNull LottieAnimationView emptyAnimation, @NonNull ProgressBar progressBar,
                               @NonNull AdsBinding adsBanner, @NonNull CustomRecyclerView recyclerView,
                               @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView scanQrText) {
        this.rootLayout = rootLayout;
        this.emptyViewLayout = emptyViewLayout;
        this.emptyAnimation = emptyAnimation;
        this.progressBar = progressBar;
        this.adsBanner = adsBanner;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.scanQrText = scanQrText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The RelativeLayout given to bind, which after inflate is the activity_scan_history root.
        return rootLayout;
    }

    @NonNull
    public static ScanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root has no parent-derived layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so addView below is the only attach step; parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_scan_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanHistoryBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labeled block means one required view is absent; control then drops to
        // the throw after it.
        missingId:
        {
            // Each assignment to id comes before its lookup, so a break leaves id pointing at the
            // view that was not found.
            id = R.id.llHistoryEmptyView;
            LinearLayout emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewLayout == null) {
                break missingId;
            }

            // Same ID as the animation on the my-QR-codes screen; the lookup only searches this
            // root's own tree.
            id = R.id.lottieNoQrFound;
            LottieAnimationView emptyAnimation = ViewBindings.findChildViewById(rootView, id);
            if (emptyAnimation == null) {
                break missingId;
            }

            id = R.id.pbHistory;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rlAds;
            View rlAds = ViewBindings.findChildViewById(rootView, id);
            if (rlAds == null) {
                break missingId;
            }

            // Nested bind on the found container; it happens before the remaining lookups below.
            AdsBinding adsBanner = AdsBinding.bind(rlAds);
            id = R.id.rvScanHistory;
            CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The toolbar ID is taken from the com.module R class, not this app's R.
            id = com.module.R.id.tbMain;
            View tbMain = ViewBindings.findChildViewById(rootView, id);
            if (tbMain == null) {
                break missingId;
            }

            ToolbarBinding toolbar = ToolbarBinding.bind(tbMain);
            id = R.id.tvScanQr;
            AppCompatTextView scanQrText = ViewBindings.findChildViewById(rootView, id);
            if (scanQrText == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the cast throws ClassCastException if
            // the root is not a RelativeLayout.
            return new ScanHistoryBinding((RelativeLayout) rootView, emptyViewLayout, emptyAnimation, progressBar,
                    adsBanner, recyclerView, toolbar, scanQrText);
        }
        // Example: if every view up to rvScanHistory is found but tbMain is not, the message gives
        // tbMain's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
