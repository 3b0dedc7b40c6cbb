/*
 * Inflates fragment_template_container and binds a TabLayout found under R.id.tlSelectTemplate and
 * a ViewPager2 found under R.id.vpTemplate beneath a RelativeLayout root. inflate passes the new
 * tree to bind. bind resolves the two ids in that order and throws a NullPointerException naming
 * the first one missing, so the two public fields are never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.b01t.multiqrcodemaker.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentTemplateContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout templateTabLayout;

  @NonNull
  public final ViewPager2 templateViewPager;

  private FragmentTemplateContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout templateTabLayout, @NonNull ViewPager2 templateViewPager) {
    this.rootView = rootView;
    this.templateTabLayout = templateTabLayout;
    this.templateViewPager = templateViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets parent only for layout params and returns the inflated root. The root is added
    // to parent afterwards only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_template_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tlSelectTemplate;
      TabLayout templateTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (templateTabLayout == null) {
        break missingId;
      }

      id = R.id.vpTemplate;
      ViewPager2 templateViewPager = ViewBindings.findChildViewById(rootView, id);
      if (templateViewPager == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The root is cast to RelativeLayout at this point,
      // so a different root type throws ClassCastException instead of the missing-view message.
      return new FragmentTemplateContainerBinding((RelativeLayout) rootView, templateTabLayout,
          templateViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
