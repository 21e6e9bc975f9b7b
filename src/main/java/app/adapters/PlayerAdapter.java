/*
 * Lists players in RecyclerView rows from player_sample_item, showing name, runs, balls, fours,
 * sixes, strike rate and a round photo. Each holder caches its seven views. onBindViewHolder takes
 * the player at the position, sets text and colors from the on-strike flag and derives the strike
 * rate from runs and balls. It then loads the photo with Glide against the stored context. The
 * list is the caller's own reference, so getItemCount and binding both follow changes to it.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;

import elrevia.kerliveli.netocricstar.R;
import elrevia.kerliveli.netocricstar.model.newclasss.GetAllPlayersPojo;

  /**
   * Adapter class for displaying Player Details in a RecyclerView
   *
   */
public class PlayerAdapter extends RecyclerView.Adapter {

    public ArrayList<GetAllPlayersPojo.Playerslist> players;
    /**
     * Source of the colors and the image base URL string, and the scope Glide ties its requests
     * to.
     */
    public Context context;

    public PlayerAdapter(Context context, ArrayList<GetAllPlayersPojo.Playerslist> players) {
        this.players = players;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        //Inflating view
        View playerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.player_sample_item, viewGroup, false);
        return new PlayerViewHolder(playerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder creates only PlayerViewHolder.
        PlayerViewHolder holder = (PlayerViewHolder) viewHolder;
        // Any exception while binding is printed and swallowed, and the steps not reached keep
        // whatever the holder showed before.
        try {
            GetAllPlayersPojo.Playerslist player = players.get(position);

            // An on-strike value of 1 adds an asterisk and recolors the whole row. The other branch
            // resets every color, because recycled holders keep the previous row's colors.
            if (player.getOnStrike() == 1) {
                holder.name.setText(player.getName() + "*");
                holder.name.setTextColor(context.getResources().getColor(R.color.blue22));
                holder.score.setTextColor(context.getResources().getColor(R.color.blue22));
                holder.balls.setTextColor(context.getResources().getColor(R.color.blue22));
                holder.fours.setTextColor(context.getResources().getColor(R.color.blue22));
                holder.sixes.setTextColor(context.getResources().getColor(R.color.blue22));

            } else {
                holder.name.setText(player.getName());
                holder.name.setTextColor(context.getResources().getColor(R.color.black));
                holder.score.setTextColor(context.getResources().getColor(R.color.black));
                holder.balls.setTextColor(context.getResources().getColor(R.color.black));
                holder.fours.setTextColor(context.getResources().getColor(R.color.black));
                holder.sixes.setTextColor(context.getResources().getColor(R.color.black));
            }

            // Appending an empty string passes text, because a bare int given to setText would be
            // read as a string resource id.
            holder.score.setText(player.getRuns() + "");
            holder.balls.setText(player.getBalls() + "");
            holder.fours.setText(player.getFours() + "");
            holder.sixes.setText(player.getSixes()+ "");

            // Zero runs show "0.00" without dividing.
            if (player.getRuns() == 0) {
                holder.strikeRate.setText("0.00");
            } else {

                // If balls is 0 and runs is not, double division gives infinity rather than
                // throwing, and DecimalFormat prints that as the infinity sign.
                try {
                    double runs = player.getRuns();
                    double balls = player.getBalls();

                    // Runs over balls, times 100, shown with at most one decimal: 45 and 27 give
                    // 166.666..., shown as "166.7"; 45 and 30 give "150".
                    double percentData = (runs / balls) * 100;

                    DecimalFormat percentageFormat = new DecimalFormat("#.#");
                    String strFormattedStrike = percentageFormat.format(percentData);
                    holder.strikeRate.setText(strFormattedStrike + "");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning here skips the image step, so the photo from the holder's last
                    // bound row stays.
                    return;
                }
            }

            // The image is requested only for a non-empty image name, appended to the
            // PlayerImage_Base_Url string; otherwise the row shows man_user.
            if (!TextUtils.isEmpty(player.getImage())) {
                // The placeholder shows while loading, the same icon replaces a failed load, and
                // circleCrop makes the photo round.
                RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.man_user).circleCrop().error(R.drawable.man_user);
                Glide.with(context)
                        .load(context.getString(R.string.PlayerImage_Base_Url) + player.getImage())
                        .apply(requestOptions)
                        .into(holder.image);
            } else {
                // Clearing cancels any pending load for this view, so a photo requested for a
                // previously bound row cannot arrive after the default icon is set.
                Glide.with(context).clear(holder.image);
                holder.image.setImageResource(R.drawable.man_user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter; the views are looked up once per
     * inflated row.
     */
    public static class PlayerViewHolder extends RecyclerView.ViewHolder {
        public TextView name,score,balls,fours,sixes,strikeRate;
        public ImageView image;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txtPlayerName);
            score = itemView.findViewById(R.id.txtPlayerScore);
            balls = itemView.findViewById(R.id.txtPlayerBalls);
            fours = itemView.findViewById(R.id.txtPlayerFours);
            sixes = itemView.findViewById(R.id.txtPlayerSix);
            strikeRate = itemView.findViewById(R.id.txtPlayerSR);
            image = itemView.findViewById(R.id.img_player);
        }
    }
}
