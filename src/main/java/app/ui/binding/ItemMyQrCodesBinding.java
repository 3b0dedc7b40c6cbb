/*
 * Inflates item_myqr_codes and binds seven descendants beneath a ConstraintLayout root: six
 * AppCompatImageViews, one LinearLayout found under R.id.llMoreView, and an AppCompatTextView
 * found under R.id.tvQrTitle. The root is exposed both by getRoot and as containerLayout. inflate
 * passes the new tree to bind. bind checks the ids in a fixed order and throws a
 * NullPointerException naming the first one absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multiqrcodemaker.R;

public final class ItemMyQrCodesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself. bind fills it by casting rootView, so it and getRoot return the
   * same instance.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatImageView deleteImage;

  @NonNull
  public final AppCompatImageView moreImage;

  @NonNull
  public final AppCompatImageView qrImage;

  @NonNull
  public final AppCompatImageView selectImage;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final LinearLayout moreViewLayout;

  @NonNull
  public final AppCompatTextView qrTitleText;

  private ItemMyQrCodesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull AppCompatImageView closeImage,
      @NonNull AppCompatImageView deleteImage, @NonNull AppCompatImageView moreImage,
      @NonNull AppCompatImageView qrImage, @NonNull AppCompatImageView selectImage,
      @NonNull AppCompatImageView shareImage, @NonNull LinearLayout moreViewLayout,
      @NonNull AppCompatTextView qrTitleText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.closeImage = closeImage;
    this.deleteImage = deleteImage;
    this.moreImage = moreImage;
    this.qrImage = qrImage;
    this.selectImage = selectImage;
    this.shareImage = shareImage;
    this.moreViewLayout = moreViewLayout;
    this.qrTitleText = qrTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyQrCodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item's own root, which bind needs, even when
    // parent is given. parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_myqr_codes, parent, false);
    // Attaching is done here only on request. parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast first, then the children are checked in the order ivClose, ivDelete, ivMore,
   * ivQr, ivSelect, ivShare, llMoreView, tvQrTitle. If, say, ivMore and ivShare are both missing,
   * the message names ivMore.
   */
  @NonNull
  public static ItemMyQrCodesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The only step before the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any missing id could be reported.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.ivClose;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.ivQr;
      AppCompatImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      AppCompatImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.llMoreView;
      LinearLayout moreViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreViewLayout == null) {
        break missingId;
      }

      id = R.id.tvQrTitle;
      AppCompatTextView qrTitleText = ViewBindings.findChildViewById(rootView, id);
      if (qrTitleText == null) {
        break missingId;
      }

      // Runs only when all seven lookups returned non-null. rootView is cast again for the first
      // argument, so the first two arguments are the same object.
      return new ItemMyQrCodesBinding((ConstraintLayout) rootView, containerLayout, closeImage,
          deleteImage, moreImage, qrImage, selectImage, shareImage, moreViewLayout, qrTitleText);
    }
    // getResourceName yields the readable package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
