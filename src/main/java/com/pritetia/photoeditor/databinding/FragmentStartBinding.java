/*
 * Wraps the start screen layout, whose root is a FrameLayout, in an object with one typed field
 * per child view. The inflate overloads read fragment_start and pass its root to bind. bind finds
 * twelve child views by id in order and builds the binding, or throws a NullPointerException
 * naming the first id that is absent. The concrete class of each view comes from the layout;
 * assigning a view to a field of a different class fails with ClassCastException instead of being
 * reported as missing.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pritetia.mobile.picverse.R;
import com.pritetia.uicomponents.CustomImageView;

public final class FragmentStartBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomImageView ivBackground;

  @NonNull
  public final CustomImageView ivBackgroundBlurred;

  /**
   * Typed as plain View, so bind accepts any view class under this id and callers get only View
   * methods on it.
   */
  @NonNull
  public final View ivBackgroundSplash;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FrameLayout openAppSettingsButton;

  @NonNull
  public final ImageView openGalleryButton;

  @NonNull
  public final ImageView openGalleryButtonAnimation;

  @NonNull
  public final ImageView openInterstitialAdButton;

  @NonNull
  public final FrameLayout openPaywallButton;

  @NonNull
  public final TextView openSystemAppSettingsButton;

  @NonNull
  public final LinearLayout secondaryButtonsBlock;

  @NonNull
  public final TextView tvNoAccessMessage;

  /**
   * Assigns the root and the twelve children without checking them; bind is what makes sure they
   * are all present.
   */
  public FragmentStartBinding(@NonNull FrameLayout rootView,
      @NonNull CustomImageView ivBackground, @NonNull CustomImageView ivBackgroundBlurred,
      @NonNull View ivBackgroundSplash, @NonNull ImageView logo,
      @NonNull FrameLayout openAppSettingsButton, @NonNull ImageView openGalleryButton,
      @NonNull ImageView openGalleryButtonAnimation, @NonNull ImageView openInterstitialAdButton,
      @NonNull FrameLayout openPaywallButton, @NonNull TextView openSystemAppSettingsButton,
      @NonNull LinearLayout secondaryButtonsBlock, @NonNull TextView tvNoAccessMessage) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivBackgroundBlurred = ivBackgroundBlurred;
    this.ivBackgroundSplash = ivBackgroundSplash;
    this.logo = logo;
    this.openAppSettingsButton = openAppSettingsButton;
    this.openGalleryButton = openGalleryButton;
    this.openGalleryButtonAnimation = openGalleryButtonAnimation;
    this.openInterstitialAdButton = openInterstitialAdButton;
    this.openPaywallButton = openPaywallButton;
    this.openSystemAppSettingsButton = openSystemAppSettingsButton;
    this.secondaryButtonsBlock = secondaryButtonsBlock;
    this.tvNoAccessMessage = tvNoAccessMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument form with a null parent and false, so the caller must
   * attach the returned root itself.
   */
  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params; attaching is done separately so the view
    // returned here is the layout root that bind expects.
    View root = inflater.inflate(com.pritetia.photoeditor.R.layout.fragment_start, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup so the code after the block can report which view was
    // absent.
    missingId: {
      id = R.id.iv_background;
      CustomImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_background_blurred;
      CustomImageView ivBackgroundBlurred = rootView.findViewById(id);
      if (ivBackgroundBlurred == null) {
        break missingId;
      }

      id = R.id.iv_background_splash;
      // Assigning to View needs no class check, so any view carrying this id passes; the
      // CustomImageView lookups above fail with ClassCastException if the layout holds another
      // class under their ids.
      View ivBackgroundSplash = rootView.findViewById(id);
      if (ivBackgroundSplash == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.open_app_settings_button;
      FrameLayout openAppSettingsButton = rootView.findViewById(id);
      if (openAppSettingsButton == null) {
        break missingId;
      }

      id = R.id.open_gallery_button;
      ImageView openGalleryButton = rootView.findViewById(id);
      if (openGalleryButton == null) {
        break missingId;
      }

      id = R.id.open_gallery_button_animation;
      ImageView openGalleryButtonAnimation = rootView.findViewById(id);
      if (openGalleryButtonAnimation == null) {
        break missingId;
      }

      id = R.id.open_interstitial_ad_button;
      ImageView openInterstitialAdButton = rootView.findViewById(id);
      if (openInterstitialAdButton == null) {
        break missingId;
      }

      id = R.id.open_paywall_button;
      FrameLayout openPaywallButton = rootView.findViewById(id);
      if (openPaywallButton == null) {
        break missingId;
      }

      id = R.id.open_system_app_settings_button;
      TextView openSystemAppSettingsButton = rootView.findViewById(id);
      if (openSystemAppSettingsButton == null) {
        break missingId;
      }

      id = R.id.secondary_buttons_block;
      LinearLayout secondaryButtonsBlock = rootView.findViewById(id);
      if (secondaryButtonsBlock == null) {
        break missingId;
      }

      id = R.id.tv_no_access_message;
      TextView tvNoAccessMessage = rootView.findViewById(id);
      if (tvNoAccessMessage == null) {
        break missingId;
      }

      // Built only after all twelve lookups succeed; the root must be a FrameLayout for this cast
      // to pass.
      return new FragmentStartBinding((FrameLayout) rootView, ivBackground, ivBackgroundBlurred,
          ivBackgroundSplash, logo, openAppSettingsButton, openGalleryButton,
          openGalleryButtonAnimation, openInterstitialAdButton, openPaywallButton,
          openSystemAppSettingsButton, secondaryButtonsBlock, tvNoAccessMessage);
    }
    // Reads the entry name of the id left by the failed step and puts it in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
