package com.selrirex.proplayers.model;

import com.google.a.a.a;
import com.google.a.a.c;

import java.util.List;

public class Team extends android.databinding.a_2 {

    public Team() {
    }

    // آی دی تیم
    @a
    @c(a = "teamId")
    private String teamId;

    public String getTeamId() {
        return this.teamId;
    }

    // نام تیم
    @a
    @c(a = "teamName")
    private String teamName;

    public String getTeamName() {
        return teamName;
    }

    // لوگو تیم
    @a
    @c(a = "teamLogo")
    private String teamLogo;

    // تعداد افراد عضو
    @a
    @c(a = "teamUserCount")
    private String teamUserCount;

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getTeamUserCount() {
        return teamUserCount;
    }


    @a
    @c(a = "yourTeamStatus")
    private String yourTeamStatus;

    public void setYourTeamStatus(String yourTeamStatus) {
        this.yourTeamStatus = yourTeamStatus;
    }

    @a
    @c(a = "teamExpectedUserCount")
    private String teamExpectedUserCount;

    @a
    @c(a = "teamAdmin")
    private String teamAdmin;

    public String getYourTeamStatus() {
        return this.yourTeamStatus;
    }

    public String getTeamExpectedUserCount() {
        return teamExpectedUserCount;
    }

    public String getTeamAdmin() {
        return teamAdmin;
    }

    @a
    @c(a = "teamCaptain")
    private String teamCaptain;

    public String getTeamCaptain() {
        return teamCaptain;
    }

    @a
    @c(a = "catData")
    private Category catData;

    @a
    @c(a = "userData")
    private User userData;

    @a
    @c(a = "platformData")
    private PlatformItem platformData;

    public Category getCatData() {
        return catData;
    }

    public User getUserData() {
        return userData;
    }

    public PlatformItem getPlatformData() {
        return platformData;
    }


    @a
    @c(a = "teamTags")
    private List<TagItem> teamTags;

    public List<TagItem> getTeamTags() {
        return teamTags;
    }

}
