/*
 * Builds the shop search results screen from the product list cached under "A2": it shows a result
 * count, requests one native ad, and through AdItemListener binds the products, with an optional
 * paid item, into the recycler view. Refine and sort buttons open popups whose listeners read and
 * write this fragment's package-private fields, so the fragment holds the state they share.
 * Applying a filter calls runSearch, which starts a SearchTask and reports the call to OpService.
 * A sticky banner from ad config 0 is shown when it has an image URL. The hosting activity must
 * implement ShopCallback.
 */
package com.alratia.alive.iar.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixvevel.colombia.android.Colombia;
import com.ixvevel.colombia.android.ColombiaAdManager;
import com.ixvevel.colombia.android.ColombiaAdRequest;
import com.ixvevel.colombia.android.internal.ColombiaException;
import com.ixvevel.colombia.android.service.Item;
import com.alratia.alive.offers.AdConfig;
import com.alratia.alive.offers.AdConfigStore;
import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.CatalogueItem;
import com.alratia.alive.offers.CatalogueManager;
import com.alratia.alive.offers.CouponDialogFragment;
import com.alratia.alive.offers.OpService;
import com.alratia.alive.offers.R;
import com.alratia.alive.offers.ShopCache;
import com.alratia.alive.offers.ShopProduct;
import com.alratia.alive.offers.ShopSearchAdapter;
import com.alratia.alive.offers.ShopStoreInfo;
import com.alratia.alive.iar.util.CheckStateListener;
import com.alratia.alive.iar.util.ShopStoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The CheckStateListener methods here are empty; check-state changes in the popup reach the "All"
 * box through FilterCallbackListener instead.
 */
public class ShopFragment extends Fragment implements CheckStateListener {

    // Colombia ad slot id (placeholder)
    private static final long AD_SLOT_ID = 0L;

    RecyclerView resultList;
    ShopSearchAdapter resultAdapter;
    TextView noResultText;
    CheckBox allCheckBox;
    boolean allSelected = false;
    ImageView refineButton;
    ImageView sortButton;
    ImageView stickyImage, stickyCloseButton;
    RelativeLayout stickyLayout;
    ShopStoreAdapter filterListAdapter;
    ListView filterListView;
    PopupWindow filterPopup;
    PopupWindow sortPopup;
    boolean searchSucceeded;
    String lastQuery;
    /**
     * Comma-joined store titles or "All", written by ApplyFilterClickListener and passed to
     * SearchTask by runSearch; null until the first apply.
     */
    String shopName;
    /**
     * Sort state set by the three sort option listeners before they start UpdateMisTask; empty
     * strings until an option is picked.
     */
    String sortSearchText = "";
    boolean sortApplied = false;
    String sortOrder = "";
    String sortCode = "";
    /**
     * Item (0, 0) from CatalogueManager. When it is null, the ad request and button listeners are
     * skipped; the sort options call getMarkerName on it.
     */
    CatalogueItem firstCatalogueItem;
    ColombiaAdManager adManager;
    /**
     * Filled by AdItemListener.onItemLoaded; lastPaidItem holds the paid list's final element.
     */
    Item lastPaidItem;
    List<Item> paidItems;
    ShopCallback callback;
    CouponDialogFragment couponDialog;
    ImageView couponButton;
    private RelativeLayout itemLayout;
    private RelativeLayout resultLayout;
    private RelativeLayout nothingToShowLayout;

    public ShopFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity that does not implement ShopCallback fails here with ClassCastException.
        this.callback = (ShopCallback) activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shop_layout, container, false);
        itemLayout = (RelativeLayout) view.findViewById(R.id.itemView);
        System.gc();

        // All view lookups and listeners sit inside the null check below. With no "A2" entry, the
        // inflated layout is returned and fields such as resultList and couponButton stay null.
        ArrayList<ShopProduct> products = ShopCache.getInstance().getItems().get("A2");

        if (products != null) {
            // Fetched before the branches below; whether it is null decides between the ad path
            // and the branch that only hides sorting.
            firstCatalogueItem = CatalogueManager.getInstance().getItem(0, 0);
            TextView resultText = (TextView) view.findViewById(R.id.textResult);
            noResultText = (TextView) view.findViewById(R.id.noResultText);
            // For example, a list of 12 products shows "Showing 12 results".
            resultText.setText("Showing " + products.size() + " results");
            sortButton = (ImageView) view.findViewById(R.id.imageFilter);
            resultLayout = (RelativeLayout) view.findViewById(R.id.linearResult);
            refineButton = (ImageView) view.findViewById(R.id.imageRefine);
            couponButton = (ImageView) view.findViewById(R.id.coupon_button);
            stickyLayout = (RelativeLayout) view.findViewById(R.id.relativeSticky);
            stickyCloseButton = (ImageView) view.findViewById(R.id.imageStickyClose);
            stickyImage = (ImageView) view.findViewById(R.id.imageSticky);
            nothingToShowLayout = (RelativeLayout) view.findViewById(R.id.nothingToShow);
            couponDialog = new CouponDialogFragment(new CouponVisibilityAdapter(this));
            couponButton.setOnClickListener(new CouponClickListener(this));
            resultList = (RecyclerView) view.findViewById(R.id.shopList);
            resultList.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            resultList.setLayoutManager(layoutManager);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pBar);


            // For this app identifier the sort button and the result-count row are hidden; the
            // location check next may hide the sort button again.
            if (AliveApi.appIdentifier.equalsIgnoreCase("app-AND-alivelite-notification")) {
                sortButton.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);
            } else {
                sortButton.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.VISIBLE);
            }


            // hasLocation works as a one-shot flag: it is cleared here, so only the first view
            // built after it was set hides the sort button.
            if (AliveApi.hasLocation) {
                AliveApi.hasLocation = false;
                sortButton.setVisibility(View.GONE);

            }
            if (products.size() == 0) {
                resultLayout.setVisibility(View.GONE);
                nothingToShowLayout.setVisibility(View.VISIBLE);
                // The "KEY" preference defaults to "All". With "All" or a comma-separated store
                // list, the message leaves out the store; otherwise it appends filterAllLabel,
                // e.g. "in StoreA".
                if (getActivity().getSharedPreferences("SEARCH", Context.MODE_PRIVATE).getString("KEY", "All").equals("All") || getActivity().getSharedPreferences("SEARCH", Context.MODE_PRIVATE).getString("KEY", "All").contains(","))
                    noResultText.setText("No results found for \n '" + AliveApi.lastSearchText + "'");
                else
                    noResultText.setText("No results found for \n '" + AliveApi.lastSearchText + "'" + " in " + AliveApi.filterAllLabel);
                resultList.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                couponButton.setVisibility(View.GONE);
            } else if (firstCatalogueItem != null && products != null && !products.isEmpty()) {
                // The list stays hidden with the progress bar showing until AdItemListener or one
                // of the catch blocks below binds it.
                resultList.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                try {
                    Colombia.initialize(getActivity());
                    adManager = ColombiaAdManager.getInstance();
                    new ColombiaAdRequest.Builder(adManager);
                    // Requests one item from slot AD_SLOT_ID; AdItemListener gets the products so
                    // that either of its callbacks can bind them.
                    ColombiaAdRequest nativeRequest = new ColombiaAdRequest.Builder(adManager).addRequest(AD_SLOT_ID, 1, "0", new AdItemListener(this, progressBar, products)).addReferer("http://www.adreferrer.example/").build();

                    try {
                        Colombia.getNativeAds(nativeRequest);
                    } catch (ColombiaException e) {
                        e.printStackTrace();
                        Log.e("error columbia", "2" + e.toString());
                        updateResults(null, products);
                        resultList.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }

                } catch (Exception e1) {
                    // Covers failures in initialization or request building, with the same
                    // fallback binding without a paid item.
                    Log.e("error columbia", "1" + e1.toString());
                    updateResults(null, products);
                    resultList.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }

                // Listeners are attached only on this branch, so with no products or no catalogue
                // item the refine and sort buttons have none.
                refineButton.setOnClickListener(new ShopNowClickListener(this));

                sortButton.setOnClickListener(new SortClickListener(this));

                // The banner, its listeners and the tracking call are set up only when ad config 0
                // exists.
                AdConfig config = AdConfigStore.getInstance().getConfig(0);
                if (config != null) {

                    // The banner shows only for a non-empty URL that is not the literal "null";
                    // the click listeners below are attached even when the layout is hidden.
                    if (config.getImageUrl() != null && !config.getImageUrl().equals("") && !config.getImageUrl().equals("null")) {
                        stickyLayout.setVisibility(View.VISIBLE);
                        Picasso.with(getActivity())
                                .load(TextUtils.isEmpty(config.getImageUrl()) ? null : config.getImageUrl())
                                .into(stickyImage);
                        stickyImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    } else {
                        stickyLayout.setVisibility(View.GONE);
                    }
                    stickyImage.setOnClickListener(new StickyClickListener(this, config));
                    stickyCloseButton.setOnClickListener(new StickyCloseListener(this));

                    // Reports the banner to OpService with the "updatemis" opcode and the service
                    // id held in AliveApi.codeAd4503.
                    Intent serviceIntent = new Intent(getActivity(), OpService.class);
                    serviceIntent.putExtra("OP_OPCODE", "updatemis");
                    serviceIntent.putExtra("targetId", "0");
                    serviceIntent.putExtra("serviceId", AliveApi.codeAd4503);
                    serviceIntent.putExtra("dealerId", "");
                    getActivity().startService(serviceIntent);
                }

            } else {

                // Products exist but the catalogue has no first item: only the sort button is
                // hidden, and no ad request or listeners are set up.
                sortButton.setVisibility(View.GONE);
            }

        }

        return view;
    }

    /**
     * Builds a fresh adapter on each call instead of updating the old one. paidItem may be null,
     * and resultList must already be bound, which is true only when onCreateView found products.
     */
    final void updateResults(Item paidItem, ArrayList<ShopProduct> products) {
        resultAdapter = new ShopSearchAdapter(getActivity(), getActivity(), products, adManager, paidItem);
        resultList.setAdapter(resultAdapter);
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * Creates a new popup on each call and reassigns filterPopup, allCheckBox and
     * filterListAdapter, which the popup's listeners read back through this fragment.
     */
    final void showFilterPopup() {

        LayoutInflater layoutInflater
                = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.activity_pop_up, null);
        filterPopup = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPopup.setOnDismissListener(new FilterDismissListener(this));
        filterPopup.setOutsideTouchable(true);
        filterPopup.setFocusable(true);
        filterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        allCheckBox = (CheckBox) popupView.findViewById(R.id.allCheckBox);

        filterListView = (ListView) popupView.findViewById(R.id.listView1);
        // Set Custom List Adapter
        ShopStoreInfo.getInstance().getItems();
        // Given FilterCallbackListener so that store check changes keep the "All" box in step.
        filterListAdapter = new ShopStoreAdapter(getActivity(), R.layout.activity_pop_up, new FilterCallbackListener(this));
        filterListView.setAdapter(filterListAdapter);
        filterListView.setOnItemClickListener(new ShopItemClickListener(this));

        // Runs before ShopAllCheckedListener is attached below, so this setChecked fires no
        // listener, and the store selection is done explicitly instead.
        if (AliveApi.filterAllLabel.equals("All")) {
            allSelected = true;
            allCheckBox.setChecked(true);
            AliveApi.filterAllLabel = "All";
            ShopStoreInfo.getInstance().selectAll();
        }


        // PopupWindow.setElevation exists only from API 21.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            filterPopup.setElevation(5.0f);
        }

        final Button button = (Button) popupView.findViewById(R.id.apply);
        allCheckBox.setOnCheckedChangeListener(new ShopAllCheckedListener(this));
        button.setOnClickListener(new ApplyFilterClickListener(this));

        // Anchors the popup under the refine button, with x at 55 dp and y at the button's bottom
        // edge in screen pixels.
        Rect location = getViewRect(refineButton);
        filterPopup.showAtLocation(refineButton, Gravity.TOP, dpToPx(55), location.bottom);

    }

    /**
     * ShopItemClickListener calls this before clearing a store, and the call does nothing here;
     * the "All" box is kept in step by FilterCallbackListener.
     */
    @Override
    public void onAnyUnchecked() {

    }

    /**
     * Returns true as soon as one store entry is unselected; an empty store list gives false.
     */
    final boolean hasUnselectedFilter() {
        boolean result = false;
        for (int i = 0; i < ShopStoreInfo.getInstance().getItems().size(); i++) {
            if (!ShopStoreInfo.getInstance().getItems().get(i).isSelected()) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public void onAllChecked() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    final void runSearch() {
        String searchText = null;
        try {
            // Lower-cases the shared search text in place. If that text is null, the exception is
            // printed and the shared value is set to null.
            searchText = AliveApi.lastSearchText.toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AliveApi.lastSearchText = searchText;
        // Country code "IN" or "IND", in any case, searches category "all"; every other code uses
        // "international".
        String category = (AliveApi.countryCode.equalsIgnoreCase("IN") || AliveApi.countryCode.equalsIgnoreCase("IND")) ? "all" : "international";
        Log.e("SHOPSTring", " searcText=" + searchText + " shopName=" + shopName);
        new SearchTask(this, searchText, category, shopName).execute();
        // Each search is also reported to OpService with the "updatemis" opcode and the service id
        // held in AliveApi.codeAd4031.
        Intent serviceIntent = new Intent(getActivity(), OpService.class);
        serviceIntent.putExtra("OP_OPCODE", "updatemis");
        serviceIntent.putExtra("targetId", "0");
        serviceIntent.putExtra("serviceId", AliveApi.codeAd4031);
        serviceIntent.putExtra("dealerId", "");
        getActivity().startService(serviceIntent);
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Scales by the screen's horizontal dpi over the 160 dpi baseline, not by the density
        // bucket; 55 dp at xdpi 320 gives round(55 × 2) = 110 px.
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    /**
     * Returns the view's bounds in screen coordinates, or null for a null view or when the
     * location lookup throws NullPointerException; a 48×48 view at (10, 200) gives right 58 and
     * bottom 248.
     */
    public static Rect getViewRect(View view) {

        int[] xy = new int[2];
        Rect rect = null;
        if (view != null) {
            try {
                view.getLocationOnScreen(xy);
            } catch (NullPointerException e) {
                return rect;
            }
            rect = new Rect();
            rect.left = xy[0];
            rect.top = xy[1];
            rect.right = rect.left + view.getWidth();
            rect.bottom = rect.top + view.getHeight();
        }
        return rect;
    }

}
