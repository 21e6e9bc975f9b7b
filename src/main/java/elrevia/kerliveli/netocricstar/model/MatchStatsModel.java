/*
 * Gson fills the status flag and the entry list from the MatchStats answer; a missing status reads
 * as false and a missing data as null.
 */
package elrevia.kerliveli.netocricstar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the MatchStats answer: a status flag and a list of prediction entries.
 */
public class MatchStatsModel {

    @Expose
    @SerializedName("status")
    public boolean status;
    @Expose
    @SerializedName("data")
    public List<Entry> data;

    public boolean getStatus() {
        return status;
    }

    public List<Entry> getData() {
        return data;
    }

    /**
     * One pair of title and stats text, each null when its key is absent.
     */
    public static class Entry {
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("stats")
        public String stats;

        public String getTitle() {
            return title;
        }

        public String getStats() {
            return stats;
        }
    }
}
