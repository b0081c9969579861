/*
 * Turns a list of TimelineObject items into a vertical list of groups, each showing a header, an
 * item count and a horizontal row of cards. Data, click listeners and the image engine live in
 * fields and may be set before or after the view exists. onCreateView groups whatever data is held
 * at that time, and setData regroups only while a view is alive. The static group method sorts
 * newest first and starts a new group wherever the day, month or year key changes. GroupAdapter
 * binds each group and hands its objects to a fresh CardAdapter, whose cards load images through
 * the engine and notify every click listener.
 */
package com.android.myapplication.helper.swipetimeline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.myapplication.databinding.HorizontalTimelineLayoutBinding;
import com.android.myapplication.databinding.SwipeTimelineFragmentBinding;
import com.android.myapplication.databinding.VerticalTimelineLayoutBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shows timeline objects grouped by day, month or year, newest group first; each group is a header
 * and a horizontal row of cards.
 */
public class TimelineFragment extends Fragment {

    /**
     * Held even before the view exists, and onCreateView groups whatever is here then. setData
     * stores the caller's list itself rather than a copy.
     */
    private List<TimelineObject> data = new ArrayList<>();
    private TimelineGroupType groupType = TimelineGroupType.MONTH;
    private final List<TimelineObjectClickListener> clickListeners = new ArrayList<>();
    private ImageLoadingEngine imageLoadingEngine;

    private SwipeTimelineFragmentBinding binding;
    private GroupAdapter groupAdapter;

    /**
     * groupType must not be null, because headerPattern and groupKey switch on it and a switch on
     * a null enum throws. A null list is replaced by an empty one, which yields no groups.
     */
    public void setData(List<TimelineObject> data, TimelineGroupType groupType) {
        this.data = data == null ? new ArrayList<>() : data;
        this.groupType = groupType;
        // groupAdapter is null before onCreateView and after onDestroyView. In that case the data
        // is only stored, and it is shown when the next view is created.
        if (groupAdapter != null) {
            groupAdapter.setGroups(group(this.data, this.groupType));
        }
    }

    public void addOnClickListener(TimelineObjectClickListener listener) {
        clickListeners.add(listener);
    }

    public void setImageLoadEngine(ImageLoadingEngine imageLoadingEngine) {
        this.imageLoadingEngine = imageLoadingEngine;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = SwipeTimelineFragmentBinding.inflate(inflater, container, false);
        groupAdapter = new GroupAdapter();
        binding.rvVerticalTimeline.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Nested scrolling is off for the vertical list, so it does not dispatch its scrolls to a
        // nested-scrolling parent.
        binding.rvVerticalTimeline.setNestedScrollingEnabled(false);
        binding.rvVerticalTimeline.setAdapter(groupAdapter);
        groupAdapter.setGroups(group(data, groupType));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding and adapter lets the destroyed views be collected while the
        // fragment lives on; setData checks for the null adapter.
        binding = null;
        groupAdapter = null;
    }

    /**
     * Sorts the objects newest first and splits them into consecutive groups of the same day,
     * month or year.
     */
    private static List<TimelineGroup> group(List<TimelineObject> objects, TimelineGroupType groupType) {
        // Sorting a copy leaves the caller's list, which setData keeps, in its original order.
        List<TimelineObject> sorted = new ArrayList<>(objects);
        // Sorts descending by getCreated. Collections.sort is stable, so items with equal times
        // keep their input order.
        Collections.sort(sorted, (o1, o2) -> Long.compare(o2.getCreated(), o1.getCreated()));

        // Locale.US fixes English month names whatever the device language. Each header is
        // formatted from the first, newest object of its group.
        SimpleDateFormat headerFormat = new SimpleDateFormat(headerPattern(groupType), Locale.US);
        List<TimelineGroup> groups = new ArrayList<>();
        TimelineGroup current = null;
        long currentKey = 0;
        Calendar calendar = Calendar.getInstance();
        for (TimelineObject object : sorted) {
            calendar.setTimeInMillis(object.getCreated());
            long key = groupKey(calendar, groupType);
            // Because the list is sorted, items sharing a key sit next to each other, so comparing
            // with the previous key is enough. Every group therefore gets at least one object, and
            // an empty input gives an empty list. The starting currentKey of 0 is never compared,
            // since current is null for the first item.
            if (current == null || key != currentKey) {
                current = new TimelineGroup(headerFormat.format(new Date(object.getCreated())));
                currentKey = key;
                groups.add(current);
            }
            current.objects.add(object);
        }
        return groups;
    }

    private static String headerPattern(TimelineGroupType groupType) {
        switch (groupType) {
            case DAY:
                return "d MMMM yyyy";
            case YEAR:
                return "yyyy";
            case MONTH:
            default:
                return "MMMM yyyy";
        }
    }

    private static long groupKey(Calendar calendar, TimelineGroupType groupType) {
        int year = calendar.get(Calendar.YEAR);
        switch (groupType) {
            case DAY:
                // Calendar.MONTH runs 0 to 11, below 100, and DAY_OF_YEAR runs 1 to 366, below
                // 1000, so keys from different years never collide. For year Y, month index 4
                // gives Y*100+4, and day 45 in DAY mode gives Y*1000+45.
                return year * 1000L + calendar.get(Calendar.DAY_OF_YEAR);
            case YEAR:
                return year;
            case MONTH:
            default:
                return year * 100L + calendar.get(Calendar.MONTH);
        }
    }

    private static class TimelineGroup {
        final String header;
        final List<TimelineObject> objects = new ArrayList<>();

        TimelineGroup(String header) {
            this.header = header;
        }
    }

    private class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.ViewHolder> {

        private List<TimelineGroup> groups = new ArrayList<>();

        void setGroups(List<TimelineGroup> groups) {
            this.groups = groups;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(VerticalTimelineLayoutBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TimelineGroup group = groups.get(position);
            holder.binding.tvTimelineHeader.setText(group.header);
            int count = group.objects.size();
            // Groups are never empty, so count is at least 1: a count of 1 gives "1 item" and 3
            // gives "3 items".
            holder.binding.tvTimelineTime.setText(count + (count == 1 ? " item" : " items"));
            // Each bind creates a new CardAdapter over the group's list, so a recycled row shows
            // the new group's cards.
            holder.binding.rvHorizontalTimeline.setAdapter(new CardAdapter(group.objects));
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final VerticalTimelineLayoutBinding binding;

            ViewHolder(VerticalTimelineLayoutBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                // The horizontal layout manager is set once per holder here, not on each bind.
                binding.rvHorizontalTimeline.setLayoutManager(new LinearLayoutManager(
                        binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));
            }
        }
    }

    private class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {

        private final List<TimelineObject> objects;

        CardAdapter(List<TimelineObject> objects) {
            this.objects = objects;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(HorizontalTimelineLayoutBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TimelineObject object = objects.get(position);
            holder.binding.tvTimelineHorizontalCardName.setText(object.getName());
            if (imageLoadingEngine != null && object.getUrl() != null) {
                imageLoadingEngine.onLoadImage(holder.binding.ivHorizontalCardImage, object.getUrl());
            }
            holder.binding.timelineObjCardview.setOnClickListener(v -> {
                // clickListeners is read at click time, so listeners added after binding are also
                // called, in the order they were added.
                for (TimelineObjectClickListener listener : clickListeners) {
                    listener.onTimelineObjectClicked(object);
                }
            });
            holder.binding.timelineObjCardview.setOnLongClickListener(v -> {
                for (TimelineObjectClickListener listener : clickListeners) {
                    listener.onTimelineObjectLongClicked(object);
                }
                // Returning true consumes the long press, so the card's click listener does not
                // also fire for it.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return objects.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final HorizontalTimelineLayoutBinding binding;

            ViewHolder(HorizontalTimelineLayoutBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
