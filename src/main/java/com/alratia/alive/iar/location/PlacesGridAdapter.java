/*
 * Shows the categories from CategoryStore as rows of two cells each, and carries the state for the
 * places search that a tap on a cell starts. Row p shows category 2p on the left and 2p+1 on the
 * right. A tap stores that index in selectedIndex and runs a FetchPlacesTask, which writes
 * placesResult here for PlacesResultHandler to read. Rows are inflated once and reused through a
 * GridViewHolder tag.
 */
package com.alratia.alive.iar.location;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.alratia.alive.offers.R;

import org.gmarz.googleplaces.models.PlacesResult;

public class PlacesGridAdapter extends BaseAdapter {

    Activity activity = null;
    private Context context = null;
    private LayoutInflater inflater = null;
    /**
     * Written by FetchPlacesTask on its background thread and read afterwards by
     * PlacesResultHandler. It stays null until the first search completes.
     */
    PlacesResult placesResult;
    boolean loaded = false;
    /**
     * Index into CategoryStore of the last tapped cell, set by LeftClickListener or
     * RightClickListener before each fetch.
     */
    int selectedIndex = 0;

    public PlacesGridAdapter(Context context, Activity activity) {
        super();
        this.context = context;
        this.activity = activity;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // Two categories per row
        int size = CategoryStore.getInstance().size();
        // Rounds up, so 5 categories need 3 rows with only a left cell in the last one, while 4
        // categories need 2 rows.
        if (size % 2 != 0) {
            return  (size / 2) + 1;
        } else {
            return size / 2;
        }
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
    public int getViewTypeCount() {
        // Every row position is its own view type, so the list only reuses a row view for the same
        // position.
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        GridViewHolder holder = new GridViewHolder(this);
        if (view == null) {
            view = inflater.inflate(R.layout.general_location_listitem, null);
            holder.leftLayout = (ViewGroup) view.findViewById(R.id.relativeLeft);
            holder.leftImage = (ImageView) view.findViewById(R.id.imageViewLeft);
            holder.leftText = (TextView) view.findViewById(R.id.textViewLeft);
            holder.rightLayout = (ViewGroup) view.findViewById(R.id.relativeRight);
            holder.rightImage = (ImageView) view.findViewById(R.id.imageViewRight);
            holder.rightText = (TextView) view.findViewById(R.id.textViewRight);
            view.setTag(holder);
        } else {
            holder = (GridViewHolder) view.getTag();
        }

        Category category = CategoryStore.getInstance().getCategory(position * 2);
        if (category != null) {
            Category categoryLeft = category;
            if (categoryLeft != null) {
                // An empty URL is turned into null before it reaches Picasso.
                String imageUrl = TextUtils.isEmpty(categoryLeft.getImageUrl()) ? null : categoryLeft.getImageUrl();
                Picasso.with(context)
                        .load(imageUrl)
                        .into(holder.leftImage);
                holder.leftImage.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.leftText.setText(categoryLeft.getName());
                holder.leftLayout.setVisibility(View.VISIBLE);
                if (holder.leftLayout != null) {
                    // The cell's view id becomes its category index, so the left cell of row 2
                    // gets id 4.
                    holder.leftLayout.setId(position * 2);
                }
                holder.leftLayout.setOnClickListener(new LeftClickListener(this, position));
            }

            Category categoryRight = CategoryStore.getInstance().getCategory((position * 2) + 1);
            if (categoryRight != null) {
                // The right cell is hidden first and shown again only after its image, text and
                // listener are set.
                holder.rightLayout.setVisibility(View.GONE);
                String imageUrl = null;
                if (!TextUtils.isEmpty(categoryRight.getImageUrl())) {
                    imageUrl = categoryRight.getImageUrl();
                }

                Picasso.with(context)
                        .load(imageUrl)
                        .into(holder.rightImage);
                holder.rightImage.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.rightText.setText(categoryRight.getName());
                holder.rightLayout.setVisibility(View.VISIBLE);
                if (holder.rightLayout != null) {
                    holder.rightLayout.setId((position * 2) + 1);
                }
                holder.rightLayout.setOnClickListener(new RightClickListener(this, position));
            } else {
                // Odd number of categories: hide the empty right cell
                holder.rightLayout.setVisibility(View.GONE);
                // The fixed id replaces any category index left on this cell from an earlier
                // binding of the row.
                holder.rightLayout.setId(9999);
            }
        }
        return view;
    }
}
