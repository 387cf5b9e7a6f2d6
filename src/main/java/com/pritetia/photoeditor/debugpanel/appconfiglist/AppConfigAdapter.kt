/*
 * Displays a fixed list of name/value string pairs in a RecyclerView, one row per pair.
 * onCreateViewHolder inflates a row and its ViewHolder finds the two TextViews, and
 * onBindViewHolder fills them from the pair at that position.
 */
package com.pritetia.photoeditor.debugpanel.appconfiglist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pritetia.photoeditor.R

class AppConfigAdapter(private val properties: List<Pair<String, String>>) : RecyclerView.Adapter<AppConfigAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = properties[position].first
        holder.tvValue.text = properties[position].second
    }

    override fun getItemCount() = properties.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself while the
        // parent's layout params still apply.
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_debug_panel_app_config_property, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * The TextViews are looked up once per row, so rebinding only sets text.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.name)
        val tvValue: TextView = view.findViewById(R.id.value)
    }
}
