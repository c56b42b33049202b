/*
 * Supplies one list row per entry in LocationStore, filling each row with the name, type, address,
 * distance and rating of the PlaceItem at the same index. Rows are inflated once and then reused,
 * with their child views cached in a PlaceItemHolder stored as the view's tag. getItem and
 * getItemId carry no data, so a row is identified by its position or by the id set on its
 * itemView.
 */
package com.alratia.alive.iar.location;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alratia.alive.offers.R;

public class LocationListAdapter extends BaseAdapter {
    private Context context = null;
    private LayoutInflater inflater = null;

    public LocationListAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return LocationStore.getInstance().size();
    }

    @Override
    public Object getItem(int index) {
        return null;
    }

    @Override

    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled row replaces this fresh holder with the one stored in its tag.
        PlaceItemHolder holder = new PlaceItemHolder(this);
        if(view == null) {
            view = inflater.inflate(R.layout.list_item_free_places, null);
            holder.itemView = (ViewGroup) view.findViewById(R.id.itemView);
            holder.headingText = (TextView) view.findViewById(R.id.headingText);
            holder.typeText = (TextView) view.findViewById(R.id.typeText);
            holder.areaText = (TextView) view.findViewById(R.id.areaText);
            holder.ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
            holder.ratingText = (TextView) view.findViewById(R.id.ratingText);
            holder.distanceText = (TextView) view.findViewById(R.id.distanceText);
            view.setTag(holder);
        } else {
            holder = (PlaceItemHolder) view.getTag();
        }

        PlaceItem placeItem = LocationStore.getInstance().getLocation(position);
        holder.headingText.setText(placeItem.getName());
        holder.typeText.setText(placeItem.getType());
        holder.areaText.setText(placeItem.getAddress());
        // Distance is shown with two decimals, so 3.14159 becomes "3.14 Kms".
        holder.distanceText.setText(String.format("%.2f", placeItem.getDistance()) + " Kms");
        holder.ratingText.setText("Rating: "+ placeItem.getRating() + "/5");

        // Tint the filled stars of the rating bar
        LayerDrawable layerDrawable = (LayerDrawable) holder.ratingBar.getProgressDrawable();
        // Index 2 is the third layer, so both the cast above and this index assume the progress
        // drawable is a LayerDrawable with at least three layers.
        Drawable innerProgressDrawable = layerDrawable.getDrawable(2);
        innerProgressDrawable.setColorFilter(this.context.getResources().getColor(R.color.yellow_star), PorterDuff.Mode.SRC_ATOP);
        // The double rating passes through its string form to become a float, so 4.5 becomes 4.5f.
        holder.ratingBar.setRating(Float.valueOf(String.valueOf(placeItem.getRating())));
        if(holder.itemView != null) {
            // The row's view id is set to its position, so row n carries id n.
            holder.itemView.setId(position);
        }

        return view;
    }
}
