/*
 * Shows frame images in a two-column staggered grid, sizing each cell by its frame's type, and on
 * a tap records the chosen frame in AppUtils and opens PhotoChooseActivity. onCreate reads the
 * screen's pixel size, builds the list from createFrameList and gives both to FrameAdapter. When
 * AppUtils.canShowAds allows it, onCreate also adds an adaptive banner and preloads an
 * interstitial. The tap handler and the interstitial's onAdClosed callback both start
 * PhotoChooseActivity, so the selection is written to AppUtils before the ad is shown, and the
 * banner is destroyed in onDestroy.
 */
package com.evrorex.bottlephotoframes.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evrorex.bottlephotoframes.App_Application;
import com.evrorex.bottlephotoframes.R;
import com.evrorex.bottlephotoframes.Utility.AppUtils;
import com.evrorex.bottlephotoframes.model.FrameItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class FramesActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    private StaggeredGridLayoutManager layoutManager;
    List<FrameItem> frameItems;
    /**
     * Raw pixel sizes from onCreate, not dp; FrameAdapter divides these directly to size cells.
     */
    int screenWidth;
    int screenHeight;

    private AdView adView;
    private FrameLayout adContainer;
    /**
     * Converts the screen width from pixels to dp because the adaptive banner API takes dp. For
     * example, 1080 px at density 2.75 gives 392.7, which the int cast truncates to 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get the ad size for this width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(FramesActivity.this, adWidth);
    }

    /**
     * Needs adView to exist already, which only happens in onCreate's ads branch. The size must be
     * set before loadAd, so getAdSize runs first.
     */
    private void loadBannerAd() {
        // Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        // Get the ad size.
        AdSize adSize = getAdSize();

        // Set the ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad.
        adView.loadAd(adRequest);
    }


    /**
     * Stays null when canShowAds was false during onCreate; the click handler copes with that
     * case.
     */
    InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);

        getSupportActionBar().setTitle("Bottle Frames");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Filled from the default display in pixels and kept in fields so the adapter can derive
        // cell sizes from them.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        recyclerView = findViewById(R.id.recycler_view);
        // Tells RecyclerView that changes to the adapter's contents do not change the
        // RecyclerView's own size.
        recyclerView.setHasFixedSize(true);
        // Two vertical columns; each cell is set to half the screen width in onBindViewHolder, so
        // two cells fill a row.
        layoutManager = new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);


        // On a new instance the field starts null, so the list and its adapter are built here.
        if (frameItems == null){
            frameItems = createFrameList();
            FrameAdapter frameAdapter = new FrameAdapter(this, frameItems , screenWidth, screenHeight);
            recyclerView.setAdapter(frameAdapter);
        }

        //ADs
        if (AppUtils.canShowAds(this)) {
            // The AdView is created in code and attached to the container before loadBannerAd,
            // which reads the adView field.
            adContainer = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.Admob_bannerID));
            adContainer.addView(adView);
            loadBannerAd();
        }

        //ADs
        if (AppUtils.canShowAds(this)){
            // Loaded ahead of time so it can be shown on a tap without waiting;
            // FrameViewHolder.onClick only shows it when isLoaded reports true.
            interstitialAd = new InterstitialAd(FramesActivity.this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.Admob_middle_InterstitialID));
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    // The listener's onAdClosed() callback opens the same screen as a tap that skips the
                    // interstitial, so both routes end at PhotoChooseActivity.
                    Intent intent = new Intent(FramesActivity.this, PhotoChooseActivity.class);
                    startActivity(intent);

                }

                // A failed load leaves isLoaded false, so taps go straight to PhotoChooseActivity
                // without an ad.
                @Override
                public void onAdFailedToLoad(int errorcode) {

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClicked() {

                }
            });

        }
    }

    /**
     * An inner class, so its holders can reach interstitialAd and start activities through the
     * enclosing FramesActivity.
     */
    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
        private List<FrameItem> frames;
        private int width,height;

        public FrameAdapter(Context context, List<FrameItem> items , int screenWidth, int screenHeight) {
            frames = items;
            width=screenWidth;
            height=screenHeight;
        }

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view;
            // Every branch inflates the same layout with no parent; view type only changes the
            // sizes set in onBindViewHolder.
            switch (viewType) {
                case 0:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment1item_view, null);
                    return new FrameViewHolder(view);
                case 1:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment1item_view, null);
                    return new FrameViewHolder(view);
                case 2:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment1item_view, null);
                    return new FrameViewHolder(view);
                default:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment1item_view, null);
                    return new FrameViewHolder(view);
            }
        }


        @Override
        public void onBindViewHolder(FrameViewHolder holder, int position) {
            // Cell sizes by type on a 1080 by 1920 px screen: type 0 gives 540 by 360 (width/3),
            // type 1 gives 540 by 960 (height/2), and type 2 gives 540 by 540. Any other type
            // keeps the inflated size and loads no image.
            switch (holder.getItemViewType()) {

                case 0:
                    holder.innerLayout.getLayoutParams().width=width/2;
                    holder.innerLayout.getLayoutParams().height=width/3;
                    App_Application.imageLoader.displayImage("drawable://" + frames.get(position).getDrawableId(), holder.frameImage);
                    break;
                case 1:
                    holder.innerLayout.getLayoutParams().width=width/2;
                    holder.innerLayout.getLayoutParams().height=height/2;
                    App_Application.imageLoader.displayImage("drawable://" + frames.get(position).getDrawableId(), holder.frameImage);
                    break;
                case 2:
                    holder.innerLayout.getLayoutParams().width=width/2;
                    holder.innerLayout.getLayoutParams().height=width/2;
                    App_Application.imageLoader.displayImage("drawable://" + frames.get(position).getDrawableId(), holder.frameImage);
                    break;
            }

        }


        @Override
        public int getItemViewType(int position) {
            // The view type is the FrameItem's own type, so each cell's shape follows the list
            // built in createFrameList.
            return frames.get(position).getType();
        }


        @Override
        public int getItemCount() {
            return frames.size();
        }


        /**
         * Registers itself as the click listener for the whole item view, so a tap anywhere in the
         * cell selects the frame.
         */
        public class FrameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView frameImage;
            public RelativeLayout innerLayout;

            public FrameViewHolder(View view) {
                super(view);
                view.setOnClickListener(this);
                innerLayout=view.findViewById(R.id.inner_lay);
                frameImage = view.findViewById(R.id.country_photo);
            }


            @Override
            public void onClick(View v) {
                // The value from getAdapterPosition() and its frame type go into AppUtils before any branch runs,
                // so every path to PhotoChooseActivity carries the same selection.
                AppUtils.selectedPosition = getAdapterPosition();
                AppUtils.selectedFrameType = frames.get(getAdapterPosition()).getType();
                // canShowAds is checked again at tap time, so its answer can differ from the one
                // given in onCreate.
                if (AppUtils.canShowAds(FramesActivity.this)) {
                    try{
                        // If canShowAds was false in onCreate but is true now, interstitialAd is
                        // null; the NullPointerException catch then opens PhotoChooseActivity
                        // directly.
                        if (interstitialAd.isLoaded()){
                            // Only shows the ad; navigation to PhotoChooseActivity happens later,
                            // in the listener's onAdClosed.
                            interstitialAd.show();
                        }else{
                            Intent intent = new Intent(FramesActivity.this, PhotoChooseActivity.class);
                            startActivity(intent);
                        }
                    }catch (NullPointerException e){
                        Intent intent = new Intent(FramesActivity.this, PhotoChooseActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(FramesActivity.this, PhotoChooseActivity.class);
                    startActivity(intent);
                }

            }
        }
    }

    /**
     * Builds 30 frames that alternate type 0 and type 1, starting with type 0, so the grid
     * alternates short and tall cells. AppUtils.selectedPosition indexes into this order, so
     * reordering entries changes which frame a position selects.
     */
    private List<FrameItem> createFrameList() {
        List<FrameItem> frameList = new ArrayList<>();
        frameList.add(new FrameItem(R.drawable.frame1, 0));
        frameList.add(new FrameItem(R.drawable.frame16, 1));
        frameList.add(new FrameItem(R.drawable.frame2, 0));
        frameList.add(new FrameItem(R.drawable.frame17, 1));
        frameList.add(new FrameItem(R.drawable.frame3, 0));
        frameList.add(new FrameItem(R.drawable.frame18, 1));
        frameList.add(new FrameItem(R.drawable.frame4, 0));
        frameList.add(new FrameItem(R.drawable.frame19, 1));
        frameList.add(new FrameItem(R.drawable.frame5, 0));
        frameList.add(new FrameItem(R.drawable.frame20, 1));
        frameList.add(new FrameItem(R.drawable.frame6, 0));
        frameList.add(new FrameItem(R.drawable.frame21, 1));
        frameList.add(new FrameItem(R.drawable.frame7, 0));
        frameList.add(new FrameItem(R.drawable.frame22, 1));
        frameList.add(new FrameItem(R.drawable.frame8, 0));
        frameList.add(new FrameItem(R.drawable.frame23, 1));
        frameList.add(new FrameItem(R.drawable.frame9, 0));
        frameList.add(new FrameItem(R.drawable.frame24, 1));
        frameList.add(new FrameItem(R.drawable.frame10, 0));
        frameList.add(new FrameItem(R.drawable.frame25, 1));
        frameList.add(new FrameItem(R.drawable.frame11, 0));
        frameList.add(new FrameItem(R.drawable.frame26, 1));
        frameList.add(new FrameItem(R.drawable.frame12, 0));
        frameList.add(new FrameItem(R.drawable.frame27, 1));
        frameList.add(new FrameItem(R.drawable.frame13, 0));
        frameList.add(new FrameItem(R.drawable.frame28, 1));
        frameList.add(new FrameItem(R.drawable.frame14, 0));
        frameList.add(new FrameItem(R.drawable.frame29, 1));
        frameList.add(new FrameItem(R.drawable.frame15, 0));
        frameList.add(new FrameItem(R.drawable.frame30, 1));

        return frameList;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; finish closes this screen instead
        // of relying on a declared parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The banner exists only when ads could be shown; release it with the screen.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }




}
