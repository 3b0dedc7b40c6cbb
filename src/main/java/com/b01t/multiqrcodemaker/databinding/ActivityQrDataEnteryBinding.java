package com.b01t.multiqrcodemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multiqrcodemaker.R;
import com.google.android.material.tabs.TabLayout;
import com.hbb20.CountryCodePicker;

import app.ui.binding.AdsBinding;
import app.ui.binding.ToolbarBinding;

/**
 * View binding for R.layout.activity_qr_data_entery: one hidden section per QR type with its
 * inputs and error texts, the generate button, and the toolbar and ads includes. Every field is
 * found in bind(); a missing view fails the whole bind. The root must be a LinearLayout.
 */
public final class ActivityQrDataEnteryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ToolbarBinding toolbarLayout;

    @NonNull
    public final AdsBinding adsLayout;

    @NonNull
    public final AppCompatTextView tvGenerateQr;

    @NonNull
    public final LinearLayout whatsappLayout;

    @NonNull
    public final CountryCodePicker countyCodePicker;

    @NonNull
    public final AppCompatEditText edtWhatsApp;

    @NonNull
    public final AppCompatTextView tvWpError;

    @NonNull
    public final LinearLayout instagramLayout;

    @NonNull
    public final AppCompatEditText edtInstagram;

    @NonNull
    public final AppCompatTextView tvInstagramError;

    @NonNull
    public final LinearLayout facebookLayout;

    @NonNull
    public final AppCompatEditText edtFacebook;

    @NonNull
    public final AppCompatTextView tvFacebookError;

    @NonNull
    public final LinearLayout youtubeLayout;

    @NonNull
    public final AppCompatEditText edtYoutube;

    @NonNull
    public final AppCompatTextView tvYoutubeError;

    @NonNull
    public final LinearLayout snapchatLayout;

    @NonNull
    public final AppCompatEditText edtSnapChat;

    @NonNull
    public final AppCompatTextView tvSnapChatError;

    @NonNull
    public final LinearLayout telegramLayout;

    @NonNull
    public final AppCompatEditText edtTelegram;

    @NonNull
    public final AppCompatTextView tvTelegramError;

    @NonNull
    public final LinearLayout twitterLayout;

    @NonNull
    public final AppCompatEditText edtTwitter;

    @NonNull
    public final AppCompatTextView tvTwitterError;

    @NonNull
    public final LinearLayout skypeLayout;

    @NonNull
    public final AppCompatEditText edtSkype;

    @NonNull
    public final AppCompatTextView tvSkypeError;

    @NonNull
    public final LinearLayout linkedInLayout;

    @NonNull
    public final AppCompatEditText edtLinkedIn;

    @NonNull
    public final AppCompatTextView tvLinkedInError;

    @NonNull
    public final LinearLayout textLayout;

    @NonNull
    public final AppCompatEditText edtText;

    @NonNull
    public final AppCompatTextView tvTextError;

    @NonNull
    public final LinearLayout websiteLayout;

    @NonNull
    public final AppCompatEditText edtWebsite;

    @NonNull
    public final AppCompatTextView tvWebsiteError;

    @NonNull
    public final LinearLayout smsLayout;

    @NonNull
    public final AppCompatEditText edtSmsNumber;

    @NonNull
    public final AppCompatTextView tvSmsNumberError;

    @NonNull
    public final AppCompatEditText edtSms;

    @NonNull
    public final AppCompatTextView tvSmsError;

    @NonNull
    public final LinearLayout wifiLayout;

    @NonNull
    public final AppCompatEditText edtSSID;

    @NonNull
    public final AppCompatTextView tvSSIDError;

    @NonNull
    public final AppCompatEditText edtPassword;

    @NonNull
    public final AppCompatTextView tvPasswordError;

    @NonNull
    public final TabLayout securityTypeTabs;

    @NonNull
    public final LinearLayout locationLayout;

    @NonNull
    public final AppCompatEditText edtLatitude;

    @NonNull
    public final AppCompatTextView tvLatitudeError;

    @NonNull
    public final AppCompatEditText edtLongitude;

    @NonNull
    public final AppCompatTextView tvLongitudeError;

    @NonNull
    public final LinearLayout contactLayout;

    @NonNull
    public final AppCompatEditText edtName;

    @NonNull
    public final AppCompatTextView tvContactNameError;

    @NonNull
    public final AppCompatEditText edtPhoneNumber;

    @NonNull
    public final AppCompatTextView tvContactNumberError;

    @NonNull
    public final AppCompatEditText edtEmail;

    @NonNull
    public final AppCompatTextView tvContactEmailError;

    @NonNull
    public final AppCompatEditText companyInput;

    @NonNull
    public final AppCompatEditText jobInput;

    @NonNull
    public final AppCompatEditText addressInput;

    @NonNull
    public final LinearLayout emailLayout;

    @NonNull
    public final AppCompatEditText edtMailId;

    @NonNull
    public final AppCompatTextView tvMailIdError;

    @NonNull
    public final AppCompatEditText edtContent;

    @NonNull
    public final AppCompatTextView tvMailContentError;

    @NonNull
    public final LinearLayout calenderScroll;

    @NonNull
    public final AppCompatEditText edtTitle;

    @NonNull
    public final AppCompatTextView tvTitleError;

    @NonNull
    public final AppCompatTextView startDateText;

    @NonNull
    public final AppCompatTextView startTimeText;

    @NonNull
    public final AppCompatTextView endDateText;

    @NonNull
    public final AppCompatTextView endTimeText;

    @NonNull
    public final AppCompatEditText edtDescription;

    @NonNull
    public final AppCompatTextView tvDescriptionError;

    @NonNull
    public final LinearLayout vCardScroll;

    @NonNull
    public final AppCompatEditText edtVName;

    @NonNull
    public final AppCompatTextView tvVNameError;

    @NonNull
    public final AppCompatEditText edtVPhoneNumber;

    @NonNull
    public final AppCompatTextView tvVPhoneNumberError;

    @NonNull
    public final AppCompatEditText edtVEmail;

    @NonNull
    public final AppCompatTextView tvVEmailError;

    @NonNull
    public final AppCompatEditText edtVJob;

    @NonNull
    public final AppCompatTextView tvVJobError;

    @NonNull
    public final AppCompatEditText edtVCompany;

    @NonNull
    public final AppCompatTextView tvCompanyError;

    @NonNull
    public final AppCompatEditText edtVWebsite;

    @NonNull
    public final AppCompatTextView tvVWebsiteError;

    @NonNull
    public final AppCompatEditText edtVAddress;

    @NonNull
    public final AppCompatTextView tvVAddressError;

    private ActivityQrDataEnteryBinding(@NonNull LinearLayout rootLayout, @NonNull ToolbarBinding toolbarLayout,
            @NonNull AdsBinding adsLayout, @NonNull AppCompatTextView tvGenerateQr,
            @NonNull LinearLayout whatsappLayout, @NonNull CountryCodePicker countyCodePicker,
            @NonNull AppCompatEditText edtWhatsApp, @NonNull AppCompatTextView tvWpError,
            @NonNull LinearLayout instagramLayout, @NonNull AppCompatEditText edtInstagram,
            @NonNull AppCompatTextView tvInstagramError, @NonNull LinearLayout facebookLayout,
            @NonNull AppCompatEditText edtFacebook, @NonNull AppCompatTextView tvFacebookError,
            @NonNull LinearLayout youtubeLayout, @NonNull AppCompatEditText edtYoutube,
            @NonNull AppCompatTextView tvYoutubeError, @NonNull LinearLayout snapchatLayout,
            @NonNull AppCompatEditText edtSnapChat, @NonNull AppCompatTextView tvSnapChatError,
            @NonNull LinearLayout telegramLayout, @NonNull AppCompatEditText edtTelegram,
            @NonNull AppCompatTextView tvTelegramError, @NonNull LinearLayout twitterLayout,
            @NonNull AppCompatEditText edtTwitter, @NonNull AppCompatTextView tvTwitterError,
            @NonNull LinearLayout skypeLayout, @NonNull AppCompatEditText edtSkype,
            @NonNull AppCompatTextView tvSkypeError, @NonNull LinearLayout linkedInLayout,
            @NonNull AppCompatEditText edtLinkedIn, @NonNull AppCompatTextView tvLinkedInError,
            @NonNull LinearLayout textLayout, @NonNull AppCompatEditText edtText,
            @NonNull AppCompatTextView tvTextError, @NonNull LinearLayout websiteLayout,
            @NonNull AppCompatEditText edtWebsite, @NonNull AppCompatTextView tvWebsiteError,
            @NonNull LinearLayout smsLayout, @NonNull AppCompatEditText edtSmsNumber,
            @NonNull AppCompatTextView tvSmsNumberError, @NonNull AppCompatEditText edtSms,
            @NonNull AppCompatTextView tvSmsError, @NonNull LinearLayout wifiLayout,
            @NonNull AppCompatEditText edtSSID, @NonNull AppCompatTextView tvSSIDError,
            @NonNull AppCompatEditText edtPassword, @NonNull AppCompatTextView tvPasswordError,
            @NonNull TabLayout securityTypeTabs, @NonNull LinearLayout locationLayout,
            @NonNull AppCompatEditText edtLatitude, @NonNull AppCompatTextView tvLatitudeError,
            @NonNull AppCompatEditText edtLongitude, @NonNull AppCompatTextView tvLongitudeError,
            @NonNull LinearLayout contactLayout, @NonNull AppCompatEditText edtName,
            @NonNull AppCompatTextView tvContactNameError, @NonNull AppCompatEditText edtPhoneNumber,
            @NonNull AppCompatTextView tvContactNumberError, @NonNull AppCompatEditText edtEmail,
            @NonNull AppCompatTextView tvContactEmailError, @NonNull AppCompatEditText companyInput,
            @NonNull AppCompatEditText jobInput, @NonNull AppCompatEditText addressInput,
            @NonNull LinearLayout emailLayout, @NonNull AppCompatEditText edtMailId,
            @NonNull AppCompatTextView tvMailIdError, @NonNull AppCompatEditText edtContent,
            @NonNull AppCompatTextView tvMailContentError, @NonNull LinearLayout calenderScroll,
            @NonNull AppCompatEditText edtTitle, @NonNull AppCompatTextView tvTitleError,
            @NonNull AppCompatTextView startDateText, @NonNull AppCompatTextView startTimeText,
            @NonNull AppCompatTextView endDateText, @NonNull AppCompatTextView endTimeText,
            @NonNull AppCompatEditText edtDescription, @NonNull AppCompatTextView tvDescriptionError,
            @NonNull LinearLayout vCardScroll, @NonNull AppCompatEditText edtVName,
            @NonNull AppCompatTextView tvVNameError, @NonNull AppCompatEditText edtVPhoneNumber,
            @NonNull AppCompatTextView tvVPhoneNumberError, @NonNull AppCompatEditText edtVEmail,
            @NonNull AppCompatTextView tvVEmailError, @NonNull AppCompatEditText edtVJob,
            @NonNull AppCompatTextView tvVJobError, @NonNull AppCompatEditText edtVCompany,
            @NonNull AppCompatTextView tvCompanyError, @NonNull AppCompatEditText edtVWebsite,
            @NonNull AppCompatTextView tvVWebsiteError, @NonNull AppCompatEditText edtVAddress,
            @NonNull AppCompatTextView tvVAddressError) {
        this.rootLayout = rootLayout;
        this.toolbarLayout = toolbarLayout;
        this.adsLayout = adsLayout;
        this.tvGenerateQr = tvGenerateQr;
        this.whatsappLayout = whatsappLayout;
        this.countyCodePicker = countyCodePicker;
        this.edtWhatsApp = edtWhatsApp;
        this.tvWpError = tvWpError;
        this.instagramLayout = instagramLayout;
        this.edtInstagram = edtInstagram;
        this.tvInstagramError = tvInstagramError;
        this.facebookLayout = facebookLayout;
        this.edtFacebook = edtFacebook;
        this.tvFacebookError = tvFacebookError;
        this.youtubeLayout = youtubeLayout;
        this.edtYoutube = edtYoutube;
        this.tvYoutubeError = tvYoutubeError;
        this.snapchatLayout = snapchatLayout;
        this.edtSnapChat = edtSnapChat;
        this.tvSnapChatError = tvSnapChatError;
        this.telegramLayout = telegramLayout;
        this.edtTelegram = edtTelegram;
        this.tvTelegramError = tvTelegramError;
        this.twitterLayout = twitterLayout;
        this.edtTwitter = edtTwitter;
        this.tvTwitterError = tvTwitterError;
        this.skypeLayout = skypeLayout;
        this.edtSkype = edtSkype;
        this.tvSkypeError = tvSkypeError;
        this.linkedInLayout = linkedInLayout;
        this.edtLinkedIn = edtLinkedIn;
        this.tvLinkedInError = tvLinkedInError;
        this.textLayout = textLayout;
        this.edtText = edtText;
        this.tvTextError = tvTextError;
        this.websiteLayout = websiteLayout;
        this.edtWebsite = edtWebsite;
        this.tvWebsiteError = tvWebsiteError;
        this.smsLayout = smsLayout;
        this.edtSmsNumber = edtSmsNumber;
        this.tvSmsNumberError = tvSmsNumberError;
        this.edtSms = edtSms;
        this.tvSmsError = tvSmsError;
        this.wifiLayout = wifiLayout;
        this.edtSSID = edtSSID;
        this.tvSSIDError = tvSSIDError;
        this.edtPassword = edtPassword;
        this.tvPasswordError = tvPasswordError;
        this.securityTypeTabs = securityTypeTabs;
        this.locationLayout = locationLayout;
        this.edtLatitude = edtLatitude;
        this.tvLatitudeError = tvLatitudeError;
        this.edtLongitude = edtLongitude;
        this.tvLongitudeError = tvLongitudeError;
        this.contactLayout = contactLayout;
        this.edtName = edtName;
        this.tvContactNameError = tvContactNameError;
        this.edtPhoneNumber = edtPhoneNumber;
        this.tvContactNumberError = tvContactNumberError;
        this.edtEmail = edtEmail;
        this.tvContactEmailError = tvContactEmailError;
        this.companyInput = companyInput;
        this.jobInput = jobInput;
        this.addressInput = addressInput;
        this.emailLayout = emailLayout;
        this.edtMailId = edtMailId;
        this.tvMailIdError = tvMailIdError;
        this.edtContent = edtContent;
        this.tvMailContentError = tvMailContentError;
        this.calenderScroll = calenderScroll;
        this.edtTitle = edtTitle;
        this.tvTitleError = tvTitleError;
        this.startDateText = startDateText;
        this.startTimeText = startTimeText;
        this.endDateText = endDateText;
        this.endTimeText = endTimeText;
        this.edtDescription = edtDescription;
        this.tvDescriptionError = tvDescriptionError;
        this.vCardScroll = vCardScroll;
        this.edtVName = edtVName;
        this.tvVNameError = tvVNameError;
        this.edtVPhoneNumber = edtVPhoneNumber;
        this.tvVPhoneNumberError = tvVPhoneNumberError;
        this.edtVEmail = edtVEmail;
        this.tvVEmailError = tvVEmailError;
        this.edtVJob = edtVJob;
        this.tvVJobError = tvVJobError;
        this.edtVCompany = edtVCompany;
        this.tvCompanyError = tvCompanyError;
        this.edtVWebsite = edtVWebsite;
        this.tvVWebsiteError = tvVWebsiteError;
        this.edtVAddress = edtVAddress;
        this.tvVAddressError = tvVAddressError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityQrDataEnteryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQrDataEnteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_qr_data_entery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQrDataEnteryBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = com.module.R.id.tbMain;
            View tbMain = ViewBindings.findChildViewById(rootView, id);
            if (tbMain == null) {
                break missingId;
            }

            ToolbarBinding toolbarLayout = ToolbarBinding.bind(tbMain);
            id = R.id.rlAds;
            View rlAds = ViewBindings.findChildViewById(rootView, id);
            if (rlAds == null) {
                break missingId;
            }

            AdsBinding adsLayout = AdsBinding.bind(rlAds);
            id = R.id.tvGenerateQr;
            AppCompatTextView tvGenerateQr = ViewBindings.findChildViewById(rootView, id);
            if (tvGenerateQr == null) {
                break missingId;
            }

            id = R.id.whatsappLayout;
            LinearLayout whatsappLayout = ViewBindings.findChildViewById(rootView, id);
            if (whatsappLayout == null) {
                break missingId;
            }

            id = R.id.countyCodePicker;
            CountryCodePicker countyCodePicker = ViewBindings.findChildViewById(rootView, id);
            if (countyCodePicker == null) {
                break missingId;
            }

            id = R.id.edtWhatsApp;
            AppCompatEditText edtWhatsApp = ViewBindings.findChildViewById(rootView, id);
            if (edtWhatsApp == null) {
                break missingId;
            }

            id = R.id.tvWpError;
            AppCompatTextView tvWpError = ViewBindings.findChildViewById(rootView, id);
            if (tvWpError == null) {
                break missingId;
            }

            id = R.id.instagramLayout;
            LinearLayout instagramLayout = ViewBindings.findChildViewById(rootView, id);
            if (instagramLayout == null) {
                break missingId;
            }

            id = R.id.edtInstagram;
            AppCompatEditText edtInstagram = ViewBindings.findChildViewById(rootView, id);
            if (edtInstagram == null) {
                break missingId;
            }

            id = R.id.tvInstagramError;
            AppCompatTextView tvInstagramError = ViewBindings.findChildViewById(rootView, id);
            if (tvInstagramError == null) {
                break missingId;
            }

            id = R.id.facebookLayout;
            LinearLayout facebookLayout = ViewBindings.findChildViewById(rootView, id);
            if (facebookLayout == null) {
                break missingId;
            }

            id = R.id.edtFacebook;
            AppCompatEditText edtFacebook = ViewBindings.findChildViewById(rootView, id);
            if (edtFacebook == null) {
                break missingId;
            }

            id = R.id.tvFacebookError;
            AppCompatTextView tvFacebookError = ViewBindings.findChildViewById(rootView, id);
            if (tvFacebookError == null) {
                break missingId;
            }

            id = R.id.youtubeLayout;
            LinearLayout youtubeLayout = ViewBindings.findChildViewById(rootView, id);
            if (youtubeLayout == null) {
                break missingId;
            }

            id = R.id.edtYoutube;
            AppCompatEditText edtYoutube = ViewBindings.findChildViewById(rootView, id);
            if (edtYoutube == null) {
                break missingId;
            }

            id = R.id.tvYoutubeError;
            AppCompatTextView tvYoutubeError = ViewBindings.findChildViewById(rootView, id);
            if (tvYoutubeError == null) {
                break missingId;
            }

            id = R.id.snapchatLayout;
            LinearLayout snapchatLayout = ViewBindings.findChildViewById(rootView, id);
            if (snapchatLayout == null) {
                break missingId;
            }

            id = R.id.edtSnapChat;
            AppCompatEditText edtSnapChat = ViewBindings.findChildViewById(rootView, id);
            if (edtSnapChat == null) {
                break missingId;
            }

            id = R.id.tvSnapChatError;
            AppCompatTextView tvSnapChatError = ViewBindings.findChildViewById(rootView, id);
            if (tvSnapChatError == null) {
                break missingId;
            }

            id = R.id.telegramLayout;
            LinearLayout telegramLayout = ViewBindings.findChildViewById(rootView, id);
            if (telegramLayout == null) {
                break missingId;
            }

            id = R.id.edtTelegram;
            AppCompatEditText edtTelegram = ViewBindings.findChildViewById(rootView, id);
            if (edtTelegram == null) {
                break missingId;
            }

            id = R.id.tvTelegramError;
            AppCompatTextView tvTelegramError = ViewBindings.findChildViewById(rootView, id);
            if (tvTelegramError == null) {
                break missingId;
            }

            id = R.id.twitterLayout;
            LinearLayout twitterLayout = ViewBindings.findChildViewById(rootView, id);
            if (twitterLayout == null) {
                break missingId;
            }

            id = R.id.edtTwitter;
            AppCompatEditText edtTwitter = ViewBindings.findChildViewById(rootView, id);
            if (edtTwitter == null) {
                break missingId;
            }

            id = R.id.tvTwitterError;
            AppCompatTextView tvTwitterError = ViewBindings.findChildViewById(rootView, id);
            if (tvTwitterError == null) {
                break missingId;
            }

            id = R.id.skypeLayout;
            LinearLayout skypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (skypeLayout == null) {
                break missingId;
            }

            id = R.id.edtSkype;
            AppCompatEditText edtSkype = ViewBindings.findChildViewById(rootView, id);
            if (edtSkype == null) {
                break missingId;
            }

            id = R.id.tvSkypeError;
            AppCompatTextView tvSkypeError = ViewBindings.findChildViewById(rootView, id);
            if (tvSkypeError == null) {
                break missingId;
            }

            id = R.id.linkedInLayout;
            LinearLayout linkedInLayout = ViewBindings.findChildViewById(rootView, id);
            if (linkedInLayout == null) {
                break missingId;
            }

            id = R.id.edtLinkedIn;
            AppCompatEditText edtLinkedIn = ViewBindings.findChildViewById(rootView, id);
            if (edtLinkedIn == null) {
                break missingId;
            }

            id = R.id.tvLinkedInError;
            AppCompatTextView tvLinkedInError = ViewBindings.findChildViewById(rootView, id);
            if (tvLinkedInError == null) {
                break missingId;
            }

            id = R.id.textLayout;
            LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
            if (textLayout == null) {
                break missingId;
            }

            id = R.id.edtText;
            AppCompatEditText edtText = ViewBindings.findChildViewById(rootView, id);
            if (edtText == null) {
                break missingId;
            }

            id = R.id.tvTextError;
            AppCompatTextView tvTextError = ViewBindings.findChildViewById(rootView, id);
            if (tvTextError == null) {
                break missingId;
            }

            id = R.id.websiteLayout;
            LinearLayout websiteLayout = ViewBindings.findChildViewById(rootView, id);
            if (websiteLayout == null) {
                break missingId;
            }

            id = R.id.edtWebsite;
            AppCompatEditText edtWebsite = ViewBindings.findChildViewById(rootView, id);
            if (edtWebsite == null) {
                break missingId;
            }

            id = R.id.tvWebsiteError;
            AppCompatTextView tvWebsiteError = ViewBindings.findChildViewById(rootView, id);
            if (tvWebsiteError == null) {
                break missingId;
            }

            id = R.id.smsLayout;
            LinearLayout smsLayout = ViewBindings.findChildViewById(rootView, id);
            if (smsLayout == null) {
                break missingId;
            }

            id = R.id.edtSmsNumber;
            AppCompatEditText edtSmsNumber = ViewBindings.findChildViewById(rootView, id);
            if (edtSmsNumber == null) {
                break missingId;
            }

            id = R.id.tvSmsNumberError;
            AppCompatTextView tvSmsNumberError = ViewBindings.findChildViewById(rootView, id);
            if (tvSmsNumberError == null) {
                break missingId;
            }

            id = R.id.edtSms;
            AppCompatEditText edtSms = ViewBindings.findChildViewById(rootView, id);
            if (edtSms == null) {
                break missingId;
            }

            id = R.id.tvSmsError;
            AppCompatTextView tvSmsError = ViewBindings.findChildViewById(rootView, id);
            if (tvSmsError == null) {
                break missingId;
            }

            id = R.id.wifiLayout;
            LinearLayout wifiLayout = ViewBindings.findChildViewById(rootView, id);
            if (wifiLayout == null) {
                break missingId;
            }

            id = R.id.edtSSID;
            AppCompatEditText edtSSID = ViewBindings.findChildViewById(rootView, id);
            if (edtSSID == null) {
                break missingId;
            }

            id = R.id.tvSSIDError;
            AppCompatTextView tvSSIDError = ViewBindings.findChildViewById(rootView, id);
            if (tvSSIDError == null) {
                break missingId;
            }

            id = R.id.edtPassword;
            AppCompatEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
            if (edtPassword == null) {
                break missingId;
            }

            id = R.id.tvPasswordError;
            AppCompatTextView tvPasswordError = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordError == null) {
                break missingId;
            }

            id = R.id.securityTypeTabs;
            TabLayout securityTypeTabs = ViewBindings.findChildViewById(rootView, id);
            if (securityTypeTabs == null) {
                break missingId;
            }

            id = R.id.locationLayout;
            LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
            if (locationLayout == null) {
                break missingId;
            }

            id = R.id.edtLatitude;
            AppCompatEditText edtLatitude = ViewBindings.findChildViewById(rootView, id);
            if (edtLatitude == null) {
                break missingId;
            }

            id = R.id.tvLatitudeError;
            AppCompatTextView tvLatitudeError = ViewBindings.findChildViewById(rootView, id);
            if (tvLatitudeError == null) {
                break missingId;
            }

            id = R.id.edtLongitude;
            AppCompatEditText edtLongitude = ViewBindings.findChildViewById(rootView, id);
            if (edtLongitude == null) {
                break missingId;
            }

            id = R.id.tvLongitudeError;
            AppCompatTextView tvLongitudeError = ViewBindings.findChildViewById(rootView, id);
            if (tvLongitudeError == null) {
                break missingId;
            }

            id = R.id.contactLayout;
            LinearLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactLayout == null) {
                break missingId;
            }

            id = R.id.edtName;
            AppCompatEditText edtName = ViewBindings.findChildViewById(rootView, id);
            if (edtName == null) {
                break missingId;
            }

            id = R.id.tvContactNameError;
            AppCompatTextView tvContactNameError = ViewBindings.findChildViewById(rootView, id);
            if (tvContactNameError == null) {
                break missingId;
            }

            id = R.id.edtPhoneNumber;
            AppCompatEditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (edtPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tvContactNumberError;
            AppCompatTextView tvContactNumberError = ViewBindings.findChildViewById(rootView, id);
            if (tvContactNumberError == null) {
                break missingId;
            }

            id = R.id.edtEmail;
            AppCompatEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
            if (edtEmail == null) {
                break missingId;
            }

            id = R.id.tvContactEmailError;
            AppCompatTextView tvContactEmailError = ViewBindings.findChildViewById(rootView, id);
            if (tvContactEmailError == null) {
                break missingId;
            }

            id = R.id.edtCompany;
            AppCompatEditText companyInput = ViewBindings.findChildViewById(rootView, id);
            if (companyInput == null) {
                break missingId;
            }

            id = R.id.edtJob;
            AppCompatEditText jobInput = ViewBindings.findChildViewById(rootView, id);
            if (jobInput == null) {
                break missingId;
            }

            id = R.id.edtAddress;
            AppCompatEditText addressInput = ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }

            id = R.id.emailLayout;
            LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.edtMailId;
            AppCompatEditText edtMailId = ViewBindings.findChildViewById(rootView, id);
            if (edtMailId == null) {
                break missingId;
            }

            id = R.id.tvMailIdError;
            AppCompatTextView tvMailIdError = ViewBindings.findChildViewById(rootView, id);
            if (tvMailIdError == null) {
                break missingId;
            }

            id = R.id.edtContent;
            AppCompatEditText edtContent = ViewBindings.findChildViewById(rootView, id);
            if (edtContent == null) {
                break missingId;
            }

            id = R.id.tvMailContentError;
            AppCompatTextView tvMailContentError = ViewBindings.findChildViewById(rootView, id);
            if (tvMailContentError == null) {
                break missingId;
            }

            id = R.id.calenderScroll;
            LinearLayout calenderScroll = ViewBindings.findChildViewById(rootView, id);
            if (calenderScroll == null) {
                break missingId;
            }

            id = R.id.edtTitle;
            AppCompatEditText edtTitle = ViewBindings.findChildViewById(rootView, id);
            if (edtTitle == null) {
                break missingId;
            }

            id = R.id.tvTitleError;
            AppCompatTextView tvTitleError = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleError == null) {
                break missingId;
            }

            id = R.id.startDateText;
            AppCompatTextView startDateText = ViewBindings.findChildViewById(rootView, id);
            if (startDateText == null) {
                break missingId;
            }

            id = R.id.startTimeText;
            AppCompatTextView startTimeText = ViewBindings.findChildViewById(rootView, id);
            if (startTimeText == null) {
                break missingId;
            }

            id = R.id.endDateText;
            AppCompatTextView endDateText = ViewBindings.findChildViewById(rootView, id);
            if (endDateText == null) {
                break missingId;
            }

            id = R.id.endTimeText;
            AppCompatTextView endTimeText = ViewBindings.findChildViewById(rootView, id);
            if (endTimeText == null) {
                break missingId;
            }

            id = R.id.edtDescription;
            AppCompatEditText edtDescription = ViewBindings.findChildViewById(rootView, id);
            if (edtDescription == null) {
                break missingId;
            }

            id = R.id.tvDescriptionError;
            AppCompatTextView tvDescriptionError = ViewBindings.findChildViewById(rootView, id);
            if (tvDescriptionError == null) {
                break missingId;
            }

            id = R.id.vCardScroll;
            LinearLayout vCardScroll = ViewBindings.findChildViewById(rootView, id);
            if (vCardScroll == null) {
                break missingId;
            }

            id = R.id.edtVName;
            AppCompatEditText edtVName = ViewBindings.findChildViewById(rootView, id);
            if (edtVName == null) {
                break missingId;
            }

            id = R.id.tvVNameError;
            AppCompatTextView tvVNameError = ViewBindings.findChildViewById(rootView, id);
            if (tvVNameError == null) {
                break missingId;
            }

            id = R.id.edtVPhoneNumber;
            AppCompatEditText edtVPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (edtVPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tvVPhoneNumberError;
            AppCompatTextView tvVPhoneNumberError = ViewBindings.findChildViewById(rootView, id);
            if (tvVPhoneNumberError == null) {
                break missingId;
            }

            id = R.id.edtVEmail;
            AppCompatEditText edtVEmail = ViewBindings.findChildViewById(rootView, id);
            if (edtVEmail == null) {
                break missingId;
            }

            id = R.id.tvVEmailError;
            AppCompatTextView tvVEmailError = ViewBindings.findChildViewById(rootView, id);
            if (tvVEmailError == null) {
                break missingId;
            }

            id = R.id.edtVJob;
            AppCompatEditText edtVJob = ViewBindings.findChildViewById(rootView, id);
            if (edtVJob == null) {
                break missingId;
            }

            id = R.id.tvVJobError;
            AppCompatTextView tvVJobError = ViewBindings.findChildViewById(rootView, id);
            if (tvVJobError == null) {
                break missingId;
            }

            id = R.id.edtVCompany;
            AppCompatEditText edtVCompany = ViewBindings.findChildViewById(rootView, id);
            if (edtVCompany == null) {
                break missingId;
            }

            id = R.id.tvCompanyError;
            AppCompatTextView tvCompanyError = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyError == null) {
                break missingId;
            }

            id = R.id.edtVWebsite;
            AppCompatEditText edtVWebsite = ViewBindings.findChildViewById(rootView, id);
            if (edtVWebsite == null) {
                break missingId;
            }

            id = R.id.tvVWebsiteError;
            AppCompatTextView tvVWebsiteError = ViewBindings.findChildViewById(rootView, id);
            if (tvVWebsiteError == null) {
                break missingId;
            }

            id = R.id.edtVAddress;
            AppCompatEditText edtVAddress = ViewBindings.findChildViewById(rootView, id);
            if (edtVAddress == null) {
                break missingId;
            }

            id = R.id.tvVAddressError;
            AppCompatTextView tvVAddressError = ViewBindings.findChildViewById(rootView, id);
            if (tvVAddressError == null) {
                break missingId;
            }

            return new ActivityQrDataEnteryBinding((LinearLayout) rootView, toolbarLayout, adsLayout, tvGenerateQr, whatsappLayout,
                    countyCodePicker, edtWhatsApp, tvWpError, instagramLayout, edtInstagram,
                    tvInstagramError, facebookLayout, edtFacebook, tvFacebookError, youtubeLayout,
                    edtYoutube, tvYoutubeError, snapchatLayout, edtSnapChat, tvSnapChatError, telegramLayout,
                    edtTelegram, tvTelegramError, twitterLayout, edtTwitter, tvTwitterError, skypeLayout,
                    edtSkype, tvSkypeError, linkedInLayout, edtLinkedIn, tvLinkedInError, textLayout,
                    edtText, tvTextError, websiteLayout, edtWebsite, tvWebsiteError, smsLayout, edtSmsNumber,
                    tvSmsNumberError, edtSms, tvSmsError, wifiLayout, edtSSID, tvSSIDError, edtPassword,
                    tvPasswordError, securityTypeTabs, locationLayout, edtLatitude, tvLatitudeError,
                    edtLongitude, tvLongitudeError, contactLayout, edtName, tvContactNameError,
                    edtPhoneNumber, tvContactNumberError, edtEmail, tvContactEmailError, companyInput,
                    jobInput, addressInput, emailLayout, edtMailId, tvMailIdError, edtContent,
                    tvMailContentError, calenderScroll, edtTitle, tvTitleError, startDateText, startTimeText,
                    endDateText, endTimeText, edtDescription, tvDescriptionError, vCardScroll, edtVName,
                    tvVNameError, edtVPhoneNumber, tvVPhoneNumberError, edtVEmail, tvVEmailError, edtVJob,
                    tvVJobError, edtVCompany, tvCompanyError, edtVWebsite, tvVWebsiteError, edtVAddress,
                    tvVAddressError);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
