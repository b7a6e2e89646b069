/*
 * Lists AppInfo entries. Each row shows an icon loaded by Glide, the app name, and a separator
 * line that is hidden under the last row. setList swaps in the given list object itself and
 * redraws every row.
 */
package il.co.dorvinor.callrecorder.yoni.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import il.co.dorvinor.callrecorder.utils.AppInfo;
import il.co.dorvinor.callrecorder.yoni.R;

import java.util.List;

public class OtherAcrsAdapter extends RecyclerView.Adapter<OtherAcrsAdapter.OtherAcrsViewHolder>{
	private List<AppInfo> otherAcrs;

	class OtherAcrsViewHolder extends RecyclerView.ViewHolder{
		private ImageView ivAppIcon;
		private TextView tvAppName;
		private View separator;

		OtherAcrsViewHolder(View itemView) {
			super(itemView);
			tvAppName = itemView.findViewById(R.id.tv_app_name);
			ivAppIcon = itemView.findViewById(R.id.iv_app_icon);
			separator = itemView.findViewById(R.id.separator);
		}
	}

	public OtherAcrsAdapter(List<AppInfo> otherAcrs) {
		this.otherAcrs = otherAcrs;
	}

	@Override
	public int getItemCount() {
		// A null list, whether from the constructor or from setList, counts as empty.
		return otherAcrs == null ? 0 : otherAcrs.size();
	}

	@Override
	public void onBindViewHolder(OtherAcrsViewHolder otherAcrsViewHolder, final int position) {
		AppInfo appInfo = otherAcrs.get(position);

		// Glide loads the icon asynchronously using the image view's context and replaces whatever
		// a recycled row was showing.
		Glide.with(otherAcrsViewHolder.ivAppIcon.getContext())
				.load(appInfo.icon)
				.into(otherAcrsViewHolder.ivAppIcon);

		otherAcrsViewHolder.tvAppName.setText(appInfo.name);

		// Hide the last seperator:
		if (position == otherAcrs.size() - 1) {
			// With three entries, only position 2 hides its separator.
			otherAcrsViewHolder.separator.setVisibility(View.INVISIBLE);
		} else {
			// The separator is made visible again because a recycled row may have been the last
			// one before.
			otherAcrsViewHolder.separator.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public OtherAcrsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.other_acr_row, viewGroup, false);
		OtherAcrsViewHolder vh = new OtherAcrsViewHolder(v);
		return vh;
	}

	public void setList(List<AppInfo> list) {
		otherAcrs = list;
		notifyDataSetChanged();
	}
}
