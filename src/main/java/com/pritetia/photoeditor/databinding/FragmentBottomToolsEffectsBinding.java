/*
 * Wraps the inflated effects bottom-tools layout so callers reach its views through typed final
 * fields instead of looking them up again. A caller can inflate the layout through either inflate
 * overload, both of which end in bind, or can pass an already inflated view straight to bind. bind
 * looks up each required child by id in a fixed order and throws at the first id it cannot find.
 * The root is stored twice, once as rootView and once as toolbarFilters.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pritetia.mobile.picverse.R;
import com.pritetia.photoeditor.editscreen.view.AdjustmentValueSelector;

public final class FragmentBottomToolsEffectsBinding {
    /**
     * Root of the inflated layout, and the value that both getRoot and getRoot_2 return.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView descriptionFavouriteText;

    @NonNull
    public final ImageView favouritesBtn;

    @NonNull
    public final ImageView flipBtn;

    @NonNull
    public final RecyclerView groupsRecyclerView;

    @NonNull
    public final AdjustmentValueSelector intensitySeekbar;

    @NonNull
    public final RecyclerView itemsRecyclerView;

    /**
     * Same object as rootView, because bind casts the root to fill this field rather than looking
     * up a child.
     */
    @NonNull
    public final LinearLayout toolbarFilters;

    public FragmentBottomToolsEffectsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView descriptionFavouriteText, @NonNull ImageView favouritesBtn,
            @NonNull ImageView flipBtn, @NonNull RecyclerView groupsRecyclerView,
            @NonNull AdjustmentValueSelector intensitySeekbar,
            @NonNull RecyclerView itemsRecyclerView, @NonNull LinearLayout toolbarFilters) {
        this.rootView = rootView;
        this.descriptionFavouriteText = descriptionFavouriteText;
        this.favouritesBtn = favouritesBtn;
        this.flipBtn = flipBtn;
        this.groupsRecyclerView = groupsRecyclerView;
        this.intensitySeekbar = intensitySeekbar;
        this.itemsRecyclerView = itemsRecyclerView;
        this.toolbarFilters = toolbarFilters;
    }

    /**
     * Widens getRoot_2's result to View, so callers that only need a plain View do not depend on
     * the root being a LinearLayout.
     */
    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static FragmentBottomToolsEffectsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated against parent so that it gets layout params suited to that parent,
     * but with attach set to false. This makes the returned value the new view rather than the
     * parent, and the view is attached by hand only when attachToParent is true.
     */
    @NonNull
    public static FragmentBottomToolsEffectsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.pritetia.photoeditor.R.layout.fragment_bottom_tools_effects, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomToolsEffectsBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after a break it still names the view that was
        // not found.
        int id;
        missingId: {
            id = R.id.description_favourite_text;
            TextView descriptionFavouriteText = rootView.findViewById(id);
            if (descriptionFavouriteText == null) {
                break missingId;
            }

            id = R.id.favourites_btn;
            ImageView favouritesBtn = rootView.findViewById(id);
            if (favouritesBtn == null) {
                break missingId;
            }

            id = R.id.flip_btn;
            ImageView flipBtn = rootView.findViewById(id);
            if (flipBtn == null) {
                break missingId;
            }

            id = R.id.groups_recycler_view;
            RecyclerView groupsRecyclerView = rootView.findViewById(id);
            if (groupsRecyclerView == null) {
                break missingId;
            }

            id = R.id.intensity_seekbar;
            AdjustmentValueSelector intensitySeekbar = rootView.findViewById(id);
            if (intensitySeekbar == null) {
                break missingId;
            }

            id = R.id.items_recycler_view;
            RecyclerView itemsRecyclerView = rootView.findViewById(id);
            if (itemsRecyclerView == null) {
                break missingId;
            }

            // The root itself serves as this field. A root that is not a LinearLayout throws
            // ClassCastException here, and only after all six lookups have succeeded.
            LinearLayout toolbarFilters = (LinearLayout) rootView;

            return new FragmentBottomToolsEffectsBinding((LinearLayout) rootView,
                    descriptionFavouriteText, favouritesBtn, flipBtn, groupsRecyclerView,
                    intensitySeekbar, itemsRecyclerView, toolbarFilters);
        }
        // Example: if items_recycler_view is absent, id still holds that id when the block is
        // left, so the exception message ends with its resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
