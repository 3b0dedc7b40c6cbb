/*
 * Binds the splash activity layout, a RelativeLayout root, to an image view and two text views.
 * inflate builds the tree, optionally attaching it to a parent, and hands it to bind, which finds
 * the three children in order and throws naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multiqrcodemaker.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView splashImage;

  @NonNull
  public final AppCompatTextView appVersionText;

  @NonNull
  public final AppCompatTextView splashNameText;

  private SplashBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView splashImage,
      @NonNull AppCompatTextView appVersionText, @NonNull AppCompatTextView splashNameText) {
    this.rootView = rootView;
    this.splashImage = splashImage;
    this.appVersionText = appVersionText;
    this.splashNameText = splashNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater's return value as the layout root, and addView below does
    // the attaching. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the constructor call, so no partly filled binding can be
    // returned.
    missingId: {
      id = R.id.ivSplash;
      AppCompatImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      AppCompatTextView appVersionText = ViewBindings.findChildViewById(rootView, id);
      if (appVersionText == null) {
        break missingId;
      }

      id = R.id.tvSplashName;
      AppCompatTextView splashNameText = ViewBindings.findChildViewById(rootView, id);
      if (splashNameText == null) {
        break missingId;
      }

      // Reached only when all three children were found. The root must be a RelativeLayout for the
      // cast.
      return new SplashBinding((RelativeLayout) rootView, splashImage, appVersionText,
          splashNameText);
    }
    // id holds ivSplash, tvAppVersion or tvSplashName, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
