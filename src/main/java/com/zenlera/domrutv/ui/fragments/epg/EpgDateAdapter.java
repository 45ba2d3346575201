/*
 * Lists EPG days as tappable titles, with each day given as a day-of-year number. setDates stores
 * the list and the selected day. Each bind turns a day into an offset from today and formats that
 * date; offsets -1 to 1 get a yesterday, today or tomorrow label, past days are dimmed and the
 * selected day is underlined. A tap passes the day number to a DateSelectionListener.
 */
package com.zenlera.domrutv.ui.fragments.epg;

import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.TimeZoneManager;
import com.zenlera.domrutv.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class EpgDateAdapter extends RecyclerView.Adapter<EpgDateAdapter.ViewHolder> {
    /**
     * Uses TimeZoneManager's zone, set in the constructor, so formatted dates agree with
     * todayOfYear.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("EE, d, MMM", Locale.getDefault());

    private List<Integer> dates;

    /**
     * Indexed by day offset plus one: -1 gives yesterday, 0 today, 1 tomorrow.
     */
    private final int[] dayLabelResIds = new int[]{R.string.epg_yesterday, R.string.epg_today, R.string.epg_tomorrow};

    private DateSelectionListener listener;

    private int selectedDate;

    private int todayOfYear;

    public EpgDateAdapter(DateSelectionListener listener) {
        this.listener = listener;
        // Today is fixed when the adapter is built; all offsets and dimming in bind are measured
        // from this value.
        this.todayOfYear = Calendar.getInstance(TimeZoneManager.getTimeZone()).get(Calendar.DAY_OF_YEAR);
        dateFormat.setTimeZone(TimeZoneManager.getTimeZone());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View view = layoutInflater.inflate(R.layout.epg_datepicker_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(dates.get(position));
    }

    /**
     * Must run before the list is laid out, since getItemCount reads dates; the underline follows
     * selectedDate on each row's next bind.
     */
    public void setDates(List<Integer> dates, int selectedDate) {
        this.dates = dates;
        this.selectedDate = selectedDate;
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.title) TextView title;
        @InjectView(R.id.underline) View underline;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        public void bind(final Integer date) {
            // Offset in days from today: with todayOfYear 100, a date of 101 gives 1, which is
            // then added to the current calendar date.
            int dateOfYear = date - todayOfYear;

            Calendar cal = Calendar.getInstance(TimeZoneManager.getTimeZone());
            cal.add(Calendar.DATE, dateOfYear);

            final String formattedDate = dateFormat.format(cal.getTime());
            String dateTitle;

            Resources resources = itemView.getResources();
            // Example: offset 1 reads dayLabelResIds[2], the tomorrow string, and gives "tomorrow
            // label, formatted date"; offset -3 gets only the formatted date.
            if (dateOfYear >= -1 && dateOfYear <= 1) {
                String dateLabel = resources.getString(dayLabelResIds[dateOfYear + 1]);
                dateTitle = dateLabel + ", " + formattedDate;
            } else {
                dateTitle = formattedDate;
            }

            int titleColor;
            // Today and later days are drawn in white; earlier days use white_50.
            if (date >= todayOfYear) {
                titleColor = ContextCompat.getColor(itemView.getContext(), R.color.white);
            } else {
                titleColor = ContextCompat.getColor(itemView.getContext(), R.color.white_50);
            }

            title.setTextColor(titleColor);
            title.setText(dateTitle);
            title.setOnClickListener(view -> onDateClick(date, view));

            // date is unboxed here, so values are compared, not references; INVISIBLE keeps the
            // underline's space reserved on rows that are not selected.
            underline.setVisibility(selectedDate == date ? View.VISIBLE : View.INVISIBLE);
        }

        private void onDateClick(Integer date, View view) {
            listener.onDateSelected(date);
        }
    }

    public interface DateSelectionListener {
        void onDateSelected(int dateOfYear);
    }

}
