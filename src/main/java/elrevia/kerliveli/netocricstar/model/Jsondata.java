/*
 * Holds one payload that Gson fills from JSON as a flat set of public String fields, with keys for
 * match data such as scores, teams, overs, wickets, batsman, bowler, last balls and sessions, and
 * keys for ad settings such as ad IDs, image and redirect URLs, timers and show values.
 * MainJsonData carries one instance under its jsondata key. Each field's JSON key comes from
 * @SerializedName, so a Java field can be renamed freely, while editing the annotation string
 * changes which key fills it. Getters exist for the match fields and appversion only.
 */
package elrevia.kerliveli.netocricstar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Jsondata {

    @Expose
    @SerializedName("score")
    public String score;
    /**
     * A key missing from the JSON leaves its field null, so readers must null-check any of these
     * values before use.
     */
    @Expose
    @SerializedName("batsman")
    public String batsman;
    @Expose
    @SerializedName("bowler")
    public String bowler;
    /**
     * JSON numbers are read into these String fields as their text, so 120 arrives as "120" and
     * callers parse it themselves.
     */
    @Expose
    @SerializedName("totalballs")
    public String totalballs;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("teamA")
    public String teamA;
    @Expose
    @SerializedName("teamB")
    public String teamB;
    @Expose
    @SerializedName("oversA")
    public String oversA;
    @Expose
    @SerializedName("oversB")
    public String oversB;
    @Expose
    @SerializedName("wicketA")
    public String wicketA;
    @Expose
    @SerializedName("wicketB")
    public String wicketB;
    @Expose
    @SerializedName("ad1")
    public String ad1;
    @Expose
    @SerializedName("ad1redirecturl")
    public String ad1redirecturl;
    @Expose
    @SerializedName("ad2 ")
    public String ad2;
    @Expose
    @SerializedName("ad2redirecturl")
    public String ad2redirecturl;
    @Expose
    @SerializedName("ad3 ")
    public String ad3;
    @Expose
    @SerializedName("ad3redirecturl")
    public String ad3redirecturl;
    @Expose
    @SerializedName("appversion")
    public String appversion;
    @Expose
    @SerializedName("starAPP_ID ")
    public String starAPP_ID;
    @Expose
    @SerializedName("starBANNER_ID ")
    public String starBANNER_ID;
    @Expose
    @SerializedName("starINTER_1 ")
    public String starINTER_1;
    @Expose
    @SerializedName("starINTER_2 ")
    public String starINTER_2;
    @Expose
    @SerializedName("starINTER_3 ")
    public String starINTER_3;
    @Expose
    @SerializedName("starINTER_4 ")
    public String starINTER_4;
    @Expose
    @SerializedName("starREWARD_ID ")
    public String starREWARD_ID;
    @Expose
    @SerializedName("starfooterredirect1")
    public String starfooterredirect1;
    @Expose
    @SerializedName("starfooterurl1")
    public String starfooterurl1;
    @Expose
    @SerializedName("starfooterad2")
    public String starfooterad2;
    @Expose
    @SerializedName("starfooterredirect2")
    public String starfooterredirect2;
    @Expose
    @SerializedName("starfooterurl2")
    public String starfooterurl2;
    @Expose
    @SerializedName("ad1timer ")
    public String ad1timer;
    @Expose
    @SerializedName("ad2timer ")
    public String ad2timer;
    @Expose
    @SerializedName("ad3timer ")
    public String ad3timer;
    @Expose
    @SerializedName("UpdateAdmob")
    public String UpdateAdmob;
    @Expose
    @SerializedName("admsg")
    public String admsg;
    @Expose
    @SerializedName("starfooterad1")
    public String starfooterad1;
    @Expose
    @SerializedName("starsplad1")
    public String starsplad1;
    @Expose
    @SerializedName("starsplredirecturl")
    public String starsplredirecturl;
    @Expose
    @SerializedName("starspladShow")
    public String starspladShow;
    @Expose
    @SerializedName("starsplispopup")
    public String starsplispopup;
    @Expose
    @SerializedName("starsplpopuptext")
    public String starsplpopuptext;
    @Expose
    @SerializedName("showbanner")
    public String showbanner;
    @Expose
    @SerializedName("starsplad1url")
    public String starsplad1url;
    @Expose
    @SerializedName("starMainfooter")
    public String starMainfooter;
    @Expose
    @SerializedName("starMainfooterredirect")
    public String starMainfooterredirect;
    @Expose
    @SerializedName("starMainfooterurl")
    public String starMainfooterurl;
    /**
     * Gson matches keys case-sensitively by default, so the capitalised keys here and at
     * TeamABanner must appear in the JSON exactly as written.
     */
    @Expose
    @SerializedName("Last6Balls")
    public String Last6Balls;
    @Expose
    @SerializedName("rateA")
    public String rateA;
    @Expose
    @SerializedName("sessionOver")
    public String sessionOver;
    @Expose
    @SerializedName("sessionA")
    public String sessionA;
    @Expose
    @SerializedName("sessionB")
    public String sessionB;

    @Expose
    @SerializedName("showfullpageadd")
    public String showfullpageadd;
    @Expose
    @SerializedName("cric_full_page")
    public String cric_full_page;
    @Expose
    @SerializedName("cric_banner")
    public String cric_banner;
    @Expose
    @SerializedName("ad1url ")
    public String ad1url;
    @Expose
    @SerializedName("ad2url ")
    public String ad2url;
    @Expose
    @SerializedName("ad3url ")
    public String ad3url;

    /**
     * Only these getters exist; fields without one, including every ad setting, are read directly
     * through their public access.
     */
    public String getAppversion() {
        return appversion;
    }

    public String getBatsman() {
        return batsman;
    }

    public String getBowler() {
        return bowler;
    }

    public String getLast6Balls() {
        return Last6Balls;
    }

    public String getOversA() {
        return oversA;
    }

    public String getOversB() {
        return oversB;
    }

    public String getScore() {
        return score;
    }

    public String getTeamA() {
        return teamA;
    }

    /**
     * Refers to TeamABanner declared below; a method body may use a field declared later in the
     * class.
     */
    public String getTeamABanner() {
        return TeamABanner;
    }

    public String getTeamB() {
        return teamB;
    }

    @Expose
    @SerializedName("TeamABanner")
    public String TeamABanner;
    @Expose
    @SerializedName("TeamBBanner")
    public String TeamBBanner;

    public String getTeamBBanner() {
        return TeamBBanner;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalballs() {
        return totalballs;
    }

    public String getWicketA() {
        return wicketA;
    }

    public String getWicketB() {
        return wicketB;
    }

    @Expose
    @SerializedName("currentBall")
    public String currentBall;
    @Expose
    @SerializedName("scoreB")
    public String scoreB;
    /**
     * "runs|balls", each side "non-striker,striker".
     */
    @Expose
    @SerializedName("batsmanScore")
    public String batsmanScore;

    public String getCurrentBall() {
        return currentBall;
    }

    public String getScoreB() {
        return scoreB;
    }

    public String getBatsmanScore() {
        return batsmanScore;
    }


}
