/*
 * Binds the fragment_try_content layout, a ConstraintLayout root with eight named children, to
 * final fields for direct access. Inflation reads the layout and then calls bind, which looks each
 * child up by id in declaration order. It throws a NullPointerException naming the first one
 * missing. The ids for gradientView and optionsBlock are read from com.pritetia.photoeditor.R,
 * like the layout itself, and the rest from the imported R class.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pritetia.mobile.picverse.R;
import com.pritetia.uicomponents.CustomImageView;

public final class FragmentTryContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentDescriptionText;

  /**
   * Held as a plain View, so any view class under its id is accepted.
   */
  @NonNull
  public final View gradientView;

  @NonNull
  public final CustomImageView imageView;

  @NonNull
  public final TextView noStorageAccessMessage;

  @NonNull
  public final TextView notInterestedButton;

  @NonNull
  public final TextView openSystemAppSettingsButton;

  @NonNull
  public final LinearLayout optionsBlock;

  @NonNull
  public final TextView tryButton;

  /**
   * Stores the root and the eight children as given; null checks happen in bind, not here.
   */
  public FragmentTryContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentDescriptionText, @NonNull View gradientView,
      @NonNull CustomImageView imageView, @NonNull TextView noStorageAccessMessage,
      @NonNull TextView notInterestedButton, @NonNull TextView openSystemAppSettingsButton,
      @NonNull LinearLayout optionsBlock, @NonNull TextView tryButton) {
    this.rootView = rootView;
    this.contentDescriptionText = contentDescriptionText;
    this.gradientView = gradientView;
    this.imageView = imageView;
    this.noStorageAccessMessage = noStorageAccessMessage;
    this.notInterestedButton = notInterestedButton;
    this.openSystemAppSettingsButton = openSystemAppSettingsButton;
    this.optionsBlock = optionsBlock;
    this.tryButton = tryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, which is what
    // bind needs to search and cast.
    View root = inflater.inflate(com.pritetia.photoeditor.R.layout.fragment_try_content, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTryContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On the first null lookup the block is left with id still set to the id that was searched
    // for, and none of the remaining lookups run.
    missingId: {
      id = R.id.content_description_text;
      TextView contentDescriptionText = rootView.findViewById(id);
      if (contentDescriptionText == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.gradient_view;
      View gradientView = rootView.findViewById(id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.image_view;
      CustomImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.no_storage_access_message;
      TextView noStorageAccessMessage = rootView.findViewById(id);
      if (noStorageAccessMessage == null) {
        break missingId;
      }

      id = R.id.not_interested_button;
      TextView notInterestedButton = rootView.findViewById(id);
      if (notInterestedButton == null) {
        break missingId;
      }

      id = R.id.open_system_app_settings_button;
      TextView openSystemAppSettingsButton = rootView.findViewById(id);
      if (openSystemAppSettingsButton == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.options_block;
      LinearLayout optionsBlock = rootView.findViewById(id);
      if (optionsBlock == null) {
        break missingId;
      }

      id = R.id.try_button;
      TextView tryButton = rootView.findViewById(id);
      if (tryButton == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new FragmentTryContentBinding((ConstraintLayout) rootView, contentDescriptionText,
          gradientView, imageView, noStorageAccessMessage, notInterestedButton,
          openSystemAppSettingsButton, optionsBlock, tryButton);
    }
    // Turns the missing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
