/*
 * Turns the scan result screen's layout into one object that holds a typed reference to each of
 * its views with an id. Either inflate method builds the view tree and then hands its root to
 * bind. bind looks up every required child by id, one after another; the first one that is missing
 * stops the search and throws an exception naming that id. If all are found, the private
 * constructor stores them in final fields, so callers then use fields instead of repeated view
 * lookups. The instance keeps no other state, and nothing here changes a view's text, visibility
 * or content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multiqrcodemaker.R;
import com.common.module.view.CustomRecyclerView;

/**
 * Every public field is final and is set once by the private constructor, and bind is the only
 * caller of that constructor. So a non-null instance always holds a value for each of its views.
 */
public final class ActivityScanResultBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; bind casts
   * the root it is given to RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The seven cl* fields are LinearLayout sections. This class only stores them, so any choice of
   * which section to show is made by code that uses the binding.
   */
  @NonNull
  public final LinearLayout clCal;

  @NonNull
  public final LinearLayout clContact;

  @NonNull
  public final LinearLayout clGeo;

  @NonNull
  public final LinearLayout clMail;

  @NonNull
  public final LinearLayout clSms;

  @NonNull
  public final LinearLayout clText;

  @NonNull
  public final LinearLayout clWifi;

  /**
   * Held as a plain FrameLayout container; whatever is placed in it is added by other code, since
   * bind only finds it.
   */
  @NonNull
  public final FrameLayout flNativeAd;

  @NonNull
  public final AppCompatImageView icLogo;

  /**
   * Each ll* field is found with the id of the same name inside bind, so a field and its lookup
   * must change together when the layout's ids change.
   */
  @NonNull
  public final LinearLayout llCalDes;

  @NonNull
  public final LinearLayout llCalEnd;

  @NonNull
  public final LinearLayout llCalEvent;

  @NonNull
  public final LinearLayout llCalStart;

  @NonNull
  public final LinearLayout llContactAddress;

  @NonNull
  public final LinearLayout llContactCompany;

  @NonNull
  public final LinearLayout llContactName;

  @NonNull
  public final LinearLayout llContactPhone;

  @NonNull
  public final LinearLayout llContactTitle;

  /**
   * The spelling llContattEmail matches the id looked up in bind; renaming the field alone would
   * still compile, but it would no longer match the layout id it is read from.
   */
  @NonNull
  public final LinearLayout llContattEmail;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDataType;

  @NonNull
  public final LinearLayout llGeoLat;

  @NonNull
  public final LinearLayout llGeoLong;

  @NonNull
  public final LinearLayout llMailTo;

  @NonNull
  public final LinearLayout llSMSContent;

  @NonNull
  public final LinearLayout llSMSTo;

  /**
   * Although it shares the ll prefix, this view is declared as a RelativeLayout. The type in bind
   * must agree with the layout, because findChildViewById returns whatever type the assignment
   * asks for, and a different real type fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout llScannedData;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final LinearLayout llWifiPass;

  @NonNull
  public final LinearLayout llWifiSecurity;

  @NonNull
  public final LinearLayout llWifiTo;

  /**
   * Typed as CustomRecyclerView, so the view in the layout with this id must be that class or a
   * subclass of it, or the assignment in bind fails.
   */
  @NonNull
  public final CustomRecyclerView rvSelectedData;

  /**
   * Unlike the other fields, this holds a second binding object built by ToolbarBinding.bind, not
   * a view, so the toolbar's children are reached through it.
   */
  @NonNull
  public final ToolbarBinding tbMain;

  /**
   * The tv* fields are the AppCompatTextView children; each is stored as found and given no text
   * here.
   */
  @NonNull
  public final AppCompatTextView tvCalDes;

  @NonNull
  public final AppCompatTextView tvCalEvent;

  @NonNull
  public final AppCompatTextView tvContactAddress;

  @NonNull
  public final AppCompatTextView tvContactCompany;

  @NonNull
  public final AppCompatTextView tvContactMail;

  @NonNull
  public final AppCompatTextView tvContactName;

  @NonNull
  public final AppCompatTextView tvContactPhone;

  @NonNull
  public final AppCompatTextView tvContactTitle;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvDataType;

  @NonNull
  public final AppCompatTextView tvEnd;

  @NonNull
  public final AppCompatTextView tvGeoLatitude;

  @NonNull
  public final AppCompatTextView tvLongitude;

  @NonNull
  public final AppCompatTextView tvMailTo;

  @NonNull
  public final AppCompatTextView tvSMSContent;

  @NonNull
  public final AppCompatTextView tvSmsTo;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final AppCompatTextView tvWifiPass;

  @NonNull
  public final AppCompatTextView tvWifiSSID;

  /**
   * The spelling tvWifiSecuriy matches the id used in its lookup in bind, and the two must be kept
   * in step.
   */
  @NonNull
  public final AppCompatTextView tvWifiSecuriy;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null;
   * the parameter order must match the argument order in bind's return statement, because most
   * parameters share a type and a swap would still compile.
   */
  private ActivityScanResultBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout clCal,
      @NonNull LinearLayout clContact, @NonNull LinearLayout clGeo, @NonNull LinearLayout clMail,
      @NonNull LinearLayout clSms, @NonNull LinearLayout clText, @NonNull LinearLayout clWifi,
      @NonNull FrameLayout flNativeAd, @NonNull AppCompatImageView icLogo,
      @NonNull LinearLayout llCalDes, @NonNull LinearLayout llCalEnd,
      @NonNull LinearLayout llCalEvent, @NonNull LinearLayout llCalStart,
      @NonNull LinearLayout llContactAddress, @NonNull LinearLayout llContactCompany,
      @NonNull LinearLayout llContactName, @NonNull LinearLayout llContactPhone,
      @NonNull LinearLayout llContactTitle, @NonNull LinearLayout llContattEmail,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llDataType,
      @NonNull LinearLayout llGeoLat, @NonNull LinearLayout llGeoLong,
      @NonNull LinearLayout llMailTo, @NonNull LinearLayout llSMSContent,
      @NonNull LinearLayout llSMSTo, @NonNull RelativeLayout llScannedData,
      @NonNull LinearLayout llText, @NonNull LinearLayout llWifiPass,
      @NonNull LinearLayout llWifiSecurity, @NonNull LinearLayout llWifiTo,
      @NonNull CustomRecyclerView rvSelectedData, @NonNull ToolbarBinding tbMain,
      @NonNull AppCompatTextView tvCalDes, @NonNull AppCompatTextView tvCalEvent,
      @NonNull AppCompatTextView tvContactAddress, @NonNull AppCompatTextView tvContactCompany,
      @NonNull AppCompatTextView tvContactMail, @NonNull AppCompatTextView tvContactName,
      @NonNull AppCompatTextView tvContactPhone, @NonNull AppCompatTextView tvContactTitle,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvDataType,
      @NonNull AppCompatTextView tvEnd, @NonNull AppCompatTextView tvGeoLatitude,
      @NonNull AppCompatTextView tvLongitude, @NonNull AppCompatTextView tvMailTo,
      @NonNull AppCompatTextView tvSMSContent, @NonNull AppCompatTextView tvSmsTo,
      @NonNull AppCompatTextView tvStart, @NonNull AppCompatTextView tvText,
      @NonNull AppCompatTextView tvWifiPass, @NonNull AppCompatTextView tvWifiSSID,
      @NonNull AppCompatTextView tvWifiSecuriy) {
    // Plain stores with no checks or copies: bind has already rejected null for every view, and
    // the constructor only keeps the references.
    this.rootView = rootView;
    this.clCal = clCal;
    this.clContact = clContact;
    this.clGeo = clGeo;
    this.clMail = clMail;
    this.clSms = clSms;
    this.clText = clText;
    this.clWifi = clWifi;
    this.flNativeAd = flNativeAd;
    this.icLogo = icLogo;
    this.llCalDes = llCalDes;
    this.llCalEnd = llCalEnd;
    this.llCalEvent = llCalEvent;
    this.llCalStart = llCalStart;
    this.llContactAddress = llContactAddress;
    this.llContactCompany = llContactCompany;
    this.llContactName = llContactName;
    this.llContactPhone = llContactPhone;
    this.llContactTitle = llContactTitle;
    this.llContattEmail = llContattEmail;
    this.llContent = llContent;
    this.llDataType = llDataType;
    this.llGeoLat = llGeoLat;
    this.llGeoLong = llGeoLong;
    this.llMailTo = llMailTo;
    this.llSMSContent = llSMSContent;
    this.llSMSTo = llSMSTo;
    this.llScannedData = llScannedData;
    this.llText = llText;
    this.llWifiPass = llWifiPass;
    this.llWifiSecurity = llWifiSecurity;
    this.llWifiTo = llWifiTo;
    this.rvSelectedData = rvSelectedData;
    this.tbMain = tbMain;
    this.tvCalDes = tvCalDes;
    this.tvCalEvent = tvCalEvent;
    this.tvContactAddress = tvContactAddress;
    this.tvContactCompany = tvContactCompany;
    this.tvContactMail = tvContactMail;
    this.tvContactName = tvContactName;
    this.tvContactPhone = tvContactPhone;
    this.tvContactTitle = tvContactTitle;
    this.tvContent = tvContent;
    this.tvDataType = tvDataType;
    this.tvEnd = tvEnd;
    this.tvGeoLatitude = tvGeoLatitude;
    this.tvLongitude = tvLongitude;
    this.tvMailTo = tvMailTo;
    this.tvSMSContent = tvSMSContent;
    this.tvSmsTo = tvSmsTo;
    this.tvStart = tvStart;
    this.tvText = tvText;
    this.tvWifiPass = tvWifiPass;
    this.tvWifiSSID = tvWifiSSID;
    this.tvWifiSecuriy = tvWifiSecuriy;
  }

  /**
   * Narrows the interface's View return type to RelativeLayout, so callers can use the root as a
   * RelativeLayout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The new tree is then not in any hierarchy until
   * the caller adds it, for example by passing getRoot() to an activity's setContentView.
   */
  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A caller that passes attachToParent as true must also pass a non-null parent, because that
   * parent is then used to add the root.
   */
  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With attaching
    // turned on, LayoutInflater.inflate would return the parent instead of the layout's own root,
    // and bind needs that root. The parent is still passed so the root's layout parameters can be
    // built for it.
    View root = inflater.inflate(R.layout.activity_scan_result, parent, false);
    // Attaching happens here, by hand, before bind runs, so the views are already in the parent
    // when the lookups begin; bind still searches only from root down.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout that lacks a required id fails in the same way
    // whether it was inflated or supplied by the caller.
    return bind(root);
  }

  /**
   * Also usable on its own with a root view that was inflated elsewhere. That root must contain
   * every id listed below and must itself be a RelativeLayout, or the cast at the end throws.
   */
  @NonNull
  public static ActivityScanResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block and lands on the code after it. The
    // return inside the block is the only way to leave without an exception, so on failure no
    // partial binding is ever built.
    missingId: {
      // Example: if clCal is found but clContact is not, id holds the clContact id at the break,
      // and the message names that id and not clCal. Lookups run in this fixed order, so only the
      // first missing id is reported, even when several are missing.
      id = R.id.clCal;
      LinearLayout clCal = ViewBindings.findChildViewById(rootView, id);
      if (clCal == null) {
        break missingId;
      }

      id = R.id.clContact;
      LinearLayout clContact = ViewBindings.findChildViewById(rootView, id);
      if (clContact == null) {
        break missingId;
      }

      id = R.id.clGeo;
      LinearLayout clGeo = ViewBindings.findChildViewById(rootView, id);
      if (clGeo == null) {
        break missingId;
      }

      id = R.id.clMail;
      LinearLayout clMail = ViewBindings.findChildViewById(rootView, id);
      if (clMail == null) {
        break missingId;
      }

      id = R.id.clSms;
      LinearLayout clSms = ViewBindings.findChildViewById(rootView, id);
      if (clSms == null) {
        break missingId;
      }

      id = R.id.clText;
      LinearLayout clText = ViewBindings.findChildViewById(rootView, id);
      if (clText == null) {
        break missingId;
      }

      id = R.id.clWifi;
      LinearLayout clWifi = ViewBindings.findChildViewById(rootView, id);
      if (clWifi == null) {
        break missingId;
      }

      // The checks follow the same pattern for every view type; findChildViewById returns null for
      // an id that is absent, and that null is what triggers each break.
      id = R.id.flNativeAd;
      FrameLayout flNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAd == null) {
        break missingId;
      }

      id = R.id.icLogo;
      AppCompatImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.llCalDes;
      LinearLayout llCalDes = ViewBindings.findChildViewById(rootView, id);
      if (llCalDes == null) {
        break missingId;
      }

      id = R.id.llCalEnd;
      LinearLayout llCalEnd = ViewBindings.findChildViewById(rootView, id);
      if (llCalEnd == null) {
        break missingId;
      }

      id = R.id.llCalEvent;
      LinearLayout llCalEvent = ViewBindings.findChildViewById(rootView, id);
      if (llCalEvent == null) {
        break missingId;
      }

      id = R.id.llCalStart;
      LinearLayout llCalStart = ViewBindings.findChildViewById(rootView, id);
      if (llCalStart == null) {
        break missingId;
      }

      id = R.id.llContactAddress;
      LinearLayout llContactAddress = ViewBindings.findChildViewById(rootView, id);
      if (llContactAddress == null) {
        break missingId;
      }

      id = R.id.llContactCompany;
      LinearLayout llContactCompany = ViewBindings.findChildViewById(rootView, id);
      if (llContactCompany == null) {
        break missingId;
      }

      id = R.id.llContactName;
      LinearLayout llContactName = ViewBindings.findChildViewById(rootView, id);
      if (llContactName == null) {
        break missingId;
      }

      id = R.id.llContactPhone;
      LinearLayout llContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (llContactPhone == null) {
        break missingId;
      }

      id = R.id.llContactTitle;
      LinearLayout llContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (llContactTitle == null) {
        break missingId;
      }

      id = R.id.llContattEmail;
      LinearLayout llContattEmail = ViewBindings.findChildViewById(rootView, id);
      if (llContattEmail == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llDataType;
      LinearLayout llDataType = ViewBindings.findChildViewById(rootView, id);
      if (llDataType == null) {
        break missingId;
      }

      id = R.id.llGeoLat;
      LinearLayout llGeoLat = ViewBindings.findChildViewById(rootView, id);
      if (llGeoLat == null) {
        break missingId;
      }

      id = R.id.llGeoLong;
      LinearLayout llGeoLong = ViewBindings.findChildViewById(rootView, id);
      if (llGeoLong == null) {
        break missingId;
      }

      id = R.id.llMailTo;
      LinearLayout llMailTo = ViewBindings.findChildViewById(rootView, id);
      if (llMailTo == null) {
        break missingId;
      }

      id = R.id.llSMSContent;
      LinearLayout llSMSContent = ViewBindings.findChildViewById(rootView, id);
      if (llSMSContent == null) {
        break missingId;
      }

      id = R.id.llSMSTo;
      LinearLayout llSMSTo = ViewBindings.findChildViewById(rootView, id);
      if (llSMSTo == null) {
        break missingId;
      }

      // Its type here must stay RelativeLayout to match the field and the constructor parameter; a
      // LinearLayout type in this line would no longer compile against the constructor.
      id = R.id.llScannedData;
      RelativeLayout llScannedData = ViewBindings.findChildViewById(rootView, id);
      if (llScannedData == null) {
        break missingId;
      }

      id = R.id.llText;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.llWifiPass;
      LinearLayout llWifiPass = ViewBindings.findChildViewById(rootView, id);
      if (llWifiPass == null) {
        break missingId;
      }

      id = R.id.llWifiSecurity;
      LinearLayout llWifiSecurity = ViewBindings.findChildViewById(rootView, id);
      if (llWifiSecurity == null) {
        break missingId;
      }

      id = R.id.llWifiTo;
      LinearLayout llWifiTo = ViewBindings.findChildViewById(rootView, id);
      if (llWifiTo == null) {
        break missingId;
      }

      id = R.id.rvSelectedData;
      CustomRecyclerView rvSelectedData = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedData == null) {
        break missingId;
      }

      // The toolbar id comes from the com.module package's id class, not the app's own, so the
      // layout is expected to include a toolbar that uses that module's id.
      id = com.module.R.id.tbMain;
      // Found first as a plain View and checked for null before it is passed on, so
      // ToolbarBinding.bind is only ever called with a view that exists.
      View tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence. Any failure inside it is not caught by
      // this block, so it propagates directly from there and does not go through the id message at
      // the end of this method.
      ToolbarBinding binding_tbMain = ToolbarBinding.bind(tbMain);

      id = R.id.tvCalDes;
      AppCompatTextView tvCalDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCalDes == null) {
        break missingId;
      }

      id = R.id.tvCalEvent;
      AppCompatTextView tvCalEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvCalEvent == null) {
        break missingId;
      }

      id = R.id.tvContactAddress;
      AppCompatTextView tvContactAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvContactAddress == null) {
        break missingId;
      }

      id = R.id.tvContactCompany;
      AppCompatTextView tvContactCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvContactCompany == null) {
        break missingId;
      }

      id = R.id.tvContactMail;
      AppCompatTextView tvContactMail = ViewBindings.findChildViewById(rootView, id);
      if (tvContactMail == null) {
        break missingId;
      }

      id = R.id.tvContactName;
      AppCompatTextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tvContactPhone;
      AppCompatTextView tvContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPhone == null) {
        break missingId;
      }

      id = R.id.tvContactTitle;
      AppCompatTextView tvContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDataType;
      AppCompatTextView tvDataType = ViewBindings.findChildViewById(rootView, id);
      if (tvDataType == null) {
        break missingId;
      }

      // The lookup order follows the field list, not the screen layout, so where a view sits on
      // screen has no effect on which missing id gets reported first.
      id = R.id.tvEnd;
      AppCompatTextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvGeoLatitude;
      AppCompatTextView tvGeoLatitude = ViewBindings.findChildViewById(rootView, id);
      if (tvGeoLatitude == null) {
        break missingId;
      }

      id = R.id.tvLongitude;
      AppCompatTextView tvLongitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLongitude == null) {
        break missingId;
      }

      id = R.id.tvMailTo;
      AppCompatTextView tvMailTo = ViewBindings.findChildViewById(rootView, id);
      if (tvMailTo == null) {
        break missingId;
      }

      id = R.id.tvSMSContent;
      AppCompatTextView tvSMSContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSMSContent == null) {
        break missingId;
      }

      id = R.id.tvSmsTo;
      AppCompatTextView tvSmsTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsTo == null) {
        break missingId;
      }

      id = R.id.tvStart;
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvText;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvWifiPass;
      AppCompatTextView tvWifiPass = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiPass == null) {
        break missingId;
      }

      id = R.id.tvWifiSSID;
      AppCompatTextView tvWifiSSID = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSSID == null) {
        break missingId;
      }

      // Last of the required lookups; passing this check means every field has a non-null value
      // for the constructor call.
      id = R.id.tvWifiSecuriy;
      AppCompatTextView tvWifiSecuriy = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSecuriy == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all the lookups have succeeded. A root of
      // any other type therefore still goes through every lookup and then fails here with a
      // ClassCastException, not with the missing-view message.
      return new ActivityScanResultBinding((RelativeLayout) rootView, clCal, clContact, clGeo,
          clMail, clSms, clText, clWifi, flNativeAd, icLogo, llCalDes, llCalEnd, llCalEvent,
          llCalStart, llContactAddress, llContactCompany, llContactName, llContactPhone,
          llContactTitle, llContattEmail, llContent, llDataType, llGeoLat, llGeoLong, llMailTo,
          llSMSContent, llSMSTo, llScannedData, llText, llWifiPass, llWifiSecurity, llWifiTo,
          rvSelectedData, binding_tbMain, tvCalDes, tvCalEvent, tvContactAddress, tvContactCompany,
          tvContactMail, tvContactName, tvContactPhone, tvContactTitle, tvContent, tvDataType,
          tvEnd, tvGeoLatitude, tvLongitude, tvMailTo, tvSMSContent, tvSmsTo, tvStart, tvText,
          tvWifiPass, tvWifiSSID, tvWifiSecuriy);
    }
    // Reached only by a break, with id still holding the value set just before the failed lookup;
    // getResourceName turns that number into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException naming the first id that was not found; no binding is
    // returned, so callers never get an object with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
