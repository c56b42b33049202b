/*
 * Builds a detail view for the first movie cached in ShopCache under key A1. It fills in the
 * title, genres, rating, language, year, plot, runtime, crew and cast, and loads a poster with
 * Picasso. The ticket row shows only when the movie is marked as having tickets, and the row's
 * click listener gets this fragment. Tapping the plot opens it in a dialog through showDialog,
 * whose answers are ignored. Only index 0 of the cached list is read.
 */
package com.alratia.alive.iar.camera;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.alratia.alive.offers.ConfirmDialogFragment;
import com.alratia.alive.offers.DialogCallback;
import com.alratia.alive.offers.R;
import com.alratia.alive.offers.ShopCache;
import com.alratia.alive.offers.ShopProduct;

import java.util.ArrayList;

public class MovieFragment extends Fragment implements DialogCallback {

    /**
     * Ticket link of the shown movie, or empty when the ticket row is hidden; it is reset on each
     * view creation.
     */
    String ticketUrl="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        System.gc();

        String key="A1";

        ArrayList<ShopProduct> movieList= ShopCache.getInstance().getItems().get(key);

        LayoutInflater inflater1 = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and returned as the fragment's whole view.
        View layoutChild = inflater1.inflate(R.layout.list_item_movie_result, null);

        TextView textTitle=(TextView)layoutChild.findViewById(R.id.textTitle);
        textTitle.setText(movieList.get(0).getTitle());

        LinearLayout linearGenre=(LinearLayout)layoutChild.findViewById(R.id.linearGenre);

        // Genres are split on commas with no trimming, so "Action, Drama" gives the chips "Action"
        // and " Drama". split returns at least one element, so an empty genre string still yields
        // one empty chip.
        String[] genre= movieList.get(0).getGenre().split(",");

        if(genre.length>0){
            for(int i=0;i<genre.length;i++){
                // Each genre gets its own inflated genre_item view, appended to linearGenre in
                // order.
                View rootView2 =  LayoutInflater.from(getActivity()).inflate(R.layout.genre_item, null);
                TextView textGenre=(TextView)rootView2.findViewById(R.id.textGenre);
                textGenre.setText(genre[i]);

                linearGenre.addView(rootView2);
            }
        }

        TextView textRated=(TextView)layoutChild.findViewById(R.id.textRated);
        textRated.setText(movieList.get(0).getRated());

        TextView textMovieLang=(TextView)layoutChild.findViewById(R.id.textMovieLang);
        textMovieLang.setText(movieList.get(0).getLanguage());

        TextView textMovieYear=(TextView)layoutChild.findViewById(R.id.textMovieYear);
        textMovieYear.setText(movieList.get(0).getReleased());

        TextView textRating=(TextView)layoutChild.findViewById(R.id.textRating);
        textRating.setText(movieList.get(0).getRating());

        // A null, empty or literal "null" rating is shown as 0, overwriting the text set just
        // above.
        if(movieList.get(0).getRating()==null || movieList.get(0).getRating().equals("") || movieList.get(0).getRating().equalsIgnoreCase("null")){
            textRating.setText("0");
        }else{
            textRating.setText(movieList.get(0).getRating()); //Rating
        }

        TextView textDesc=(TextView)layoutChild.findViewById(R.id.textDesc);
        textDesc.setText(movieList.get(0).getPlot());

        TextView textMovieDuration=(TextView)layoutChild.findViewById(R.id.textMovieDuration);

        // Runtime uses the same three checks but falls back to NA.
        if(movieList.get(0).getRuntime()==null || movieList.get(0).getRuntime().equals("") || movieList.get(0).getRuntime().equalsIgnoreCase("null")){
            textMovieDuration.setText("NA");
        }else{
            textMovieDuration.setText(movieList.get(0).getRuntime());
        }

        LinearLayout linearTicket=(LinearLayout) layoutChild.findViewById(R.id.linearTicket);
        TextView textPrice=(TextView)layoutChild.findViewById(R.id.textPrice);

        // The check ignores case, so "ok" also shows the ticket row with its price.
        if(movieList.get(0).getIsTicket().equalsIgnoreCase("OK")){
            linearTicket.setVisibility(View.VISIBLE);
            textPrice.setText(movieList.get(0).getTicketPrice());
            ticketUrl=movieList.get(0).getTicketUrl();
        }else{
            linearTicket.setVisibility(View.GONE);
            ticketUrl="";
        }

        // Attached in both cases; when the row is GONE it receives no taps.
        linearTicket.setOnClickListener(new TicketClickListener(this));

        // The plot text is captured now, so the dialog shows the text the view was built with.
        String plotStr=movieList.get(0).getPlot();

        TextView textPlot=(TextView)layoutChild.findViewById(R.id.textPlot);
        textPlot.setOnClickListener(new PlotClickListener(this,plotStr));

        TextView textDirector=(TextView)layoutChild.findViewById(R.id.textDirector);
        textDirector.setText(movieList.get(0).getDirector());

        TextView textWriters=(TextView)layoutChild.findViewById(R.id.textWriters);
        textWriters.setText(movieList.get(0).getWriter());

        TextView textStars=(TextView)layoutChild.findViewById(R.id.textStars);
        textStars.setText(movieList.get(0).getActors());

        ImageView imageMain = (ImageView) layoutChild.findViewById(R.id.imageMain);
        // An empty or null poster URL is passed to Picasso as null instead of an empty string.
        Picasso.with(getActivity())
                .load(TextUtils.isEmpty(movieList.get(0).getPoster()) ? null : movieList.get(0).getPoster())
                .into(imageMain);
        imageMain.setScaleType(ImageView.ScaleType.FIT_XY);

        return layoutChild;
    }


    public void showDialog(String dialogTitle, boolean isWarning,
                           int duration, String dialogText, String btn1, String btn2) {
        // Passes this fragment as the callback; both onConfirm and onCancel do nothing, so the
        // dialog only displays text.
        new ConfirmDialogFragment(getActivity(), dialogTitle, isWarning, duration,
                dialogText, btn1, btn2, this);
    }


    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
