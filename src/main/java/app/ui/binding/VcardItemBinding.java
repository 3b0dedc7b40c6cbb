/*
 * Wraps a layout with a single view. inflate creates the image detached, adds it to parent when
 * asked, and passes it to bind, which does no lookups and only casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.b01t.multiqrcodemaker.R;

/**
 * Binds one cell of item_vcard. The layout is a single image, so vcardIcon and rootView are the
 * same AppCompatImageView.
 */
public final class VcardItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView vcardIcon;

  private VcardItemBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView vcardIcon) {
    this.rootView = rootView;
    this.vcardIcon = vcardIcon;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static VcardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VcardItemBinding bind(@NonNull View rootView) {
    // No ids are checked, so bind never throws the missing-view error. A root that is not an
    // AppCompatImageView fails here with ClassCastException instead, and attaching through inflate
    // still needs a non-null parent.
    AppCompatImageView vcardIcon = (AppCompatImageView) rootView;
    return new VcardItemBinding(vcardIcon, vcardIcon);
  }
}
