/*
 * Binds the pending ad-free purchase dialog layout, rooted at a LinearLayout, to typed fields for
 * an inner layout and two text views. Either inflate overload creates the views and passes them to
 * bind, which checks the three children in order and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multiqrcodemaker.R;

public final class BuyAdfreePendingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appLayout;

  @NonNull
  public final AppCompatTextView buyText;

  @NonNull
  public final AppCompatTextView descText;

  private BuyAdfreePendingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appLayout, @NonNull AppCompatTextView buyText,
      @NonNull AppCompatTextView descText) {
    this.rootView = rootView;
    this.appLayout = appLayout;
    this.buyText = buyText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyAdfreePendingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyAdfreePendingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView means bind always gets the layout's own
    // root. Inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_buy_adfree_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyAdfreePendingDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below, while the
    // views it finds stay local to the block.
    missingId: {
      id = R.id.llapp;
      LinearLayout appLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLayout == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      AppCompatTextView buyText = ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new BuyAdfreePendingDialogBinding((LinearLayout) rootView, appLayout, buyText,
          descText);
    }
    // id still holds the last value assigned, so a missing tvDesc is reported by that name even
    // though llapp and tvBuy were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
