/*
 * Renders MenuItem rows, each with a title and an icon. A CheckableMenuItem also gets a switch, a
 * SelectableMenuItem gets a dropdown of string-resource options, and a plain item gets nothing
 * extra. Switch changes, dropdown picks and plain-row taps are reported by position to the
 * MenuOperationsListener, and the checked state is also written back into the item. The row at
 * markedItem is tinted with the accent color; the four-argument constructor passes -1, which
 * matches no position. The resource_item layout must contain the tv_title, iv_item, sb_select and
 * select views.
 */
package il.co.dorvinor.callrecorder.yoni.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;

import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.config.CheckableMenuItem;
import il.co.dorvinor.callrecorder.yoni.config.MenuItem;
import il.co.dorvinor.callrecorder.yoni.config.SelectableMenuItem;

import java.util.ArrayList;
import java.util.List;

public class MenuItemsAdapter extends RecyclerView.Adapter<MenuItemsAdapter.MenuItemViewHolder> {
	private Context context;
	private List<MenuItem> menuItems;
	private int resource_item;
	/**
	 * Position of the highlighted row; -1 highlights none.
	 */
	private int markedItem;
	private MenuOperationsListener listener;

	public MenuItemsAdapter(Context context, List<MenuItem> menuItems, int resource_item, int markedItem, MenuOperationsListener listener){
		this.context = context;
		this.menuItems = menuItems;
		this.resource_item = resource_item;
		this.markedItem = markedItem;
		this.listener = listener;
	}

	public MenuItemsAdapter(Context context, List<MenuItem> menuItems, int resource, MenuOperationsListener listener){
		this(context, menuItems, resource, -1, listener);
	}

	@Override
	public int getItemCount() {
		return menuItems == null ? 0 : menuItems.size();
	}

	@Override
	public void onBindViewHolder(MenuItemViewHolder menuItemViewHolder, final int position) {
		final MenuItem menuItem = menuItems.get(position);
		if (menuItem instanceof CheckableMenuItem){
			menuItemViewHolder.sbSelect.setVisibility(View.VISIBLE);
			menuItemViewHolder.spOptions.setVisibility(View.INVISIBLE);
			// Detach the old listener so setChecked below doesn't fire it:
			menuItemViewHolder.sbSelect.setOnCheckedChangeListener(null);
			menuItemViewHolder.sbSelect.setChecked(((CheckableMenuItem) menuItem).isChecked());
			// The change is reported before it is stored in the item; listener is called without a
			// null check here and below, so it must not be null.
			menuItemViewHolder.sbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
				listener.onCheckItem(position, isChecked);
				((CheckableMenuItem) menuItems.get(position)).setChecked(isChecked);
			});
		}else if (menuItem instanceof SelectableMenuItem){
			menuItemViewHolder.itemView.setBackgroundResource(android.R.color.transparent);
			menuItemViewHolder.sbSelect.setVisibility(View.INVISIBLE);
			menuItemViewHolder.spOptions.setVisibility(View.VISIBLE);
			menuItemViewHolder.spOptions.setOnItemSelectedListener(
					new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int optionIndex, long id) {
							listener.onSelectItem(position, optionIndex);
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					}
			);

			// Build string array from options:
			List<String> options = new ArrayList<>();
			// getOptions holds string resource IDs, turned into text in order, so option index i
			// in the dropdown is the i-th ID.
			for (int option : ((SelectableMenuItem) menuItem).getOptions())
				options.add(context.getResources().getString(option));

			// Create adapter:
			ArrayAdapter<String> optionsAdapter = new ArrayAdapter<>(context,
					android.R.layout.simple_spinner_item,
					options);
			optionsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			menuItemViewHolder.spOptions.setAdapter(optionsAdapter);
			// The stored index must fall within the options list; it chooses which option the
			// dropdown shows.
			menuItemViewHolder.spOptions.setSelection(((SelectableMenuItem) menuItem).getSelectedOption());
		}else {
			menuItemViewHolder.sbSelect.setVisibility(View.INVISIBLE);
			menuItemViewHolder.spOptions.setVisibility(View.INVISIBLE);
		}
		menuItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping a checkable row flips its switch, which fires the switch listener above,
				// so onCheckItem is reported just as for a direct toggle. A selectable row opens
				// its dropdown, and only plain rows call onClickItem.
				if (menuItems != null && menuItems.size() != 0 && menuItems.get(position) instanceof CheckableMenuItem) {
					boolean checked;
					checked = !((CheckableMenuItem) menuItem).isChecked();
					menuItemViewHolder.sbSelect.setChecked(checked);
					((CheckableMenuItem) menuItem).setChecked(checked);
				}else if (menuItems != null && menuItems.size() != 0 && menuItems.get(position) instanceof SelectableMenuItem){
					menuItemViewHolder.spOptions.performClick();
				} else {
					listener.onClickItem(position);
				}
			}
		});
		final String title = menuItem.getTitle();
		// A null or empty title is shown as blank text.
		menuItemViewHolder.tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
		menuItemViewHolder.ivItem.setImageResource(menuItem.getImageRes());

		TypedValue outValue = new TypedValue();
		// Resolves the theme's selectable background attribute to a drawable resource, so rows
		// show the platform's press feedback.
		context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
		menuItemViewHolder.itemView.setBackgroundResource(outValue.resourceId);

		// Every bind sets both the text color and the icon tint, so a recycled row drops the
		// highlight once it moves off markedItem.
		if (markedItem == position){
			menuItemViewHolder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
			PorterDuffColorFilter filter = new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
			// The tint is set on the ImageView, which applies it to its own mutated drawable, and is
			// cleared in the other branch when the row is recycled.
			menuItemViewHolder.ivItem.setColorFilter(filter);
		}else {
			menuItemViewHolder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
			menuItemViewHolder.ivItem.clearColorFilter();
		}
	}

	@Override
	public MenuItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View v = LayoutInflater.from(context).inflate(resource_item, viewGroup, false);
		MenuItemViewHolder vh = new MenuItemViewHolder(v);
		return vh;
	}

	public void setList(List<MenuItem> list) {
		// The copy is skipped when the same list comes back, because clearing it first would also
		// empty the source and leave no rows. Otherwise the copy goes into the constructor's list,
		// so the caller's list changes too.
		if (list != menuItems) {
			this.menuItems.clear();
			this.menuItems.addAll(list);
		}
		notifyDataSetChanged();
	}

	public static class MenuItemViewHolder extends RecyclerView.ViewHolder {
		private TextView tvTitle;
		private ImageView ivItem;
		private SwitchButton sbSelect;
		private Spinner spOptions;


		public MenuItemViewHolder(View itemView) {
			super(itemView);
			tvTitle = itemView.findViewById(R.id.tv_title);
			ivItem = itemView.findViewById(R.id.iv_item);
			sbSelect = itemView.findViewById(R.id.sb_select);
			spOptions = itemView.findViewById(R.id.select);
		}
	}

	public interface MenuOperationsListener {
		void onClickItem(int position);
		void onCheckItem(int position, boolean isChecked);
		void onSelectItem(int position, int selectedOptionIndex);
	}

}
