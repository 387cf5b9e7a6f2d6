/*
 * Gives typed access to the three child views of the fragment_onboarding layout: a LinearLayout, a
 * PageIndicatorView and a ViewPager2. inflate creates the tree and passes its root to bind. bind
 * finds each child in a fixed order and throws on the first one that is missing, so a returned
 * binding always has all three fields set.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.pritetia.mobile.picverse.R;
import com.rd.PageIndicatorView;

public final class FragmentOnboardingBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout closeButton;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final ViewPager2 pager;

  public FragmentOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout closeButton, @NonNull PageIndicatorView pageIndicator,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.pageIndicator = pageIndicator;
    this.pager = pager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout ID comes from the R class written out in full, while the child IDs in bind come
    // from the imported R.
    View root = inflater.inflate(com.pritetia.photoeditor.R.layout.fragment_onboarding, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.close_button;
      LinearLayout closeButton = rootView.findViewById(R.id.close_button);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      PageIndicatorView pageIndicator = rootView.findViewById(R.id.page_indicator);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(R.id.pager);
      if (pager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root ends
      // with ClassCastException.
      return new FragmentOnboardingBinding((ConstraintLayout) rootView, closeButton, pageIndicator,
          pager);
    }
    // Only the first missing view is named. With both page_indicator and pager absent,
    // page_indicator is reported because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
