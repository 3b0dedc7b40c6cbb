/*
 * Binds the buy-ad-free dialog layout, whose root is a CardView, to typed fields. inflate builds
 * the tree from R.layout.b01t_dialog_buy_adfree and passes its root to bind. bind finds four
 * children by ID and hands them to the private constructor, so a binding is only built when all of
 * them exist.
 */
package com.module.databinding;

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

import com.module.R;

public final class B01tDialogBuyAdfreeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final AppCompatTextView dialogText;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final AppCompatTextView tvBuy;

  private B01tDialogBuyAdfreeBinding(@NonNull CardView rootView, @NonNull CardView cvMain,
      @NonNull AppCompatTextView dialogText, @NonNull AppCompatTextView dialogTitle,
      @NonNull AppCompatImageView ivCancel, @NonNull AppCompatTextView tvBuy) {
    this.rootView = rootView;
    this.cvMain = cvMain;
    this.dialogText = dialogText;
    this.dialogTitle = dialogTitle;
    this.ivCancel = ivCancel;
    this.tvBuy = tvBuy;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static B01tDialogBuyAdfreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static B01tDialogBuyAdfreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which is what bind needs;
    // attaching happens by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.b01t_dialog_buy_adfree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static B01tDialogBuyAdfreeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // cvMain is the root view itself, cast instead of being searched for among the children, so
      // cvMain and getRoot return the same CardView. The cast runs before any ID check, so a root
      // of another type fails with ClassCastException first.
      CardView cvMain = (CardView) rootView;

      id = R.id.dialogText;
      AppCompatTextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      AppCompatTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      return new B01tDialogBuyAdfreeBinding((CardView) rootView, cvMain, dialogText, dialogTitle,
          ivCancel, tvBuy);
    }
    // id holds the last ID tried. E.g. with dialogText and dialogTitle present but ivCancel
    // absent, the message names ivCancel's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
