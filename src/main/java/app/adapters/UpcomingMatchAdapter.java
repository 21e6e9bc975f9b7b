/*
 * Binds upcoming-match entries into RecyclerView rows from upcoming_match_sample_item: a heading,
 * venue, time, both team names, two circular flags and an optional result. onBindViewHolder reads
 * the match at the position once and fills every view, including resetting the flags and the
 * result line, because holders are reused across rows. Flags are loaded with Glide against the
 * adapter's context. The list is the caller's reference and is read again by getItemCount.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import elrevia.kerliveli.netocricstar.R;
import elrevia.kerliveli.netocricstar.model.newclasss.GetUpcomingMatchesPojo;

/**
 *
 * Adapter class for displaying Upcoming matches Data
 *
 */
public class UpcomingMatchAdapter extends RecyclerView.Adapter {

    public ArrayList<GetUpcomingMatchesPojo.AllMatch> matches;
    public Context context;

    public UpcomingMatchAdapter(Context context, ArrayList<GetUpcomingMatchesPojo.AllMatch> matches) {
        this.matches = matches;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        //Inflating view
        View playerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.upcoming_match_sample_item, viewGroup, false);
        return new UpcomingMatchViewHolder(playerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder creates only this holder type.
        UpcomingMatchViewHolder holder = (UpcomingMatchViewHolder) viewHolder;
        GetUpcomingMatchesPojo.AllMatch match=matches.get(position);

        // Joins the two teams and the title: teamA "Team1", teamB "Team2" and title "Final" give
        // "Team1 Vs Team2 Final". A null part appears as the text null.
        holder.title.setText(match.getTeamA()+" Vs "+match.getTeamB()+ " "+match.getTitle());

        holder.venue.setText(match.getVenue());

        holder.matchTime.setText(match.getMatchtime());

        holder.leftTeam.setText(match.getTeamA());

        holder.rightTeam.setText(match.getTeamB());

        // Each flag URL is getImageUrl() followed by that team's image name; a null image name
        // leaves that side empty, as a new row is, so the two sides are loaded independently.
        if (match.getTeamAImage()!=null){
            // The flag icon shows while loading and on failure, and circleCrop clips the loaded
            // image to a circle.
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.flag_icon).circleCrop().error(R.drawable.flag_icon);
            Glide.with(context)
                    .load(match.getImageUrl()+match.getTeamAImage())
                    .apply(requestOptions)
                    .into(holder.leftTeamImg);
        } else {
            Glide.with(context).clear(holder.leftTeamImg);
            // Clearing cancels a load still pending from the previous row before the drawable is
            // removed, so that load cannot fill this side later.
            holder.leftTeamImg.setImageDrawable(null);
        }

        if (match.getTeamBImage()!=null){
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.flag_icon).circleCrop().error(R.drawable.flag_icon);
            Glide.with(context)
                    .load(match.getImageUrl()+match.getTeamBImage())
                    .apply(requestOptions)
                    .into(holder.rightTeamImg);
        } else {
            Glide.with(context).clear(holder.rightTeamImg);
            holder.rightTeamImg.setImageDrawable(null);
        }

        // A null or empty result hides the line, and any other result shows it. Visibility is set
        // in both branches so a recycled row drops the state its previous row left.
        if (match.getResult()==null || match.getResult().length()<=0){
            holder.result.setVisibility(View.GONE);
        }else {
            holder.result.setText(match.getResult());
            holder.result.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    /**
     * Static holder that looks up its eight views once per inflated row.
     */
    public static class UpcomingMatchViewHolder extends RecyclerView.ViewHolder {
        public TextView title,venue,result,matchTime,leftTeam,rightTeam;
        public ImageView leftTeamImg,rightTeamImg;
        public UpcomingMatchViewHolder(View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.txtTitle);
            venue=itemView.findViewById(R.id.txtVenue);
            result=itemView.findViewById(R.id.txtResult);
            matchTime=itemView.findViewById(R.id.txtMatchTime);
            leftTeam=itemView.findViewById(R.id.txtLeftSideTeam);
            rightTeam=itemView.findViewById(R.id.txtRightSideTeam);
            leftTeamImg=itemView.findViewById(R.id.leftSideTeamImg);
            rightTeamImg=itemView.findViewById(R.id.rightSideTeamImg);
        }
    }
}
