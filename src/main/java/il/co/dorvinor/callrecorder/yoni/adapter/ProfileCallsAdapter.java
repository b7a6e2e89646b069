/*
 * Shows call recordings as a RecyclerView list grouped under date headers. updateList flattens the
 * Records into one InfoUI list and inserts a HeaderUI before the first record and before each
 * record whose dateId differs from the record just before it. Records of one date group must
 * therefore arrive next to each other, or that date gets a second header. getInfoType decides the
 * view type, which picks the holder in onCreateViewHolder and the binder in onBindViewHolder.
 * Taps, long presses, share and play are passed to CallsAdapterListener, and each Record's
 * isSelected flag is drawn as the row's activated state.
 */
package il.co.dorvinor.callrecorder.yoni.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import il.co.dorvinor.callrecorder.utils.Utils;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.interfaces.CallsAdapterListener;
import il.co.dorvinor.callrecorder.yoni.model.HeaderUI;
import il.co.dorvinor.callrecorder.yoni.model.InfoUI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProfileCallsAdapter extends RecyclerView.Adapter<ProfileCallsAdapter.ProfileViewHolder> {

    /**
     * Inflates the row layouts in onCreateViewHolder and converts dp to pixels for the row
     * padding.
     */
    private Context context;
    /**
     * Flat mix of HeaderUI and Record elements built by updateList; positions in it are the
     * adapter positions.
     */
    private List<InfoUI> list;
    /**
     * May be null; every handler checks it before calling.
     */
    private CallsAdapterListener listener;
    /**
     * View type values that must match what InfoUI.getInfoType returns for records and headers.
     */
    public final static int ITEM = 0;
    public final static int HEADER = 1;


    /**
     * Builds the list first, so data must be non-null; the other fields are set afterwards and are
     * only read when binding.
     */
    public ProfileCallsAdapter(Context context, List<Record> data, CallsAdapterListener listener) {
        updateList(data);
        this.context = context;
        this.listener = listener;
    }

    /**
     * A position is activated only when its element is a Record whose isSelected is true; any
     * other element gives false.
     */
    private boolean isSectionSelected(final int position) {
        if (list.get(position) instanceof Record)
            if (((Record) list.get(position)).isSelected())
                return true;

        return false;
    }

    /**
     * Finds a record's current adapter position by ID rather than by the position it was bound at,
     * because the list may have been rebuilt since then; returns -1 when the ID is absent.
     */
    private int getItemPosition(Record row) {
        for (int i = 0; i < list.size(); i++)
            if (list.get(i).getInfoType() == ITEM && ((Record) list.get(i)).getID() == (row.getID()))
                return i;

        return -1;
    }

    /**
     * Example: dateIds 5, 5, 7 give header(date of the first record), record, record, header(date
     * of the third record), record. The first record gets its header from the i == 0 branch, and
     * temp then takes its dateId so no second header is added. An empty input gives an empty list.
     */
    private void updateList(List<Record> data) {
        List<InfoUI> list = new ArrayList<>();
        int temp = -1;
        for (int i = 0; i < data.size(); i++) {
            Record obj = data.get(i);
            if (i == 0) {
                HeaderUI ui = new HeaderUI(obj.date);
                list.add(ui);
            }
            if (temp != obj.dateId) {
                temp = obj.dateId;
                if (i != 0) {
                    HeaderUI ui = new HeaderUI(obj.date);
                    list.add(ui);
                }
            }

            list.add(obj);
        }
        this.list = list;
    }

    /**
     * Clears the old list, swaps in a freshly built one and redraws every row.
     */
    public void setList(List<Record> data) {
        this.list.clear();
        updateList(data);
        notifyDataSetChanged();
    }

    /**
     * Changes no selection flags itself; the full rebind only redraws each row's activated state
     * from its Record's current isSelected.
     */
    public void clearSelection() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getInfoType();
    }

    @Override
    public void onBindViewHolder(ProfileViewHolder holder, int position) {
        // Each holder cast relies on onCreateViewHolder having built the matching subclass for the
        // same view type.
        switch (getItemViewType(position)) {
            case ITEM:
                setItemRow((RecordViewHolder) holder, position);
                break;
            case HEADER:
                setHeaderRow((HeaderViewHolder) holder, position);
                break;
        }
    }

    private void setHeaderRow(HeaderViewHolder holder, int position) {
        holder.itemView.setActivated(isSectionSelected(position));
        HeaderUI item = (HeaderUI) list.get(position);
        holder.tvTitle.setText(item.getText());
    }

    private String buildCallTime(Record item) {
        // Start and end are milliseconds, so integer division by 1000 drops any partial second.
        int timeInSeconds = (int) ((item.getEndRecord() - item.getStartRecord()) / 1000);
        // Returned as is when the duration is zero or negative.
        String callTimerText = "00:00";


        if (timeInSeconds > 0) {
            String minuteString;
            String secondString;
            String hoursString = "";
            int calcTime = timeInSeconds;
            int minutes = calcTime / 60;
            int seconds = calcTime - (minutes * 60);
            int hours = 0;

            // 60 minutes or more split into hours, so 3600 seconds shows as "01:00:00".
            if (minutes >= 60) {
                hours = minutes / 60;
                minutes = minutes - (hours * 60);
            }

            if (hours > 0)
                hoursString = hours < 10 ? "0" + hours : hours + "";

            // Example: 75 seconds gives minutes 1 and seconds 15, so "01:15"; 3725 seconds gives
            // hours 1, minutes 2 and seconds 5, so "01:02:05".
            minuteString = minutes > 0 ? minutes < 10 ? "0" + minutes : minutes + "" : "00";
            secondString = seconds < 10 ? "0" + seconds : seconds + "";

            callTimerText = hours > 0 ? hoursString + ":" + minuteString + ":" + secondString : minuteString + ":" + secondString;
        }

        return callTimerText;
    }

    private void setItemRow(final RecordViewHolder holder, int position) {
        // item is final because the click lambdas below capture it.
        final Record item = (Record) list.get(position);
        String callTimer = "";
        holder.itemView.setActivated(item.isSelected());

        // Row padding
        int padding = Utils.convertDpToPixel(7, context);
        // Margin in dp: 0 at the very first position and 10 elsewhere, converted to pixels on the
        // next line.
        int top = position == 0 ? 0 : 10; // Row margin top
        holder.itemView.setPadding(padding, Utils.convertDpToPixel(top, context), padding, 0);

        // Handle row click
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                // The listener returns true when it changed the record's state, and only then is
                // that row redrawn.
                boolean isChanged = listener.onRecordClicked(item, null, 0);
                if (isChanged) {
                    notifyItemChanged(getItemPosition(item));
                }
            }
        });

        // Handle long click
        holder.itemView.setOnLongClickListener(view -> {
            if (listener != null) {
                listener.onRowSelected(item, true);
            }
            // Redraws the row even when there is no listener, so its activated state always
            // reflects isSelected.
            notifyItemChanged(getItemPosition(item));
            // Returning true consumes the long press, so the normal click listener does not fire
            // after it.
            return true;
        });

        // Share button click
        holder.shareButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onShareClicked(item);
            }
        });

        holder.playButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onPlayClicked(item);
            }
        });

        //Item data
        callTimer = buildCallTime(item);

        /* Update record timer text field*/
        holder.callTimer.setVisibility(View.VISIBLE);
        holder.timerIcon.setVisibility(View.VISIBLE);

        /* Set the record time string into appropriate row*/
        holder.callTimer.setText(callTimer);

        /* Set the call date into appropriate row*/
        String dateString = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(item.getStartRecord());

        holder.callDate.setText(dateString);

        /* Update state icon */
        if (item.isOutgoingCall() > 0) {
            holder.stateIcon.setImageResource(R.drawable.out_call);
        } else {
            holder.stateIcon.setImageResource(R.drawable.in_call);
        }

    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM:
                return new RecordViewHolder(LayoutInflater.from(context).inflate(R.layout.call_row_profile, parent, false));
            case HEADER:
                return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.header_row, parent, false));
        }
        // Reached only for a view type other than ITEM or HEADER.
        return null;
    }

    /**
     * Common base type, so the adapter can be declared with a single holder class and
     * onBindViewHolder casts to the concrete holder.
     */
    public class ProfileViewHolder extends RecyclerView.ViewHolder {
        public ProfileViewHolder(View itemView) {
            super(itemView);
        }
    }

    // Each RecordViewHolder item holds view items
    public class RecordViewHolder extends ProfileViewHolder {
        TextView callDate;
        TextView callTimer;
        ImageView shareButton;
        ImageView playButton;
        ImageView stateIcon;
        ImageView timerIcon;

        public RecordViewHolder(View itemView) {
            super(itemView);

            callDate = itemView.findViewById(R.id.call_date);
            callTimer = itemView.findViewById(R.id.timer);
            playButton = itemView.findViewById(R.id.play_button);
            shareButton = itemView.findViewById(R.id.share_button);
            stateIcon = itemView.findViewById(R.id.iv_call_type);
            timerIcon = itemView.findViewById(R.id.iv_timer);


        }
    }


    // Each HeaderViewHolder item holds view items
    public class HeaderViewHolder extends ProfileViewHolder {
        TextView tvTitle;


        public HeaderViewHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.text_title);

        }
    }

}
