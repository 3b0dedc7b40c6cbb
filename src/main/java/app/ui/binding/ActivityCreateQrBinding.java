/*
 * Holds typed references to the create-QR screen's views. inflate builds the layout and hands the
 * root to bind, which looks up each required child by id and throws on the first one that is
 * absent. The toolbar and ads includes get their own bindings, while the tab strip and pager are
 * referenced directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.b01t.multiqrcodemaker.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for R.layout.activity_create_qr: the toolbar and ads includes, and the QR type
 * tabs with their pager. The root must be a LinearLayout.
 */
public final class ActivityCreateQrBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final AdsBinding bannerLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityCreateQrBinding(@NonNull LinearLayout rootLayout, @NonNull ToolbarBinding toolbar,
                                    @NonNull AdsBinding bannerLayout, @NonNull TabLayout tabLayout,
                                    @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.bannerLayout = bannerLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityCreateQrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false and added by hand, so parent still
        // supplies layout params while bind always receives the inflated root. attachToParent true
        // needs a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_create_qr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCreateQrBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labelled block jumps straight to the error path, with id still
        // holding the view that was not found.
        missingId:
        {
            // This id comes from com.module's R class rather than the app's R.
            id = com.module.R.id.tbMain;
            View tbMain = ViewBindings.findChildViewById(rootView, id);
            if (tbMain == null) {
                break missingId;
            }

            // The include view goes to ToolbarBinding.bind, which checks the toolbar's own
            // children and throws in turn if one of them is missing.
            ToolbarBinding toolbar = ToolbarBinding.bind(tbMain);
            id = R.id.rlAds;
            View rlAds = ViewBindings.findChildViewById(rootView, id);
            if (rlAds == null) {
                break missingId;
            }

            AdsBinding bannerLayout = AdsBinding.bind(rlAds);
            id = R.id.tlQrType;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.vpQrType;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast runs only after all four lookups succeed, so a root of another type throws
            // ClassCastException here rather than the missing-view error.
            return new ActivityCreateQrBinding((LinearLayout) rootView, toolbar, bannerLayout, tabLayout, viewPager);
        }
        // getResourceName turns the int id into its package-qualified name; for example, a missing
        // pager is reported by its vpQrType entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
