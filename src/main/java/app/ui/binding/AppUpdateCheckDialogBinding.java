/*
 * Inflates the app-update dialog layout and keeps typed references to its card root, a close icon
 * and three text views, so callers never look these up themselves. Either inflate overload creates
 * the view tree and hands it to bind, and bind can also be called on a tree inflated elsewhere.
 * bind checks each required child in a fixed order and throws on the first one absent, so a
 * returned binding always has every field filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multiqrcodemaker.R;

public final class AppUpdateCheckDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView appNameText;

  @NonNull
  public final AppCompatTextView updateDescText;

  @NonNull
  public final AppCompatTextView updateNowText;

  private AppUpdateCheckDialogBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatTextView appNameText,
      @NonNull AppCompatTextView updateDescText, @NonNull AppCompatTextView updateNowText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.appNameText = appNameText;
    this.updateDescText = updateDescText;
    this.updateNowText = updateNowText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateCheckDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateCheckDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it, while attaching is
    // left to the next step. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_app_update_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateCheckDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.tvUpdateDesc;
      AppCompatTextView updateDescText = ViewBindings.findChildViewById(rootView, id);
      if (updateDescText == null) {
        break missingId;
      }

      id = R.id.tvUpdateNow;
      AppCompatTextView updateNowText = ViewBindings.findChildViewById(rootView, id);
      if (updateNowText == null) {
        break missingId;
      }

      // The root is cast to CardView, so binding a tree whose root is another type throws
      // ClassCastException here instead of returning.
      return new AppUpdateCheckDialogBinding((CardView) rootView, closeButton, appNameText,
          updateDescText, updateNowText);
    }
    // Reached only through a break, where id holds the first required id whose lookup returned
    // null; for example, a layout with ivClose but no tvAppName reports tvAppName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
