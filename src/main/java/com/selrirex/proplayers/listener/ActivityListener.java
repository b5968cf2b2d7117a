package com.selrirex.proplayers.listener;

import com.selrirex.proplayers.model.ActivityModel;

public interface ActivityListener {
    void onActivityJoin(ActivityModel item, int position);
    void onActivityLeave(ActivityModel item, int position);
    void onActivityDetail(ActivityModel item, int position);
    void onActivityEdit(ActivityModel item, int position);
    void onActivityShare(ActivityModel item, int position);
}
