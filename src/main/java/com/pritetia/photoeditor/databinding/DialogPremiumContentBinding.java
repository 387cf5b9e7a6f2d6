/*
 * Binds a dialog whose root element must be a PremiumLockDialog, with two text views for applying
 * free and getting premium. inflate loads dialog_premium_content, and bind looks up
 * apply_free_button, then get_premium_button, inside that root.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pritetia.mobile.picverse.R;
import com.pritetia.photoeditor.editscreen.view.PremiumLockDialog;

public final class DialogPremiumContentBinding implements ViewBinding {
    /**
     * The root is a PremiumLockDialog rather than a platform layout, so getRoot returns that type
     * directly and callers need no cast.
     */
    @NonNull
    public final PremiumLockDialog rootView;

    @NonNull
    public final TextView applyFreeButton;

    @NonNull
    public final TextView getPremiumButton;

    public DialogPremiumContentBinding(@NonNull PremiumLockDialog rootView,
                                       @NonNull TextView applyFreeButton, @NonNull TextView getPremiumButton) {
        this.rootView = rootView;
        this.applyFreeButton = applyFreeButton;
        this.getPremiumButton = getPremiumButton;
    }

    @Override
    @NonNull
    public PremiumLockDialog getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPremiumContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPremiumContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The layout comes from com.pritetia.photoeditor.R, whereas bind resolves both button IDs
        // through the imported R class.
        View root = inflater.inflate(com.pritetia.photoeditor.R.layout.dialog_premium_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPremiumContentBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is apply_free_button, then get_premium_button, and the first one absent
        // is the one reported.
        missingId: {
            id = R.id.apply_free_button;
            TextView applyFreeButton = (TextView) rootView.findViewById(id);
            if (applyFreeButton == null) {
                break missingId;
            }

            id = R.id.get_premium_button;
            TextView getPremiumButton = (TextView) rootView.findViewById(id);
            if (getPremiumButton == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root element is any other view class.
            return new DialogPremiumContentBinding((PremiumLockDialog) rootView, applyFreeButton, getPremiumButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
