/*
 * RecyclerView adapter for a settings-style list of ActionItem rows inflated from a layout the
 * caller chooses. bindItem shows a switch only for SwitchItem rows, keeps the switch and the
 * item's checked flag in step, and reports changes through SelectionListener. Tapping any other
 * row reports it as selected. The row at selectedIndex is drawn in the selected color with a
 * tinted icon.
 */
package ui.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;

import app.di.ColorIds;
import app.di.ViewIds;

import java.util.List;

public class SwitchListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List items;
    /**
     * Called without null checks on toggles and on non-switch clicks, so it must be non-null.
     */
    private SelectionListener listener;
    /**
     * Layout inflated for every row; it must contain the option title, icon, switch and spinner
     * views.
     */
    private int layoutResId;

    /**
     * Position drawn as selected; the default -1 matches no row, so nothing is highlighted.
     */
    private int selectedIndex;

    public interface SelectionListener {
        public void onItemSelected(int position);
        public void onItemToggled(int position, boolean isChecked);
    }

    public SwitchListAdapter(Context context, List items, int layoutResId, SelectionListener listener) {
        this(context, items, layoutResId, -1, listener);
    }

    public SwitchListAdapter(Context context, List items, int layoutResId, int selectedIndex, SelectionListener listener) {
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView iconView;
        private SwitchButton switchView;
        private Spinner spinner;

        public OptionViewHolder(View mainView) {
            super(mainView);
            titleView = (TextView) mainView.findViewById(ViewIds.option_title);
            iconView = (ImageView) mainView.findViewById(ViewIds.option_icon);
            switchView = (SwitchButton) mainView.findViewById(ViewIds.option_switch);
            spinner = (Spinner) mainView.findViewById(ViewIds.option_spinner);
        }
    }

    /**
     * Handles a switch flip: it reports the change first, then stores the new state on the
     * SwitchItem at that position so a later rebind shows it.
     */
    private void onItemChecked(int position, CompoundButton view, boolean value) {
        listener.onItemToggled(position, value);
        ((items.SwitchItem) items.get(position)).setChecked(value);
    }

    public void bindItem(OptionViewHolder holder, int position) {
        final items.ActionItem item = (items.ActionItem) items.get(position);
        if (item instanceof items.SwitchItem) {
            holder.switchView.setVisibility(View.VISIBLE);
            holder.spinner.setVisibility(View.INVISIBLE);
            // The old listener is detached before setChecked, so restoring a recycled row's state
            // does not report a toggle the user never made.
            holder.switchView.setOnCheckedChangeListener(null);
            holder.switchView.setChecked(((items.SwitchItem) item).isChecked());
            holder.switchView.setOnCheckedChangeListener((view, isChecked) -> onItemChecked(position, view, isChecked));
        } else {
            // INVISIBLE rather than GONE keeps the row layout the same for every item type.
            holder.switchView.setVisibility(View.INVISIBLE);
            holder.spinner.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a switch row flips the item's state and the switch view together instead
                // of reporting a selection.
                if (items != null && items.size() != 0 && getItems(SwitchListAdapter.this).get(position) instanceof items.SwitchItem) {
                    boolean isEnabled = !((items.SwitchItem) item).isChecked();
                    holder.switchView.setChecked(isEnabled);
                    ((items.SwitchItem) item).setChecked(isEnabled);
                } else {
                    if (items != null && items.size() != 0) {
                        items.get(position);
                    }

                    // Other rows are reported as selected by their position.
                    listener.onItemSelected(position);
                }
            }
        });

        final String titleText = item.getTitle();
        holder.titleView.setText(TextUtils.isEmpty(titleText) ? "" : titleText);
        holder.iconView.setImageResource(item.getIconRes());

        // Resolves the theme's selectableItemBackground to a drawable resource, so rows show the
        // standard touch feedback.
        TypedValue outValue = new TypedValue();
        this.context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        holder.itemView.setBackgroundResource(outValue.resourceId);

        // Only the selected row gets its icon tinted. The filter is cleared on other rows,
        // so a recycled view does not keep its tint.
        if (selectedIndex == position) {
            holder.titleView.setTextColor(ContextCompat.getColor(context, ColorIds.selected));
            PorterDuffColorFilter filter = new PorterDuffColorFilter(ContextCompat.getColor(context, ColorIds.selected), PorterDuff.Mode.SRC_ATOP);
            holder.iconView.setColorFilter(filter);
        } else {
            holder.titleView.setTextColor(ContextCompat.getColor(context, ColorIds.unselected));
            holder.iconView.clearColorFilter();
        }
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Uses the layout id from the constructor, so one adapter class serves different row
        // layouts.
        View mainView = inflater.inflate(layoutResId, parent, false);

        OptionViewHolder holder = new OptionViewHolder(mainView);

        return holder;
    }

    public void setItems(List items) {
        // Skips the copy when given its own list, since clearing it first would leave nothing to
        // copy.
        if (items != this.items) {
            this.items.clear();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((OptionViewHolder) holder, position);
    }

    /**
     * Static accessors that give package-level access to the private listener and items.
     */
    static SelectionListener getListener(SwitchListAdapter adapter) {
        return adapter.listener;
    }

    static List getItems(SwitchListAdapter adapter) {
        return adapter.items;
    }
}
