/*
 * View binding for the web-view screen. The inflate methods inflate the layout, add it to the
 * parent only when asked, and pass the root to bind. bind looks up the three children by id and
 * wraps them with the root in a new instance whose fields are fixed from then on.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multiqrcodemaker.R;

/**
 * Binds R.layout.comman_activity_webview_all: a toolbar with a back icon (ivSettings) and a title
 * (tvToolbarTitle) above one WebView (wvAll).
 */
public final class CommanActivityWebviewAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  @NonNull
  public final WebView wvAll;

  private CommanActivityWebviewAllBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSettings, @NonNull AppCompatTextView tvToolbarTitle,
      @NonNull WebView wvAll) {
    this.rootView = rootView;
    this.ivSettings = ivSettings;
    this.tvToolbarTitle = tvToolbarTitle;
    this.wvAll = wvAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommanActivityWebviewAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false creates a root that is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommanActivityWebviewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Adding the view by hand happens only when attachToParent
    // is true, and then a null parent throws at addView.
    View root = inflater.inflate(R.layout.comman_activity_webview_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommanActivityWebviewAllBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every break jumps past the return to the throw below, with id still holding the first id not
    // found. Only the path where all three views are found returns from inside.
    missingId: {
      id = R.id.ivSettings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.wvAll;
      WebView wvAll = ViewBindings.findChildViewById(rootView, id);
      if (wvAll == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new CommanActivityWebviewAllBinding((LinearLayout) rootView, ivSettings,
          tvToolbarTitle, wvAll);
    }
    // getResourceName gives the full "package:type/entry" name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
