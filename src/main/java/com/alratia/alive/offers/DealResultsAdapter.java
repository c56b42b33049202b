/*
 * Fills list rows from a list of ShopProduct held by reference: image, description, prices,
 * discount badge, source, expiry and favorite state. getView stamps the row position as the id of
 * the card, the Get Deal view and the favorite icon, then attaches DealCardClickListener,
 * DealClickListener and FavoriteClickListener, which read that id back to find the product.
 * selectedViewId and favoriteAdded carry state from FavoriteClickListener to FavoriteTaskCallback.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Binds ShopProduct fields to deal cards.
 */
public class DealResultsAdapter extends BaseAdapter {

	
  
	Activity activity;
	private LayoutInflater inflater = null;

	Context context;
	
	 ArrayList<ShopProduct> items ;
		
	    /**
	     * Written by FavoriteClickListener with the clicked row position and read by
	     * FavoriteTaskCallback; favoriteAdded holds that task's result. Each holds only the latest
	     * value.
	     */
	    int selectedViewId = 0;
	    boolean favoriteAdded = false;
		public DealResultsAdapter(Context context, Activity activity, ArrayList<ShopProduct> items ) {
			super();
			this.context = context;
			this.activity = activity;
			inflater = LayoutInflater.from(this.context);
			this.items = items;
		}

		@Override
		public int getCount() {
			// The row count is the list size, so items must be non-null before the list is shown.
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public int getItemViewType(int position) {
			return -1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new holder is made on every call; on a recycled row it is replaced by the one in
			// the view's tag, so the view lookups run only when a row is first inflated.
			DealViewHolder holder = new DealViewHolder(this);

			if(convertView == null)
			{
				convertView = inflater.inflate(R.layout.list_item_deal_result, null);
				holder.itemView = (ViewGroup) convertView
						.findViewById(R.id.itemView);
				  holder.imageMain = (ImageView) convertView
		                    .findViewById(R.id.imageMain);
				  holder.relativeOff = (RelativeLayout) convertView
		                    .findViewById(R.id.relativeOff);
				  holder.imageOff= (ImageView) convertView
		                    .findViewById(R.id.imageOff);
				  holder.textOff = (TextView) convertView.findViewById(R.id.textOff);
				  holder.imageFav = (ImageView) convertView.findViewById(R.id.imageFav);
				  holder.textDesc = (TextView) convertView.findViewById(R.id.textDesc);
				  holder.textPrice = (TextView) convertView.findViewById(R.id.textPrice);
				  holder.textSellingPrice = (TextView) convertView.findViewById(R.id.textSellingPrice);
				  holder.textDate = (TextView) convertView.findViewById(R.id.textDate);
				  holder.textType = (TextView) convertView.findViewById(R.id.textType);
				  holder.linearGetDeal = (LinearLayout) convertView.findViewById(R.id.linearGetDeal);
				  convertView.setTag(holder);
			}else{
				holder = (DealViewHolder) convertView.getTag();
			}
			
			ShopProduct item = items.get(position);
			if(item!=null) {
				
				// TextUtils.isEmpty is true for null and "", so both reach Picasso as null.
				Picasso.with(context).load(TextUtils.isEmpty(item.getImageUrl())?null:item.getImageUrl()).into(holder.imageMain);
				holder.imageMain.setScaleType(ScaleType.CENTER_CROP);
				
				holder.textDesc.setText(item.getDescription());
				
				  holder.textPrice.setText(item.getPrice());
		        	// The strike-through is ORed into the current flags, so applying it again on a
		        	// recycled row changes nothing.
		        	holder.textPrice.setPaintFlags(holder.textPrice.getPaintFlags()
		        			| Paint.STRIKE_THRU_TEXT_FLAG);
		        	holder.textSellingPrice.setText(item.getSellingPrice());
		        	
		        	
		        	// Only the exact string "0" hides the badge and the struck original price;
		        	// "10" shows the badge with text "10" and its image.
		        	if(item.getDiscount().equals("0")){
		        		holder.relativeOff.setVisibility(View.GONE);

		        		holder.textOff.setVisibility(View.GONE);
		        		holder.textPrice.setVisibility(View.GONE);
		        	}else{
		        		holder.relativeOff.setVisibility(View.VISIBLE);
		        		holder.textPrice.setVisibility(View.VISIBLE);
		        		
		        		Picasso.with(context).load(TextUtils.isEmpty(item.getDiscountImage())?null:item.getDiscountImage()).into(holder.imageOff);
		        		
		        		holder.imageOff.setScaleType(ScaleType.FIT_XY);
		        		holder.textOff.setText(item.getDiscount());
		          	  holder.textPrice.setText(item.getPrice());
		                	holder.textPrice.setPaintFlags(holder.textPrice.getPaintFlags()
		                			| Paint.STRIKE_THRU_TEXT_FLAG);
		        		
		        		
		        	}
		        	
		        	holder.textType.setText(item.getDealFrom());
		        	
		        	holder.textDate.setText(item.getExpiryDate());
		        	
		        	// "1" in any case selects the favorite icon; every other value clears it,
		        	// which also resets a recycled row.
		        	if(item.getFav().equalsIgnoreCase("1")) {
		    			holder.imageFav.setSelected(true);
		    		}else {
		    			holder.imageFav.setSelected(false);
		    		}

		        	// The ids are row positions, e.g. the fifth row gets 4, and the listeners use
		        	// them as indexes, so they must match the item order.
		        	if(holder.itemView!=null)
						holder.itemView.setId(position);
		        	if(holder.linearGetDeal!=null)
						holder.linearGetDeal.setId(position);
		        	if(holder.imageFav!=null)
						holder.imageFav.setId(position);
				
			}else{
				
				// A null product hides the card and gives it id 9999 instead of its position.
				holder.itemView.setVisibility(View.GONE);
				holder.itemView.setId(9999);
			}
			
			
			holder.imageFav.setOnClickListener(new FavoriteClickListener(this));
			holder.linearGetDeal.setOnClickListener(new DealClickListener(this));
			holder.itemView.setOnClickListener(new DealCardClickListener(this));

			return convertView;
		}
  
}
