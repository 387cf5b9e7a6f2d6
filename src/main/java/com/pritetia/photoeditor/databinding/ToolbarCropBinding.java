/*
 * Holds typed references to the crop toolbar's views: a CropRadioGroup, fifteen
 * CropItemRadioButton options, three section title TextViews, two divider views and a
 * HorizontalScrollView. inflate adds the toolbar_crop layout into a required parent and hands that
 * parent to bind. bind looks up each view by id in a fixed order, then either builds the holder
 * through the constructor or throws an error naming the first id it could not find. Callers read
 * the public final fields after binding; nothing here changes them or keeps other state.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritetia.mobile.picverse.R;
import com.pritetia.photoeditor.editscreen.bottomtools.crop.view.CropItemRadioButton;
import com.pritetia.photoeditor.editscreen.bottomtools.crop.view.CropRadioGroup;

public final class ToolbarCropBinding {
  /**
   * Set to the view given to bind; after inflate this is the caller's parent rather than a view
   * created from the layout, so getRoot returns that parent.
   */
  @NonNull
  public final View rootView;

  /**
   * Its id, like rbFree's, comes from the imported R class; every other view here is looked up
   * through the fully qualified photoeditor R class.
   */
  @NonNull
  public final CropRadioGroup cropRadioGroup;

  @NonNull
  public final View divider;

  @NonNull
  public final View instagramDivider;

  /**
   * Each CropItemRadioButton field is filled from its own id in bind, and bind only constructs the
   * holder when all of them were found; the constructor itself performs no null checks.
   */
  @NonNull
  public final CropItemRadioButton rb11;

  @NonNull
  public final CropItemRadioButton rb169;

  @NonNull
  public final CropItemRadioButton rb21;

  @NonNull
  public final CropItemRadioButton rb32;

  @NonNull
  public final CropItemRadioButton rb43;

  @NonNull
  public final CropItemRadioButton rbFacebook;

  @NonNull
  public final CropItemRadioButton rbFree;

  @NonNull
  public final CropItemRadioButton rbInsta11;

  @NonNull
  public final CropItemRadioButton rbInstaAlbum;

  @NonNull
  public final CropItemRadioButton rbInstaPort;

  @NonNull
  public final CropItemRadioButton rbInstaStories;

  @NonNull
  public final CropItemRadioButton rbOriginal;

  @NonNull
  public final CropItemRadioButton rbPinterest;

  @NonNull
  public final CropItemRadioButton rbSnapchat;

  @NonNull
  public final CropItemRadioButton rbTwitter;

  @NonNull
  public final TextView titleInstagram;

  @NonNull
  public final TextView titleOthers;

  @NonNull
  public final TextView titlePopular;

  /**
   * Looked up last in bind, so it is only reached after all twenty-one earlier lookups succeed.
   */
  @NonNull
  public final HorizontalScrollView toolsList;

  /**
   * Stores each argument as given; the NonNull annotations document the contract that bind fulfils
   * but are not enforced here.
   */
  public ToolbarCropBinding(@NonNull View rootView, @NonNull CropRadioGroup cropRadioGroup,
      @NonNull View divider, @NonNull View instagramDivider, @NonNull CropItemRadioButton rb11,
      @NonNull CropItemRadioButton rb169, @NonNull CropItemRadioButton rb21,
      @NonNull CropItemRadioButton rb32, @NonNull CropItemRadioButton rb43,
      @NonNull CropItemRadioButton rbFacebook, @NonNull CropItemRadioButton rbFree,
      @NonNull CropItemRadioButton rbInsta11, @NonNull CropItemRadioButton rbInstaAlbum,
      @NonNull CropItemRadioButton rbInstaPort, @NonNull CropItemRadioButton rbInstaStories,
      @NonNull CropItemRadioButton rbOriginal, @NonNull CropItemRadioButton rbPinterest,
      @NonNull CropItemRadioButton rbSnapchat, @NonNull CropItemRadioButton rbTwitter,
      @NonNull TextView titleInstagram, @NonNull TextView titleOthers,
      @NonNull TextView titlePopular, @NonNull HorizontalScrollView toolsList) {
    this.rootView = rootView;
    this.cropRadioGroup = cropRadioGroup;
    this.divider = divider;
    this.instagramDivider = instagramDivider;
    this.rb11 = rb11;
    this.rb169 = rb169;
    this.rb21 = rb21;
    this.rb32 = rb32;
    this.rb43 = rb43;
    this.rbFacebook = rbFacebook;
    this.rbFree = rbFree;
    this.rbInsta11 = rbInsta11;
    this.rbInstaAlbum = rbInstaAlbum;
    this.rbInstaPort = rbInstaPort;
    this.rbInstaStories = rbInstaStories;
    this.rbOriginal = rbOriginal;
    this.rbPinterest = rbPinterest;
    this.rbSnapchat = rbSnapchat;
    this.rbTwitter = rbTwitter;
    this.titleInstagram = titleInstagram;
    this.titleOthers = titleOthers;
    this.titlePopular = titlePopular;
    this.toolsList = toolsList;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Searches rootView's subtree with findViewById for each required id, in the order written
   * below, and constructs the binding only when every view is found. For example, if rb_free is
   * absent, the nine lookups before it succeed, the null check breaks out of the labelled block,
   * and the exception names rb_free; the ids after it are never checked.
   */
  @NonNull
  public static ToolbarCropBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, after a null result breaks out of the labelled
    // block, it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.crop_radio_group;
      // Assigning the generic findViewById result casts it to the variable's type, so a view with
      // this id but another class raises ClassCastException rather than the missing-view error.
      CropRadioGroup cropRadioGroup = rootView.findViewById(id);
      if (cropRadioGroup == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.instagram_divider;
      View instagramDivider = rootView.findViewById(id);
      if (instagramDivider == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.rb_1_1;
      CropItemRadioButton rb11 = rootView.findViewById(id);
      if (rb11 == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.rb_16_9;
      CropItemRadioButton rb169 = rootView.findViewById(id);
      if (rb169 == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.rb_2_1;
      CropItemRadioButton rb21 = rootView.findViewById(id);
      if (rb21 == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.rb_3_2;
      CropItemRadioButton rb32 = rootView.findViewById(id);
      if (rb32 == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.rb_4_3;
      CropItemRadioButton rb43 = rootView.findViewById(id);
      if (rb43 == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.rb_facebook;
      CropItemRadioButton rbFacebook = rootView.findViewById(id);
      if (rbFacebook == null) {
        break missingId;
      }

      id = R.id.rb_free;
      CropItemRadioButton rbFree = rootView.findViewById(id);
      if (rbFree == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.rb_insta_1_1;
      CropItemRadioButton rbInsta11 = rootView.findViewById(id);
      if (rbInsta11 == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.rb_insta_album;
      CropItemRadioButton rbInstaAlbum = rootView.findViewById(id);
      if (rbInstaAlbum == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.rb_insta_port;
      CropItemRadioButton rbInstaPort = rootView.findViewById(id);
      if (rbInstaPort == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.rb_insta_stories;
      CropItemRadioButton rbInstaStories = rootView.findViewById(id);
      if (rbInstaStories == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.rb_original;
      CropItemRadioButton rbOriginal = rootView.findViewById(id);
      if (rbOriginal == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.rb_pinterest;
      CropItemRadioButton rbPinterest = rootView.findViewById(id);
      if (rbPinterest == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.rb_snapchat;
      CropItemRadioButton rbSnapchat = rootView.findViewById(id);
      if (rbSnapchat == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.rb_twitter;
      CropItemRadioButton rbTwitter = rootView.findViewById(id);
      if (rbTwitter == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.title_instagram;
      TextView titleInstagram = rootView.findViewById(id);
      if (titleInstagram == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.title_others;
      TextView titleOthers = rootView.findViewById(id);
      if (titleOthers == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.title_popular;
      TextView titlePopular = rootView.findViewById(id);
      if (titlePopular == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.tools_list;
      HorizontalScrollView toolsList = rootView.findViewById(id);
      if (toolsList == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the arguments must follow the
      // constructor's parameter order, since fifteen of them share the CropItemRadioButton type
      // and a swap would still compile.
      return new ToolbarCropBinding(rootView, cropRadioGroup, divider, instagramDivider, rb11,
          rb169, rb21, rb32, rb43, rbFacebook, rbFree, rbInsta11, rbInstaAlbum, rbInstaPort,
          rbInstaStories, rbOriginal, rbPinterest, rbSnapchat, rbTwitter, titleInstagram,
          titleOthers, titlePopular, toolsList);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the id is unknown to the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Throws NullPointerException with the message parent when parent is null. The two-argument
   * LayoutInflater.inflate attaches the layout's views to parent, and bind then searches parent
   * itself, so ids are matched across its whole subtree, including children it already held.
   */
  @NonNull
  public static ToolbarCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(com.pritetia.photoeditor.R.layout.toolbar_crop, parent);
    return bind(parent);
  }
}
