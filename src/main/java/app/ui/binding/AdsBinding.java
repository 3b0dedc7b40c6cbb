package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the ads include (R.layout.layout_ads, included under the id R.id.rlAds). The layout is one
 * empty RelativeLayout that the ad helpers fill; callers name it bannerContainer, adContainer or
 * adContainerView, and all three fields are that root.
 */
public final class AdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final RelativeLayout adContainerView;

  private AdsBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
    this.bannerContainer = rootView;
    this.adContainer = rootView;
    this.adContainerView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsBinding bind(@NonNull View rootView) {
    return new AdsBinding((RelativeLayout) rootView);
  }
}
