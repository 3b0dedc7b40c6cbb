/*
 * Binds the save-name dialog layout, rooted at a LinearLayout, to two cards, an edit text, the
 * layout holding the bottom buttons and an error text view. inflate creates the tree and calls
 * bind, which finds the five children in a fixed order. A missing child stops the lookups and
 * throws with that child's resource name, so callers can rely on every public field being
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multiqrcodemaker.R;

public final class SaveNameDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id cvCancelColor, the same id the color picker and delete dialogs use for
   * their cancel card.
   */
  @NonNull
  public final CardView cancelCard;

  /**
   * Found under cvOkColor, which the color picker dialog also uses for its OK card.
   */
  @NonNull
  public final CardView okCard;

  @NonNull
  public final AppCompatEditText imageNameEdit;

  @NonNull
  public final LinearLayout bottomButtonLayout;

  @NonNull
  public final AppCompatTextView errorMessageText;

  private SaveNameDialogBinding(@NonNull LinearLayout rootView, @NonNull CardView cancelCard,
      @NonNull CardView okCard, @NonNull AppCompatEditText imageNameEdit,
      @NonNull LinearLayout bottomButtonLayout, @NonNull AppCompatTextView errorMessageText) {
    this.rootView = rootView;
    this.cancelCard = cancelCard;
    this.okCard = okCard;
    this.imageNameEdit = imageNameEdit;
    this.bottomButtonLayout = bottomButtonLayout;
    this.errorMessageText = errorMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so the inflater returns this layout's
    // root rather than the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.dialog_save_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveNameDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order of the constructor parameters, and the first null ends them.
      id = R.id.cvCancelColor;
      CardView cancelCard = ViewBindings.findChildViewById(rootView, id);
      if (cancelCard == null) {
        break missingId;
      }

      id = R.id.cvOkColor;
      CardView okCard = ViewBindings.findChildViewById(rootView, id);
      if (okCard == null) {
        break missingId;
      }

      id = R.id.edtImageName;
      // The cast on assignment requires this child to be an AppCompatEditText or a subclass of it.
      AppCompatEditText imageNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageNameEdit == null) {
        break missingId;
      }

      id = R.id.llBottomButton;
      LinearLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      AppCompatTextView errorMessageText = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, and the four children found above are
      // passed unchanged.
      return new SaveNameDialogBinding((LinearLayout) rootView, cancelCard, okCard, imageNameEdit,
          bottomButtonLayout, errorMessageText);
    }
    // For example, if llBottomButton is absent, the three earlier lookups succeed, tvErrorMessage
    // is never checked, and the message names llBottomButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
