/*
 * Wraps the inflated photo-editing layout: a preview view, a top bar, two frame containers, and
 * two plain views named as blockers above and below the preview. The inflate overloads route to
 * bind, which looks up all six children by id, stops at the first missing one and names it in a
 * NullPointerException. The root is cast to ConstraintLayout only after every child has been
 * found.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritetia.mobile.picverse.R;
import com.pritetia.photoeditor.editscreen.view.PhotoPreviewView;
import com.pritetia.photoeditor.editscreen.view.Topbar;

public final class FragmentEditPhotoBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout dialogContainer;

    @NonNull
    public final FrameLayout fullscreenLoader;

    @NonNull
    public final PhotoPreviewView previewView;

    /**
     * Typed only as View, so any view class at this id satisfies bind.
     */
    @NonNull
    public final View previewViewBottomUiBlocker;

    @NonNull
    public final View previewViewTopUiBlocker;

    @NonNull
    public final Topbar topbar;

    public FragmentEditPhotoBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout dialogContainer, @NonNull FrameLayout fullscreenLoader,
            @NonNull PhotoPreviewView previewView, @NonNull View previewViewBottomUiBlocker,
            @NonNull View previewViewTopUiBlocker, @NonNull Topbar topbar) {
        this.rootView = rootView;
        this.dialogContainer = dialogContainer;
        this.fullscreenLoader = fullscreenLoader;
        this.previewView = previewView;
        this.previewViewBottomUiBlocker = previewViewBottomUiBlocker;
        this.previewViewTopUiBlocker = previewViewTopUiBlocker;
        this.topbar = topbar;
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public ConstraintLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static FragmentEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated against parent for its layout params, with attach set to false so the
     * new root comes back. It is then added to parent only when attachToParent is true.
     */
    @NonNull
    public static FragmentEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.pritetia.photoeditor.R.layout.fragment_edit_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditPhotoBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break it still names the missing
        // view.
        int id;
        missingId: {
            id = R.id.dialog_container;
            FrameLayout dialogContainer = rootView.findViewById(id);
            if (dialogContainer == null) {
                break missingId;
            }

            id = R.id.fullscreen_loader;
            FrameLayout fullscreenLoader = rootView.findViewById(id);
            if (fullscreenLoader == null) {
                break missingId;
            }

            id = R.id.preview_view;
            // PhotoPreviewView is a project view type, so a different class declared under
            // preview_view fails the implicit cast with ClassCastException instead of the
            // missing-view exception.
            PhotoPreviewView previewView = rootView.findViewById(id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.preview_view_bottom_ui_blocker;
            // The result is assigned to a plain View, so unlike the typed lookups around it this
            // one cannot fail with ClassCastException.
            View previewViewBottomUiBlocker = rootView.findViewById(id);
            if (previewViewBottomUiBlocker == null) {
                break missingId;
            }

            id = R.id.preview_view_top_ui_blocker;
            View previewViewTopUiBlocker = rootView.findViewById(id);
            if (previewViewTopUiBlocker == null) {
                break missingId;
            }

            id = R.id.topbar;
            Topbar topbar = rootView.findViewById(id);
            if (topbar == null) {
                break missingId;
            }

            // The root cast happens only here, so a root that is not a ConstraintLayout throws
            // ClassCastException after all six lookups have succeeded.
            return new FragmentEditPhotoBinding((ConstraintLayout) rootView, dialogContainer,
                    fullscreenLoader, previewView, previewViewBottomUiBlocker,
                    previewViewTopUiBlocker, topbar);
        }
        // Example: if topbar is absent, the first five views are found, id is left at the topbar
        // id, and the message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
