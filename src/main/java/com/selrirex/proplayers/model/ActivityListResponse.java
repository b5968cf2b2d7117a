/*
 * Gson model for the activity list reply, plus a filter by day.
 */
package com.selrirex.proplayers.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrirex.proplayers.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityListResponse {

    @Expose
    @SerializedName("activities")
    private List<ActivityModel> activities;

    public List<ActivityModel> getActivities() {
        return activities;
    }

    /**
     * Compares day keys: each activityDate is parsed as dd.MM.yyyy HH:mm and reformatted as
     * yyyy-MM-dd, so the time is ignored. filterDate must use yyyy-MM-dd, and one unparseable date
     * throws for the whole call.
     */
    public List<ActivityModel> filterByDate(List<ActivityModel> activities, String filterDate) {
        List<ActivityModel> result = new ArrayList<>();
        for (ActivityModel activity : activities) {
            if (DateUtil.toFilterDate(DateUtil.parseDate(activity.getActivityDate())).equals(filterDate))
                result.add(activity);
        }
        return result;
    }
}
