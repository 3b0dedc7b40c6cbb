package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the ads include (R.layout.layout_ads, included under the id R.id.rlAds). The layout is one
 * empty RelativeLayout that the ad helpers fill; bannerContainer is that root.
 */
public final class AdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  private AdsBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
    // No children are looked up, so bind never fails on an absent id.
    this.bannerContainer = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsBinding bind(@NonNull View rootView) {
    // This throws ClassCastException unless the include's root is a RelativeLayout.
    return new AdsBinding((RelativeLayout) rootView);
  }
}
