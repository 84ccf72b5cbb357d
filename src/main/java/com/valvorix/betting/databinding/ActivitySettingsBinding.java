/*
 * Holds typed references to the views of a settings screen so callers use fields instead of
 * repeated lookups. The static bind method takes an already-inflated root view, searches for each
 * child by its R.id constant in a fixed order, and hands the results to the private constructor.
 * The first id that finds no view ends the search and raises a NullPointerException naming that
 * id. The root must be a LinearLayout and is stored twice: as the private rootView returned by
 * getRoot, and as the public llRoot. All state lives in final fields set once at construction, so
 * an instance stays tied to the one view tree it was bound to.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.valvorix.betting.R;
import com.valvorix.betting.ui.layout.StatusLayout;
import com.valvorix.betting.utils.RadioGroupEx;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot; binding a new tree means calling bind again and getting a new instance.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose LinearLayout return type saves callers a cast;
   * it holds the same object as llRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView civAlert;

  @NonNull
  public final ConstraintLayout clNotificationsOff;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivEnglish;

  @NonNull
  public final ImageView ivRussian;

  @NonNull
  public final LinearLayout llNotifications;

  @NonNull
  public final LinearLayout llNotificationsOn;

  /**
   * Public alias of the root. bind fills it by casting rootView instead of searching for an id, so
   * it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ConstraintLayout ltProfile;

  /**
   * Typed as the app's StatusLayout. If the view with this id is some other class, bind throws
   * ClassCastException where it assigns the result, not the missing-view NullPointerException.
   */
  @NonNull
  public final StatusLayout ltStatus;

  @NonNull
  public final LinearLayout ltVerification;

  /**
   * Each radio button is found by its own id, independently of rgLocale and rgRate; nothing in
   * this class links a button to a group or reads which one is checked.
   */
  @NonNull
  public final RadioButton rbEnglish;

  @NonNull
  public final RadioButton rbEuropean;

  @NonNull
  public final RadioButton rbFractional;

  @NonNull
  public final RadioButton rbRussian;

  @NonNull
  public final RadioButton rbUsa;

  @NonNull
  public final RadioGroupEx rgLocale;

  @NonNull
  public final RadioGroupEx rgRate;

  @NonNull
  public final LinearLayout rlEnglish;

  @NonNull
  public final LinearLayout rlEuropean;

  @NonNull
  public final LinearLayout rlFractional;

  @NonNull
  public final LinearLayout rlRussian;

  @NonNull
  public final LinearLayout rlUsa;

  /**
   * The switches are stored as found; this class neither reads nor sets their checked state, so
   * callers own all of that.
   */
  @NonNull
  public final SwitchCompat scChatReply;

  @NonNull
  public final SwitchCompat scForecast;

  @NonNull
  public final SwitchCompat scMatchEvents;

  @NonNull
  public final SwitchCompat scNewSubscribers;

  @NonNull
  public final SwitchCompat scNotification;

  @NonNull
  public final SwitchCompat scRatingPlace;

  /**
   * The narrow type is checked at runtime when bind assigns the found view, so a view with this id
   * of another class fails with ClassCastException.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvEditProfile;

  @NonNull
  public final TextView tvEnableNotifications;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvFAQ;

  @NonNull
  public final TextView tvLangEnglish;

  @NonNull
  public final TextView tvLangRussian;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPushSettings;

  @NonNull
  public final TextView tvRateApp;

  @NonNull
  public final TextView tvRules;

  @NonNull
  public final TextView tvSettingsLang;

  @NonNull
  public final TextView tvSettingsRate;

  @NonNull
  public final TextView tvSupport;

  @NonNull
  public final TextView txtAboutApp;

  @NonNull
  public final TextView txtEmailVerification;

  @NonNull
  public final TextView txtEuroRate;

  @NonNull
  public final TextView txtFractionalRate;

  @NonNull
  public final TextView txtPhoneVerification;

  @NonNull
  public final TextView txtRateEuropean;

  @NonNull
  public final TextView txtRateFractional;

  @NonNull
  public final TextView txtRateUsa;

  @NonNull
  public final TextView txtRefund;

  @NonNull
  public final TextView txtUsaRate;

  /**
   * Typed as plain View, so a view of any class with these ids is accepted; the three View fields
   * impose no type check.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vRateAppUnderline;

  @NonNull
  public final View vVerificationDivider;

  /**
   * Private, so bind is the only way to get an instance. Argument order must match the call in
   * bind exactly: for example, 26 neighbouring parameters are TextViews, and swapping two of them
   * would still compile but wire the wrong view to a field.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView civAlert,
      @NonNull ConstraintLayout clNotificationsOff, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivEnglish, @NonNull ImageView ivRussian,
      @NonNull LinearLayout llNotifications, @NonNull LinearLayout llNotificationsOn,
      @NonNull LinearLayout llRoot, @NonNull ConstraintLayout ltProfile,
      @NonNull StatusLayout ltStatus, @NonNull LinearLayout ltVerification,
      @NonNull RadioButton rbEnglish, @NonNull RadioButton rbEuropean,
      @NonNull RadioButton rbFractional, @NonNull RadioButton rbRussian,
      @NonNull RadioButton rbUsa, @NonNull RadioGroupEx rgLocale, @NonNull RadioGroupEx rgRate,
      @NonNull LinearLayout rlEnglish, @NonNull LinearLayout rlEuropean,
      @NonNull LinearLayout rlFractional, @NonNull LinearLayout rlRussian,
      @NonNull LinearLayout rlUsa, @NonNull SwitchCompat scChatReply,
      @NonNull SwitchCompat scForecast, @NonNull SwitchCompat scMatchEvents,
      @NonNull SwitchCompat scNewSubscribers, @NonNull SwitchCompat scNotification,
      @NonNull SwitchCompat scRatingPlace, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvCaption, @NonNull TextView tvEditProfile,
      @NonNull TextView tvEnableNotifications, @NonNull TextView tvExit, @NonNull TextView tvFAQ,
      @NonNull TextView tvLangEnglish, @NonNull TextView tvLangRussian,
      @NonNull TextView tvMessage, @NonNull TextView tvMore, @NonNull TextView tvName,
      @NonNull TextView tvPushSettings, @NonNull TextView tvRateApp, @NonNull TextView tvRules,
      @NonNull TextView tvSettingsLang, @NonNull TextView tvSettingsRate,
      @NonNull TextView tvSupport, @NonNull TextView txtAboutApp,
      @NonNull TextView txtEmailVerification, @NonNull TextView txtEuroRate,
      @NonNull TextView txtFractionalRate, @NonNull TextView txtPhoneVerification,
      @NonNull TextView txtRateEuropean, @NonNull TextView txtRateFractional,
      @NonNull TextView txtRateUsa, @NonNull TextView txtRefund, @NonNull TextView txtUsaRate,
      @NonNull View vDivider, @NonNull View vRateAppUnderline,
      @NonNull View vVerificationDivider) {
    // Plain assignments with no checks, because bind only reaches this constructor after every
    // argument has been found non-null.
    this.rootView = rootView;
    this.civAlert = civAlert;
    this.clNotificationsOff = clNotificationsOff;
    this.ivAvatar = ivAvatar;
    this.ivEnglish = ivEnglish;
    this.ivRussian = ivRussian;
    this.llNotifications = llNotifications;
    this.llNotificationsOn = llNotificationsOn;
    this.llRoot = llRoot;
    this.ltProfile = ltProfile;
    this.ltStatus = ltStatus;
    this.ltVerification = ltVerification;
    this.rbEnglish = rbEnglish;
    this.rbEuropean = rbEuropean;
    this.rbFractional = rbFractional;
    this.rbRussian = rbRussian;
    this.rbUsa = rbUsa;
    this.rgLocale = rgLocale;
    this.rgRate = rgRate;
    this.rlEnglish = rlEnglish;
    this.rlEuropean = rlEuropean;
    this.rlFractional = rlFractional;
    this.rlRussian = rlRussian;
    this.rlUsa = rlUsa;
    this.scChatReply = scChatReply;
    this.scForecast = scForecast;
    this.scMatchEvents = scMatchEvents;
    this.scNewSubscribers = scNewSubscribers;
    this.scNotification = scNotification;
    this.scRatingPlace = scRatingPlace;
    this.toolbar = toolbar;
    this.tvCaption = tvCaption;
    this.tvEditProfile = tvEditProfile;
    this.tvEnableNotifications = tvEnableNotifications;
    this.tvExit = tvExit;
    this.tvFAQ = tvFAQ;
    this.tvLangEnglish = tvLangEnglish;
    this.tvLangRussian = tvLangRussian;
    this.tvMessage = tvMessage;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvPushSettings = tvPushSettings;
    this.tvRateApp = tvRateApp;
    this.tvRules = tvRules;
    this.tvSettingsLang = tvSettingsLang;
    this.tvSettingsRate = tvSettingsRate;
    this.tvSupport = tvSupport;
    this.txtAboutApp = txtAboutApp;
    this.txtEmailVerification = txtEmailVerification;
    this.txtEuroRate = txtEuroRate;
    this.txtFractionalRate = txtFractionalRate;
    this.txtPhoneVerification = txtPhoneVerification;
    this.txtRateEuropean = txtRateEuropean;
    this.txtRateFractional = txtRateFractional;
    this.txtRateUsa = txtRateUsa;
    this.txtRefund = txtRefund;
    this.txtUsaRate = txtUsaRate;
    this.vDivider = vDivider;
    this.vRateAppUnderline = vRateAppUnderline;
    this.vVerificationDivider = vVerificationDivider;
  }

  /**
   * Returns the same object on every call, namely the view that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Does no inflation; it only attaches to a tree that already exists. The result is either a
   * fully populated binding or an exception, never a partly filled instance.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Set before each search so that, after a break, it holds exactly the id whose view was
    // missing; the error path after the block reads it to build its message.
    int id;
    // A labeled block used as a single failure exit: each break jumps past the return straight to
    // the error path. If several views are absent, only the first one in this order is reported.
    missingId: {
      id = R.id.civAlert;
      // findChildViewById searches the tree under rootView and returns null when no view has this
      // id, which is the only case that triggers the break.
      ImageView civAlert = ViewBindings.findChildViewById(rootView, id);
      if (civAlert == null) {
        break missingId;
      }

      id = R.id.clNotificationsOff;
      ConstraintLayout clNotificationsOff = ViewBindings.findChildViewById(rootView, id);
      if (clNotificationsOff == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivEnglish;
      ImageView ivEnglish = ViewBindings.findChildViewById(rootView, id);
      if (ivEnglish == null) {
        break missingId;
      }

      id = R.id.ivRussian;
      ImageView ivRussian = ViewBindings.findChildViewById(rootView, id);
      if (ivRussian == null) {
        break missingId;
      }

      id = R.id.llNotifications;
      LinearLayout llNotifications = ViewBindings.findChildViewById(rootView, id);
      if (llNotifications == null) {
        break missingId;
      }

      id = R.id.llNotificationsOn;
      LinearLayout llNotificationsOn = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationsOn == null) {
        break missingId;
      }

      // No search here, because the root itself fills this role. If rootView is not a LinearLayout
      // this cast throws ClassCastException, but only after the seven lookups above have
      // succeeded; otherwise the missing-view error comes first.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ltProfile;
      ConstraintLayout ltProfile = ViewBindings.findChildViewById(rootView, id);
      if (ltProfile == null) {
        break missingId;
      }

      // Assigning into a StatusLayout variable forces a runtime type check. A view with this id of
      // another class throws ClassCastException here rather than breaking to the error path.
      id = R.id.ltStatus;
      StatusLayout ltStatus = ViewBindings.findChildViewById(rootView, id);
      if (ltStatus == null) {
        break missingId;
      }

      id = R.id.ltVerification;
      LinearLayout ltVerification = ViewBindings.findChildViewById(rootView, id);
      if (ltVerification == null) {
        break missingId;
      }

      id = R.id.rbEnglish;
      RadioButton rbEnglish = ViewBindings.findChildViewById(rootView, id);
      if (rbEnglish == null) {
        break missingId;
      }

      id = R.id.rbEuropean;
      RadioButton rbEuropean = ViewBindings.findChildViewById(rootView, id);
      if (rbEuropean == null) {
        break missingId;
      }

      id = R.id.rbFractional;
      RadioButton rbFractional = ViewBindings.findChildViewById(rootView, id);
      if (rbFractional == null) {
        break missingId;
      }

      id = R.id.rbRussian;
      RadioButton rbRussian = ViewBindings.findChildViewById(rootView, id);
      if (rbRussian == null) {
        break missingId;
      }

      id = R.id.rbUsa;
      RadioButton rbUsa = ViewBindings.findChildViewById(rootView, id);
      if (rbUsa == null) {
        break missingId;
      }

      // Worked case: if the tree has no rgLocale, the lookup returns null, id still holds
      // R.id.rgLocale, the break skips every later search, and the exception message ends with
      // that id's resource name.
      id = R.id.rgLocale;
      RadioGroupEx rgLocale = ViewBindings.findChildViewById(rootView, id);
      if (rgLocale == null) {
        break missingId;
      }

      id = R.id.rgRate;
      RadioGroupEx rgRate = ViewBindings.findChildViewById(rootView, id);
      if (rgRate == null) {
        break missingId;
      }

      id = R.id.rlEnglish;
      LinearLayout rlEnglish = ViewBindings.findChildViewById(rootView, id);
      if (rlEnglish == null) {
        break missingId;
      }

      id = R.id.rlEuropean;
      LinearLayout rlEuropean = ViewBindings.findChildViewById(rootView, id);
      if (rlEuropean == null) {
        break missingId;
      }

      id = R.id.rlFractional;
      LinearLayout rlFractional = ViewBindings.findChildViewById(rootView, id);
      if (rlFractional == null) {
        break missingId;
      }

      id = R.id.rlRussian;
      LinearLayout rlRussian = ViewBindings.findChildViewById(rootView, id);
      if (rlRussian == null) {
        break missingId;
      }

      id = R.id.rlUsa;
      LinearLayout rlUsa = ViewBindings.findChildViewById(rootView, id);
      if (rlUsa == null) {
        break missingId;
      }

      id = R.id.scChatReply;
      SwitchCompat scChatReply = ViewBindings.findChildViewById(rootView, id);
      if (scChatReply == null) {
        break missingId;
      }

      id = R.id.scForecast;
      SwitchCompat scForecast = ViewBindings.findChildViewById(rootView, id);
      if (scForecast == null) {
        break missingId;
      }

      id = R.id.scMatchEvents;
      SwitchCompat scMatchEvents = ViewBindings.findChildViewById(rootView, id);
      if (scMatchEvents == null) {
        break missingId;
      }

      id = R.id.scNewSubscribers;
      SwitchCompat scNewSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (scNewSubscribers == null) {
        break missingId;
      }

      id = R.id.scNotification;
      SwitchCompat scNotification = ViewBindings.findChildViewById(rootView, id);
      if (scNotification == null) {
        break missingId;
      }

      id = R.id.scRatingPlace;
      SwitchCompat scRatingPlace = ViewBindings.findChildViewById(rootView, id);
      if (scRatingPlace == null) {
        break missingId;
      }

      // The toolbar is looked up like any other child. Its position in this sequence only decides
      // which error is reported when several views are missing.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCaption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tvEditProfile;
      TextView tvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tvEnableNotifications;
      TextView tvEnableNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableNotifications == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvFAQ;
      TextView tvFAQ = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQ == null) {
        break missingId;
      }

      id = R.id.tvLangEnglish;
      TextView tvLangEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvLangEnglish == null) {
        break missingId;
      }

      id = R.id.tvLangRussian;
      TextView tvLangRussian = ViewBindings.findChildViewById(rootView, id);
      if (tvLangRussian == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPushSettings;
      TextView tvPushSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvPushSettings == null) {
        break missingId;
      }

      id = R.id.tvRateApp;
      TextView tvRateApp = ViewBindings.findChildViewById(rootView, id);
      if (tvRateApp == null) {
        break missingId;
      }

      id = R.id.tvRules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tvSettingsLang;
      TextView tvSettingsLang = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsLang == null) {
        break missingId;
      }

      id = R.id.tvSettingsRate;
      TextView tvSettingsRate = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsRate == null) {
        break missingId;
      }

      id = R.id.tvSupport;
      TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      id = R.id.txtAboutApp;
      TextView txtAboutApp = ViewBindings.findChildViewById(rootView, id);
      if (txtAboutApp == null) {
        break missingId;
      }

      id = R.id.txtEmailVerification;
      TextView txtEmailVerification = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailVerification == null) {
        break missingId;
      }

      id = R.id.txtEuroRate;
      TextView txtEuroRate = ViewBindings.findChildViewById(rootView, id);
      if (txtEuroRate == null) {
        break missingId;
      }

      id = R.id.txtFractionalRate;
      TextView txtFractionalRate = ViewBindings.findChildViewById(rootView, id);
      if (txtFractionalRate == null) {
        break missingId;
      }

      id = R.id.txtPhoneVerification;
      TextView txtPhoneVerification = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneVerification == null) {
        break missingId;
      }

      id = R.id.txtRateEuropean;
      TextView txtRateEuropean = ViewBindings.findChildViewById(rootView, id);
      if (txtRateEuropean == null) {
        break missingId;
      }

      id = R.id.txtRateFractional;
      TextView txtRateFractional = ViewBindings.findChildViewById(rootView, id);
      if (txtRateFractional == null) {
        break missingId;
      }

      id = R.id.txtRateUsa;
      TextView txtRateUsa = ViewBindings.findChildViewById(rootView, id);
      if (txtRateUsa == null) {
        break missingId;
      }

      id = R.id.txtRefund;
      TextView txtRefund = ViewBindings.findChildViewById(rootView, id);
      if (txtRefund == null) {
        break missingId;
      }

      id = R.id.txtUsaRate;
      TextView txtUsaRate = ViewBindings.findChildViewById(rootView, id);
      if (txtUsaRate == null) {
        break missingId;
      }

      // The three View-typed lookups cannot fail on type, only on absence, since every view class
      // is a View.
      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vRateAppUnderline;
      View vRateAppUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vRateAppUnderline == null) {
        break missingId;
      }

      id = R.id.vVerificationDivider;
      View vVerificationDivider = ViewBindings.findChildViewById(rootView, id);
      if (vVerificationDivider == null) {
        break missingId;
      }

      // Reached only when all 58 lookups returned a view. rootView is cast to LinearLayout again
      // here; this cannot fail, because the llRoot cast on the same object already succeeded.
      return new ActivitySettingsBinding((LinearLayout) rootView, civAlert, clNotificationsOff,
          ivAvatar, ivEnglish, ivRussian, llNotifications, llNotificationsOn, llRoot, ltProfile,
          ltStatus, ltVerification, rbEnglish, rbEuropean, rbFractional, rbRussian, rbUsa, rgLocale,
          rgRate, rlEnglish, rlEuropean, rlFractional, rlRussian, rlUsa, scChatReply, scForecast,
          scMatchEvents, scNewSubscribers, scNotification, scRatingPlace, toolbar, tvCaption,
          tvEditProfile, tvEnableNotifications, tvExit, tvFAQ, tvLangEnglish, tvLangRussian,
          tvMessage, tvMore, tvName, tvPushSettings, tvRateApp, tvRules, tvSettingsLang,
          tvSettingsRate, tvSupport, txtAboutApp, txtEmailVerification, txtEuroRate,
          txtFractionalRate, txtPhoneVerification, txtRateEuropean, txtRateFractional, txtRateUsa,
          txtRefund, txtUsaRate, vDivider, vRateAppUnderline, vVerificationDivider);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // points to the missing view rather than to an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that the layout lacks a required view. No instance is built
    // on this path, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
