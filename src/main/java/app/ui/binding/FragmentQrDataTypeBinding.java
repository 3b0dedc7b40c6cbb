/*
 * Inflates fragment_qr_data_type and binds twenty LinearLayout descendants, one per id from
 * R.id.llCalender to R.id.llwifi, under a ScrollView root. Two inflate overloads funnel into bind.
 * The shorter one inflates with no parent and does not attach. bind resolves the ids in a fixed
 * order and builds the binding only when all twenty are found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id, and no binding is
 * returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multiqrcodemaker.R;

public final class FragmentQrDataTypeBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ScrollView. A root of another type throws
   * ClassCastException, but only once all twenty lookups have passed.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout calendarLayout;

  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final LinearLayout facebookLayout;

  @NonNull
  public final LinearLayout generalLayout;

  @NonNull
  public final LinearLayout instagramLayout;

  @NonNull
  public final LinearLayout linkedInLayout;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final LinearLayout skypeLayout;

  @NonNull
  public final LinearLayout smsLayout;

  @NonNull
  public final LinearLayout snapChatLayout;

  @NonNull
  public final LinearLayout socialLayout;

  @NonNull
  public final LinearLayout telegramLayout;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final LinearLayout twitterLayout;

  @NonNull
  public final LinearLayout vcardLayout;

  @NonNull
  public final LinearLayout websiteLayout;

  @NonNull
  public final LinearLayout whatsappLayout;

  @NonNull
  public final LinearLayout youtubeLayout;

  @NonNull
  public final LinearLayout wifiLayout;

  /**
   * Called only from bind, after each lookup has returned non-null, so every field of a
   * constructed binding refers to a live view in the same tree as rootView.
   */
  private FragmentQrDataTypeBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout calendarLayout, @NonNull LinearLayout contactLayout,
      @NonNull LinearLayout emailLayout, @NonNull LinearLayout facebookLayout,
      @NonNull LinearLayout generalLayout, @NonNull LinearLayout instagramLayout,
      @NonNull LinearLayout linkedInLayout, @NonNull LinearLayout locationLayout,
      @NonNull LinearLayout skypeLayout, @NonNull LinearLayout smsLayout,
      @NonNull LinearLayout snapChatLayout, @NonNull LinearLayout socialLayout,
      @NonNull LinearLayout telegramLayout, @NonNull LinearLayout textLayout,
      @NonNull LinearLayout twitterLayout, @NonNull LinearLayout vcardLayout,
      @NonNull LinearLayout websiteLayout, @NonNull LinearLayout whatsappLayout,
      @NonNull LinearLayout youtubeLayout, @NonNull LinearLayout wifiLayout) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.contactLayout = contactLayout;
    this.emailLayout = emailLayout;
    this.facebookLayout = facebookLayout;
    this.generalLayout = generalLayout;
    this.instagramLayout = instagramLayout;
    this.linkedInLayout = linkedInLayout;
    this.locationLayout = locationLayout;
    this.skypeLayout = skypeLayout;
    this.smsLayout = smsLayout;
    this.snapChatLayout = snapChatLayout;
    this.socialLayout = socialLayout;
    this.telegramLayout = telegramLayout;
    this.textLayout = textLayout;
    this.twitterLayout = twitterLayout;
    this.vcardLayout = vcardLayout;
    this.websiteLayout = websiteLayout;
    this.whatsappLayout = whatsappLayout;
    this.youtubeLayout = youtubeLayout;
    this.wifiLayout = wifiLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false. With no parent, the
   * inflater produces no layout params from the root's own layout attributes, so whoever later
   * adds the root must supply them.
   */
  @NonNull
  public static FragmentQrDataTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrDataTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the return value equal to the layout root,
    // which bind then walks.
    View root = inflater.inflate(R.layout.fragment_qr_data_type, parent, false);
    // The manual attach needs a non-null parent; this branch is reached only when the caller asks
    // for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is overwritten before each lookup, so after a break it holds the id that just failed.
   * Because the order is fixed, a layout missing both R.id.llSms and R.id.llSocial is reported as
   * missing llSms, which is checked first.
   */
  @NonNull
  public static FragmentQrDataTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every required lookup sits inside this labeled block. Leaving it by break skips the return
    // and always leads to the throw after it.
    missingId: {
      // The ids are used exactly as declared, including llCalender, llSnapCht and the lowercase
      // llwifi; a layout must use these spellings or bind fails.
      id = R.id.llCalender;
      LinearLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.llContact;
      LinearLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.llEmail;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.llFacebook;
      LinearLayout facebookLayout = ViewBindings.findChildViewById(rootView, id);
      if (facebookLayout == null) {
        break missingId;
      }

      id = R.id.llGeneral;
      LinearLayout generalLayout = ViewBindings.findChildViewById(rootView, id);
      if (generalLayout == null) {
        break missingId;
      }

      id = R.id.llInstagram;
      LinearLayout instagramLayout = ViewBindings.findChildViewById(rootView, id);
      if (instagramLayout == null) {
        break missingId;
      }

      id = R.id.llLinkedIn;
      LinearLayout linkedInLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkedInLayout == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.llSkype;
      LinearLayout skypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (skypeLayout == null) {
        break missingId;
      }

      id = R.id.llSms;
      LinearLayout smsLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsLayout == null) {
        break missingId;
      }

      id = R.id.llSnapCht;
      LinearLayout snapChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (snapChatLayout == null) {
        break missingId;
      }

      id = R.id.llSocial;
      LinearLayout socialLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialLayout == null) {
        break missingId;
      }

      id = R.id.llTelegram;
      LinearLayout telegramLayout = ViewBindings.findChildViewById(rootView, id);
      if (telegramLayout == null) {
        break missingId;
      }

      id = R.id.llText;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.llTwitter;
      LinearLayout twitterLayout = ViewBindings.findChildViewById(rootView, id);
      if (twitterLayout == null) {
        break missingId;
      }

      id = R.id.llVcard;
      LinearLayout vcardLayout = ViewBindings.findChildViewById(rootView, id);
      if (vcardLayout == null) {
        break missingId;
      }

      id = R.id.llWebsite;
      LinearLayout websiteLayout = ViewBindings.findChildViewById(rootView, id);
      if (websiteLayout == null) {
        break missingId;
      }

      id = R.id.llWhatsapp;
      LinearLayout whatsappLayout = ViewBindings.findChildViewById(rootView, id);
      if (whatsappLayout == null) {
        break missingId;
      }

      id = R.id.llYouTube;
      LinearLayout youtubeLayout = ViewBindings.findChildViewById(rootView, id);
      if (youtubeLayout == null) {
        break missingId;
      }

      // The last of the twenty checks. Passing it means every field argument below is non-null.
      id = R.id.llwifi;
      LinearLayout wifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiLayout == null) {
        break missingId;
      }

      // The ScrollView cast happens here, after all lookups, rather than at the start of bind.
      return new FragmentQrDataTypeBinding((ScrollView) rootView, calendarLayout, contactLayout,
          emailLayout, facebookLayout, generalLayout, instagramLayout, linkedInLayout, locationLayout,
          skypeLayout, smsLayout, snapChatLayout, socialLayout, telegramLayout, textLayout,
          twitterLayout, vcardLayout, websiteLayout, whatsappLayout, youtubeLayout, wifiLayout);
    }
    // getResourceName converts the failing numeric id into its package:type/entry form for the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
