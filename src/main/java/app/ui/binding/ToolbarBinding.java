/*
 * Maps the shared toolbar include to typed fields: settings, title, badge, select-all, share,
 * delete, in-app, rate and save. There is no inflate here. A screen binding finds the include and
 * calls bind on it, as ActivityCreateQrBinding does with tbMain, so a missing child makes that
 * screen's bind fail too.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multiqrcodemaker.R;

/**
 * Binds the shared toolbar include (R.layout.layout_toolbar, included under the id
 * com.module.R.id.tbMain).
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView proBadge;

  @NonNull
  public final AppCompatImageView ivSelectAll;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView inAppIcon;

  @NonNull
  public final AppCompatImageView rateIcon;

  @NonNull
  public final AppCompatTextView saveButton;

  private ToolbarBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivSettings,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView proBadge,
      @NonNull AppCompatImageView ivSelectAll, @NonNull AppCompatImageView ivShare,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView inAppIcon,
      @NonNull AppCompatImageView rateIcon, @NonNull AppCompatTextView saveButton) {
    this.rootView = rootView;
    this.ivSettings = ivSettings;
    this.tvTitle = tvTitle;
    this.proBadge = proBadge;
    this.ivSelectAll = ivSelectAll;
    this.ivShare = ivShare;
    this.ivDelete = ivDelete;
    this.inAppIcon = inAppIcon;
    this.rateIcon = rateIcon;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView has to be a RelativeLayout that contains all nine ids. This method is the only way to
   * build the binding.
   */
  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivSettings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // proBadge is a text view, unlike the icons around it, so it is looked up as an
      // AppCompatTextView.
      id = R.id.proBadge;
      AppCompatTextView proBadge = ViewBindings.findChildViewById(rootView, id);
      if (proBadge == null) {
        break missingId;
      }

      id = R.id.ivSelectAll;
      AppCompatImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // Here the field and id names differ: ivInApp becomes inAppIcon, and the next lookup turns
      // ivRateHome into rateIcon.
      id = R.id.ivInApp;
      AppCompatImageView inAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (inAppIcon == null) {
        break missingId;
      }

      id = R.id.ivRateHome;
      AppCompatImageView rateIcon = ViewBindings.findChildViewById(rootView, id);
      if (rateIcon == null) {
        break missingId;
      }

      // tvSave is the ninth and last lookup, so reaching the constructor means all nine views were
      // found.
      id = R.id.tvSave;
      AppCompatTextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The cast to RelativeLayout is unchecked. An include whose root is another type fails here
      // with ClassCastException even when all nine children exist.
      return new ToolbarBinding((RelativeLayout) rootView, ivSettings, tvTitle, proBadge,
          ivSelectAll, ivShare, ivDelete, inAppIcon, rateIcon, saveButton);
    }
    // For example, a toolbar without tvSave passes eight lookups and then reports a name ending in
    // id/tvSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
