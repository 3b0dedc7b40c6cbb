/*
 * Binds the vcard list activity layout to a constraint layout, a recycler view and two nested
 * bindings for the ads area and the toolbar. bind finds each child in order. For the ads and
 * toolbar views, it passes the found view to that binding type's own bind and stores the result.
 * Any id missing from this layout throws with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multiqrcodemaker.R;

public final class VcardListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout vcardListLayout;

  /**
   * Holds the result of AdsBinding.bind on the view found under rlAds, not that view itself.
   */
  @NonNull
  public final AdsBinding adsLayout;

  @NonNull
  public final RecyclerView vcardRecyclerView;

  /**
   * Holds the result of ToolbarBinding.bind on the view found under tbMain.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private VcardListBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout vcardListLayout, @NonNull AdsBinding adsLayout,
      @NonNull RecyclerView vcardRecyclerView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.vcardListLayout = vcardListLayout;
    this.adsLayout = adsLayout;
    this.vcardRecyclerView = vcardRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VcardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VcardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vcard_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VcardListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clVcardList;
      ConstraintLayout vcardListLayout = ViewBindings.findChildViewById(rootView, id);
      if (vcardListLayout == null) {
        break missingId;
      }

      id = R.id.rlAds;
      // The view is looked up as a plain View because it is only handed to AdsBinding.bind. The
      // null check comes first, so that bind never receives null.
      View adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }
      AdsBinding binding_adsLayout = AdsBinding.bind(adsLayout);

      id = R.id.rvVcard;
      RecyclerView vcardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vcardRecyclerView == null) {
        break missingId;
      }

      // Unlike every other id here, this one is read from com.module's ids rather than this
      // package's.
      id = com.module.R.id.tbMain;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Nested bind calls run in lookup order, so AdsBinding.bind has already run before the
      // toolbar lookup can fail.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root must be a RelativeLayout for the cast. The two nested bindings are stored in
      // place of their raw views.
      return new VcardListBinding((RelativeLayout) rootView, vcardListLayout, binding_adsLayout,
          vcardRecyclerView, binding_toolbar);
    }
    // Reports the first of clVcardList, rlAds, rvVcard or tbMain that was absent, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
