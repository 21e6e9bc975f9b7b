/*
 * Turns a list of RadioModel entries into RecyclerView rows from the custom_moreapp layout,
 * showing each app's name and its logo loaded by Picasso. The list reference passed in is kept and
 * read both for the row count and for binding. The inflater comes from the context's system
 * service at construction. Each holder finds imgmore and adstitle once, so binding only sets text
 * and starts an image load.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import elrevia.kerliveli.netocricstar.R;
import elrevia.kerliveli.netocricstar.model.RadioModel;

/**
 * Adapter class for More apps
 *
 */
public class MoreAppAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater = null;
    public List<RadioModel> items;

    public MoreAppAdapter(Context context, List<RadioModel> items) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new MoreAppViewHolder(inflater.inflate(R.layout.custom_moreapp, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MoreAppViewHolder vwholder = (MoreAppViewHolder) holder;
        vwholder.title.setText(items.get(position).getAppName());
        vwholder.title.setSelected(true);
        // Picasso loads asynchronously, and a new request into the same ImageView cancels the one
        // a recycled holder still had pending.
        Picasso.get()
                .load(items.get(position).getLogo())
                .into(vwholder.image);
        System.gc();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MoreAppViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;

        public MoreAppViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgmore);
            title = itemView.findViewById(R.id.adstitle);
        }
    }

}
