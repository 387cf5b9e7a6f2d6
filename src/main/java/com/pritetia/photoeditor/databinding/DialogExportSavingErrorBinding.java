/*
 * Holds typed references to a dialog's ConstraintLayout root, its two buttons and its two text
 * views, built either by inflating the layout or by binding a view that already exists. Both
 * inflate overloads end in bind. bind looks up each child ID in a fixed order. It either returns a
 * binding with all four children found or throws naming the first missing ID. The fields are final
 * and set once, so a binding stays tied to the views it was built from.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pritetia.mobile.picverse.R;

public final class DialogExportSavingErrorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final TextView messageTv;

    @NonNull
    public final TextView titleTv;

    public DialogExportSavingErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
                                          @NonNull Button cancelButton, @NonNull TextView messageTv,
                                          @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.cancelButton = cancelButton;
        this.messageTv = messageTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExportSavingErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated root has no parent and gets no layout
        // params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExportSavingErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The layout comes from com.pritetia.photoeditor.R while the view IDs below come from
        // com.pritetia.mobile.picverse.R; both must resolve to the same resources or bind fails.
        View root = inflater.inflate(com.pritetia.photoeditor.R.layout.dialog_export_saving_error, parent, false);
        // The inflater was told not to attach, so the parent only supplies layout params; this
        // addView is what puts the view into the parent when the caller asks for it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExportSavingErrorBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id, and a null result breaks out with id still naming
        // that view. For example, if cancel_button is absent, actionButton is found, id holds
        // R.id.cancel_button, and message_tv and title_tv are never looked up.
        missingId: {
            id = R.id.action_button;
            Button actionButton = (Button) rootView.findViewById(id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            Button cancelButton = (Button) rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.message_tv;
            TextView messageTv = (TextView) rootView.findViewById(id);
            if (messageTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = (TextView) rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            return new DialogExportSavingErrorBinding((ConstraintLayout) rootView, actionButton, cancelButton,
                    messageTv, titleTv);
        }
        // getResourceName turns the numeric ID into a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
