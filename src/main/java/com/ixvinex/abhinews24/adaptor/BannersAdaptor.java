/*
 * Builds the older ViewPager's banner pages without recycling them. instantiateItem inflates a
 * fresh banner_item_list for each page and fills it from the banner at the position modulo the
 * list size. It then wires the open and share taps, adds the view to the container and returns the
 * view itself as the page key. isViewFromObject matches that key against the view, and destroyItem
 * removes the same view from the container when the pager drops the page.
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
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.ixvinex.abhinews24.ApiConstants;
import com.ixvinex.abhinews24.R;
import com.ixvinex.abhinews24.activity.SingleNewsActivity;
import com.ixvinex.abhinews24.model.NewsPOJO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * PagerAdapter for the older ViewPager that cycles through banners without end. Page N shows
 * banner N modulo the number of banners, also when a destroyed page is created again.
 */
public class BannersAdaptor extends PagerAdapter {

    Context context;
    int custom_position=0;
    ArrayList<NewsPOJO> banner_list;
    LayoutInflater layoutInflater;
    /**
     * Reassigned at each instantiateItem call, so they point at the views of the page built most
     * recently.
     */
    TextView news_title,news_date,news_views,news_description;

    public BannersAdaptor(Context context, ArrayList<NewsPOJO> banner_list) {
        this.context = context;
        this.banner_list=banner_list;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key is the inflated root view returned by instantiateItem, which this cast and
        // the one in destroyItem treat as a CardView.
        return view == ((CardView)object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false; the view is added to the container explicitly just before it is
        // returned.
        View view=layoutInflater.inflate(R.layout.banner_item_list,container,false);
        // Banners are cycled endlessly: with 3 banners, pages 0, 1, 2, 3 show 0, 1, 2, 0
        custom_position = position % banner_list.size();
        // Final so the listeners below keep the banner for this page even after custom_position
        // changes for another page.
        final NewsPOJO bannerObj = banner_list.get(custom_position);
        ImageView banner_img=view.findViewById(R.id.banner_id);
        RelativeLayout layout=view.findViewById(R.id.main_layout);
        RelativeLayout layout_share=view.findViewById(R.id.layout_share);
        news_title=view.findViewById(R.id.title);
        news_date=view.findViewById(R.id.date);
        news_views=view.findViewById(R.id.views);
        news_description=view.findViewById(R.id.description);
        Picasso.with(context).load("https://www.news-site.example/admin/images/" + bannerObj.getImage()).into(banner_img);
        news_title.setText(bannerObj.getHeading());
        news_date.setText(bannerObj.getAction_date());
        news_views.setText(bannerObj.getView_count());
        String content = ApiConstants.htmlTextRender(bannerObj.getContent_detail());
        news_description.setText(content);
        // Opens SingleNewsActivity with the banner's id and category as extras.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, SingleNewsActivity.class);
                intent.putExtra("id",bannerObj.getId());
                intent.putExtra("category",bannerObj.getCategory());
                context.startActivity(intent);
            }
        });

        layout_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiConstants.shareNews(bannerObj.getHeading(),banner_img,context,bannerObj.getId());
            }
        });

        // The pager expects instantiateItem to add the page to the container itself; destroyItem
        // undoes this.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((CardView) object);
    }

    @Override
    public int getCount() {
        // Endless count for the pager. Only banner_list.size() distinct banners exist, and with
        // none there is no page.
        return banner_list.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

}
