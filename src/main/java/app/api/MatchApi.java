/*
 * Retrofit service interface with four GET endpoints. Each path is relative to the base url of the
 * Retrofit instance that creates the service, and each method returns a Call for the caller to
 * enqueue or execute.
 */
package app.api;

import retrofit2.Call;
import retrofit2.http.GET;

import java.util.ArrayList;

import elrevia.kerliveli.netocricstar.model.MatchStatsModel;
import elrevia.kerliveli.netocricstar.model.newclasss.GetAllPlayersPojo;
import elrevia.kerliveli.netocricstar.model.newclasss.GetLiveLinePojo;
import elrevia.kerliveli.netocricstar.model.newclasss.GetUpcomingMatchesPojo;

public interface MatchApi {
    @GET("MatchStats")
    Call<MatchStatsModel> getMatchStats();

    @GET("upcomingMatches")
    Call<GetUpcomingMatchesPojo> getUpcomingMatches();

    @GET("LiveLine")
    Call<ArrayList<GetLiveLinePojo>> getLiveLine();

    @GET("GetAllPlayers")
    Call<GetAllPlayersPojo> getAllPlayers();
}
