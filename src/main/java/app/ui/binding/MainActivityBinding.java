/*
 * Binds the activity_main layout: one of the two inflate methods builds the view tree, and bind
 * then finds each required child by ID and keeps it in a public final field for the activity to
 * use. The root must be a DrawerLayout, because bind casts it without checking. The ads area and
 * the toolbar are wrapped in their own nested bindings. Lookups run in a fixed order, and the
 * first ID that is not found makes bind throw a NullPointerException naming that resource, so no
 * half-built binding is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multiqrcodemaker.R;
import com.google.android.material.navigation.NavigationView;

public final class MainActivityBinding implements ViewBinding {
    /**
     * Holds the same object as drawerLayout, because bind passes rootView for both; it is private
     * and reached only through getRoot.
     */
    @NonNull
    private final DrawerLayout rootLayout;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final LinearLayout createQrLayout;

    @NonNull
    public final LinearLayout myQrLayout;

    @NonNull
    public final LinearLayout optionMainScreenLayout;

    @NonNull
    public final LinearLayout scanQrLayout;

    @NonNull
    public final NavigationView navigationView;

    /**
     * Nested bindings built from the container views with IDs rlAds and tbMain, not single
     * widgets, so their children are reached through these objects.
     */
    @NonNull
    public final AdsBinding adsBanner;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final AppCompatTextView historyText;

    @NonNull
    public final AppCompatTextView titleText;

    private MainActivityBinding(@NonNull DrawerLayout rootLayout, @NonNull ConstraintLayout mainLayout,
                                @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout createQrLayout,
                                @NonNull LinearLayout myQrLayout, @NonNull LinearLayout optionMainScreenLayout,
                                @NonNull LinearLayout scanQrLayout, @NonNull NavigationView navigationView, @NonNull AdsBinding adsBanner,
                                @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView historyText, @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.mainLayout = mainLayout;
        this.drawerLayout = drawerLayout;
        this.createQrLayout = createQrLayout;
        this.myQrLayout = myQrLayout;
        this.optionMainScreenLayout = optionMainScreenLayout;
        this.scanQrLayout = scanQrLayout;
        this.navigationView = navigationView;
        this.adsBanner = adsBanner;
        this.toolbar = toolbar;
        this.historyText = historyText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        // Returns the view given to bind, which after inflate is the freshly inflated
        // activity_main root.
        return rootLayout;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root gets no parent-based layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so addView below is the only place
        // the root joins the parent; parent must be non-null whenever attachToParent is true, or
        // addView throws.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block, skipping the constructor and falling
        // through to the error throw below.
        missingId:
        {
            // id is set before every lookup so that, on a break, it still holds the ID that was
            // not found.
            id = R.id.clMain;
            ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            // Unchecked cast: a root that is not a DrawerLayout throws ClassCastException here,
            // after clMain has already been found.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;
            id = R.id.llCreateQr;
            LinearLayout createQrLayout = ViewBindings.findChildViewById(rootView, id);
            if (createQrLayout == null) {
                break missingId;
            }

            id = R.id.llMyQr;
            LinearLayout myQrLayout = ViewBindings.findChildViewById(rootView, id);
            if (myQrLayout == null) {
                break missingId;
            }

            id = R.id.llOptionMainScreen;
            LinearLayout optionMainScreenLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionMainScreenLayout == null) {
                break missingId;
            }

            id = R.id.llScanQr;
            LinearLayout scanQrLayout = ViewBindings.findChildViewById(rootView, id);
            if (scanQrLayout == null) {
                break missingId;
            }

            id = R.id.nvHome;
            NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            id = R.id.rlAds;
            View rlAds = ViewBindings.findChildViewById(rootView, id);
            if (rlAds == null) {
                break missingId;
            }

            AdsBinding adsBanner = AdsBinding.bind(rlAds);
            // The toolbar ID comes from the com.module R class rather than this app's R, so it
            // must match the ID used in that module's toolbar layout.
            id = com.module.R.id.tbMain;
            View tbMain = ViewBindings.findChildViewById(rootView, id);
            if (tbMain == null) {
                break missingId;
            }

            ToolbarBinding toolbar = ToolbarBinding.bind(tbMain);
            id = R.id.tvHistory;
            AppCompatTextView historyText = ViewBindings.findChildViewById(rootView, id);
            if (historyText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all ten child lookups succeed; rootView is cast a second time to
            // fill the private root field.
            return new MainActivityBinding((DrawerLayout) rootView, mainLayout, drawerLayout, createQrLayout,
                    myQrLayout, optionMainScreenLayout, scanQrLayout, navigationView, adsBanner, toolbar,
                    historyText, titleText);
        }
        // Example: if clMain and llCreateQr are found but llMyQr is not, id still equals
        // R.id.llMyQr, so the message gives that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
