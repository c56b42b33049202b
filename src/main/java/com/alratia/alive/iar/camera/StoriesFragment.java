/*
 * Builds a scrolling list of story cards from the groups in GroupStore, and a Colombia native-ad
 * request decides when the list is drawn. onCreateView inflates the layout and clears the render
 * state. reload then gives recommendedItems a fresh list, shows the progress bar and calls
 * loadAds; its listener fills that list and calls renderStories, and so do both failure paths.
 * renderStories inflates one card per group and shows the sub-layout that matches the group's
 * type. It gives galleries a paging adapter and places the recommended-item strip on the second
 * web card. Click listeners hold this fragment and read storyAdapter and recommendedItems from it.
 */
package com.alratia.alive.iar.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixvevel.colombia.android.Colombia;
import com.ixvevel.colombia.android.ColombiaAdManager;
import com.ixvevel.colombia.android.ColombiaAdRequest;
import com.ixvevel.colombia.android.internal.ColombiaException;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemListener;
import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.GroupStore;
import com.alratia.alive.offers.ImagePagerAdapter;
import com.alratia.alive.offers.ItemDetail;
import com.alratia.alive.offers.ItemGroup;
import com.alratia.alive.offers.OpService;
import com.alratia.alive.offers.R;

import java.util.ArrayList;

public class StoriesFragment extends Fragment {
    View rootView;
    ProgressBar progressBar;
    LinearLayout storiesContainer;
    /**
     * The page number handed to each gallery adapter. renderStories increments it per gallery, and
     * only onCreateView and reload set it back to 1.
     */
    int pageNumber = 1;
    /**
     * Counts web cards within one render, so the ad strip appears only on the second web card.
     */
    int widgetCount = 0;
    ColombiaAdManager colombiaAdManager = null;
    /**
     * Overwritten for each gallery card, so after a render it holds the adapter of the last
     * gallery; the Next and Previous listeners read its count.
     */
    ImagePagerAdapter storyAdapter = null;
    /**
     * Filled by ColombiaItemListener with paid items. reload replaces it with an empty list before
     * each ad request.
     */
    ArrayList<Item> recommendedItems = null;
    /**
     * Created with this fragment when the fragment is constructed, and passed to every ad request.
     */
    public ItemListener itemListener = new ColombiaItemListener(this);

    public StoriesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.stories_layout, container, false);

        progressBar = (ProgressBar) rootView.findViewById(R.id.pBar);

        storiesContainer = (LinearLayout) rootView
                .findViewById(R.id.linearStories);

        TextView textTitle = (TextView) rootView.findViewById(R.id.textTitle);
        // Throws if AliveApi.lastSearchText is still null, that is, if no search has set it yet.
        textTitle.setText("Stories related to "
                + AliveApi.lastSearchText.toUpperCase());

        // Resets the render state, so any previous ad manager, adapter and recommended list are
        // dropped when the view is recreated.
        pageNumber = 1;
        widgetCount = 0;
        colombiaAdManager = null;
        storyAdapter = null;
        recommendedItems = null;

        System.gc();

        return rootView;
    }

    /**
     * Needs onCreateView to have run, since it shows progressBar. It returns rootView before any
     * card is drawn.
     */
    public View reload() {
        pageNumber = 1;
        widgetCount = 0;
        colombiaAdManager = null;
        storyAdapter = null;
        recommendedItems = null;
        progressBar.setVisibility(View.VISIBLE);
        // The list must exist before loadAds, because the listener's onItemLoaded adds to it.
        recommendedItems = new ArrayList<Item>();
        // renderStories is not called here; it runs from the listener, or from loadAds if the ad
        // request fails.
        loadAds(this.getActivity());
        return this.rootView;
    }

    /**
     * Both exception handlers draw the stories without ads, so a failure does not leave the
     * screen waiting.
     */
    public void loadAds(final Context context) {
        // Colombia is initialised on every call, before the manager instance is fetched and the
        // request is built.
        try {
            // Initialising the colombia
            Colombia.initialize(context);

            // Getting an instance of ColombiaManager
            colombiaAdManager = ColombiaAdManager.getInstance();

            // itemListener is registered with the request, so its callbacks, not this method,
            // render the stories on success or on a reported failure.
            ColombiaAdRequest colombiaAdRequest = new ColombiaAdRequest.Builder(
                    colombiaAdManager).addRequest(196563, 1, "0", itemListener)
                    .addReferer("http://www.publisher.example/").build();

            try {
                // Request for the Ads
                Colombia.getNativeAds(colombiaAdRequest);
            } catch (ColombiaException e) {
                e.printStackTrace();
                // Rendering here covers a rejected request, and recommendedItems stays as reload
                // left it.
                renderStories();
            }
        } catch (Exception e) {
            // Any other failure, including one during initialisation, also falls back to
            // rendering.
            renderStories();
        }
    }

    /**
     * Returns rootView whether the loop completes or stops at a null group.
     */
    public View renderStories() {
        // Hides the spinner and clears the old cards first, so a repeated render replaces the list
        // instead of appending to it.
        progressBar.setVisibility(View.GONE);
        storiesContainer.removeAllViews();

        storiesContainer = (LinearLayout) rootView
                .findViewById(R.id.linearStories);
        View view = null;
        ItemGroup currentItem = null;
        LinearLayout storyVideo = null;
        LinearLayout storyNews = null;
        RelativeLayout storyGallery = null;
        LinearLayout storyWeb = null;
        LinearLayout storyAdsWidget = null;
        LinearLayout storyAdsWidgetItem = null;
        TextView textBrand = null;
        ImageView videoImage = null;
        TextView videoTitle = null;
        TextView videoDuration = null;
        TextView newsTitle = null;
        TextView newsSource = null;
        TextView newsDesc = null;
        ViewPager viewPager = null;
        ImageView previousImg = null;
        ImageView nextImg = null;
        TextView webTitle = null;
        TextView webSource = null;
        TextView webDesc = null;

        // Reset on each render, so the ad strip placement counts web cards from the top of the
        // list again.
        widgetCount = 0;

        // The count is read from GroupStore on each pass, and one card is inflated per group with
        // no parent.
        for (int i = 0; i < GroupStore.getInstance().getCount(); i++) {
            // all views are inflated here
            view = ((LayoutInflater) getActivity().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.list_item_stories, null);

            // fetch the corresponding item
            currentItem = GroupStore.getInstance().getGroup(i);

            // if the item is null, stop and return the root view
            if (currentItem == null) {
                // Returning here skips the remaining groups and the updatemis report below.
                return rootView;
            }

            // Initialise the UI elements of the current list-item
            storyVideo = (LinearLayout) view.findViewById(R.id.storyVideo);
            storyNews = (LinearLayout) view.findViewById(R.id.storyNews);
            storyGallery = (RelativeLayout) view
                    .findViewById(R.id.storyGallery);
            storyWeb = (LinearLayout) view.findViewById(R.id.storyWeb);
            storyAdsWidget = (LinearLayout) view
                    .findViewById(R.id.storyAdsWidget);
            storyAdsWidgetItem = (LinearLayout) view
                    .findViewById(R.id.storyAdsWidgetItem);

            textBrand = (TextView) view
                    .findViewById(R.id.galleryTextBrand);
            videoImage = (ImageView) view.findViewById(R.id.videoImage);
            videoTitle = (TextView) view.findViewById(R.id.videoTextTitle);
            videoDuration = (TextView) view
                    .findViewById(R.id.videoTextDuration);

            newsTitle = (TextView) view.findViewById(R.id.newsTextTitle);
            newsSource = (TextView) view.findViewById(R.id.newsTextSource);
            newsDesc = (TextView) view.findViewById(R.id.newsTextDesc);;

            viewPager = (ViewPager) view.findViewById(R.id.viewPager);
            previousImg = (ImageView) view.findViewById(R.id.imagePrevious);
            nextImg = (ImageView) view.findViewById(R.id.imageNext);

            webTitle = (TextView) view.findViewById(R.id.webTextTitle);
            webSource = (TextView) view.findViewById(R.id.webTextSource);
            webDesc = (TextView) view.findViewById(R.id.webTextDesc);

            // The type is trimmed and matched ignoring case. A type matching none of video, news,
            // image or web gets none of these visibility changes, but its card is still added.
            if (currentItem.getType().trim().equalsIgnoreCase("video")) {
                storyVideo.setVisibility(View.VISIBLE);
                storyNews.setVisibility(View.GONE);
                storyGallery.setVisibility(View.GONE);
                storyWeb.setVisibility(View.GONE);

                // An empty image URL is passed to Picasso as null.
                String imageUrl = (TextUtils.isEmpty(currentItem.getImageUrl()) ? null
                        : currentItem.getImageUrl());

                Picasso picasso = Picasso.with(getActivity());
                picasso.load(imageUrl).into(videoImage);

                videoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                videoTitle.setText(currentItem.getTitle());

                videoDuration.setText(currentItem.getTime());

                // the ids of the list-items has to be set accordingly
                if (storyVideo != null) {
                    // The id becomes the GroupStore index that VideoClickListener and
                    // NewsClickListener look up on a tap.
                    storyVideo.setId(i);
                }
            } else if (currentItem.getType().trim()
                    .equalsIgnoreCase("news")) {
                storyVideo.setVisibility(View.GONE);
                storyNews.setVisibility(View.VISIBLE);
                storyGallery.setVisibility(View.GONE);
                storyWeb.setVisibility(View.GONE);

                newsTitle.setText(currentItem.getTitle());

                // Shows the source and the date-time joined by a spaced dash.
                newsSource.setText(currentItem.getSource() + " - "
                        + currentItem.getDateTime());

                newsDesc.setText(currentItem.getDescription());

                // the ids of the list-items has to be set accordingly
                if (storyNews != null) {
                    storyNews.setId(i);
                }
            } else if (currentItem.getType().trim()
                    .equalsIgnoreCase("image")) {
                storyVideo.setVisibility(View.GONE);
                storyNews.setVisibility(View.GONE);
                storyGallery.setVisibility(View.VISIBLE);
                storyWeb.setVisibility(View.GONE);

                // The placeholder detail for the ad slot has every field empty except contentType,
                // which is colombia.
                ItemDetail litem = new ItemDetail();
                litem.setId("");
                litem.setTitle("");
                litem.setMediaUrl("");
                litem.setDisplayUrl("");
                litem.setSourceUrl("");
                litem.setSource("");
                litem.setWidth("");
                litem.setContentType("colombia");

                // Inserts the ad placeholder at index 1 when there is one detail and at index 2
                // otherwise, into a copy, so the shared group keeps its own details when rendered
                // again. An empty details list gets nothing.
                ArrayList<ItemDetail> details = new ArrayList<ItemDetail>(currentItem.getDetails());
                // For example, three details become four with the placeholder in third position,
                // and one detail becomes two with it second.
                if (details.size() < 3) {
                    if (details.size() == 1) {
                        details.add(1, litem);
                    } else if (details.size() == 2) {
                        details.add(2, litem);
                    }
                } else {
                    details.add(2, litem);
                }

                // Setting the adapter
                storyAdapter = new ImagePagerAdapter(getActivity(),
                        details, (pageNumber++),
                        colombiaAdManager);
                viewPager.setAdapter(storyAdapter);

                // Each arrow listener gets this card's pager, while the page count it wraps on
                // comes from storyAdapter.
                previousImg
                        .setOnClickListener(new PreviousClickListener(this, viewPager));

                nextImg.setOnClickListener(new NextClickListener(this, viewPager));

                // the ids of the list-items has to be set accordingly
                if (storyGallery != null) {
                    storyGallery.setId(i);
                }
            } else if (currentItem.getType().trim()
                    .equalsIgnoreCase("web")) {
                storyVideo.setVisibility(View.GONE);
                storyNews.setVisibility(View.GONE);
                storyGallery.setVisibility(View.GONE);
                storyWeb.setVisibility(View.VISIBLE);

                webTitle.setText(currentItem.getTitle());

                // The web card shows the group's URL in its source line.
                webSource.setText(currentItem.getUrl());

                webDesc.setText(currentItem.getDescription());

                // the ids of the list-items has to be set accordingly
                if (storyWeb != null) {
                    storyWeb.setId(i);
                }

                // Only 1 ad has to be shown in the current view hierarchy
                // loaded ads
                if (this.widgetCount == 1) {
                    // Colombia can recommend no ads
                    if (! recommendedItems.isEmpty()) {
                        storyAdsWidget.setVisibility(View.VISIBLE);

                        textBrand
                                .setText(Html.fromHtml("<font color=\"#b7b7b7\">Recommended by </font><b><font color=\"#b7b7b7\">Colombia</font></b>"));

                        // One row per recommended item is inflated into this card's strip.
                        for (int idx = 0; idx < recommendedItems.size(); idx++) {
                            View viewInflated = ((LayoutInflater) getActivity()
                                    .getSystemService(
                                            Context.LAYOUT_INFLATER_SERVICE))
                                    .inflate(
                                            R.layout.list_item_stories_widget,
                                            null);

                            LinearLayout itemView = (LinearLayout) viewInflated
                                    .findViewById(R.id.itemView);
                            ImageView thumbImage = (ImageView) viewInflated
                                    .findViewById(R.id.thumbImage);
                            TextView adTitle = (TextView) viewInflated
                                    .findViewById(R.id.galleryTextAdTitle);

                            // An empty thumbnail URL is passed to Picasso as null, as for video
                            // images.
                            String imageUrl = (TextUtils.isEmpty(recommendedItems.get(idx)
                                    .getImageUrl()) ? null : recommendedItems.get(idx).getImageUrl());

                            Picasso picasso = Picasso.with(getActivity());
                            picasso.load(imageUrl).into(thumbImage);

                            // Scale type
                            thumbImage.setScaleType(ImageView.ScaleType.FIT_XY);

                            adTitle.setText(recommendedItems.get(idx).getTitle());

                            storyAdsWidgetItem.addView(viewInflated);

                            // Assign id
                            if (itemView != null) {
                                // The row id is its index in recommendedItems, which
                                // RecommendedClickListener uses to find the item.
                                itemView.setId(idx);
                            }

                            // Add listener to the photo
                            itemView.setOnClickListener(new RecommendedClickListener(this));
                        }
                    } else {
                        storyAdsWidget.setVisibility(View.GONE);
                    }

                } else {
                    storyAdsWidget.setVisibility(View.GONE);
                }

                // Only web cards are counted, after the check, so later web cards see values above
                // 1 and hide the strip.
                widgetCount++;
            }

            // The card is added after setup. All three listeners are attached whatever the type,
            // and web cards reuse VideoClickListener, so their cpsource is the group's source.
            storiesContainer.addView(view);
            storyVideo.setOnClickListener(new VideoClickListener(this));
            storyNews.setOnClickListener(new NewsClickListener(this));
            storyWeb.setOnClickListener(new VideoClickListener(this));
        }

        // MIS
        Intent objIntent = new Intent(getActivity(), OpService.class);
        objIntent.putExtra("OP_OPCODE", "updatemis");
        objIntent.putExtra("targetId", "0");
        objIntent.putExtra("serviceId", AliveApi.codeAd4504);
        objIntent.putExtra("dealerId", "");
        this.getActivity().startService(objIntent);

        return rootView;
    }
}
