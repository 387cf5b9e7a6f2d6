/*
 * Wraps a LinearLayout root with no child references, so bind does no ID lookups and only checks
 * and casts the view it receives. inflate uses the dialog_loading_rewarded_watermark_ad layout and
 * then calls bind on the result.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pritetia.photoeditor.R;

public final class DialogLoadingRewardedWatermarkAdBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public DialogLoadingRewardedWatermarkAdBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadingRewardedWatermarkAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingRewardedWatermarkAdBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_loading_rewarded_watermark_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingRewardedWatermarkAdBinding bind(@NonNull View rootView) {
        // With no child lookups, a null rootView is the only failure reported by name, and the
        // message is the parameter name rather than a resource name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout fails here with ClassCastException.
        return new DialogLoadingRewardedWatermarkAdBinding((LinearLayout) rootView);
    }
}
