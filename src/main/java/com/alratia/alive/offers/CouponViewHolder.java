/*
 * Caches the child views of one coupon list row. viewType 0 fills the columbia group of fields:
 * image, title, description, layout and source. viewType 1 fills the coupon group, which has no
 * source field. Every field starts as null, and the group the row does not use stays null.
 */
package com.alratia.alive.offers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CouponViewHolder extends RecyclerView.ViewHolder
{

    TextView couponTitle = null;
    TextView couponDescription = null;
    ImageView couponImage = null;
    RelativeLayout couponLayout = null;
    TextView columbiaTitle = null;
    TextView columbiaDescription = null;
    ImageView columbiaImage = null;
    RelativeLayout columbiaLayout = null;
    TextView columbiaSource = null;


    public CouponViewHolder(View itemView, int viewType)
    {
        super(itemView);
        // Only types 0 and 1 are handled; any other value leaves every field null.
        switch (viewType)
        {
            // The type 0 layout must contain the columbia ids, or these fields are null after
            // lookup.
            case 0:
                {
                columbiaImage = (ImageView)  itemView.findViewById(R.id.columbia_image);
                columbiaTitle = (TextView)  itemView.findViewById(R.id.columbia_tittle);
                columbiaDescription = (TextView) itemView.findViewById(R.id.columbia_description);
                columbiaLayout = (RelativeLayout) itemView.findViewById(R.id.columbia_item);
                columbiaSource = (TextView) itemView.findViewById(R.id.columbia_source);
                break;
            }
            case 1:
                {
                couponImage = (ImageView)  itemView.findViewById(R.id.coupon_image);
                couponTitle = (TextView)  itemView.findViewById(R.id.coupon_tittle);
                couponDescription = (TextView) itemView.findViewById(R.id.coupon_description);
                couponLayout = (RelativeLayout) itemView.findViewById(R.id.coupon_item);
                break;
            }
        }
    }
}
