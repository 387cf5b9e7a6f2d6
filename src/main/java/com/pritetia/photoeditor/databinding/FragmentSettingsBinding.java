/*
 * Holds typed references to the views of the settings screen layout so callers can reach them
 * without their own lookups. Either inflate overload reads the fragment_settings layout and hands
 * its root to bind. bind looks up seventeen child views by id in a fixed order and passes them,
 * with the root cast to LinearLayout, to the constructor. The first lookup that returns null ends
 * the search, and its id becomes a resource name in a NullPointerException, so bind returns a
 * binding only when it found every view. The fields are final and set once in the constructor, so
 * each binding stays tied to the one view tree it was built from.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.pritetia.mobile.picverse.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it receives to
   * LinearLayout, so a root of any other class fails with ClassCastException before this field is
   * ever set.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Switch adSwitch;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout buyPremium;

  @NonNull
  public final TextView buyPremiumText;

  @NonNull
  public final TextView cancelSubscription;

  @NonNull
  public final ImageView debugPanelButton;

  @NonNull
  public final TextView licenseAgreement;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView rateOnPlayStore;

  @NonNull
  public final TextView recommendToFriend;

  @NonNull
  public final TextView reportProblem;

  @NonNull
  public final TextView requestFeature;

  @NonNull
  public final TextView restorePurchases;

  @NonNull
  public final LinearLayout settingsContainer;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final Toolbar toolbar;

  public FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull Switch adSwitch,
      @NonNull FrameLayout adViewContainer, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout buyPremium, @NonNull TextView buyPremiumText,
      @NonNull TextView cancelSubscription, @NonNull ImageView debugPanelButton,
      @NonNull TextView licenseAgreement, @NonNull TextView privacyPolicy,
      @NonNull TextView rateOnPlayStore, @NonNull TextView recommendToFriend,
      @NonNull TextView reportProblem, @NonNull TextView requestFeature,
      @NonNull TextView restorePurchases, @NonNull LinearLayout settingsContainer,
      @NonNull TextView termsOfService, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adSwitch = adSwitch;
    this.adViewContainer = adViewContainer;
    this.appbar = appbar;
    this.buyPremium = buyPremium;
    this.buyPremiumText = buyPremiumText;
    this.cancelSubscription = cancelSubscription;
    this.debugPanelButton = debugPanelButton;
    this.licenseAgreement = licenseAgreement;
    this.privacyPolicy = privacyPolicy;
    this.rateOnPlayStore = rateOnPlayStore;
    this.recommendToFriend = recommendToFriend;
    this.reportProblem = reportProblem;
    this.requestFeature = requestFeature;
    this.restorePurchases = restorePurchases;
    this.settingsContainer = settingsContainer;
    this.termsOfService = termsOfService;
    this.toolbar = toolbar;
  }

  /**
   * The covariant LinearLayout return type lets callers use the root as a LinearLayout without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's own
   * layout_ attributes are not applied and the caller adds the view to a hierarchy itself.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, because inflate would
    // otherwise return the parent instead of the layout root; the parent only supplies layout
    // params here, and attaching is done by hand below so bind still receives the layout's own
    // root.
    View root = inflater.inflate(com.pritetia.photoeditor.R.layout.fragment_settings, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as that tree holds all seventeen ids with
   * views of the matching classes and its root is a LinearLayout.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id it is about to search for in id before the lookup, so after a break
    // id still holds the view that was missing; the checks run in a fixed order and stop at the
    // first gap, so only one missing id is ever reported.
    missingId: {
      id = R.id.ad_switch;
      Switch adSwitch = rootView.findViewById(id);
      if (adSwitch == null) {
        break missingId;
      }

      id = R.id.ad_view_container;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      // This id, and those for restorePurchases and settingsContainer, come from
      // com.pritetia.photoeditor.R while the others come from the imported R class; findViewById
      // matches only the integer value, so each one must equal the id the inflated layout actually
      // uses.
      id = com.pritetia.photoeditor.R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.buy_premium;
      LinearLayout buyPremium = rootView.findViewById(id);
      if (buyPremium == null) {
        break missingId;
      }

      id = R.id.buy_premium_text;
      TextView buyPremiumText = rootView.findViewById(id);
      if (buyPremiumText == null) {
        break missingId;
      }

      id = R.id.cancel_subscription;
      TextView cancelSubscription = rootView.findViewById(id);
      if (cancelSubscription == null) {
        break missingId;
      }

      id = R.id.debug_panel_button;
      ImageView debugPanelButton = rootView.findViewById(id);
      if (debugPanelButton == null) {
        break missingId;
      }

      id = R.id.license_agreement;
      TextView licenseAgreement = rootView.findViewById(id);
      if (licenseAgreement == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.rate_on_play_store;
      TextView rateOnPlayStore = rootView.findViewById(id);
      if (rateOnPlayStore == null) {
        break missingId;
      }

      id = R.id.recommend_to_friend;
      TextView recommendToFriend = rootView.findViewById(id);
      if (recommendToFriend == null) {
        break missingId;
      }

      id = R.id.report_problem;
      TextView reportProblem = rootView.findViewById(id);
      if (reportProblem == null) {
        break missingId;
      }

      id = R.id.request_feature;
      TextView requestFeature = rootView.findViewById(id);
      if (requestFeature == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.restore_purchases;
      TextView restorePurchases = rootView.findViewById(id);
      if (restorePurchases == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.settings_container;
      LinearLayout settingsContainer = rootView.findViewById(id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.terms_of_service;
      TextView termsOfService = rootView.findViewById(id);
      if (termsOfService == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view, so no field of the new binding is
      // null.
      return new FragmentSettingsBinding((LinearLayout) rootView, adSwitch, adViewContainer,
          appbar, buyPremium, buyPremiumText, cancelSubscription, debugPanelButton,
          licenseAgreement, privacyPolicy, rateOnPlayStore, recommendToFriend, reportProblem,
          requestFeature, restorePurchases, settingsContainer, termsOfService, toolbar);
    }
    // getResourceName turns the id left by the failed step into its full package:type/entry form;
    // for example, a missing toolbar yields a message ending in a name of the form
    // package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
