/*
 * Gson reads a success flag and the list of matches stored under the capitalised key AllMatch;
 * each match is a mutable bean whose fields are all strings.
 */
package elrevia.kerliveli.netocricstar.model.newclasss;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the upcomingMatches answer.
 */
public class GetUpcomingMatchesPojo {

    /**
     * A boxed Boolean, unlike the other answers' primitive status: it stays null when the key is
     * absent, and unboxing that null throws NullPointerException.
     */
    @Expose
    @SerializedName("success")
    public Boolean success;
    @Expose
    @SerializedName("AllMatch")
    public List<AllMatch> allMatch;

    public Boolean getSuccess() {
        return success;
    }

    public List<AllMatch> getAllMatch() {
        return allMatch;
    }

    public static class AllMatch {
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("matchtime")
        public String matchtime;
        @Expose
        @SerializedName("venue")
        public String venue;
        /**
         * Empty for a match not yet played and a text such as 'Drawn' once there is a result, as
         * in the test feed.
         */
        @Expose
        @SerializedName("result")
        public String result;
        @Expose
        @SerializedName("teamA")
        public String teamA;
        @Expose
        @SerializedName("teamB")
        public String teamB;
        /**
         * The test feed sends neither the two team images nor imageUrl, and no matchtime for its
         * second match, so these getters can return null.
         */
        @Expose
        @SerializedName("teamAImage")
        public String teamAImage;
        @Expose
        @SerializedName("teamBImage")
        public String teamBImage;
        @Expose
        @SerializedName("imageUrl")
        public String imageUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMatchtime() {
            return matchtime;
        }

        public void setMatchtime(String matchtime) {
            this.matchtime = matchtime;
        }

        public String getVenue() {
            return venue;
        }

        public void setVenue(String venue) {
            this.venue = venue;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getTeamA() {
            return teamA;
        }

        public void setTeamA(String teamA) {
            this.teamA = teamA;
        }

        public String getTeamB() {
            return teamB;
        }

        public void setTeamB(String teamB) {
            this.teamB = teamB;
        }

        public String getTeamAImage() {
            return teamAImage;
        }

        public void setTeamAImage(String teamAImage) {
            this.teamAImage = teamAImage;
        }

        public String getTeamBImage() {
            return teamBImage;
        }

        public void setTeamBImage(String teamBImage) {
            this.teamBImage = teamBImage;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
