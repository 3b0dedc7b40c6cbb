/*
 * Binds the activity_my_qr_codes layout, whose root must be a RelativeLayout. inflate builds the
 * views and hands the root to bind. bind looks up the empty-state views, the progress bar, the
 * recycler view, generateQrText, and the ads and toolbar containers in a fixed order. It stores
 * them in public final fields or throws on the first ID it cannot find.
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

public final class MyQrCodesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout emptyViewLayout;

    @NonNull
    public final LottieAnimationView emptyAnimation;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Wraps the rlAds container, and toolbar wraps tbMain; both hold child views of their own, not
     * a single widget.
     */
    @NonNull
    public final AdsBinding adsBanner;

    @NonNull
    public final CustomRecyclerView recyclerView;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final AppCompatTextView generateQrText;

    private MyQrCodesBinding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout emptyViewLayout,
                             @NonNull LottieAnimationView emptyAnimation, @NonNull ProgressBar progressBar,
                             @NonNull AdsBinding adsBanner, @NonNull CustomRecyclerView recyclerView,
                             @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView generateQrText) {
        this.rootLayout = rootLayout;
        this.emptyViewLayout = emptyViewLayout;
        this.emptyAnimation = emptyAnimation;
        this.progressBar = progressBar;
        this.adsBanner = adsBanner;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.generateQrText = generateQrText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The RelativeLayout passed to bind; on the inflate path this is the inflated
        // activity_my_qr_codes root.
        return rootLayout;
    }

    @NonNull
    public static MyQrCodesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is neither given parent layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyQrCodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment happens only through addView below, never inside inflate; a null parent with
        // attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.activity_my_qr_codes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyQrCodesBinding bind(@NonNull View rootView) {
        int id;
        // Any break leaves this block early, skips the constructor and reaches the throw at the
        // end.
        missingId:
        {
            // id is reassigned before each lookup, so on failure it names exactly the view that
            // was not found.
            id = R.id.llQrEmptyView;
            LinearLayout emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewLayout == null) {
                break missingId;
            }

            id = R.id.lottieNoQrFound;
            LottieAnimationView emptyAnimation = ViewBindings.findChildViewById(rootView, id);
            if (emptyAnimation == null) {
                break missingId;
            }

            // pbImages is required like every other view here; its absence stops the bind.
            id = R.id.pbImages;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rlAds;
            View rlAds = ViewBindings.findChildViewById(rootView, id);
            if (rlAds == null) {
                break missingId;
            }

            // AdsBinding.bind runs before the remaining lookups, so it works on rlAds even if a
            // later ID turns out to be missing.
            AdsBinding adsBanner = AdsBinding.bind(rlAds);
            id = R.id.rvMyQrCodes;
            CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Uses the com.module R class for the toolbar ID, unlike the other IDs in this method.
            id = com.module.R.id.tbMain;
            View tbMain = ViewBindings.findChildViewById(rootView, id);
            if (tbMain == null) {
                break missingId;
            }

            ToolbarBinding toolbar = ToolbarBinding.bind(tbMain);
            id = R.id.tvGenerateQr;
            AppCompatTextView generateQrText = ViewBindings.findChildViewById(rootView, id);
            if (generateQrText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new MyQrCodesBinding((RelativeLayout) rootView, emptyViewLayout, emptyAnimation, progressBar,
                    adsBanner, recyclerView, toolbar, generateQrText);
        }
        // Turns the last attempted ID into its full resource name; if only tvGenerateQr is absent,
        // the message names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
