/*
 * Handles the match-stats reply for a PredictionFragment by writing straight into its fields. On a
 * true status it replaces statsEntries, puts the first entry's title in the header, binds that one
 * entry, and hides progress. A false status shows an API-error toast, and a transport failure
 * shows a weak-connection toast. Every path hides the progress dialog.
 */
package app.ui.match;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import elrevia.kerliveli.netocricstar.R;
import elrevia.kerliveli.netocricstar.model.MatchStatsModel;

public class MatchStatsCallback implements Callback<MatchStatsModel> {

    public final PredictionFragment fragment;

    public MatchStatsCallback(final PredictionFragment predictionFragment) {
        this.fragment = predictionFragment;
    }

    @Override
    public void onResponse(final Call<MatchStatsModel> call,
                           final Response<MatchStatsModel> response) {

        try {
            // body() is null for an unsuccessful HTTP response; the resulting NullPointerException
            // lands in the catch below.
            if (response.body().getStatus()) {
                // A new list each time, so earlier entries are dropped even when data turns out
                // empty.
                this.fragment.statsEntries = new ArrayList<>();

                // Only element 0 is used: a reply with three items sets the header from the first
                // and leaves statsEntries with size 1.
                if (response.body().getData().size() > 0) {

                   this.fragment.headerText.setText(response.body().getData().get(0).getTitle());
                   this.fragment.statsEntries.add(response.body().getData().get(0));
                   this.fragment.bindStats();
                }

                this.fragment.hideProgress();

            } else {
                this.fragment.showToast(this.fragment.hostContext,
                        this.fragment.getString(R.string.api_error));

                this.fragment.hideProgress();
            }

        } catch (Exception e) {
            // Any exception, including one from bindStats, still hides progress but shows no
            // toast.
            this.fragment.hideProgress();
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(final Call<MatchStatsModel> call, final Throwable t) {

        // In the Throwable overload, progress is hidden before the weak-connection toast. The
        // text comes from hostContext, as the fragment may be detached by now.
        this.fragment.hideProgress();
        this.fragment.showToast(this.fragment.hostContext,
                this.fragment.hostContext.getString(R.string.inter_conn_weak));
    }
}
