/*
 * Binds the twelve child views of the fragment_onboarding_page layout to final fields of one
 * object. These include an ExoPlayer PlayerView, several TextViews and LinearLayouts, and a
 * ProgressBar. inflate builds the tree from the layout and hands its root to bind, and bind can
 * also take a root inflated elsewhere. bind checks each ID in alphabetical order, records it
 * before the lookup, and on the first null leaves the labelled block to throw with that ID's
 * resource name. The binding holds only view references and keeps no link to the inflater or
 * parent.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pritetia.mobile.picverse.R;

public final class FragmentOnboardingPageBinding {

  /**
   * Returned by getRoot. It is typed as ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buyDescriptionText;

  @NonNull
  public final TextView buyTitleText;

  @NonNull
  public final LinearLayout closeButton;

  @NonNull
  public final LinearLayout infoBlock;

  @NonNull
  public final TextView infoDescriptionText;

  @NonNull
  public final TextView infoTitleText;

  @NonNull
  public final LinearLayout premiumInfoBlock;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView stateDescription;

  @NonNull
  public final LinearLayout tryBlock;

  @NonNull
  public final TextView tryButton;

  /**
   * Only the view is bound here; this class creates no player for it to show.
   */
  @NonNull
  public final PlayerView videoAnimation;

  /**
   * Parameter order matches the call in bind. Since many parameters share the TextView or
   * LinearLayout type, swapping two of them would still compile but bind the wrong views.
   */
  public FragmentOnboardingPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buyDescriptionText, @NonNull TextView buyTitleText,
      @NonNull LinearLayout closeButton, @NonNull LinearLayout infoBlock,
      @NonNull TextView infoDescriptionText, @NonNull TextView infoTitleText,
      @NonNull LinearLayout premiumInfoBlock, @NonNull ProgressBar progress,
      @NonNull TextView stateDescription, @NonNull LinearLayout tryBlock,
      @NonNull TextView tryButton, @NonNull PlayerView videoAnimation) {
    this.rootView = rootView;
    this.buyDescriptionText = buyDescriptionText;
    this.buyTitleText = buyTitleText;
    this.closeButton = closeButton;
    this.infoBlock = infoBlock;
    this.infoDescriptionText = infoDescriptionText;
    this.infoTitleText = infoTitleText;
    this.premiumInfoBlock = premiumInfoBlock;
    this.progress = progress;
    this.stateDescription = stateDescription;
    this.tryBlock = tryBlock;
    this.tryButton = tryButton;
    this.videoAnimation = videoAnimation;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the R class written out in full, and the child IDs come from the
    // imported R.
    View root = inflater.inflate(com.pritetia.photoeditor.R.layout.fragment_onboarding_page, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout that contains all twelve IDs.
   */
  @NonNull
  public static FragmentOnboardingPageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it naming the view just sought. For
      // example, a missing info_block leaves id at info_block after buy_description_text,
      // buy_title_text and close_button were found.
      id = R.id.buy_description_text;
      TextView buyDescriptionText = rootView.findViewById(R.id.buy_description_text);
      if (buyDescriptionText == null) {
        break missingId;
      }

      id = R.id.buy_title_text;
      TextView buyTitleText = rootView.findViewById(R.id.buy_title_text);
      if (buyTitleText == null) {
        break missingId;
      }

      id = R.id.close_button;
      LinearLayout closeButton = rootView.findViewById(R.id.close_button);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.info_block;
      LinearLayout infoBlock = rootView.findViewById(R.id.info_block);
      if (infoBlock == null) {
        break missingId;
      }

      id = R.id.info_description_text;
      TextView infoDescriptionText = rootView.findViewById(R.id.info_description_text);
      if (infoDescriptionText == null) {
        break missingId;
      }

      id = R.id.info_title_text;
      TextView infoTitleText = rootView.findViewById(R.id.info_title_text);
      if (infoTitleText == null) {
        break missingId;
      }

      id = R.id.premium_info_block;
      LinearLayout premiumInfoBlock = rootView.findViewById(R.id.premium_info_block);
      if (premiumInfoBlock == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.state_description;
      TextView stateDescription = rootView.findViewById(R.id.state_description);
      if (stateDescription == null) {
        break missingId;
      }

      id = R.id.try_block;
      LinearLayout tryBlock = rootView.findViewById(R.id.try_block);
      if (tryBlock == null) {
        break missingId;
      }

      id = R.id.try_button;
      TextView tryButton = rootView.findViewById(R.id.try_button);
      if (tryButton == null) {
        break missingId;
      }

      id = R.id.video_animation;
      PlayerView videoAnimation = rootView.findViewById(R.id.video_animation);
      if (videoAnimation == null) {
        break missingId;
      }

      // Reached only once all twelve lookups returned non-null views, so every field is set. The
      // cast requires a ConstraintLayout root.
      return new FragmentOnboardingPageBinding((ConstraintLayout) rootView, buyDescriptionText,
          buyTitleText, closeButton, infoBlock, infoDescriptionText, infoTitleText,
          premiumInfoBlock, progress, stateDescription, tryBlock, tryButton, videoAnimation);
    }
    // The ID is turned into its package:type/entry name so the message identifies the view without
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is named. A missing progress hides a later missing
    // try_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
