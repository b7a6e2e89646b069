/*
 * RecyclerView adapter for recorded calls, with header rows supplied through HeaderAdapter. Each
 * record row shows the start time, duration, call-type icon, caller name and avatar. The name
 * comes first from a ContactFinder lookup by number, then from the contactNames map, then from the
 * formatted number itself. Row taps, long presses and the play and delete buttons go to a
 * RecordActionListener. replaceRecords refills the shared list and redraws, and setContactNames
 * only affects rows bound after it, so a refresh is needed to apply it to rows already shown.
 */
package ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callerid.CallerInfo;

import app.di.DrawableIds;
import app.di.StringIds;
import app.di.ViewIds;

import common.DisplayUtils;

import headers.HeaderAdapter;

import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.libraries.ContactFinder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import options.LabelIds;

public class RecordsAdapter extends RecyclerView.Adapter implements HeaderAdapter {
    /**
     * Shared with the caller, because replaceRecords clears and refills this same list. Every
     * element must be a Record.
     */
    private List records;
    /**
     * May be null; every callback checks for that before calling it.
     */
    private callbacks.RecordActionListener listener;
    private Context context;
    /**
     * Looks up a contact by phone number for each bound row.
     */
    private ContactFinder thumbnailLoader;

    /**
     * Maps numbers to caller info
     */
    private Map contactNames;

    public RecordsAdapter(Context context, List records, callbacks.RecordActionListener listener) {
        this.records = records;
        this.context = context;
        this.listener = listener;
        this.thumbnailLoader = new ContactFinder(context);
    }

    public void refresh() {
        // Rebinds every visible row, so changes such as a new contact map show up.
        notifyDataSetChanged();
    }

    /**
     * Formats the call length as MM:SS, or as HH:MM:SS once it reaches an hour. Milliseconds are
     * truncated to whole seconds, and a zero or negative length yields 00:00. For example, 65000
     * ms is 65 s, or 1 minute and 5 seconds, so 01:05. 3725000 ms is 62 minutes and 5 seconds,
     * which becomes 1 hour and 2 minutes, so 01:02:05.
     */
    private String formatDuration(Record record) {
        String text = null;

        long startTime = record.getStartTime();
        long endTime = record.getEndTime();
        int seconds = (int) ((endTime - startTime) / 1000);

        if (seconds > 0) {
            int secondsInMinutes = 0;
            int minutes = seconds / 60;
            int hours = 0;

            secondsInMinutes = seconds - (minutes * 60);
            String minutesText = "";
            // 60 minutes or more roll over into hours, so exactly 60 minutes (3600 s) is
            // shown as "01:00:00".
            if (minutes >= 60) {
                hours = minutes / 60;
                minutes = minutes - (hours * 60);
            }

            String hoursText = "";
            // Hours are padded to two digits only below 10, so 12 hours shows as 12.
            if (hours > 0)
                hoursText = hours < 10 ? "0" + hours : hours + "";

            if (minutes > 0) {
                minutesText = minutes < 10 ? "0" + minutes : minutes + "";
            } else {
                minutesText = "00";
            }

            String secondsText = "";
            if (secondsInMinutes < 10) {
                secondsText = "0" + secondsInMinutes;
            } else {
                secondsText = "" + secondsInMinutes;
            }

            if (hours > 0) {
                text = hoursText + ":" + minutesText + ":" + secondsText;
            } else {
                text = minutesText + ":" + secondsText;
            }
        } else {
            text = "00:00";
        }

        return text;
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        TextView nameText;
        TextView durationText;
        ImageView playButton;
        ImageView typeIcon;
        ImageView deleteButton;
        ImageView avatarView;
        ImageView durationIcon;
        View divider;

        public RecordViewHolder(View mainView) {
            super(mainView);
            timeText = (TextView) mainView.findViewById(ViewIds.time_text);
            nameText = (TextView) mainView.findViewById(ViewIds.name_text);
            durationText = (TextView) mainView.findViewById(ViewIds.duration_text);
            divider = mainView.findViewById(ViewIds.divider);
            playButton = (ImageView) mainView.findViewById(ViewIds.play_button);
            deleteButton = (ImageView) mainView.findViewById(ViewIds.delete_button);
            typeIcon = (ImageView) mainView.findViewById(ViewIds.type_icon);
            avatarView = (ImageView) mainView.findViewById(ViewIds.avatar);
            durationIcon = (ImageView) mainView.findViewById(ViewIds.duration_icon);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerText;

        public HeaderViewHolder(View mainView) {
            super(mainView);
            headerText = (TextView) mainView.findViewById(ViewIds.header_text);
        }
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Header rows use their own layout, inflated without attaching so RecyclerView can add
        // them.
        View v = LayoutInflater.from(parent.getContext()).inflate(StringIds.item_record_header, parent, false);
        return new HeaderViewHolder(v);
    }

    /**
     * Fills a header from the record at the given position: its headerTitle becomes the text, and
     * its selection state sets the header view's activated state.
     */
    public void bindHeader(HeaderViewHolder holder, int position) {
        holder.itemView.setActivated(isSelected(position));
        Record record = (Record) records.get(position);
        holder.headerText.setText(record.headerTitle);
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int position) {
        bindHeader((HeaderViewHolder) holder, position);
    }

    private boolean isSelected(int position) {
        return ((Record) records.get(position)).isSelected();
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(StringIds.item_record, parent, false);
        return new RecordViewHolder(v);
    }

    /**
     * Fills one record row and wires its click handlers. Every visual state is set on each branch,
     * so a recycled row keeps nothing from its previous record.
     */
    public void bindRecord(RecordViewHolder holder, int position) {

        final Record record = (Record) records.get(position);
        holder.itemView.setActivated(record.isSelected());
        // 7 dp on the sides, and 10 dp on top except for the first row, which gets none; the
        // bottom padding is always 0.
        int horizontalPadding = DisplayUtils.dpToPx(7, context);
        int verticalPadding = position == 0 ? 0 : 10;
        holder.itemView.setPadding(horizontalPadding, DisplayUtils.dpToPx(verticalPadding, context), horizontalPadding, 0);

        final String number = record.getNumber();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // When the listener reports that it handled the click, the record's current
                    // index is found by id rather than reusing the bound position.
                    if (listener.onRecordClicked(record, holder.avatarView, position)) {
                        m(getRecordIndex(RecordsAdapter.this, record));
                    }
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onSelectionChanged(record, true);
                }
                // The index is looked up by record id at press time, and this runs even without a
                // listener.
                m(getRecordIndex(RecordsAdapter.this, record));
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClicked(record);
                }
            }
        });

        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPlayClicked(record);
                }
            }
        });

        String durationText = formatDuration(record);
        if (durationText != null) {
            holder.durationText.setVisibility(View.VISIBLE);
            holder.durationIcon.setVisibility(View.VISIBLE);
            holder.durationText.setText(durationText);
        } else {
            holder.durationText.setVisibility(View.INVISIBLE);
            holder.durationIcon.setVisibility(View.INVISIBLE);
        }

        // Formatted in 24-hour time with the device's default locale; a new formatter is made on
        // each bind.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());

        String timeText = sdf.format(record.getStartTime());
        holder.timeText.setText(timeText);

        // Any type above zero uses the positive icon; zero and negatives use the default one.
        if (record.getType() > 0) {
            holder.typeIcon.setImageResource(DrawableIds.type_icon_positive);
        } else {
            holder.typeIcon.setImageResource(DrawableIds.type_icon_default);
        }

        ContactFinder.Contact recordThumbnail = null;
        // Any exception from the lookup is printed and treated as no match, so the fallbacks below
        // still run.
        try {
            recordThumbnail = thumbnailLoader.find(number);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A matched contact wins over the contactNames map, and its divider is always hidden.
        if (recordThumbnail != null) {
            String name = recordThumbnail.getName();
            if (recordThumbnail.getPhoto() != null) {
                holder.avatarView.setImageBitmap(recordThumbnail.getPhoto());
            } else {
                holder.avatarView.setImageResource(DrawableIds.default_avatar);
            }
            if (name != null) {
                holder.nameText.setText(name);
            } else {
                // When the contact is found but has no name, the formatted number is shown
                // instead.
                holder.nameText.setText(DisplayUtils.formatNumber(number, context));
            }
            holder.divider.setVisibility(View.GONE);
        } else {
            boolean hasName = false;
            // The map is keyed by number, so empty numbers skip it.
            if (contactNames != null) {
                if (!TextUtils.isEmpty(number)) {
                    CallerInfo contact = (CallerInfo) contactNames.get(number);
                    if (contact != null) {
                        hasName = true;
                        holder.nameText.setText(contact.getName());
                        // The divider shows for any named entry except one named "Private number"
                        // with id 0.
                        if (!contact.getName().equals("Private number")
                                || contact.getId() != 0) {
                            holder.divider.setVisibility(View.VISIBLE);
                        } else {
                            holder.divider.setVisibility(View.GONE);
                        }
                    }
                }
            }
            if (!hasName) {
                // no contact name, show number
                if (!TextUtils.isEmpty(number)) {
                    holder.nameText.setText(DisplayUtils.formatNumber(number, context));
                } else {
                    // An empty or null number shows the localized no-number label.
                    holder.nameText.setText(context.getString(LabelIds.no_number));
                }
                holder.divider.setVisibility(View.GONE);
            }
            // Rows without a matched contact always use the default avatar, which clears any photo
            // from a recycled view.
            holder.avatarView.setImageResource(DrawableIds.default_avatar);
        }

    }

    static int getRecordIndex(RecordsAdapter adapter, Record record) {
        return adapter.indexOfRecord(record);
    }

    /**
     * Linear scan by id, not by object identity, so a record reloaded as a new object is still
     * found; returns the first match, or -1 if none.
     */
    private int indexOfRecord(Record record) {
        for (int i = 0; i < records.size(); i++) {
            Record rec = (Record) records.get(i);
            if (rec.getId() == record.getId())
                return i;
        }
        return -1;
    }

    /**
     * Stores the map by reference; rows already on screen keep their old names until they are
     * rebound.
     */
    public void setContactNames(Map contactsMap) {
        this.contactNames = contactsMap;
    }

    public void replaceRecords(List records) {
        // A null list leaves the current records unchanged but still triggers a full redraw.
        if (records != null) {
            this.records.clear();
            this.records.addAll(records);
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Uses the record's headerId as the item id, so records that share a header share an id.
        Record record = (Record) records.get(position);
        return record.headerId;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRecord((RecordViewHolder) holder, position);
    }
}
