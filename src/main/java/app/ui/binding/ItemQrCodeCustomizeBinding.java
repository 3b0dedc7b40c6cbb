/*
 * Inflates item_qr_code_customize and binds an AppCompatImageView found under
 * R.id.ivSelectedAppIcon and a plain View found under R.id.viewSelection beneath a
 * ConstraintLayout root. The root also appears as containerLayout. inflate builds the tree and
 * passes it to bind. bind throws a NullPointerException naming the first of the two ids it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multiqrcodemaker.R;

public final class ItemQrCodeCustomizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatImageView selectedAppIconImage;

  /**
   * Typed as plain View, so any kind of view under R.id.viewSelection passes the lookup.
   */
  @NonNull
  public final View selectionView;

  private ItemQrCodeCustomizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout,
      @NonNull AppCompatImageView selectedAppIconImage, @NonNull View selectionView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.selectedAppIconImage = selectedAppIconImage;
    this.selectionView = selectionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQrCodeCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_qr_code_customize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQrCodeCustomizeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root cast comes before the lookups, so a wrong root type fails with ClassCastException
      // ahead of any missing-id check.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.ivSelectedAppIcon;
      AppCompatImageView selectedAppIconImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedAppIconImage == null) {
        break missingId;
      }

      id = R.id.viewSelection;
      View selectionView = ViewBindings.findChildViewById(rootView, id);
      if (selectionView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. rootView and containerLayout end up as the same
      // instance.
      return new ItemQrCodeCustomizeBinding((ConstraintLayout) rootView, containerLayout,
          selectedAppIconImage, selectionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
