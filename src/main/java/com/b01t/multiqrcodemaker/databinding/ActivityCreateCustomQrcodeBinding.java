package com.b01t.multiqrcodemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.b01t.multiqrcodemaker.R;
import com.google.android.material.tabs.TabLayout;
import com.xiaopo.flying.sticker.StickerView;

import app.ui.binding.AdsBinding;
import app.ui.binding.ToolbarBinding;

/**
 * View binding for R.layout.activity_create_custom_qrcode: the square QR preview (qrCodeLayout >
 * stickerFrame > stickerView), the vCard preview (vcardLayout > vcardStickerView), the progress
 * bar, the Templates / Custom tabs with their pager, the reset button, and the toolbar and ads
 * includes. The root must be a LinearLayout.
 */
public final class ActivityCreateCustomQrcodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final AdsBinding bannerLayout;

    @NonNull
    public final RelativeLayout qrCodeLayout;

    @NonNull
    public final FrameLayout stickerFrame;

    @NonNull
    public final StickerView stickerView;

    @NonNull
    public final RelativeLayout vcardLayout;

    @NonNull
    public final StickerView vcardStickerView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AppCompatButton resetButton;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityCreateCustomQrcodeBinding(@NonNull LinearLayout rootLayout, @NonNull ToolbarBinding toolbar,
                                              @NonNull AdsBinding bannerLayout, @NonNull RelativeLayout qrCodeLayout,
                                              @NonNull FrameLayout stickerFrame, @NonNull StickerView stickerView,
                                              @NonNull RelativeLayout vcardLayout, @NonNull StickerView vcardStickerView,
                                              @NonNull ProgressBar progressBar, @NonNull TabLayout tabLayout,
                                              @NonNull AppCompatButton resetButton, @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.bannerLayout = bannerLayout;
        this.qrCodeLayout = qrCodeLayout;
        this.stickerFrame = stickerFrame;
        this.stickerView = stickerView;
        this.vcardLayout = vcardLayout;
        this.vcardStickerView = vcardStickerView;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.resetButton = resetButton;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityCreateCustomQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateCustomQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_create_custom_qrcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCreateCustomQrcodeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = com.module.R.id.tbMain;
            View tbMain = ViewBindings.findChildViewById(rootView, id);
            if (tbMain == null) {
                break missingId;
            }

            ToolbarBinding toolbar = ToolbarBinding.bind(tbMain);
            id = R.id.rlAds;
            View rlAds = ViewBindings.findChildViewById(rootView, id);
            if (rlAds == null) {
                break missingId;
            }

            AdsBinding bannerLayout = AdsBinding.bind(rlAds);
            id = R.id.qrCodeLayout;
            RelativeLayout qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeLayout == null) {
                break missingId;
            }

            id = R.id.stickerFrame;
            FrameLayout stickerFrame = ViewBindings.findChildViewById(rootView, id);
            if (stickerFrame == null) {
                break missingId;
            }

            id = R.id.stickerView;
            StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
            if (stickerView == null) {
                break missingId;
            }

            id = R.id.vcardLayout;
            RelativeLayout vcardLayout = ViewBindings.findChildViewById(rootView, id);
            if (vcardLayout == null) {
                break missingId;
            }

            id = R.id.vcardStickerView;
            StickerView vcardStickerView = ViewBindings.findChildViewById(rootView, id);
            if (vcardStickerView == null) {
                break missingId;
            }

            id = R.id.pbCustomQr;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tlCustomize;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.btnReset;
            AppCompatButton resetButton = ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }

            id = R.id.vpCustomize;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityCreateCustomQrcodeBinding((LinearLayout) rootView, toolbar, bannerLayout, qrCodeLayout,
                    stickerFrame, stickerView, vcardLayout, vcardStickerView, progressBar, tabLayout, resetButton,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
