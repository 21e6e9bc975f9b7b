/*
 * Builds the team B page the same way as team A but from its own layout and list id, with a
 * vertical list, default animations and a divider under every row. PlayingXiFragment later assigns
 * a PlayerAdapter holding team B's players to the public adapter field and sets it on
 * recyclerView; before that the list shows nothing.
 */
package app.ui.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PlayerAdapter;
import app.ui.DividerItemDecoration;

import elrevia.kerliveli.netocricstar.R;

public class TeamBFragment extends Fragment {

    public PlayerAdapter adapter;
    /**
     * Null until onCreateView runs; PlayingXiFragment sets its adapter directly.
     */
    public RecyclerView recyclerView;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.team_b_fragment, container, false);
        recyclerView = view.findViewById(R.id.recyclerTeamB);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().
                getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));

        return view;
    }
}
