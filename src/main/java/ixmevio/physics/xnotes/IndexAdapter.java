/*
 * Turns the session list into rows whose type depends only on the position: position 0 gets a
 * full-size native ad layout, every fourth position a smaller native ad layout, and the rest a
 * content row with a title, an image and two tap targets. Tapping a content row passes the
 * session's getInitialPage value to ViewerActivity, after first showing the interstitial shared
 * with IndexActivity when it is loaded. Every ad step is skipped while the TinyDB "Disabled" flag
 * is true.
 */
package ixmevio.physics.xnotes;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

public class IndexAdapter extends RecyclerView.Adapter<IndexAdapter.MyViewHolder> {

    private Context mContext;
    private List<Session> itemList;
    /**
     * The three view-type values only need to differ; getItemViewType produces them and
     * onCreateViewHolder maps each to a layout.
     */
    private static final int CONTENT_TYPE = 2;
    private static final int AD_TYPE = 0;
    private static final int FULL = 3;
    private GridLayoutManager manager;
    private InterstitialAd mIntersitial;
    TinyDB tinydb;

    /**
     * One holder class serves all three layouts; findViewById gives null for ids a layout lacks,
     * so onBindViewHolder must touch only the views of the row type it binds.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView ivItemTwoTitle;
        public Button customButton;
        public ImageView image;
        TemplateView template;
        LinearLayout ivItemOne;

        public MyViewHolder(View view) {
            super(view);

            ivItemTwoTitle = view.findViewById(R.id.ivItemTwoTitle);
            customButton = view.findViewById(R.id.customButton);
            image=view.findViewById(R.id.image);
            template=view.findViewById(R.id.my_template);
            ivItemOne=view.findViewById(R.id.ivItemOne);
        }
    }

    public IndexAdapter(Context mContext, List<Session> itemList,InterstitialAd intersitial,TinyDB tindb) {
        this.mContext = mContext;
        this.itemList = itemList;
        mIntersitial=intersitial;
        tinydb=tindb;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // Any type other than content or ad, which in practice is FULL at position 0, gets the
        // full-size native layout.
        if(viewType==CONTENT_TYPE)
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item, viewGroup,false);
        else if (viewType==AD_TYPE)
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_native, viewGroup, false);
        else
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_native_full, viewGroup, false);
        return new MyViewHolder(view);
    }




    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        if(holder.getItemViewType()==CONTENT_TYPE){
        // The item is read only for content rows, so the empty entries sitting at ad positions are
        // never used for content.
        final Session item = itemList.get(position);
        holder.ivItemTwoTitle.setText(item.getName());
            holder.image.setImageDrawable(item.getImage());
            holder.ivItemOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three paths all end in the viewer: the ad is shown and the viewer opens when it
                // closes; the ad is not ready, so a reload starts and the viewer opens at once; or
                // ads are disabled and the viewer opens with no ad call.
                if(!tinydb.getBoolean("Disabled")) {
                    if (mIntersitial.isLoaded()) {
                        mIntersitial.show();
                        // The listener is set after show and replaces any earlier one on the
                        // shared ad, so the row whose ad is showing decides which page opens;
                        // closing the ad also starts the next load.
                        mIntersitial.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                mIntersitial.loadAd(new AdRequest.Builder().build());
                                Intent intent = new Intent(mContext, ViewerActivity.class);
                                intent.putExtra("getInitialPage", item.getInitialPage());

                                mContext.startActivity(intent);
                            }
                        });
                    } else {
                        mIntersitial.loadAd(new AdRequest.Builder().build());
                        Intent intent = new Intent(mContext, ViewerActivity.class);
                        intent.putExtra("getInitialPage", item.getInitialPage());

                        mContext.startActivity(intent);
                    }
                }
                else{
                    Intent intent = new Intent(mContext, ViewerActivity.class);
                    intent.putExtra("getInitialPage", item.getInitialPage());

                    mContext.startActivity(intent);

                }

            }
        });
            // The button repeats the row's tap handling exactly, so a change to one path must be
            // copied here.
            holder.customButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!tinydb.getBoolean("Disabled")) {
                        if (mIntersitial.isLoaded()) {
                            mIntersitial.show();
                            mIntersitial.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    mIntersitial.loadAd(new AdRequest.Builder().build());
                                    Intent intent = new Intent(mContext, ViewerActivity.class);
                                    intent.putExtra("getInitialPage", item.getInitialPage());

                                    mContext.startActivity(intent);
                                }
                            });
                        } else {
                            mIntersitial.loadAd(new AdRequest.Builder().build());
                            Intent intent = new Intent(mContext, ViewerActivity.class);
                            intent.putExtra("getInitialPage", item.getInitialPage());

                            mContext.startActivity(intent);
                        }
                    }
                    else{
                        Intent intent = new Intent(mContext, ViewerActivity.class);
                        intent.putExtra("getInitialPage", item.getInitialPage());

                        mContext.startActivity(intent);

                    }

                }
            });


        }
        else{
            // Holders are recycled, so a template hidden by an earlier bind while ads were
            // disabled must be made visible again.
            holder.template.setVisibility(View.VISIBLE);
            // A new loader is built on every bind, so scrolling an ad row back into view requests
            // a fresh ad.
            AdLoader adLoader = new AdLoader.Builder(mContext, mContext.getResources().getString(R.string.native_ad_unit_id)).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    
                    // Show the ad.
                    holder.template.setNativeAd(unifiedNativeAd);
                }
            }).build();

            // When ads are disabled the loader is built but never loads, and the template is
            // hidden instead.
            if(!tinydb.getBoolean("Disabled")) {
                adLoader.loadAd(new AdRequest.Builder().build());
            }
            else{
                holder.template.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Worked values: position 0 gives (0+1)%4=1, not an ad, so FULL; position 3 gives 4%4=0,
        // so AD_TYPE; position 5 gives 6%4=2, so CONTENT_TYPE.
        return ((position + 1) % 4 == 0)?AD_TYPE:(position==0)?FULL:CONTENT_TYPE;
    }
}
