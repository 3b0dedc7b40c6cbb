/*
 * Binds the delete-QR confirmation dialog layout, whose root is a CardView, to typed fields for a
 * cancel card, the root card again, and four text views. inflate builds the tree and calls bind.
 * bind looks up five children in order, takes the dialog card from the root itself, and throws
 * naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multiqrcodemaker.R;

public final class DeleteQrDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cancelColorCard;

  /**
   * Holds the same object as rootView, since bind fills both from the root.
   */
  @NonNull
  public final CardView dialogCard;

  @NonNull
  public final AppCompatTextView areYouSureText;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final AppCompatTextView deleteTitleText;

  @NonNull
  public final AppCompatTextView saveText;

  private DeleteQrDialogBinding(@NonNull CardView rootView, @NonNull CardView cancelColorCard,
      @NonNull CardView dialogCard, @NonNull AppCompatTextView areYouSureText,
      @NonNull AppCompatTextView cancelText, @NonNull AppCompatTextView deleteTitleText,
      @NonNull AppCompatTextView saveText) {
    this.rootView = rootView;
    this.cancelColorCard = cancelColorCard;
    this.dialogCard = dialogCard;
    this.areYouSureText = areYouSureText;
    this.cancelText = cancelText;
    this.deleteTitleText = deleteTitleText;
    this.saveText = saveText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteQrDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteQrDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching happens below, and with
    // attachToParent true a null parent throws from addView.
    View root = inflater.inflate(R.layout.dialog_delete_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteQrDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cvCancelColor;
      CardView cancelColorCard = ViewBindings.findChildViewById(rootView, id);
      if (cancelColorCard == null) {
        break missingId;
      }

      // The root itself is used here instead of a lookup, because findChildViewById searches only
      // views below the root. No null check is needed, and id still holds cvCancelColor, which is
      // never reported from this step since nothing breaks before the next assignment.
      CardView dialogCard = (CardView) rootView;

      id = R.id.tvAreYouSure;
      AppCompatTextView areYouSureText = ViewBindings.findChildViewById(rootView, id);
      if (areYouSureText == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvDeleteTitle;
      AppCompatTextView deleteTitleText = ViewBindings.findChildViewById(rootView, id);
      if (deleteTitleText == null) {
        break missingId;
      }

      // tvSave is the last lookup, so a layout missing both tvCancel and tvSave reports only
      // tvCancel.
      id = R.id.tvSave;
      AppCompatTextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      // The root is cast to CardView a second time here, and both casts yield the same object.
      return new DeleteQrDialogBinding((CardView) rootView, cancelColorCard, dialogCard,
          areYouSureText, cancelText, deleteTitleText, saveText);
    }
    // id names whichever of the five looked-up children was absent first. The dialog card never
    // appears here because it is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
