/*
 * Gson reads one status flag and a single flat list of players from both sides; team and teamName
 * tell the sides apart, and the getters return the fields unchanged.
 */
package elrevia.kerliveli.netocricstar.model.newclasss;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the GetAllPlayers answer: both sides' players in one list, told apart by team.
 */
public class GetAllPlayersPojo {

    /**
     * A missing status key leaves this primitive at false.
     */
    @Expose
    @SerializedName("status")
    public boolean status;
    @Expose
    @SerializedName("data")
    public List<Playerslist> data;

    public boolean getStatus() {
        return status;
    }

    public List<Playerslist> getData() {
        return data;
    }

    /**
     * One player.
     */
    public static class Playerslist {
        /**
         * Free text whose case varies within one side in the test feed, 'Team A' beside 'team a',
         * so an exact string comparison splits such a side in two.
         */
        @Expose
        @SerializedName("team")
        public String team;
        @Expose
        @SerializedName("teamName")
        public String teamName;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("image")
        public String image;
        /**
         * The five int fields read 0 when their key is absent, so a player with no counts looks
         * like one who scored nothing; in the test feed only one player sends onStrike.
         */
        @Expose
        @SerializedName("runs")
        public int runs;
        @Expose
        @SerializedName("balls")
        public int balls;
        @Expose
        @SerializedName("fours")
        public int fours;
        @Expose
        @SerializedName("sixes")
        public int sixes;
        @Expose
        @SerializedName("onStrike")
        public int onStrike;

        public String getTeam() {
            return team;
        }

        public String getTeamName() {
            return teamName;
        }

        /** Balls faced. */
        public int getBalls() {
            return balls;
        }

        /** Fours. */
        public int getFours() {
            return fours;
        }

        /** 1 while the player is on strike. */
        public int getOnStrike() {
            return onStrike;
        }

        /** Image name under PlayerImage_Base_Url. */
        public String getImage() {
            return image;
        }

        /** Player name. */
        public String getName() {
            return name;
        }

        /** Runs scored. */
        public int getRuns() {
            return runs;
        }

        /** Sixes. */
        public int getSixes() {
            return sixes;
        }
    }
}
