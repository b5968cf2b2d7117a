/*
 * Gson model of a team, including its nested category, user, platform and tag list, so a single
 * team reply fills all of them. Only yourTeamStatus and userStatus have setters, which lets a
 * screen change the viewer's state locally after parsing.
 */
package com.selrirex.proplayers.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Team extends android.databinding.BaseObservable implements java.io.Serializable {

    public Team() {
    }

    // آی دی تیم
    @Expose
    @SerializedName("teamId")
    private String teamId;

    public String getTeamId() {
        return this.teamId;
    }

    // نام تیم
    @Expose
    @SerializedName("teamName")
    private String teamName;

    public String getTeamName() {
        return teamName;
    }

    // لوگو تیم
    @Expose
    @SerializedName("teamLogo")
    private String teamLogo;

    // تعداد افراد عضو
    @Expose
    @SerializedName("teamUserCount")
    private String teamUserCount;

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getTeamUserCount() {
        return teamUserCount;
    }


    @Expose
    @SerializedName("yourTeamStatus")
    private String yourTeamStatus;

    public void setYourTeamStatus(String yourTeamStatus) {
        this.yourTeamStatus = yourTeamStatus;
    }

    @Expose
    @SerializedName("teamExpectedUserCount")
    private String teamExpectedUserCount;

    @Expose
    @SerializedName("teamAdmin")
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

    @Expose
    @SerializedName("teamCaptain")
    private String teamCaptain;

    public String getTeamCaptain() {
        return teamCaptain;
    }

    /**
     * The nested types must be Serializable too; otherwise writing a Team into an Intent or Bundle
     * fails with NotSerializableException.
     */
    @Expose
    @SerializedName("catData")
    private Category catData;

    @Expose
    @SerializedName("userData")
    private User userData;

    @Expose
    @SerializedName("platformData")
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


    /**
     * The team's tag definitions. User.getTagNames and getTagNameById iterate this list and throw
     * NullPointerException if it is null.
     */
    @Expose
    @SerializedName("teamTags")
    private List<TagItem> teamTags;

    public List<TagItem> getTeamTags() {
        return teamTags;
    }

    /**
     * Kept apart from yourTeamStatus; both are plain strings holding whatever values the server
     * sends.
     */
    @Expose
    @SerializedName("userStatus")
    private String userStatus;

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

}
