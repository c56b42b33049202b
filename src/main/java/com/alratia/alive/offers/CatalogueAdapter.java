/*
 * Binds the catalogue entries of one category to list rows. The row count and the row data come
 * from the CatalogueManager singleton, looked up by category and position on each call, so the
 * adapter keeps no copy of the data. Each row shows a Picasso thumbnail, the description, the
 * start date formatted by AliveApi, and the source.
 */
package com.alratia.alive.offers;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class CatalogueAdapter   extends BaseAdapter {
    private Context context = null;
    private LayoutInflater inflater = null;
    private int category = 0;

    public CatalogueAdapter(Context context, int caetgory) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.category = caetgory;
    }

    @Override
    public int getCount() {
        // The count is read live, so calling notifyDataSetChanged after the manager changes picks
        // up the new size.
        return  CatalogueManager.getInstance().getItemCount(this.category);
    }

    @Override
    public Object getItem(int arg0) {
        // No item object is exposed here and every row id is 0, so the position and category are
        // the only way to reach an entry.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder = new ItemViewHolder();

        // A new row is inflated and its child views are looked up once, then cached in the view
        // tag; a recycled row reuses the holder from its tag instead.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_catalogue, null);

            viewHolder.container = (ViewGroup) convertView.findViewById(R.id.itemView);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.thumbImage);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.headingText);
            viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.dateTimeText);
            viewHolder.detailView = (TextView) convertView.findViewById(R.id.sourceText);

            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ItemViewHolder)convertView.getTag();
        }


        CatalogueItem catalogItem = CatalogueManager.getInstance().getItem(position, category);

        if(catalogItem != null) {
            // An empty thumbnail path is passed to Picasso as null, so only the placeholder logo
            // is shown for it.
            Picasso.with(this.context)
                    .load(TextUtils.isEmpty(catalogItem.getThumbImage()) ? null : catalogItem.getThumbImage())
                    .placeholder(R.drawable.alive_logo)
                    .into(viewHolder.icon);

            viewHolder.icon.setScaleType(ImageView.ScaleType.FIT_XY);

            String formattedDate = AliveApi.formatDate(catalogItem.getStartDate());

            viewHolder.titleView.setText(catalogItem.getDescription());
            viewHolder.subtitleView.setText(formattedDate);
            viewHolder.detailView.setText( catalogItem.getSource());
            // The container's id is set to the row position, so each bound row's container id
            // matches its index.
            viewHolder.container.setId(position);
        }
        else {
            // When no item exists at this position the icon is hidden and the container id is set
            // to 9999.
            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.container.setId(9999);
        }

        return convertView;
    }




}
