/*
 * Binds the no-internet dialog's ConstraintLayout root, its action and cancel buttons, and its
 * message and title text views. The field set and lookup order match
 * DialogExportSavingErrorBinding, and both read action_button, cancel_button, message_tv and
 * title_tv from com.pritetia.mobile.picverse.R. Both layouts must therefore define those IDs.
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

public final class DialogNoInternetConnectionBinding implements ViewBinding {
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

    public DialogNoInternetConnectionBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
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
    public static DialogNoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource is resolved through com.pritetia.photoeditor.R, while bind reads
        // every ID from the R class imported at the top.
        View root = inflater.inflate(com.pritetia.photoeditor.R.layout.dialog_no_internet_connection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoInternetConnectionBinding bind(@NonNull View rootView) {
        int id;
        // The first lookup that returns null ends the block with id pointing at that view; if
        // every view is found, the return inside the block runs and the throw below never does.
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

            // The cast assumes the layout root is a ConstraintLayout.
            return new DialogNoInternetConnectionBinding((ConstraintLayout) rootView, actionButton, cancelButton,
                    messageTv, titleTv);
        }
        // For a missing title_tv, id holds R.id.title_tv and the exception text is the fixed
        // prefix followed by that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
