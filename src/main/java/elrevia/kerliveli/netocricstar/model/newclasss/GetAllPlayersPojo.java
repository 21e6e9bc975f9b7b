package elrevia.kerliveli.netocricstar.model.newclasss;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the GetAllPlayers answer: both sides' players in one list, told apart by team.
 */
public class GetAllPlayersPojo {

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
     * One player. The short getters are the ones PlayerAdapter reads.
     */
    public static class Playerslist {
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
        public int a() {
            return balls;
        }

        /** Fours. */
        public int b() {
            return fours;
        }

        /** 1 while the player is on strike. */
        public int c() {
            return onStrike;
        }

        /** Image name under PlayerImage_Base_Url. */
        public String d() {
            return image;
        }

        /** Player name. */
        public String e() {
            return name;
        }

        /** Runs scored. */
        public int f() {
            return runs;
        }

        /** Sixes. */
        public int g() {
            return sixes;
        }
    }
}
