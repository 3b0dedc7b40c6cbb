/*
 * Gives typed access to the promotion screen's logo, description, navigate, skip and title views.
 * inflate creates the layout detached and passes it to bind. bind resolves the five children in
 * order and returns a binding only when all of them are present; otherwise it throws, naming the
 * first missing id.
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

/**
 * Binds R.layout.activity_demo, the cross-promotion screen, whose root is a RelativeLayout.
 */
public final class ActivityDemoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivAppLogo;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvNavigate;

  @NonNull
  public final AppCompatTextView tvSkip;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityDemoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivAppLogo, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvNavigate, @NonNull AppCompatTextView tvSkip,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivAppLogo = ivAppLogo;
    this.tvDescription = tvDescription;
    this.tvNavigate = tvNavigate;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation still uses parent for layout params. Adding the view afterwards means
    // bind works on the layout root itself, rather than on the parent that an attaching inflate
    // would return.
    View root = inflater.inflate(R.layout.activity_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this label skips the constructor and lands on the error path below.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this sequence is reported.
      id = R.id.ivAppLogo;
      AppCompatImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvNavigate;
      AppCompatTextView tvNavigate = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigate == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      AppCompatTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The unchecked cast requires the layout's root
      // to be a RelativeLayout.
      return new ActivityDemoBinding((RelativeLayout) rootView, ivAppLogo, tvDescription,
          tvNavigate, tvSkip, tvTitle);
    }
    // The failure is thrown as a NullPointerException carrying the resource's full name; for
    // example, the name ends in id/tvSkip when the skip view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
