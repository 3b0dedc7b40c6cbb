/*
 * Wraps one option cell. inflate creates it detached and calls bind, which resolves the icon and
 * the name text by id and throws, naming the id, if either is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multiqrcodemaker.R;

/**
 * Binds one option of item_qr_option. optionRoot and rootView are the same LinearLayout. The name
 * is single-line with marquee ellipsizing, so it scrolls once the adapter marks it selected.
 */
public final class QrOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout optionRoot;

  @NonNull
  public final AppCompatImageView optionIcon;

  @NonNull
  public final AppCompatTextView optionName;

  private QrOptionItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout optionRoot,
      @NonNull AppCompatImageView optionIcon, @NonNull AppCompatTextView optionName) {
    this.rootView = rootView;
    this.optionRoot = optionRoot;
    this.optionIcon = optionIcon;
    this.optionName = optionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this three-argument form exists. attachToParent true requires a non-null parent,
    // because addView is called on it after inflating.
    View root = inflater.inflate(R.layout.item_qr_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrOptionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast doubles as optionRoot.
      LinearLayout optionRoot = (LinearLayout) rootView;

      id = R.id.ivOption;
      // findChildViewById searches the root's children and their descendants, but not the root
      // itself.
      AppCompatImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      id = R.id.tvOption;
      AppCompatTextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast relies on the layout's root being a
      // LinearLayout.
      return new QrOptionItemBinding((LinearLayout) rootView, optionRoot, optionIcon, optionName);
    }
    // Reached only through a break, when id holds ivOption or tvOption, in that order of checking.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
