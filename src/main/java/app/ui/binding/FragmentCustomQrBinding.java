/*
 * Inflates the fragment_custom_qr layout and resolves twenty-two of its descendants by id into
 * public final fields. The ScrollView root is kept privately and returned by getRoot. Callers
 * either use inflate, which builds the view tree and passes its root to bind, or call bind
 * directly on a tree they already have. bind looks the views up one by one in a fixed order and
 * creates the object only when every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multiqrcodemaker.R;
import com.common.module.view.CustomRecyclerView;

public final class FragmentCustomQrBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to ScrollView only after all child
   * lookups have passed, so a tree with a different root type gets through every lookup and then
   * fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView bgColorCard;

  @NonNull
  public final CardView dotColorCard;

  @NonNull
  public final CardView eyeBallColorCard;

  @NonNull
  public final CardView eyeColorCard;

  @NonNull
  public final ConstraintLayout bgColorLayout;

  @NonNull
  public final LinearLayout bottomColorSelectionLayout;

  @NonNull
  public final ConstraintLayout dotColorLayout;

  @NonNull
  public final ConstraintLayout eyeBallColorLayout;

  @NonNull
  public final ConstraintLayout eyeColorLayout;

  @NonNull
  public final LinearLayout topColorSelectionLayout;

  @NonNull
  public final RelativeLayout colorDataLayout;

  @NonNull
  public final RelativeLayout rvDataLayout;

  @NonNull
  public final CustomRecyclerView presetsRecyclerView;

  @NonNull
  public final CustomRecyclerView shapesRecyclerView;

  @NonNull
  public final AppCompatTextView bgColorText;

  /**
   * A LinearLayout even though its name ends in Text; bind looks it up under
   * R.id.tvBottomColorText with that type.
   */
  @NonNull
  public final LinearLayout bottomColorText;

  @NonNull
  public final AppCompatTextView eyeBallColorText;

  @NonNull
  public final AppCompatTextView eyeColorText;

  @NonNull
  public final AppCompatTextView hashDotText;

  @NonNull
  public final AppCompatTextView presetsText;

  /**
   * Likewise a LinearLayout, found under R.id.tvTopColor.
   */
  @NonNull
  public final LinearLayout topColorText;

  /**
   * Typed as plain View, so any kind of view under R.id.viewDevider satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so none
   * of these fields is ever null on a built binding.
   */
  private FragmentCustomQrBinding(@NonNull ScrollView rootView, @NonNull CardView bgColorCard,
      @NonNull CardView dotColorCard, @NonNull CardView eyeBallColorCard,
      @NonNull CardView eyeColorCard, @NonNull ConstraintLayout bgColorLayout,
      @NonNull LinearLayout bottomColorSelectionLayout, @NonNull ConstraintLayout dotColorLayout,
      @NonNull ConstraintLayout eyeBallColorLayout, @NonNull ConstraintLayout eyeColorLayout,
      @NonNull LinearLayout topColorSelectionLayout, @NonNull RelativeLayout colorDataLayout,
      @NonNull RelativeLayout rvDataLayout, @NonNull CustomRecyclerView presetsRecyclerView,
      @NonNull CustomRecyclerView shapesRecyclerView, @NonNull AppCompatTextView bgColorText,
      @NonNull LinearLayout bottomColorText, @NonNull AppCompatTextView eyeBallColorText,
      @NonNull AppCompatTextView eyeColorText, @NonNull AppCompatTextView hashDotText,
      @NonNull AppCompatTextView presetsText, @NonNull LinearLayout topColorText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.bgColorCard = bgColorCard;
    this.dotColorCard = dotColorCard;
    this.eyeBallColorCard = eyeBallColorCard;
    this.eyeColorCard = eyeColorCard;
    this.bgColorLayout = bgColorLayout;
    this.bottomColorSelectionLayout = bottomColorSelectionLayout;
    this.dotColorLayout = dotColorLayout;
    this.eyeBallColorLayout = eyeBallColorLayout;
    this.eyeColorLayout = eyeColorLayout;
    this.topColorSelectionLayout = topColorSelectionLayout;
    this.colorDataLayout = colorDataLayout;
    this.rvDataLayout = rvDataLayout;
    this.presetsRecyclerView = presetsRecyclerView;
    this.shapesRecyclerView = shapesRecyclerView;
    this.bgColorText = bgColorText;
    this.bottomColorText = bottomColorText;
    this.eyeBallColorText = eyeBallColorText;
    this.eyeColorText = eyeColorText;
    this.hashDotText = hashDotText;
    this.presetsText = presetsText;
    this.topColorText = topColorText;
    this.dividerView = dividerView;
  }

  /**
   * Returns the same ScrollView instance that bind received.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Builds the tree from R.layout.fragment_custom_qr and binds it in one step; the result is
   * whatever bind returns or throws for that tree.
   */
  @NonNull
  public static FragmentCustomQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater turn the root's layout attributes into layout params for
    // that parent. Passing false makes inflate return the inflated root instead of parent, and
    // bind needs that root.
    View root = inflater.inflate(R.layout.fragment_custom_qr, parent, false);
    // The root is attached here by hand. With attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order of the fields, so when several views are missing only the first in
   * this order is reported. For example, if both rvPresets and rvShapes are absent, the lookup at
   * R.id.rvPresets breaks out first and the message names rvPresets.
   */
  @NonNull
  public static FragmentCustomQrBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // break missingId jumps past the end of this labeled block to the throw below and skips the
    // constructor. The return at the end of the block is the only normal exit.
    missingId: {
      id = R.id.cvBgColor;
      CardView bgColorCard = ViewBindings.findChildViewById(rootView, id);
      if (bgColorCard == null) {
        break missingId;
      }

      id = R.id.cvDotColor;
      CardView dotColorCard = ViewBindings.findChildViewById(rootView, id);
      if (dotColorCard == null) {
        break missingId;
      }

      id = R.id.cvEyeBallColor;
      CardView eyeBallColorCard = ViewBindings.findChildViewById(rootView, id);
      if (eyeBallColorCard == null) {
        break missingId;
      }

      id = R.id.cvEyeColor;
      CardView eyeColorCard = ViewBindings.findChildViewById(rootView, id);
      if (eyeColorCard == null) {
        break missingId;
      }

      id = R.id.llBGColor;
      ConstraintLayout bgColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgColorLayout == null) {
        break missingId;
      }

      id = R.id.llBottomColorSelection;
      LinearLayout bottomColorSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomColorSelectionLayout == null) {
        break missingId;
      }

      id = R.id.llDotColor;
      ConstraintLayout dotColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotColorLayout == null) {
        break missingId;
      }

      id = R.id.llEyeBallColor;
      ConstraintLayout eyeBallColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (eyeBallColorLayout == null) {
        break missingId;
      }

      id = R.id.llEyeColor;
      ConstraintLayout eyeColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (eyeColorLayout == null) {
        break missingId;
      }

      id = R.id.llTopColorSelection;
      LinearLayout topColorSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (topColorSelectionLayout == null) {
        break missingId;
      }

      id = R.id.rlColorData;
      RelativeLayout colorDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorDataLayout == null) {
        break missingId;
      }

      id = R.id.rlRvData;
      RelativeLayout rvDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvDataLayout == null) {
        break missingId;
      }

      id = R.id.rvPresets;
      CustomRecyclerView presetsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (presetsRecyclerView == null) {
        break missingId;
      }

      id = R.id.rvShapes;
      CustomRecyclerView shapesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shapesRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvBgColor;
      AppCompatTextView bgColorText = ViewBindings.findChildViewById(rootView, id);
      if (bgColorText == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result is cast to LinearLayout on assignment. A view
      // of another type under this id throws ClassCastException here and never reaches the
      // missing-id message.
      id = R.id.tvBottomColorText;
      LinearLayout bottomColorText = ViewBindings.findChildViewById(rootView, id);
      if (bottomColorText == null) {
        break missingId;
      }

      id = R.id.tvEyeBallColor;
      AppCompatTextView eyeBallColorText = ViewBindings.findChildViewById(rootView, id);
      if (eyeBallColorText == null) {
        break missingId;
      }

      id = R.id.tvEyeColor;
      AppCompatTextView eyeColorText = ViewBindings.findChildViewById(rootView, id);
      if (eyeColorText == null) {
        break missingId;
      }

      id = R.id.tvHashDot;
      AppCompatTextView hashDotText = ViewBindings.findChildViewById(rootView, id);
      if (hashDotText == null) {
        break missingId;
      }

      id = R.id.tvPresets;
      AppCompatTextView presetsText = ViewBindings.findChildViewById(rootView, id);
      if (presetsText == null) {
        break missingId;
      }

      id = R.id.tvTopColor;
      LinearLayout topColorText = ViewBindings.findChildViewById(rootView, id);
      if (topColorText == null) {
        break missingId;
      }

      id = R.id.viewDevider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null.
      return new FragmentCustomQrBinding((ScrollView) rootView, bgColorCard, dotColorCard,
          eyeBallColorCard, eyeColorCard, bgColorLayout, bottomColorSelectionLayout, dotColorLayout,
          eyeBallColorLayout, eyeColorLayout, topColorSelectionLayout, colorDataLayout, rvDataLayout,
          presetsRecyclerView, shapesRecyclerView, bgColorText, bottomColorText, eyeBallColorText,
          eyeColorText, hashDotText, presetsText, topColorText, dividerView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException with this message; bind never returns a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
