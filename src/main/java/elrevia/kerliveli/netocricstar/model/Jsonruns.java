/*
 * Gson fills the nine string fields from the keys named in @SerializedName, and the getters hand
 * them back unchanged, with null for any key the feed omits. Numbers such as the rates arrive and
 * stay as text, for example '7.74', so any arithmetic needs a parse first.
 */
package elrevia.kerliveli.netocricstar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the "jsonruns" object: rates, sessions, favourite and summary of the live match.
 */
public class Jsonruns {

    @Expose
    @SerializedName("rate")
    public String rate;
    @Expose
    @SerializedName("rateB")
    public String rateB;
    @Expose
    @SerializedName("session")
    public String session;
    @Expose
    @SerializedName("sessionB")
    public String sessionB;
    @Expose
    @SerializedName("sessionOver")
    public String sessionOver;
    @Expose
    @SerializedName("sessionRuns")
    public String sessionRuns;
    @Expose
    @SerializedName("sessionBalls")
    public String sessionBalls;
    @Expose
    @SerializedName("favourite")
    public String favourite;
    /**
     * Stored as sent, spaces included: the test feed's ' India need 31 ' keeps both outer spaces
     * here.
     */
    @Expose
    @SerializedName("summary")
    public String summary;

    public String getRate() {
        return rate;
    }

    public String getRateB() {
        return rateB;
    }

    public String getSession() {
        return session;
    }

    public String getSessionB() {
        return sessionB;
    }

    public String getSessionOver() {
        return sessionOver;
    }

    public String getSessionRuns() {
        return sessionRuns;
    }

    public String getSessionBalls() {
        return sessionBalls;
    }

    public String getFavourite() {
        return favourite;
    }

    public String getSummary() {
        return summary;
    }
}
