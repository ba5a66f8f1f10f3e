/*
 * Shows the details of one event. Position 0 is the event as a whole, and any higher position n is
 * the extra day at index n-1 of getEventMultipleDay(). onCreate reads the position, a single-day
 * flag and the serialized Event from the arguments bundle, and onCreateView inflates the layout.
 * onViewCreated binds the views and then calls setValues, which fills in the dates, times, title,
 * description, cover image, venue block and separators. Venue handling depends on a multi-location
 * session preference and on the venueFor codes of the event and, where the event has none, of the
 * selected day.
 */
package com.app.montessori.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.interfaces.Urls;
import com.app.montessori.R;
import com.app.montessori.activities.OurLocationDetailPageActivity;
import com.app.montessori.activities.ParentActivity;
import com.app.montessori.customClasses.FlowLayout;
import com.app.montessori.models.events.Address;
import com.app.montessori.models.events.Event;
import com.app.montessori.models.events.EventMultipleDay;
import com.app.montessori.models.locations.Location;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;

public class EventsDetailFragment extends BaseFragment {

    @BindView(R.id.imvPic)
    ImageView imvPic;
    @BindView(R.id.tvStartDay)
    TextView tvStartDay;
    @BindView(R.id.tvEventTitle)
    TextView tvEventTitle;
    @BindView(R.id.tvEventTotlaDays)
    TextView tvEventTotlaDays;
    @BindView(R.id.tvEventTiming)
    TextView tvEventTiming;
    @BindView(R.id.lytvEventTiming)
    LinearLayout lytvEventTiming;
    @BindView(R.id.tvEventLocation)
    TextView tvEventLocation;
    @BindView(R.id.tvEventDescription)
    TextView tvEventDescription;
    @BindView(R.id.tvRecurringEventyData)
    TextView tvRecurringEventyData;
    @BindView(R.id.rl_address_location_view)
    RelativeLayout rl_address_location_view;
    @BindView(R.id.rl_single_location_address)
    RelativeLayout rl_single_location_address;
    @BindView(R.id.lytvDateTiming)
    LinearLayout lytvDateTiming;
    @BindView(R.id.flw_location_name)
    FlowLayout flw_location_name;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;

    /**
     * Selects what is shown: 0 means the event itself, and n > 0 means getEventMultipleDay().get(n
     * - 1). It defaults to 0 when the argument is absent.
     */
    int position=0;
    boolean isSingleDay=false;
    /**
     * The last address string built by setValues. The map click listeners read this field when
     * they run rather than capturing a copy, so they always use the address most recently built.
     */
    private String Adress = null;

    ParentActivity parentActivity;
    Context context;
    /**
     * The event taken from the "eventList" argument. The venue paths read the address from here
     * rather than from the setValues parameter.
     */
    Event eventDetail;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must return a bundle here, so the fragment has to be created with
        // arguments that carry "position", "isSingleDay" and "eventList".
        position = getArguments().getInt("position", 0);
        // The host activity must be a ParentActivity. Otherwise this cast throws, and its
        // setImageWithGlide is what loads the cover photos.
        parentActivity = (ParentActivity) getActivity();
        isSingleDay = getArguments().getBoolean("isSingleDay", false);
        eventDetail = (Event) getArguments().getSerializable("eventList");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity().getApplication();
        return inflater.inflate(R.layout.fragment_event_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before setValues, because it fills every @BindView field that
        // setValues writes to.
        ButterKnife.bind(this, view);
        setValues(eventDetail);
    }

    /**
     * Fills every bound view from the event, or from the day that position selects. The steps run
     * in order: recurrence text, then the position-specific date, time, title, description and
     * image, then the venue block, then the date-row visibility and the separators.
     */
    public void setValues(Event upcomingEvent){

        // The checks short-circuit left to right, so the recurrence details and their info are
        // never dereferenced when null. The text shows only for recurring events whose info is
        // non-empty.
        if (upcomingEvent.isIs_event_recurring() && upcomingEvent.getRecurrenceDetails() != null && upcomingEvent.getRecurrenceDetails().getRecurrence_info() != null && upcomingEvent.getRecurrenceDetails().getRecurrence_info().length() > 0) {

            tvRecurringEventyData.setVisibility(View.VISIBLE);
            tvRecurringEventyData.setText("" + upcomingEvent.getRecurrenceDetails().getRecurrence_info());

        } else {

            tvRecurringEventyData.setVisibility(View.GONE);
        }

        if (position == 0) {

            // The header is built from the start time alone as month name, day number and full
            // weekday name, each via a Util helper.
            tvStartDay.setText(Util.getMonthNamewithoutTimeZone(upcomingEvent.getStartTime()) + " " + Util.getWithoutTimeZoneDay(upcomingEvent.getStartTime()) + " " + Util.getDayFullNameWithouTimeZone(upcomingEvent.getStartTime()));
            String data = Util.getMonthNamewithoutTimeZone(upcomingEvent.getStartTime()) + " " + Util.getWithoutTimeZoneDay(upcomingEvent.getStartTime());
            // The " - end" part is added only when an end time string is present and non-empty;
            // otherwise data stays as just the start date.
            if(upcomingEvent.getEndTime()!=null && upcomingEvent.getEndTime().length()>0){
                data = data + " - " + Util.getMonthNamewithoutTimeZone(upcomingEvent.getEndTime()) + " " + Util.getWithoutTimeZoneDay(upcomingEvent.getEndTime());
            }

            // When start and end fall on the same date, the range collapses back to a single date,
            // overriding the line above.
            if(Util.isSameDateOrNot(upcomingEvent.getStartTime(),upcomingEvent.getEndTime())){

                data = Util.getMonthNamewithoutTimeZone(upcomingEvent.getStartTime()) + " " + Util.getWithoutTimeZoneDay(upcomingEvent.getStartTime());
            }
            tvEventTitle.setText(upcomingEvent.getName());

            Loggers.D("datadatadatadata ", data);

            tvEventTotlaDays.setText(data);
            if(upcomingEvent.getIsAllDay()){
                tvEventTiming.setText("All Day");
            }else {
                tvEventTiming.setText(Util.getWithoutTimeZoneTime(upcomingEvent.getStartTime()) + " - " + Util.getWithoutTimeZoneTime(upcomingEvent.getEndTime()));
            }
            tvEventDescription.setText(upcomingEvent.getDescription());
            // The stored photo path is appended to the base image URL, and default_image is passed
            // as the placeholder. A null or empty path hides the image view entirely.
            if (upcomingEvent.getCoverPhoto() != null && upcomingEvent.getCoverPhoto().length() != 0) {
                imvPic.setVisibility(View.VISIBLE);
                parentActivity.setImageWithGlide(parentActivity, Urls.baseImageUrl + upcomingEvent.getCoverPhoto(), imvPic, R.drawable.default_image);
            } else {
                imvPic.setVisibility(View.GONE);
            }

            // The timing row shows for the event overview only when the event has no extra days.
            if(upcomingEvent.getEventMultipleDay().size()==0){
                lytvEventTiming.setVisibility(View.VISIBLE);

            }else {
                lytvEventTiming.setVisibility(View.GONE);
            }

        } else {
            // Position n maps to index n - 1. A position greater than the number of days throws
            // IndexOutOfBoundsException.
            EventMultipleDay eventData = upcomingEvent.getEventMultipleDay().get(position - 1);

            tvStartDay.setText(Util.getMonthNamewithoutTimeZone(eventData.getStartTime()) + " " + Util.getWithoutTimeZoneDay(eventData.getStartTime()) + " " + Util.getDayFullNameWithouTimeZone(eventData.getStartTime()));
            // Unlike the overview branch, the range always includes the end date here, with no
            // empty check on the day's end time.
            String data = Util.getMonthNamewithoutTimeZone(eventData.getStartTime()) + " " + Util.getWithoutTimeZoneDay(eventData.getStartTime()) + " - " + Util.getMonthNamewithoutTimeZone(eventData.getEndTime()) + " " + Util.getWithoutTimeZoneDay(eventData.getEndTime());

            Loggers.D("eventData ",Util.gson().toJson(eventData));
            Loggers.D("eventData getIsAllDay ",Util.gson().toJson(eventData.getIsAllDay()));


            if(Util.isSameDateOrNot(eventData.getStartTime(),eventData.getEndTime())){

                data = Util.getMonthNamewithoutTimeZone(eventData.getStartTime()) + " " + Util.getWithoutTimeZoneDay(eventData.getStartTime());
            }
            // The day's own all-day flag decides "All Day" in both branches. The displayed times
            // come from the day only when the event varies its time each day; otherwise the parent
            // event's start and end times are shown.
            if (upcomingEvent.isDifferentTimeEveryday()) {

                if (eventData.getIsAllDay()) {
                    tvEventTiming.setText("All Day");
                } else {

                    tvEventTiming.setText(Util.getWithoutTimeZoneTime(eventData.getStartTime()) + " - " + Util.getWithoutTimeZoneTime(eventData.getEndTime()));
                }
            }else {
                if (eventData.getIsAllDay()) {
                    tvEventTiming.setText("All Day");
                } else {

                    tvEventTiming.setText(Util.getWithoutTimeZoneTime(upcomingEvent.getStartTime()) + " - " + Util.getWithoutTimeZoneTime(upcomingEvent.getEndTime()));
                }
            }
            tvEventTitle.setText(eventData.getTitle());

            Loggers.D("datadatadatadata ", data);

            tvEventTotlaDays.setText(data);
            tvEventDescription.setText(eventData.getDescription());
            if (eventData.getCoverPhoto() != null && eventData.getCoverPhoto().length() != 0) {
                imvPic.setVisibility(View.VISIBLE);
                parentActivity.setImageWithGlide(parentActivity, Urls.baseImageUrl + eventData.getCoverPhoto(), imvPic, R.drawable.default_image);
            } else {
                imvPic.setVisibility(View.GONE);
            }
        }

        // Multi-location mode allows several venue chips per event and day-level venues; otherwise
        // only a single address is shown.
        boolean isMultiLcoation = Session.getBooleanPref(getContext(), "ISMULTILOCATIONENABLED");

        if (isMultiLcoation) {
            // venueFor 1 shows a wrapping list of venue names, and 2 shows one address. Any other
            // value means the event has no venue of its own, so the selected day's venue is used.
            if(upcomingEvent.getVenueFor() == 1){
                rl_single_location_address.setVisibility(View.GONE);
                flw_location_name.setVisibility(View.VISIBLE);
                // Clearing first keeps repeated setValues calls from duplicating the venue chips.
                flw_location_name.removeAllViews();

                for (int i = 0; i < upcomingEvent.getVenues().size(); i++) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.flow_layout_item, null);
                    TextView locationName = view.findViewById(R.id.txtTitle);
                    locationName.setText(upcomingEvent.getVenues().get(i).getLocationName());
                    // The view id is set to the loop index (0, 1, 2…) so the click handler can
                    // fetch the matching venue with view.getId().
                    locationName.setId(i);

                    locationName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(view.getContext(), OurLocationDetailPageActivity.class);

                            // Only the id and name of the venue are copied into the Location
                            // passed as "locationDetail".
                            Location locationdetail = new Location();
                            locationdetail.setLocationId(upcomingEvent.getVenues().get(view.getId()).getLocationId());
                            locationdetail.setLocationName(upcomingEvent.getVenues().get(view.getId()).getLocationName());
                            intent.putExtra("locationDetail",locationdetail);
                            view.getContext().startActivity(intent);
                        }
                    });


                    flw_location_name.addView(view);
                }

            }else if(upcomingEvent.getVenueFor() == 2){
                rl_single_location_address.setVisibility(View.VISIBLE);
                flw_location_name.setVisibility(View.GONE);
                Address address = eventDetail.getAddress();

                // The address is joined as "line1, line2, city, state zip". Null parts become the
                // text "null", which the replaceAll below strips.
                Adress = address.getAddressLine1() + ", " + address.getAddressLine2() + ", " + address.getCityName() + ", " + address.getStateName() + " " + address.getZipCode();
                tvEventLocation.setText(Adress.replaceAll("(, ,)|(null,)|(, null)",""));
                tvEventLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The map opens at the event address's latitude and longitude, labelled
                        // with the cleaned address text.
                        Util.openMap(EventsDetailFragment.this.getContext(),upcomingEvent.getAddress().getLatitude(),upcomingEvent.getAddress().getLongitude(),Adress.replaceAll("(, ,)|(null,)|(, null)",""));

                    }
                });
            }else {
                // No venue on the event itself: hide the location on the overview, otherwise use the selected day's venue.
                if(position==0){
                    // The event overview has no single day to fall back on, so the whole address
                    // area is hidden.
                    rl_address_location_view.setVisibility(View.GONE);
                }else {
                    EventMultipleDay eventData = upcomingEvent.getEventMultipleDay().get(position - 1);

                    // The selected day has the same venueFor codes as the event. A day with any
                    // other value leaves the venue views unchanged.
                    if(eventData.getVenueFor() == 1){
                        rl_single_location_address.setVisibility(View.GONE);
                        flw_location_name.setVisibility(View.VISIBLE);
                        flw_location_name.removeAllViews();

                        for (int i = 0; i < eventData.getVenues().size(); i++) {
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.flow_layout_item, null);
                            TextView locationName = view.findViewById(R.id.txtTitle);
                            locationName.setText(eventData.getVenues().get(i).getLocationName());
                            locationName.setId(i);

                            locationName.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(view.getContext(), OurLocationDetailPageActivity.class);

                                    Location locationdetail = new Location();
                                    locationdetail.setLocationId(eventData.getVenues().get(view.getId()).getLocationId());
                                    locationdetail.setLocationName(eventData.getVenues().get(view.getId()).getLocationName());
                                    intent.putExtra("locationDetail",locationdetail);
                                    view.getContext().startActivity(intent);
                                }
                            });


                            flw_location_name.addView(view);
                        }

                    }else if(eventData.getVenueFor() == 2){
                        rl_single_location_address.setVisibility(View.VISIBLE);
                        flw_location_name.setVisibility(View.GONE);
                        Address address = eventData.getAddress();
                        Adress = address.getAddressLine1() + ", " + address.getAddressLine2() + ", " + address.getCityName() + ", " + address.getStateName() + " " + address.getZipCode();
                        tvEventLocation.setText(Adress.replaceAll("(, ,)|(null,)|(, null)",""));
                        tvEventLocation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Util.openMap(EventsDetailFragment.this.getContext(),eventData.getAddress().getLatitude(),eventData.getAddress().getLongitude(),Adress.replaceAll("(, ,)|(null,)|(, null)",""));

                            }
                        });

                    }
                }

            }

        }else {
            // Without multi-location, codes 1 and 2 both show the event's single address. No venue
            // chips are built.
            if(upcomingEvent.getVenueFor() == 1 || upcomingEvent.getVenueFor() == 2){
                // Location always single location here.
                Address address = eventDetail.getAddress();

                Adress = address.getAddressLine1() + ", " + address.getAddressLine2() + ", " + address.getCityName() + ", " + address.getStateName() + " " + address.getZipCode();
                tvEventLocation.setText(Adress.replaceAll("(, ,)|(null,)|(, null)",""));
                tvEventLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Util.openMap(EventsDetailFragment.this.getContext(),upcomingEvent.getAddress().getLatitude(),upcomingEvent.getAddress().getLongitude(),Adress.replaceAll("(, ,)|(null,)|(, null)",""));

                    }
                });

            }else {
                // No venue on the event itself: hide the location on the overview, otherwise use the selected day's address.

                if(position==0){
                    rl_address_location_view.setVisibility(View.GONE);
                }else {
                    // Location always single location here.
                    EventMultipleDay eventData = upcomingEvent.getEventMultipleDay().get(position - 1);

                    // Both the visible and hidden views are set explicitly here, because the
                    // layout's initial state may show either one.
                    rl_single_location_address.setVisibility(View.VISIBLE);
                    flw_location_name.setVisibility(View.GONE);
                    Address address = eventData.getAddress();

                    Adress = address.getAddressLine1() + ", " + address.getAddressLine2() + ", " + address.getCityName() + ", " + address.getStateName() + " " + address.getZipCode();
                    tvEventLocation.setText(Adress.replaceAll("(, ,)|(null,)|(, null)",""));
                    tvEventLocation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Util.openMap(EventsDetailFragment.this.getContext(),eventData.getAddress().getLatitude(),eventData.getAddress().getLongitude(),Adress.replaceAll("(, ,)|(null,)|(, null)",""));
                        }
                    });

                }
            }
        }


        // The date-range text shows only on the event overview when the duration code is 2. Every
        // other case shows the date-timing layout instead.
        if (position == 0 && upcomingEvent.getDuration() == 2) {

            lytvDateTiming.setVisibility(View.GONE);
            tvEventTotlaDays.setVisibility(View.VISIBLE);

        } else {

            tvEventTotlaDays.setVisibility(View.GONE);
            lytvDateTiming.setVisibility(View.VISIBLE);
        }


        if (position == 0){

            // On the overview of a venueFor 3 event that has extra days, the venue area is hidden
            // above, so both separators are hidden with it. Day positions leave the separators as
            // they are.
            if(upcomingEvent.getVenueFor() == 3 && upcomingEvent.getEventMultipleDay().size()!=0){

                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
            }else {

                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
            }

        }

    }

}
