/*
 * Holds typed references to one history row. inflate creates the row detached and calls bind,
 * which finds the type icon, the check icon, the tvHistoryDelete text, the title and the time
 * views in that order. It throws with the resource name of the first view it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multiqrcodemaker.R;

/**
 * Binds one row of item_scan_history. container and rootView are the same LinearLayout.
 */
public final class ScanHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView typeIcon;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final AppCompatTextView clickArea;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView timeText;

  private ScanHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull AppCompatImageView typeIcon, @NonNull AppCompatImageView checkIcon,
      @NonNull AppCompatTextView clickArea, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView timeText) {
    this.rootView = rootView;
    this.container = container;
    this.typeIcon = typeIcon;
    this.checkIcon = checkIcon;
    this.clickArea = clickArea;
    this.titleText = titleText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. With attachToParent true the row is added
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_scan_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast doubles as container.
      LinearLayout container = (LinearLayout) rootView;

      // Five lookups follow. Each sets id before searching, so the error path can name the view
      // that failed.
      id = R.id.ivHistoryType;
      AppCompatImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.ivHistoryCheck;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      // The view with id tvHistoryDelete is exposed as the clickArea field.
      id = R.id.tvHistoryDelete;
      AppCompatTextView clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.tvHistoryTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvHistoryTime;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only when all five lookups found their views; the unchecked root cast assumes a
      // LinearLayout.
      return new ScanHistoryItemBinding((LinearLayout) rootView, container, typeIcon, checkIcon,
          clickArea, titleText, timeText);
    }
    // For example, if the row lacks tvHistoryTime, the four earlier lookups pass, id is left at
    // that id, and the message ends with id/tvHistoryTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
