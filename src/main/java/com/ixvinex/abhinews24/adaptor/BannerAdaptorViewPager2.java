/*
 * Builds ViewPager2 banner pages from a shared list of news items. onCreateViewHolder inflates
 * banner_item_list, and BannerView caches its child views. onBindViewHolder maps the adapter
 * position onto a banner and fills in the image, heading, date, view count and HTML-rendered text.
 * Tapping the page opens SingleNewsActivity with the banner's id and category, and the share area
 * hands the banner to ApiConstants.shareNews. getItemCount reports a near-endless count, so the
 * pager is not stopped by the length of the list.
 */
package com.ixvinex.abhinews24.adaptor;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvinex.abhinews24.ApiConstants;
import com.ixvinex.abhinews24.R;
import com.ixvinex.abhinews24.activity.SingleNewsActivity;
import com.ixvinex.abhinews24.model.NewsPOJO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Feeds a ViewPager2 with banner news pages that repeat without end. Page N shows banner N modulo
 * the number of banners, however often or in whatever order pages are bound.
 */
public class BannerAdaptorViewPager2 extends RecyclerView.Adapter<BannerAdaptorViewPager2.BannerView> {

    /**
     * Used to load images with Picasso, to build intents and to start SingleNewsActivity.
     */
    Context context;
    /**
     * Index of the banner bound last: the bound position modulo the size of banner_list.
     */
    int custom_position=0;
    /**
     * Held by reference, so the caller's list is the one indexed here; its size is read again at
     * every bind.
     */
    ArrayList<NewsPOJO> banner_list;
    ViewPager2 viewPager;

    public BannerAdaptorViewPager2(Context context, ArrayList<NewsPOJO> banner_list,ViewPager2 viewPager) {
        this.context = context;
        this.banner_list=banner_list;
        this.viewPager=viewPager;
    }

    @NonNull
    @Override
    public BannerView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_item_list,parent,false);
        return new BannerView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerView holder, int position) {

        // Banners are cycled endlessly: with 3 banners, positions 0, 1, 2, 3, 4 show 0, 1, 2, 0, 1
        custom_position = position % banner_list.size();
        // Final so both click listeners keep this bind's banner; reading custom_position later
        // would give whichever banner was bound last.
        final NewsPOJO bannerObj = banner_list.get(custom_position);
        // The image address is a fixed prefix followed by the banner's image file name.
        Picasso.with(context).load("https://www.news-site.example/admin/images/" + bannerObj.getImage()).into(holder.banner_img);
        holder.news_title.setText(bannerObj.getHeading());
        holder.news_date.setText(bannerObj.getAction_date());
        holder.news_views.setText(bannerObj.getView_count());
        // The content detail goes through ApiConstants.htmlTextRender before it is set on the
        // description view.
        String content = ApiConstants.htmlTextRender(bannerObj.getContent_detail());
        holder.news_description.setText(content);

        // Listeners are set again on every bind, so a recycled holder opens the banner it now
        // shows rather than the one it showed before.
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, SingleNewsActivity.class);
                intent.putExtra("id",bannerObj.getId());
                intent.putExtra("category",bannerObj.getCategory());
                context.startActivity(intent);
            }
        });

        holder.layout_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share receives the heading, the ImageView that Picasso loads into, the context
                // and the banner id.
                ApiConstants.shareNews(bannerObj.getHeading(),holder.banner_img,context, bannerObj.getId());
            }
        });

    }

    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            banner_list.addAll(banner_list);
            notifyDataSetChanged();
        }
    };

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE lets the pager keep paging. Only banner_list.size() distinct banners
        // exist, and with none there is no page.
        return banner_list.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    /**
     * Looks up each child view once when the holder is created, so binds only set values.
     */
    public class BannerView extends RecyclerView.ViewHolder{

        ImageView banner_img;
        TextView news_title,news_date,news_views,news_description;
        RelativeLayout main_layout,layout_share;

        public BannerView(@NonNull View itemView) {
            super(itemView);

            banner_img=itemView.findViewById(R.id.banner_id);
            main_layout=itemView.findViewById(R.id.main_layout);
            layout_share=itemView.findViewById(R.id.layout_share);
            news_title=itemView.findViewById(R.id.title);
            news_date=itemView.findViewById(R.id.date);
            news_views=itemView.findViewById(R.id.views);
            news_description = itemView.findViewById(R.id.description);
        }
    }
}
