/*
 * Turns a flat list of call records into a list where a date header comes before each run of
 * records from the same day, and shows that list in a RecyclerView with two row layouts.
 * groupRecords builds the mixed items list, and every binding, lookup and click handler indexes
 * into that same list by adapter position. Record rows show the start time, a formatted duration
 * and a call-type icon. Their clicks go to the RecordActionListener, and when a row's state
 * changes, that row is redrawn after it is found again by record id.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import utils.DisplayUtils;

import app.di.DrawableIds;
import app.di.LayoutIds;
import app.di.ViewIds;

import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;

import listeners.RecordActionListener;

import model.DateHeaderItem;
import model.ListItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecordsAdapter2 extends RecyclerView.Adapter
{
    /**
     * Holds both Record and DateHeaderItem elements, each read as a ListItem, so list indexes
     * equal adapter positions; only groupRecords assigns it.
     */
    private List items;
    private Context context;
    private RecordActionListener listener;

    /**
     * groupRecords runs before context and listener are set, which works because it reads only the
     * records; a null records list throws on size().
     */
    public RecordsAdapter2(Context context, List<Record> records, RecordActionListener listener) {
        groupRecords(records);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only Record rows can report a selection; a header or any other ListItem at the position
     * yields false.
     */
    private boolean isRecordSelected(int position) {
        if (items.get(position) instanceof Record)
            return ((Record) items.get(position)).isSelected();
        else
            return false;
    }

    /**
     * Builds "mm:ss", or "hh:mm:ss" once the call reaches an hour, from the difference between the
     * end and start timestamps.
     */
    private String formatDuration(Record entry) {
        String durationText;

        // The millisecond difference is truncated to whole seconds, so 1999 ms counts as 1 second.
        int duration = (int) ((entry.getEndTime() - entry.getStartTime()) / 1000);
        String d = "";

        if (duration > 0) {
            int sec = duration % 60;
            // sec is always below 60, so sec / 60 is 0 and min is the whole number of minutes.
            int min = duration / 60 - (sec / 60);
            int hours = 0;
            // Example: 3725 seconds gives sec 5 and min 62, which becomes hours 1 and min 2,
            // printed as "01:02:05".
            if (min >= 60) {
                hours = min / 60;
                min = min - hours * 60;
            }

            String hoursStr = "";

            // Hours are zero-padded only below 10; 12 hours prints as "12", and there is no upper
            // cap.
            if (hours > 0) {
                if (hours < 10)
                    hoursStr = "0" + hours;
                else
                    hoursStr = hours + "";
            }

            String minStr = "00";

            if (min > 0) {
                if (min < 10)
                    minStr = "0" + min;
                else
                    minStr = min + "";
            }
            String secStr;

            if (sec < 10) {
                secStr = "0" + sec;
            } else
                secStr = "" + sec;

            // The hours segment appears only for calls of at least one hour; 59 seconds prints as
            // "00:59".
            if (hours > 0)
                d = hoursStr + ":" + minStr + ":" + secStr;
            else
                d = minStr + ":" + secStr;
        } else {
            // Zero or negative durations, where the end is not after the start, show as "00:00".
            d = "00:00";
        }
        durationText = d;

        return durationText;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Empties the old list, then lets groupRecords build and assign a new one; a full
     * notifyDataSetChanged is used because positions can shift when headers are added or removed.
     */
    public void replaceItems(List<Record> records) {
        items.clear();
        groupRecords(records);
        notifyDataSetChanged();
    }

    // Inserts a date header before the first record and whenever the day key changes
    private void groupRecords(List<Record> records) {
        List<ListItem> listItems = new ArrayList<>();
        int day = -1;

        // Headers are only inserted when daysAgo changes between neighbours, so input must be
        // ordered by day. For daysAgo 0, 0, 1 the result is header, record, record, header,
        // record, but a day that reappears later gets a second header.
        for (int i = 0; i < records.size(); i++) {
            Record model = records.get(i);

            // The first record always gets a header. Since day starts at -1, the change check
            // below also fires at i == 0, and its i != 0 guard stops a duplicate header.
            if (i == 0)
                listItems.add(new DateHeaderItem(model.dateLabel));

            if (day != model.daysAgo) {
                day = model.daysAgo;

                if (i != 0)
                    listItems.add(new DateHeaderItem(model.dateLabel));
            }

            listItems.add(model);
        }

        this.items = listItems;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only view types 0 (record) and 1 (header) get a holder; any other type returns null.
        if (viewType == 0) {

            View v = LayoutInflater.from(context).inflate(LayoutIds.itemRecord, parent, false);
            return new RecordViewHolder(v);
        }
        else if (viewType == 1) {
            View v = LayoutInflater.from(context).inflate(LayoutIds.itemRecordHeader, parent, false);
            return new HeaderViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates BaseViewHolder subclasses.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        // Dispatches on the same type value that getItemViewType reads from the item, so the
        // holder class and the item class match.
        int viewType = getItemViewType(position);

        if (viewType == 0) {
            bindRecord((RecordViewHolder) holder, position);
        }
        else if (viewType == 1) {
            bindHeader((HeaderViewHolder) holder, position);
        }
    }

    private void bindRecord(RecordViewHolder holder, int position) {
        final Record entry = (Record) items.get(position);
        // The activated state mirrors the record's selection flag, so state-based backgrounds can
        // show selected rows.
        holder.itemView.setActivated(entry.isSelected());
        int side = DisplayUtils.dpToPx(7, context);
        // Only the row at position 0 has no top gap; every other record gets 10dp on top and 7dp
        // on each side, converted to pixels.
        int top = position == 0 ? 0 : 10;
        holder.itemView.setPadding(side, DisplayUtils.dpToPx(top, context), side, 0);

        // The lambdas capture the record bound at this moment; a recycled holder gets fresh
        // listeners on every bind, so clicks never act on a stale record.
        holder.itemView.setOnClickListener((v) -> onRecordClick(entry, v));
        holder.itemView.setOnLongClickListener((v) -> onRecordLongClick(entry, v));
        holder.playButton.setOnClickListener((v) -> onPlayClick(entry, v));
        holder.favoriteButton.setOnClickListener((v) -> onFavoriteClick(entry, v));

        String duration = formatDuration(entry);
        holder.durationText.setVisibility(View.VISIBLE);
        holder.divider.setVisibility(View.VISIBLE);
        holder.durationText.setText(duration);
        // A new formatter is made on each bind and applied to the start time in milliseconds, as a
        // 24-hour clock in the default locale.
        holder.timeText.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(entry.getStartTime()));

        // A call type above 0 gets the positive icon; 0 or a negative value gets the default one.
        if (entry.getCallType() > 0)
            holder.typeIcon.setImageResource(DrawableIds.callTypePositive);
        else
            holder.typeIcon.setImageResource(DrawableIds.callTypeDefault);
    }

    private void bindHeader(HeaderViewHolder holder, int position) {
        // The item here is a DateHeaderItem, so isRecordSelected returns false and header rows are
        // always set to not activated.
        holder.itemView.setActivated(isRecordSelected(position));
        DateHeaderItem model = (DateHeaderItem) items.get(position);
        holder.headerText.setText(model.getTitle());
    }

    private void onRecordClick(Record entry, View v) {
        if (listener != null) {
            // The listener's return value decides whether the row is redrawn; false leaves it as
            // is.
            if (listener.onRecordClick(entry, null, 0))
                notifyItemChanged(indexOfRecord(entry));
        }
    }

    private void onPlayClick(Record entry, View v) {
        if (listener != null)
            listener.playRecord(entry);
    }

    private void onFavoriteClick(Record entry, View v) {
        // The favorite button forwards to shareRecord.
        if (listener != null)
            listener.shareRecord(entry);
    }

    private boolean onRecordLongClick(Record entry, View v) {
        if (listener != null)
            listener.onRecordSelected(entry, true);

        // Runs even without a listener; returning true consumes the long click.
        notifyItemChanged(indexOfRecord(entry));

        return true;
    }

    /**
     * Scans the rows in order, checks only type 0 rows, and returns the first whose id matches. It
     * returns -1 when no record matches, and each call costs time in proportion to the list
     * length.
     */
    private int indexOfRecord(Record entry) {
        int recordIndex = -1;

        for (int i = 0; i < items.size(); i++) {
            ListItem item = (ListItem) items.get(i);
            int itemType = item.getType();

            if (itemType == 0) {
                Record record = (Record) item;

                if (record.getId() == entry.getId()) {
                    recordIndex = i;
                    break;
                }
            }
        }

        return recordIndex;
    }

    @Override
    public int getItemViewType(int position) {
        // Every element must be a ListItem; type 0 is handled as a record row and type 1 as a
        // header row.
        return ((ListItem) items.get(position)).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the child views once per holder, so binding does not repeat the findViewById calls.
     */
    public class RecordViewHolder extends BaseViewHolder {
        TextView timeText, durationText;
        ImageView typeIcon, playButton, favoriteButton, divider;

        public RecordViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(ViewIds.timeText);
            durationText = (TextView) itemView.findViewById(ViewIds.durationText);
            favoriteButton = (ImageView) itemView.findViewById(ViewIds.favoriteButton);
            playButton = (ImageView) itemView.findViewById(ViewIds.playButton);
            typeIcon = (ImageView) itemView.findViewById(ViewIds.typeIcon);
            divider = (ImageView) itemView.findViewById(ViewIds.divider);
        }
    }

    public class HeaderViewHolder extends BaseViewHolder {
        TextView headerText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(ViewIds.headerText);
        }
    }

    /**
     * Gives both row types one common holder type, so onCreateViewHolder and bindViewHolder can
     * share a single signature.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);}
    }
}
