/*
 * Shows a list of RadioModel entries as RecyclerView rows inflated from custom_mainmoreapp, each
 * with the app name and a logo fetched by Picasso. The constructor keeps the caller's list
 * reference and gets a LayoutInflater from the context. onCreateViewHolder inflates a row into the
 * inner holder, which looks up its two views once, and onBindViewHolder fills them from the entry
 * at the position. getItemCount reads the same list.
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
 * Adapter class for showing More apps and all other data in a RecyclerView
 */
public class MainMoreAppAdapter extends RecyclerView.Adapter {

    public List<RadioModel> items;
    public LayoutInflater inflater;

    public MainMoreAppAdapter(Context context, List<RadioModel> items) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int position) {
        return new MainMoreAppViewHolder(inflater.inflate(R.layout.custom_mainmoreapp, p, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hldr, int position) {
        MainMoreAppViewHolder holder = (MainMoreAppViewHolder) hldr;
        holder.title.setText(items.get(position).getAppName());
        // A TextView's marquee ellipsizing scrolls only while the view is selected, so the flag is
        // set again on every bind.
        holder.title.setSelected(true);
        Picasso.get()
                .load(items.get(position).getLogo())
                .into(holder.image);
        System.gc();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inner, not static, so each holder keeps a reference to the adapter; imgmore and adstitle are
     * looked up once per inflated row.
     */
    public class MainMoreAppViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;

        public MainMoreAppViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgmore);
            title = itemView.findViewById(R.id.adstitle);
        }
    }
}
