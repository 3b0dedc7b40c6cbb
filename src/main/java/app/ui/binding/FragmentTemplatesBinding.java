/*
 * Inflates fragment_templates and binds a RelativeLayout under R.id.rlRvData and a
 * CustomRecyclerView under R.id.rvTemplates beneath a ConstraintLayout root. The root is exposed
 * twice, through getRoot and through templatesLayout. inflate hands the new tree to bind. bind
 * throws a NullPointerException naming the first of the two ids it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multiqrcodemaker.R;
import com.common.module.view.CustomRecyclerView;

public final class FragmentTemplatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView. bind takes it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout templatesLayout;

  @NonNull
  public final RelativeLayout rvDataLayout;

  @NonNull
  public final CustomRecyclerView templatesRecyclerView;

  private FragmentTemplatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout templatesLayout, @NonNull RelativeLayout rvDataLayout,
      @NonNull CustomRecyclerView templatesRecyclerView) {
    this.rootView = rootView;
    this.templatesLayout = templatesLayout;
    this.rvDataLayout = rvDataLayout;
    this.templatesRecyclerView = templatesRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_templates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplatesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root by cast, with no lookup, so it cannot trigger the missing-id path. A
      // root that is not a ConstraintLayout throws ClassCastException here, before any child is
      // searched.
      ConstraintLayout templatesLayout = (ConstraintLayout) rootView;

      id = R.id.rlRvData;
      RelativeLayout rvDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvDataLayout == null) {
        break missingId;
      }

      id = R.id.rvTemplates;
      CustomRecyclerView templatesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (templatesRecyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. rootView and templatesLayout receive the same
      // instance.
      return new FragmentTemplatesBinding((ConstraintLayout) rootView, templatesLayout, rvDataLayout,
          templatesRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the package:type/entry name of whichever of the two ids failed first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
