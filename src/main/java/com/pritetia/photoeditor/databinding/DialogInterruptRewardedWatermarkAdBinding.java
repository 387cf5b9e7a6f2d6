/*
 * Binds a LinearLayout root and a single TextView, try_again_button, either from a freshly
 * inflated layout or from an existing view passed to bind. DialogRewardedWatermarkBinding.bind
 * also calls this bind with the included view it finds, so the same ID check runs for that nested
 * copy.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pritetia.mobile.picverse.R;

public final class DialogInterruptRewardedWatermarkAdBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tryAgainButton;

    public DialogInterruptRewardedWatermarkAdBinding(@NonNull LinearLayout rootView,
                                                     @NonNull TextView tryAgainButton) {
        this.rootView = rootView;
        this.tryAgainButton = tryAgainButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInterruptRewardedWatermarkAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInterruptRewardedWatermarkAdBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout name comes from com.pritetia.photoeditor.R but the button ID from
        // com.pritetia.mobile.picverse.R.
        View root = inflater.inflate(com.pritetia.photoeditor.R.layout.dialog_interrupt_rewarded_watermark_ad, parent,
                false);
        // With attachToParent false the caller gets a detached root and must add it somewhere
        // itself.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInterruptRewardedWatermarkAdBinding bind(@NonNull View rootView) {
        int id;
        // With one required view, the block either returns a binding or falls through with id set
        // to try_again_button.
        missingId: {
            id = R.id.try_again_button;
            TextView tryAgainButton = (TextView) rootView.findViewById(id);
            if (tryAgainButton == null) {
                break missingId;
            }

            // Casting rootView assumes the layout or include root is a LinearLayout.
            return new DialogInterruptRewardedWatermarkAdBinding((LinearLayout) rootView, tryAgainButton);
        }
        // The ID is converted to its resource name so the exception text names the missing view
        // instead of giving a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
