/*
 * Holds typed references to the edit screen's top bar: two ImageView buttons, two Button buttons,
 * a title TextView and two FrameLayout containers. inflate adds the topbar_edit_screen layout into
 * a required parent and passes that parent to bind. bind resolves seven ids in a fixed order and
 * either builds the holder or throws an error naming the first missing id.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritetia.mobile.picverse.R;

public final class TopbarEditScreenBinding {
  /**
   * Set to the view given to bind; through inflate this is the caller's parent rather than a view
   * from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView applyButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button exportButton;

  @NonNull
  public final TextView titleTw;

  @NonNull
  public final FrameLayout topbarMain;

  @NonNull
  public final FrameLayout topbarTool;

  public TopbarEditScreenBinding(@NonNull View rootView, @NonNull ImageView applyButton,
      @NonNull ImageView backButton, @NonNull Button closeButton, @NonNull Button exportButton,
      @NonNull TextView titleTw, @NonNull FrameLayout topbarMain,
      @NonNull FrameLayout topbarTool) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.exportButton = exportButton;
    this.titleTw = titleTw;
    this.topbarMain = topbarMain;
    this.topbarTool = topbarTool;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopbarEditScreenBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, after a null result breaks out of the labelled
    // block, the error can name that view. For example, if topbar_main is missing, the first five
    // lookups pass, the message names topbar_main, and topbar_tool is never checked.
    int id;
    missingId: {
      id = R.id.apply_button;
      ImageView applyButton = rootView.findViewById(id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.export_button;
      Button exportButton = rootView.findViewById(id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.title_tw;
      TextView titleTw = rootView.findViewById(id);
      if (titleTw == null) {
        break missingId;
      }

      id = R.id.topbar_main;
      FrameLayout topbarMain = rootView.findViewById(id);
      if (topbarMain == null) {
        break missingId;
      }

      id = R.id.topbar_tool;
      FrameLayout topbarTool = rootView.findViewById(id);
      if (topbarTool == null) {
        break missingId;
      }

      // Only reached when every lookup found a view; the two ImageView and the two Button
      // parameters share types, so swapping them would compile but bind the wrong views.
      return new TopbarEditScreenBinding(rootView, applyButton, backButton, closeButton,
          exportButton, titleTw, topbarMain, topbarTool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TopbarEditScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent is rejected up front because the layout is attached directly into it and the
    // parent itself becomes the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(com.pritetia.photoeditor.R.layout.topbar_edit_screen, parent);
    return bind(parent);
  }
}
