/*
 * Lets the user create an event for a team through a form whose save button validates the inputs
 * and posts them as a createActivity/ request. The screen closes when the server reports no error.
 * The team list and an optional preselected team arrive through newInstance or the arguments
 * Bundle, and onCreate reads them back. A preselected team locks the team field; otherwise a
 * dialog fills selectedTeamIndex. Tapping the date field chains two pickers: onDateSet stores the
 * day and opens the time picker, then onTimeSet writes the combined text into the date field, and
 * that text is the value submitted.
 */
package com.selrirex.proplayers.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrirex.proplayers.R;
import com.selrirex.proplayers.core.ApiRequest;
import com.selrirex.proplayers.databinding.FragmentActivityCreateBinding;
import com.selrirex.proplayers.databinding.ToolbarMainBinding;
import com.selrirex.proplayers.listener.ResponseCallback;
import com.selrirex.proplayers.model.Option;
import com.selrirex.proplayers.model.Team;
import com.selrirex.proplayers.model.ActionResponse;
import com.selrirex.proplayers.util.DateUtil;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ActivityCreateFragment extends BaseFragment implements
        DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {

    /**
     * Teams offered in the selection dialog. setTeamSelection replaces this list, and the index
     * chosen in the dialog is a position in it.
     */
    List<Team> teams = new ArrayList<>();
    Team selectedTeam = null;
    /**
     * -1 means no team has been chosen yet and makes submitForm stop with a message. Any other
     * value is a position in teams, or 0 when a preselected team is used.
     */
    int selectedTeamIndex = -1;
    private FragmentActivityCreateBinding binding;
    /**
     * Day chosen in the date picker; onTimeSet joins it with activityTime to build the text shown
     * in the date field.
     */
    private Date activityDate = new Date();
    private String activityTime = "";


    private void setupToolbar(Option title) {
        View view = setupActionBar(R.layout.toolbar_main);
        ToolbarMainBinding binding = ToolbarMainBinding.bind(view);
        binding.setTeam(title);
        binding.newButtonLayout.setVisibility(View.GONE);
        binding.backButtonLayout.setVisibility(View.VISIBLE);
        binding.backButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        binding.newText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Checks the fields in a fixed order and shows only the first failing message, so with no team
     * and an empty name the user sees just the team message. Description and address may be empty.
     * Only when every check passes does it show progress and send the request.
     */
    private void submitForm() {
        String errorMessage = "";
        if (selectedTeamIndex == -1) {
            errorMessage = "Takım seçmelisiniz";
        } else if (binding.nameInput.getText().toString().trim().length() == 0) {
            errorMessage = "Etkinlik adı boş bırakılamaz";
        } else if (binding.dateInput.getText().toString().trim().length() == 0) {
            errorMessage = "Etkinlik tarihi boş bırakılamaz";
        } else if (binding.countInput.getText().toString().trim().length() == 0) {
            errorMessage = "Etkinlik kişi sayısı boş bırakılamaz";
        }
        if (errorMessage.length() > 0) {
            showToast(errorMessage);
            return;
        }
        showProgress();
        ApiRequest request = ApiRequest.fromFragment(this);
        request.setPath("createActivity/");
        request.addParameter("activityName", binding.nameInput.getText().toString());
        request.addParameter("activityDesc", binding.descriptionInput.getText().toString());
        // The date is sent as the text shown in the field, date and time as built by onTimeSet,
        // not taken from activityDate.
        request.addParameter("activityDate", binding.dateInput.getText().toString());
        // A preselected team wins over the index. Otherwise the dialog position picks from teams,
        // which works because the dialog lists teams in the same order.
        request.addParameter("teamId", (selectedTeam == null ? teams.get(selectedTeamIndex) : selectedTeam).getTeamId());
        request.addParameter("userCount", binding.countInput.getText().toString());
        request.addParameter("activityAddress", binding.addressInput.getText().toString());
        request.setMethod("POST");
        request.setResponseType(ActionResponse.class);
        // Every callback hides the progress shown above. On success the response's message is
        // shown, and the screen closes only when the response exists and is not flagged as an
        // error.
        request.execute(new ResponseCallback() {
                    @Override
                    public void onComplete() {
                        showToast("Server Error");
                        hideProgress();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        hideProgress();
                        ActionResponse response1 = (ActionResponse) response;
                        if (response1 != null) showToast(response1.getMessage());
                        if (response1 != null && !response1.isError()) {
                            getActivity().onBackPressed();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                        hideProgress();
                    }

                    @Override
                    public void onErrorWithFlag(String message, Boolean sFlag) {
                        showToast(message);
                        hideProgress();
                    }
                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activity_create, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding must be set here before any listener or callback below touches the inputs.
        binding = FragmentActivityCreateBinding.bind(view);
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitForm();
            }
        });

        binding.teamNameInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The team can only be picked when none was preselected
                if (selectedTeam == null) {
                    List<String> teamList = new ArrayList<>();


                    for (Team item : teams) {
                        teamList.add(item.getTeamName());
                    }
                    new MaterialDialog.Builder(getActivity())
                            .title(R.string.teams_title)
                            .items(teamList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {

                                    binding.teamNameInput.setText(text);
                                    // Dialog positions match positions in teams because the names
                                    // were added to teamList in list order.
                                    selectedTeamIndex = position;
                                }
                            })
                            .show();

                }
            }
        });

        // With a preselected team, index 0 only marks a team as chosen so validation passes;
        // submitForm sends selectedTeam itself.
        if (selectedTeam != null) {

            binding.teamNameInput.setText(selectedTeam.getTeamName());
            selectedTeamIndex = 0;
        }
        binding.dateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });
    }

    private void showDatePicker() {
        Calendar now = Calendar.getInstance();
        // Opens on today's date, with this fragment as the listener that receives the chosen date.
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                ActivityCreateFragment.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setOnDateSetListener(ActivityCreateFragment.this);
        // The picker is dismissed when the screen pauses rather than staying attached across the
        // pause.
        dpd.dismissOnPause(true);
        dpd.setTitle(getActivity().getResources().getString(R.string.activity_date));
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }

    private void showTimePicker() {
        Calendar now = Calendar.getInstance();
        // Starts at the current hour and minute; the final true selects 24-hour mode.
        TimePickerDialog tpd = TimePickerDialog.newInstance(
                ActivityCreateFragment.this,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                true
        );
        tpd.setOnTimeSetListener(ActivityCreateFragment.this);
        tpd.dismissOnPause(true);
        tpd.setTitle(getActivity().getResources().getString(R.string.activity_date));
        tpd.show(getActivity().getFragmentManager(), "Timepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Only the date is kept here; the field is not written until a time is set, so cancelling
        // the time picker leaves the field as it was.
        activityDate = DateUtil.createDate(year, monthOfYear, dayOfMonth);
        showTimePicker();
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Zero-pads both parts, so hour 9 and minute 5 become "09:05"; the seconds argument is
        // ignored.
        activityTime = String.format("%02d:%02d", hourOfDay, minute);


        binding.dateInput.setText(DateUtil.formatDate(activityDate) + " " + activityTime);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-reads the team data so that a fragment the system re-creates without newInstance
        // still has it.
        if (getArguments() != null) {
            setTeamSelection((List<Team>) getArguments().getSerializable("teams"), (Team) getArguments().getSerializable("selectedTeam"));
        }
    }

    /**
     * teams and selectedTeam are held in fields and kept in the arguments, which onCreate reads
     * back when the system re-creates the fragment. selectedTeam may be null, in which case the
     * user chooses from teams.
     */
    public static ActivityCreateFragment newInstance(List<Team> teams, Team selectedTeam) {
        ActivityCreateFragment fragment = new ActivityCreateFragment();
        fragment.setTeamSelection(teams, selectedTeam);
        Bundle arguments = new Bundle();
        // The list is cast to Serializable, so teams must be a serializable list such as
        // ArrayList, or the cast throws.
        arguments.putSerializable("teams", (java.io.Serializable) teams);
        arguments.putSerializable("selectedTeam", selectedTeam);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setTeamSelection(List<Team> teams, Team selectedTeam) {

        this.teams = teams;
        this.selectedTeam = selectedTeam;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is rebuilt on each resume, with the back button shown and the new-item
        // button hidden.
        setupToolbar(new Option(true, "Yeni Etkinlik"));
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    
}
