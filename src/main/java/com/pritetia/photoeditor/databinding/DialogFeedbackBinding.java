/*
 * Wraps a RelativeLayout root and its two PopcornButton children, found by the IDs btn_dislike and
 * btn_like. inflate builds the view tree from the dialog_feedback layout and hands it to bind. If
 * a child is absent, bind throws a NullPointerException naming the first absent ID instead of
 * returning a partly filled binding.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pritetia.photoeditor.R;
import com.pritetia.uicomponents.PopcornButton;

public final class DialogFeedbackBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final PopcornButton btnDislike;

    @NonNull
    public final PopcornButton btnLike;

    public DialogFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull PopcornButton btnDislike,
                                 @NonNull PopcornButton btnLike) {
        this.rootView = rootView;
        this.btnDislike = btnDislike;
        this.btnLike = btnLike;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The layout and the IDs both come from the same R class here; the parent, when given,
        // only supplies layout params until the optional addView below.
        View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFeedbackBinding bind(@NonNull View rootView) {
        int id;
        // btn_dislike is checked before btn_like, so when both are missing only btn_dislike is
        // named in the error.
        missingId: {
            id = R.id.btn_dislike;
            PopcornButton btnDislike = (PopcornButton) rootView.findViewById(id);
            if (btnDislike == null) {
                break missingId;
            }

            id = R.id.btn_like;
            PopcornButton btnLike = (PopcornButton) rootView.findViewById(id);
            if (btnLike == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout; any other root type raises
            // ClassCastException.
            return new DialogFeedbackBinding((RelativeLayout) rootView, btnDislike, btnLike);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
