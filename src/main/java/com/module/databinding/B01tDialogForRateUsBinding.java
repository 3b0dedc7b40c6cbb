/*
 * Binds the rate-us dialog layout, whose root is a CardView, to ten typed fields, one of them a
 * Lottie animation view. inflate builds the tree from R.layout.b01t_dialog_for_rate_us and passes
 * its root to bind. bind looks up nine children in a fixed order and hands them, with the root, to
 * the private constructor. A binding therefore exists only when every view is found; otherwise
 * bind throws a NullPointerException naming the first missing one.
 */
package com.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.module.R;

public final class B01tDialogForRateUsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvRateUs;

  @NonNull
  public final LottieAnimationView ivAvatar;

  @NonNull
  public final LinearLayout llTopTitle;

  @NonNull
  public final AppCompatTextView rateAppTitle;

  @NonNull
  public final LinearLayout rlRateButtons;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvLater;

  @NonNull
  public final AppCompatTextView tvRateNow;

  /**
   * Receives the root plus the nine views found by bind. rootView and cvRateUs are separate
   * objects, since cvRateUs is found among the root's children rather than being the root.
   */
  private B01tDialogForRateUsBinding(@NonNull CardView rootView, @NonNull CardView cvRateUs,
      @NonNull LottieAnimationView ivAvatar, @NonNull LinearLayout llTopTitle,
      @NonNull AppCompatTextView rateAppTitle, @NonNull LinearLayout rlRateButtons,
      @NonNull RelativeLayout rlTop, @NonNull AppCompatTextView tvAppName,
      @NonNull AppCompatTextView tvLater, @NonNull AppCompatTextView tvRateNow) {
    this.rootView = rootView;
    this.cvRateUs = cvRateUs;
    this.ivAvatar = ivAvatar;
    this.llTopTitle = llTopTitle;
    this.rateAppTitle = rateAppTitle;
    this.rlRateButtons = rlRateButtons;
    this.rlTop = rlTop;
    this.tvAppName = tvAppName;
    this.tvLater = tvLater;
    this.tvRateNow = tvRateNow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static B01tDialogForRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static B01tDialogForRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, so bind gets
    // the right view. Attaching is done by hand below, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.b01t_dialog_for_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static B01tDialogForRateUsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order below and stop at the first miss, so only one missing view is ever
    // reported; e.g. with both rlTop and tvLater absent, the message names rlTop and tvLater is
    // never searched for.
    missingId: {
      id = R.id.cvRateUs;
      CardView cvRateUs = ViewBindings.findChildViewById(rootView, id);
      if (cvRateUs == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      LottieAnimationView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llTopTitle;
      LinearLayout llTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTopTitle == null) {
        break missingId;
      }

      id = R.id.rateAppTitle;
      AppCompatTextView rateAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateAppTitle == null) {
        break missingId;
      }

      id = R.id.rlRateButtons;
      LinearLayout rlRateButtons = ViewBindings.findChildViewById(rootView, id);
      if (rlRateButtons == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvLater;
      AppCompatTextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tvRateNow;
      AppCompatTextView tvRateNow = ViewBindings.findChildViewById(rootView, id);
      if (tvRateNow == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a CardView; any other root type ends in
      // ClassCastException.
      return new B01tDialogForRateUsBinding((CardView) rootView, cvRateUs, ivAvatar, llTopTitle,
          rateAppTitle, rlRateButtons, rlTop, tvAppName, tvLater, tvRateNow);
    }
    // getResourceName turns the int ID held in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
