/*
 * Holds typed references to the views of the fragment_offer layout so callers can reach them
 * without repeated lookups. A caller either inflates the layout through inflate, which hands the
 * new root to bind, or passes an already inflated root straight to bind. bind looks up eleven
 * child views in a fixed order, stops at the first one that is absent and throws with that ID's
 * resource name. Otherwise it builds the binding with every field set. The fields are final and
 * assigned once in the constructor, so a binding always refers to the tree it was bound to.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritetia.photoeditor.R;
import com.pritetia.uicomponents.CustomImageView;

public final class FragmentOfferBinding {

  /**
   * Root of the bound tree. bind casts the given root to ConstraintLayout, so a layout whose root
   * element is another type ends with ClassCastException there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buyBlock;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView discountTextView;

  @NonNull
  public final TextView getOfferButton;

  @NonNull
  public final View gradientView;

  @NonNull
  public final CustomImageView imageView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView stateDescription;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Stores the given views without checking them. Only bind guarantees that each argument was
   * found, so code calling this constructor directly must supply non-null views itself.
   */
  public FragmentOfferBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout buyBlock,
      @NonNull ImageButton closeButton, @NonNull TextView discountTextView,
      @NonNull TextView getOfferButton, @NonNull View gradientView,
      @NonNull CustomImageView imageView, @NonNull TextView priceTextView,
      @NonNull ProgressBar progress, @NonNull TextView stateDescription,
      @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.buyBlock = buyBlock;
    this.closeButton = closeButton;
    this.discountTextView = discountTextView;
    this.getOfferButton = getOfferButton;
    this.gradientView = gradientView;
    this.imageView = imageView;
    this.priceTextView = priceTextView;
    this.progress = progress;
    this.stateDescription = stateDescription;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root that suit
    // that container. Attaching is always left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_offer, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also take a root inflated elsewhere. That root must be a ConstraintLayout that contains
   * every ID looked up below.
   */
  @NonNull
  public static FragmentOfferBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    // The labelled block lets each failed lookup jump past the return straight to the throw, with
    // id still holding the ID that failed. Only a full pass reaches the constructor.
    missingId: {
      // id is set before each lookup so that it names the view being checked when a break runs.
      // Example: if buy_block is found but close_button is not, id holds close_button's ID at the
      // break, and that name is reported.
      id = R.id.buy_block;
      LinearLayout buyBlock = rootView.findViewById(R.id.buy_block);
      if (buyBlock == null) {
        break missingId;
      }

      // Most IDs from here on come from the R class written out in full, while buy_block,
      // gradient_view, text_view1 and text_view2 use the imported R. Each recorded id uses the
      // same class as its lookup, so the reported name matches the view that was sought.
      id = com.pritetia.mobile.picverse.R.id.close_button;
      ImageButton closeButton = rootView.findViewById(com.pritetia.mobile.picverse.R.id.close_button);
      if (closeButton == null) {
        break missingId;
      }

      id = com.pritetia.mobile.picverse.R.id.discount_text_view;
      TextView discountTextView = rootView.findViewById(com.pritetia.mobile.picverse.R.id.discount_text_view);
      if (discountTextView == null) {
        break missingId;
      }

      id = com.pritetia.mobile.picverse.R.id.get_offer_button;
      TextView getOfferButton = rootView.findViewById(com.pritetia.mobile.picverse.R.id.get_offer_button);
      if (getOfferButton == null) {
        break missingId;
      }

      id = R.id.gradient_view;
      View gradientView = rootView.findViewById(R.id.gradient_view);
      if (gradientView == null) {
        break missingId;
      }

      id = com.pritetia.mobile.picverse.R.id.image_view;
      CustomImageView imageView = rootView.findViewById(com.pritetia.mobile.picverse.R.id.image_view);
      if (imageView == null) {
        break missingId;
      }

      id = com.pritetia.mobile.picverse.R.id.price_text_view;
      TextView priceTextView = rootView.findViewById(com.pritetia.mobile.picverse.R.id.price_text_view);
      if (priceTextView == null) {
        break missingId;
      }

      id = com.pritetia.mobile.picverse.R.id.progress;
      ProgressBar progress = rootView.findViewById(com.pritetia.mobile.picverse.R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = com.pritetia.mobile.picverse.R.id.state_description;
      TextView stateDescription = rootView.findViewById(com.pritetia.mobile.picverse.R.id.state_description);
      if (stateDescription == null) {
        break missingId;
      }

      id = R.id.text_view1;
      TextView textView1 = rootView.findViewById(R.id.text_view1);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = rootView.findViewById(R.id.text_view2);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new FragmentOfferBinding((ConstraintLayout) rootView, buyBlock, closeButton,
          discountTextView, getOfferButton, gradientView, imageView, priceTextView, progress,
          stateDescription, textView1, textView2);
    }
    // getResourceName gives the ID in package:type/entry form, so the message names the layout ID
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. If both progress and state_description were absent,
    // the message names progress, because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
