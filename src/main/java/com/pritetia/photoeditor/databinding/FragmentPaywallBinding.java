/*
 * Collects the views of the fragment_paywall layout into one object. These are plain views,
 * PaywallCard and LinearLayoutRadioGroup views, and five included sub-layouts wrapped in their own
 * binding classes. inflate creates the tree and passes its root to bind, which walks the IDs in a
 * fixed order and stores each view it finds. For an included layout, bind passes the found root
 * View to that layout's bind and keeps the returned binding. The first null lookup ends the walk
 * and the method throws with that ID's resource name, so a returned binding has every field set.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritetia.mobile.picverse.R;
import com.pritetia.photoeditor.paywallscreen.view.PaywallCard;
import com.pritetia.photoeditor.uibase.LinearLayoutRadioGroup;

public final class FragmentPaywallBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Holds a nested binding, not a View. secondSubscription and thirdSubscription use the same
   * type, so callers reach the views inside each included block through these fields.
   */
  @NonNull
  public final ItemPaywallSubscriptionBinding firstSubscription;

  @NonNull
  public final TextView infoText;

  /**
   * item1 and item8 hold nested bindings of one type. Items 2 to 7 and 9 to 14 are PaywallCard
   * views found directly.
   */
  @NonNull
  public final ItemPaywallCardFiltersBinding item1;

  @NonNull
  public final PaywallCard item10;

  @NonNull
  public final PaywallCard item11;

  @NonNull
  public final PaywallCard item12;

  @NonNull
  public final PaywallCard item13;

  @NonNull
  public final PaywallCard item14;

  @NonNull
  public final PaywallCard item2;

  @NonNull
  public final PaywallCard item3;

  @NonNull
  public final PaywallCard item4;

  @NonNull
  public final PaywallCard item5;

  @NonNull
  public final PaywallCard item6;

  @NonNull
  public final PaywallCard item7;

  @NonNull
  public final ItemPaywallCardFiltersBinding item8;

  @NonNull
  public final PaywallCard item9;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView nextButton;

  /**
   * Typed as FrameLayout, unlike the ProgressBar fields of the other bindings, so code reading it
   * gets a container rather than a progress widget.
   */
  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final FrameLayout promoCarousel;

  @NonNull
  public final ItemPaywallSubscriptionBinding secondSubscription;

  @NonNull
  public final LinearLayoutRadioGroup subscriptionRadioGroup;

  @NonNull
  public final ItemPaywallSubscriptionBinding thirdSubscription;

  /**
   * Arguments follow the alphabetical order of the IDs in bind, so item10 to item14 come before
   * item2. A swap between two PaywallCard parameters would still compile.
   */
  public FragmentPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ItemPaywallSubscriptionBinding firstSubscription,
      @NonNull TextView infoText, @NonNull ItemPaywallCardFiltersBinding item1,
      @NonNull PaywallCard item10, @NonNull PaywallCard item11, @NonNull PaywallCard item12,
      @NonNull PaywallCard item13, @NonNull PaywallCard item14, @NonNull PaywallCard item2,
      @NonNull PaywallCard item3, @NonNull PaywallCard item4, @NonNull PaywallCard item5,
      @NonNull PaywallCard item6, @NonNull PaywallCard item7,
      @NonNull ItemPaywallCardFiltersBinding item8, @NonNull PaywallCard item9,
      @NonNull ImageView ivBackground, @NonNull TextView nextButton, @NonNull FrameLayout progress,
      @NonNull FrameLayout promoCarousel, @NonNull ItemPaywallSubscriptionBinding secondSubscription,
      @NonNull LinearLayoutRadioGroup subscriptionRadioGroup,
      @NonNull ItemPaywallSubscriptionBinding thirdSubscription) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.firstSubscription = firstSubscription;
    this.infoText = infoText;
    this.item1 = item1;
    this.item10 = item10;
    this.item11 = item11;
    this.item12 = item12;
    this.item13 = item13;
    this.item14 = item14;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.item8 = item8;
    this.item9 = item9;
    this.ivBackground = ivBackground;
    this.nextButton = nextButton;
    this.progress = progress;
    this.promoCarousel = promoCarousel;
    this.secondSubscription = secondSubscription;
    this.subscriptionRadioGroup = subscriptionRadioGroup;
    this.thirdSubscription = thirdSubscription;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the R class written out in full.
    View root = inflater.inflate(com.pritetia.photoeditor.R.layout.fragment_paywall, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout containing every ID below, including the roots of the five
   * included layouts.
   */
  @NonNull
  public static FragmentPaywallBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the ID names, which is why item_10 through
      // item_14 are checked before item_2.
      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(R.id.close_button);
      if (closeButton == null) {
        break missingId;
      }

      // This id comes from com.pritetia.photoeditor.R while most others use the picverse R. The
      // recorded id and the lookup must use the same class.
      id = com.pritetia.photoeditor.R.id.first_subscription;
      View firstSubscription = rootView.findViewById(com.pritetia.photoeditor.R.id.first_subscription);
      if (firstSubscription == null) {
        break missingId;
      }
      // The included root is found as a plain View and converted at once, so the nested bind runs
      // before any later ID here is checked. The nested binding, not the View, is passed to the
      // constructor.
      ItemPaywallSubscriptionBinding binding_firstSubscription = ItemPaywallSubscriptionBinding.bind(firstSubscription);

      id = R.id.info_text;
      TextView infoText = rootView.findViewById(R.id.info_text);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.item_1;
      View item1 = rootView.findViewById(R.id.item_1);
      if (item1 == null) {
        break missingId;
      }
      // item_1 is wrapped the same way, but in the card-filters binding type.
      ItemPaywallCardFiltersBinding binding_item1 = ItemPaywallCardFiltersBinding.bind(item1);

      id = R.id.item_10;
      // findViewById casts its result to the assigned type, so a view at item_10 that is not a
      // PaywallCard ends with ClassCastException here.
      PaywallCard item10 = rootView.findViewById(R.id.item_10);
      if (item10 == null) {
        break missingId;
      }

      id = R.id.item_11;
      PaywallCard item11 = rootView.findViewById(R.id.item_11);
      if (item11 == null) {
        break missingId;
      }

      id = R.id.item_12;
      PaywallCard item12 = rootView.findViewById(R.id.item_12);
      if (item12 == null) {
        break missingId;
      }

      id = R.id.item_13;
      PaywallCard item13 = rootView.findViewById(R.id.item_13);
      if (item13 == null) {
        break missingId;
      }

      id = R.id.item_14;
      PaywallCard item14 = rootView.findViewById(R.id.item_14);
      if (item14 == null) {
        break missingId;
      }

      id = R.id.item_2;
      PaywallCard item2 = rootView.findViewById(R.id.item_2);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item_3;
      PaywallCard item3 = rootView.findViewById(R.id.item_3);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item_4;
      PaywallCard item4 = rootView.findViewById(R.id.item_4);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item_5;
      PaywallCard item5 = rootView.findViewById(R.id.item_5);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item_6;
      PaywallCard item6 = rootView.findViewById(R.id.item_6);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.item_7;
      PaywallCard item7 = rootView.findViewById(R.id.item_7);
      if (item7 == null) {
        break missingId;
      }

      id = R.id.item_8;
      View item8 = rootView.findViewById(R.id.item_8);
      if (item8 == null) {
        break missingId;
      }
      // Like item_1, item_8 is kept as a nested binding, so the fields item1 and item8 share a
      // type but wrap different views.
      ItemPaywallCardFiltersBinding binding_item8 = ItemPaywallCardFiltersBinding.bind(item8);

      id = R.id.item_9;
      PaywallCard item9 = rootView.findViewById(R.id.item_9);
      if (item9 == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(R.id.iv_background);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.next_button;
      TextView nextButton = rootView.findViewById(R.id.next_button);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.progress;
      // The element with this ID must be a FrameLayout or a subclass of it, since the lookup
      // result is cast to FrameLayout.
      FrameLayout progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.promo_carousel;
      FrameLayout promoCarousel = rootView.findViewById(R.id.promo_carousel);
      if (promoCarousel == null) {
        break missingId;
      }

      // The second and third subscriptions also use the R class written out in full, matching
      // first_subscription.
      id = com.pritetia.photoeditor.R.id.second_subscription;
      View secondSubscription = rootView.findViewById(com.pritetia.photoeditor.R.id.second_subscription);
      if (secondSubscription == null) {
        break missingId;
      }
      ItemPaywallSubscriptionBinding binding_secondSubscription = ItemPaywallSubscriptionBinding.bind(secondSubscription);

      id = R.id.subscription_radio_group;
      LinearLayoutRadioGroup subscriptionRadioGroup = rootView.findViewById(R.id.subscription_radio_group);
      if (subscriptionRadioGroup == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.third_subscription;
      View thirdSubscription = rootView.findViewById(com.pritetia.photoeditor.R.id.third_subscription);
      if (thirdSubscription == null) {
        break missingId;
      }
      ItemPaywallSubscriptionBinding binding_thirdSubscription = ItemPaywallSubscriptionBinding.bind(thirdSubscription);

      // Reached only after all twenty-four lookups succeed. The nested bindings take the place of
      // the raw included views in the argument list.
      return new FragmentPaywallBinding((ConstraintLayout) rootView, closeButton,
          binding_firstSubscription, infoText, binding_item1, item10, item11, item12, item13, item14,
          item2, item3, item4, item5, item6, item7, binding_item8, item9, ivBackground, nextButton,
          progress, promoCarousel, binding_secondSubscription, subscriptionRadioGroup,
          binding_thirdSubscription);
    }
    // Example: a missing next_button yields a message ending in that ID's full resource name
    // rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named. A missing item_2 hides a later missing item_9 until
    // the first one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
