/*
 * Binds the color picker dialog layout to typed fields: the picker view, three cards, a hue image
 * with two cursor images, and the layouts around them. inflate creates the view tree and passes it
 * to bind, which looks up ten required children below a ConstraintLayout root in a fixed order. A
 * binding is returned only when all ten are found. Otherwise bind throws naming the first absent
 * id, and the children after it are never looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multiqrcodemaker.R;
import com.b01t.multiqrcodemaker.colorpicker.ColorPickerView;

public final class ColorPickerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final CardView cancelColorCard;

  @NonNull
  public final CardView pickColorCard;

  @NonNull
  public final CardView okColorCard;

  @NonNull
  public final AppCompatImageView hueImageView;

  @NonNull
  public final AppCompatImageView cursorColorPicker;

  @NonNull
  public final AppCompatImageView cursorColorPickerHorizontal;

  @NonNull
  public final RelativeLayout colorPickerBaseLayout;

  @NonNull
  public final ConstraintLayout colorPickerLayout;

  @NonNull
  public final RelativeLayout horizontalColorPickerTrack;

  private ColorPickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorPickerView colorPickerView, @NonNull CardView cancelColorCard,
      @NonNull CardView pickColorCard, @NonNull CardView okColorCard,
      @NonNull AppCompatImageView hueImageView, @NonNull AppCompatImageView cursorColorPicker,
      @NonNull AppCompatImageView cursorColorPickerHorizontal,
      @NonNull RelativeLayout colorPickerBaseLayout, @NonNull ConstraintLayout colorPickerLayout,
      @NonNull RelativeLayout horizontalColorPickerTrack) {
    this.rootView = rootView;
    this.colorPickerView = colorPickerView;
    this.cancelColorCard = cancelColorCard;
    this.pickColorCard = pickColorCard;
    this.okColorCard = okColorCard;
    this.hueImageView = hueImageView;
    this.cursorColorPicker = cursorColorPicker;
    this.cursorColorPickerHorizontal = cursorColorPickerHorizontal;
    this.colorPickerBaseLayout = colorPickerBaseLayout;
    this.colorPickerLayout = colorPickerLayout;
    this.horizontalColorPickerTrack = horizontalColorPickerTrack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from that
    // parent. The single-argument overload passes null, so the root's layout attributes get no
    // parent to be resolved against at this point.
    View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each break leaves this block with id still set to the lookup that failed, so the code after
    // the block can name it.
    missingId: {
      id = R.id.colorPickerView;
      // findChildViewById returns a generic view that is cast on assignment, so a view under this
      // id of a class other than ColorPickerView fails with ClassCastException instead of a null
      // result.
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.cvCancelColor;
      CardView cancelColorCard = ViewBindings.findChildViewById(rootView, id);
      if (cancelColorCard == null) {
        break missingId;
      }

      id = R.id.cvCardForPickColor;
      CardView pickColorCard = ViewBindings.findChildViewById(rootView, id);
      if (pickColorCard == null) {
        break missingId;
      }

      id = R.id.cvOkColor;
      CardView okColorCard = ViewBindings.findChildViewById(rootView, id);
      if (okColorCard == null) {
        break missingId;
      }

      id = R.id.hueImageView;
      AppCompatImageView hueImageView = ViewBindings.findChildViewById(rootView, id);
      if (hueImageView == null) {
        break missingId;
      }

      id = R.id.ivCursorColorPicker;
      AppCompatImageView cursorColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (cursorColorPicker == null) {
        break missingId;
      }

      id = R.id.ivCursorColorPickerHorizontal;
      AppCompatImageView cursorColorPickerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (cursorColorPickerHorizontal == null) {
        break missingId;
      }

      id = R.id.rlColorPickerBaseLayout;
      RelativeLayout colorPickerBaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerBaseLayout == null) {
        break missingId;
      }

      id = R.id.rlColorPickerView;
      // The view under rlColorPickerView is typed as ConstraintLayout, so the layout must declare
      // it as one for this assignment to succeed.
      ConstraintLayout colorPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerLayout == null) {
        break missingId;
      }

      // The id rlHorizontalColorPickerTrac is used as it stands. Because it is the last of the ten
      // lookups, it is reported missing only when all nine before it were found.
      id = R.id.rlHorizontalColorPickerTrac;
      RelativeLayout horizontalColorPickerTrack = ViewBindings.findChildViewById(rootView, id);
      if (horizontalColorPickerTrack == null) {
        break missingId;
      }

      // All ten children are non-null here, and the root is cast to ConstraintLayout, so a root of
      // another type throws ClassCastException.
      return new ColorPickerDialogBinding((ConstraintLayout) rootView, colorPickerView,
          cancelColorCard, pickColorCard, okColorCard, hueImageView, cursorColorPicker,
          cursorColorPickerHorizontal, colorPickerBaseLayout, colorPickerLayout,
          horizontalColorPickerTrack);
    }
    // For example, if cvCardForPickColor is absent, the lookups stop after cvCancelColor and the
    // message names cvCardForPickColor, even when later ids are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
