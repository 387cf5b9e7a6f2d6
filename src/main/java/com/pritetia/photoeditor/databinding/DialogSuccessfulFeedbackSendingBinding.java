/*
 * Binds a RelativeLayout root and one PopcornButton, btn_nice, from the
 * dialog_successful_feedback_sending layout. It matches DialogFeedbackBinding: same root type and
 * button class, with layout and IDs both taken from com.pritetia.photoeditor.R.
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

public final class DialogSuccessfulFeedbackSendingBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final PopcornButton btnNice;

    public DialogSuccessfulFeedbackSendingBinding(@NonNull RelativeLayout rootView,
                                                  @NonNull PopcornButton btnNice) {
        this.rootView = rootView;
        this.btnNice = btnNice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSuccessfulFeedbackSendingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSuccessfulFeedbackSendingBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so parent, if given, only supplies
        // layout params.
        View root = inflater.inflate(R.layout.dialog_successful_feedback_sending, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSuccessfulFeedbackSendingBinding bind(@NonNull View rootView) {
        int id;
        // With a single required child, a missing btn_nice is the only case that reaches the throw
        // below.
        missingId: {
            id = R.id.btn_nice;
            PopcornButton btnNice = (PopcornButton) rootView.findViewById(id);
            if (btnNice == null) {
                break missingId;
            }

            // The RelativeLayout cast is only checked at runtime, so a different root element in
            // the layout throws ClassCastException here.
            return new DialogSuccessfulFeedbackSendingBinding((RelativeLayout) rootView, btnNice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
