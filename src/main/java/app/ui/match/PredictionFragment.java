/*
 * Inflates the prediction layout, keeps its two text views and asks for MatchStats each time the
 * view is created, or shows a no-internet toast when offline. enqueue runs the request
 * asynchronously and hands the answer to MatchStatsCallback, which is given this fragment.
 * bindStats shows only the first element of statsEntries, so it throws IndexOutOfBoundsException
 * while that list is empty.
 */
package app.ui.match;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import elrevia.kerliveli.netocricstar.R;
import elrevia.kerliveli.netocricstar.model.MatchStatsModel;

/**
 * Shows the match prediction: MatchStats is loaded under a progress dialog when the tab opens, and
 * MatchStatsCallback fills the header and the stats.
 */
public class PredictionFragment extends BaseNetworkFragment {

    public Context hostContext;
    public TextView headerText, statsText;
    public ArrayList<MatchStatsModel.Entry> statsEntries = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.prediction_fragment, container, false);
        hostContext = getActivity();
        headerText = view.findViewById(R.id.txtStatsTitle);
        statsText = view.findViewById(R.id.txtStats);
        loadMatchStats();
        return view;
    }

    public void loadMatchStats() {
        if (isNetworkAvailable()) {
            showProgress("Loading...");
            // createService needs a base URL that ends in '/', as SharedPartsTest checks.
            createService(getString(R.string.Base_Url)).getMatchStats()
                    .enqueue(new MatchStatsCallback(this));
        } else {
            showToast(hostContext, getString(R.string.no_internet));
        }
    }

    public void bindStats() {
        statsText.setText(statsEntries.get(0).getStats());
    }
}
