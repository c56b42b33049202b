/*
 * Binds the transactions held in TransactionStore to list rows. The constructor keeps the store's
 * own list, not a copy, so items added or cleared there appear after notifyDataSetChanged. Each
 * row caches its views in a TransactionViewHolder. Status, memo and reference become labels,
 * colours and a signed amount, and Picasso loads the thumbnail.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.alratia.alive.iar.util.FontCache;

import java.util.ArrayList;

public class TransactionAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private Context context;

	private ArrayList<TransactionItem> transactions;
	 
	
   public TransactionAdapter(Activity context) {
	   this.context = context;
	   
	   transactions = TransactionStore.getInstance().getTransactions();
	   
	   this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   }
   

   public int getCount(){ 
	   return transactions.size(); 
   }
   
   
   /**
    * Positions outside 0 to getCount() minus 1 throw IndexOutOfBoundsException, as ArrayList.get
    * does.
    */
   public TransactionItem getTransaction(int position){ 
	   return transactions.get(position); 
   }
   
   
   public Object getItem(int position){
		return this.getTransaction(position);
   }

   
   /**
    * Row ids are simply positions, so they do not stay fixed when the list changes.
    */
   public long getItemId(int position){
	   return position;
   }


	public View getView(int position, View convertView, ViewGroup parent) {
		TransactionViewHolder holder;
		// A fresh row is inflated and its views are looked up once; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.transaction_list_layout, null);
			holder = new TransactionViewHolder(this);

	
			holder.descriptionText = (TextView) convertView.findViewById(R.id.transactionDescription);
			holder.dateText = (TextView) convertView.findViewById(R.id.transactionDate);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.transactionthumbnail);
			holder.nameText = (TextView) convertView.findViewById(R.id.transactionName);
			holder.statusText = (TextView) convertView.findViewById(R.id.transactionStatus);
			holder.mobileNumber = (TextView) convertView.findViewById(R.id.mobilenumber2);
			holder.amountText = (TextView) convertView.findViewById(R.id.transactionAmount);
			

			convertView.setTag(holder);
		} else {
			holder = (TransactionViewHolder) convertView.getTag();
		}

		// The amount font is applied on every bind, whether the row is new or recycled.
		holder.amountText.setTypeface(FontCache.getInstance(this.context).getBebasTypeface());

		// The status is matched without regard to case against four labels, each with its own
		// colour; for example, "pending" shows "PENDING" in status_pending. Any other value, an
		// empty status or "null" leaves the label blank.
		if (transactions.get(position).getStatus() != "null") {
			if (!transactions.get(position).getStatus().equals("")) {
				if (transactions.get(position).getStatus().equalsIgnoreCase("SUCCESS")) {
					holder.statusText.setText("SUCCESS");
					holder.statusText.setTextColor(context.getResources().getColor(R.color.status_success));
				} else if (transactions.get(position).getStatus().equalsIgnoreCase("PENDING")) {
					holder.statusText.setText("PENDING");
					holder.statusText.setTextColor(context.getResources().getColor(R.color.status_pending));
				} else if (transactions.get(position).getStatus().equalsIgnoreCase("FAILED")) {
					holder.statusText.setText("FAILED");
					holder.statusText.setTextColor(context.getResources().getColor(R.color.status_failed));
				} else if (transactions.get(position).getStatus().equalsIgnoreCase("REFUNDED")) {
					holder.statusText.setText("REFUNDED");
					holder.statusText.setTextColor(context.getResources().getColor(R.color.status_refunded));
				} else {
					holder.statusText.setText("");
				}
			} else {
				holder.statusText.setText("");
			}
		} else {
			holder.statusText.setText("");
		}
		
		holder.nameText.setText(transactions.get(position).getName());
		
		// The memo decides whether the description row appears. The text shown is the description
		// in quotes, and the row is hidden otherwise.
		if (transactions.get(position).getMemo() != "null") {
			if (!transactions.get(position).getMemo().equals("")) {
				holder.descriptionText.setText("\"" + transactions.get(position).getDescription() + "\"");
				holder.descriptionText.setVisibility(View.VISIBLE);

			} else {
				holder.descriptionText.setText("");
				holder.descriptionText.setVisibility(View.GONE);
			}
		} else {
			holder.descriptionText.setText("");
			holder.descriptionText.setVisibility(View.GONE);
		}
		
		holder.dateText.setText(transactions.get(position).getDate());
		
		// With a non-empty reference, the type sets the sign: "credit" gives "+" in black, and
		// anything else gives "-" in red. For example, type "debit" with amount "50" shows "-50".
		// The reference is shown in quotes.
		if (transactions.get(position).getReference() != "null") {
			if (!transactions.get(position).getReference().equals("")) {
				if (transactions.get(position).getType().equals("credit")) {
					holder.amountText.setText("+" + transactions.get(position).getAmount());
					holder.amountText.setTextColor(context.getResources().getColor(R.color.black));
				} else {
					holder.amountText.setTextColor(context.getResources().getColor(R.color.red));
					holder.amountText.setText("-" + transactions.get(position).getAmount());
				}
				holder.mobileNumber.setText("\"" + transactions.get(position).getReference() + "\"");
				
			} else {
				// Without a reference, the amount is shown unsigned in black and the reference
				// text is cleared.
				holder.mobileNumber.setText("");
				holder.amountText.setText(transactions.get(position).getAmount());
				holder.amountText.setTextColor(context.getResources().getColor(R.color.black));
			}
		} else {
			holder.mobileNumber.setText("");
			holder.amountText.setText(transactions.get(position).getAmount());
			holder.amountText.setTextColor(context.getResources().getColor(R.color.black));
		}

            // Thumbnails are scaled to fit within 200 by 200 pixels, with a loading image shown
            // until the download arrives.
            Picasso.with(context).load(transactions.get(position).getImageUrl()).resize(200, 200).centerInside().placeholder(R.drawable.ic_loading).into(holder.thumbnail);

		return convertView;
	}
}
