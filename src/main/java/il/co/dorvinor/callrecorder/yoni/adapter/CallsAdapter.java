/*
 * Binds a list of Record objects to RecyclerView rows grouped under sticky date headers. Each row
 * shows the call length from buildCallTime, the start time, a direction icon and a name. The name
 * comes first from the device contacts, then from the caller-ID map given by setIdentifiedNumbers,
 * then from the formatted number. Row, long-press, share and play taps go to the
 * CallsAdapterListener, and selection lives on each Record, so the adapter only redraws rows after
 * the listener has acted. setList empties and refills the list that was passed to the constructor.
 */
package il.co.dorvinor.callrecorder.yoni.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import utils.DisplayUtils;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.features.callerId.Person;
import il.co.dorvinor.callrecorder.yoni.interfaces.CallsAdapterListener;
import il.co.dorvinor.callrecorder.yoni.libraries.Contacts;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CallsAdapter extends RecyclerView.Adapter<CallsAdapter.RecordViewHolder> implements StickyRecyclerHeadersAdapter<CallsAdapter.HeaderViewHolder> {
    private CallsAdapterListener listener;
    private List<Record> list;
    private Context context;
    private Contacts contacts;
    /**
     * Caller-ID results are keyed by the phone number string exactly as the Record returns it;
     * while this is null, rows show only contact names or raw numbers.
     */
    private Map<String, Person> identifiedNumbers;

    public CallsAdapter(Context context, List<Record> list, CallsAdapterListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
        this.contacts = new Contacts(context);
    }

    /**
     * Formats the gap between start and end as mm:ss, or as hh:mm:ss once it reaches an hour,
     * padding each part to two digits; a gap of zero or less gives "00:00".
     */
    private String buildCallTime(Record record) {
        // Dividing by 1000 drops the millisecond remainder, so 1999 ms counts as 1 second.
        int durationSec = (int) ((record.getEndRecord() - record.getStartRecord()) / 1000);
        if (durationSec > 0) {
            int min = durationSec / 60;
            int sec = durationSec - min * 60;

            int h = 0;
            // Example: 3725 s gives min 62 and sec 5, then h 1 and min 2, so the result is
            // "01:02:05"; 125 s gives "02:05".
            if (min >= 60) {
                h = min / 60;
                min = min - h * 60;
            }

            String hours = "";
            if (h > 0) {
                hours = h < 10 ? "0" + h : h + "";
            }

            String minutes = "";
            if (min > 0) {
                minutes = min < 10 ? "0" + min : min + "";
            } else {
                minutes = "00";
            }

            String seconds = "";
            if (sec < 10)
                seconds = "0" + sec;
            else
                seconds = sec + "";

            String ret = "";
            if (h > 0) {
                ret = hours + ":" + minutes + ":" + seconds;
            } else {
                ret = minutes + ":" + seconds;
            }
            return ret;
        } else {
            return "00:00";
        }
    }

    /**
     * Looks the row up by record ID rather than trusting a position captured at bind time, which
     * can be stale once rows move; -1 means the record is no longer in the list.
     */
    private int getItemPosition(Record record) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getID() == record.getID()) return i;
        }
        return -1;
    }

    /**
     * A header's activated state follows the selection flag of the record at the position it is
     * bound for.
     */
    private boolean isSectionSelected(int position) {
        Record section = list.get(position);
        return section.isSelected();
    }

    /**
     * Changes no flag itself; it only rebinds every row so each one picks up its record's current
     * isSelected value.
     */
    public void clearSelection() {
        notifyDataSetChanged();
    }

    @Override
    public long getHeaderId(int position) {
        // Adjacent rows with the same dateId share one sticky header, and that header's title is
        // the record's date string.
        return list.get(position).dateId;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindHeaderViewHolder(CallsAdapter.HeaderViewHolder headerViewHolder, int position) {
        headerViewHolder.itemView.setActivated(isSectionSelected(position));
        final Record record = list.get(position);
        headerViewHolder.tvTitle.setText(record.date);
    }

    @Override
    public void onBindViewHolder(final RecordViewHolder recordViewHolder, final int position) {
        final Record record = list.get(position);
        recordViewHolder.itemView.setActivated(record.isSelected());
        // Rows get 7dp of padding on each side and 10dp on top, except the first row, which gets
        // none on top.
        int left_right_padding = DisplayUtils.dpToPx(7, context);
        int top_padding = (position == 0 ? 0 : 10);
        recordViewHolder.itemView.setPadding(left_right_padding, DisplayUtils.dpToPx(top_padding, context), left_right_padding, 0);
        final String phoneNumber = record.getPhoneNumber();
        // Listeners are replaced on every bind because holders are recycled; the record and
        // position captured here belong to this bind only.
        recordViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The listener's return value decides whether this row is redrawn, for example
                    // after its selection changed.
                    if (listener.onRecordClicked(record, recordViewHolder.profilePicture, position))
                        notifyItemChanged(getItemPosition(record));
                }
            }
        });
        recordViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (listener != null) {
                    // The row is redrawn after every long press, whether or not a listener is set.
                    listener.onRowSelected(record, true);
                }
                notifyItemChanged(getItemPosition(record));
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });

        recordViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareClicked(record);
                }
            }
        });
        recordViewHolder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPlayClicked(record);
                }
            }
        });
        String time = buildCallTime(record);
        if (time != null) {
            recordViewHolder.callTimer.setVisibility(View.VISIBLE);
            recordViewHolder.timerIcon.setVisibility(View.VISIBLE);
            recordViewHolder.callTimer.setText(time);
        } else {
            recordViewHolder.callTimer.setVisibility(View.INVISIBLE);
            recordViewHolder.timerIcon.setVisibility(View.INVISIBLE);
        }
        // A new formatter is made on each bind and shows the start time, given in milliseconds, on
        // a 24-hour clock in the device locale.
        recordViewHolder.callDate.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(record.getStartRecord()));
        // Any positive value counts as outgoing; zero or a negative value shows the incoming icon.
        if (record.isOutgoingCall() > 0) {
            recordViewHolder.stateIcon.setImageResource(R.drawable.out_call);
        } else {
            recordViewHolder.stateIcon.setImageResource(R.drawable.in_call);
        }
        Contacts.Contact contact = null;
        // Lookup failures are printed and treated as no contact, so the row falls through to the
        // caller-ID and raw-number path.
        try {
            contact = contacts.byPhoneNumber(phoneNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A saved contact takes precedence over caller-ID; if the contact has no name, the
        // formatted number is shown, and the caller-ID badge stays hidden in both cases.
        if (contact != null) {
            final String name = contact.getName();
            if (contact.getProfilePicture() != null)
                recordViewHolder.profilePicture.setImageBitmap(contact.getProfilePicture());
            else recordViewHolder.profilePicture.setImageResource(R.drawable.profile_pic);
            if (name != null) recordViewHolder.textName.setText(name);
            else
                recordViewHolder.textName.setText(DisplayUtils.formatNumber(phoneNumber, context));
            recordViewHolder.autoBadge.setVisibility(View.GONE);
        } else {
            Person person = null;
            // Caller-ID names are used only when no saved contact matches, the number is not
            // empty and the lookup found a name (a number it didn't know stays a number).
            if (identifiedNumbers != null && !TextUtils.isEmpty(phoneNumber) && (person = identifiedNumbers.get(phoneNumber)) != null
                    && !TextUtils.isEmpty(person.getName())) {
                recordViewHolder.textName.setText(person.getName());
                // The badge is hidden only for the "Private number" entry with an expiration date
                // of zero.
                if (!person.getName().equals("Private number") || person.getExpirationDate() != 0) {
                    recordViewHolder.autoBadge.setVisibility(View.VISIBLE);
                } else {
                    recordViewHolder.autoBadge.setVisibility(View.GONE);
                }
            } else {
                // When there is no caller-ID name, the number is formatted for display, and an
                // empty number shows the unlisted-number string.
                if (!TextUtils.isEmpty(phoneNumber))
                    recordViewHolder.textName.setText(DisplayUtils.formatNumber(phoneNumber, context));
                else
                    recordViewHolder.textName.setText(context.getString(R.string.unlisted_number));
                recordViewHolder.autoBadge.setVisibility(View.GONE);
            }
            // Rows without a contact always reset to the default picture, which clears any photo
            // left behind by a recycled row.
            recordViewHolder.profilePicture.setImageResource(R.drawable.profile_pic);
        }
    }

    @Override
    public CallsAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.header_row, parent, false);
        return new CallsAdapter.HeaderViewHolder(view);
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.call_row, viewGroup, false);
        RecordViewHolder vh = new RecordViewHolder(v);
        return vh;
    }

    /**
     * Only stores the map and triggers no redraw, so rows show the new names after the next
     * rebind, such as from setList or clearSelection.
     */
    public void setIdentifiedNumbers(Map<String, Person> identifiedNumbers) {
        this.identifiedNumbers = identifiedNumbers;
    }

    /**
     * Copies into the list given to the constructor, so the caller's original list changes too; a
     * null argument keeps the current rows but still redraws them all.
     */
    public void setList(List<Record> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView callDate;
        TextView textName;
        View autoBadge;
        TextView callTimer;
        ImageView stateIcon;
        ImageView shareButton;
        ImageView playButton;
        ImageView profilePicture;
        ImageView timerIcon;

        public RecordViewHolder(View itemView) {
            super(itemView);
            callDate = (TextView) itemView.findViewById(R.id.call_date);
            textName = (TextView) itemView.findViewById(R.id.contact_name);
            callTimer = (TextView) itemView.findViewById(R.id.timer);
            autoBadge = itemView.findViewById(R.id.auto_badge);
            playButton = (ImageView) itemView.findViewById(R.id.play_button);
            shareButton = (ImageView) itemView.findViewById(R.id.share_button);
            stateIcon = (ImageView) itemView.findViewById(R.id.call_icon_state);
            profilePicture = (ImageView) itemView.findViewById(R.id.profile_picture);
            timerIcon = (ImageView) itemView.findViewById(R.id.iv_timer);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.text_title);
        }
    }

}
