/*
 * Pages through the top news list in a ViewPager and builds each page fresh from the news item
 * layout with the item's image, heading, date, view count and rendered content. instantiateItem
 * returns the inflated root view as the page key. isViewFromObject matches that key by identity,
 * and destroyItem removes it from the container, so the root must be a RelativeLayout. The tap
 * handlers capture the page's own item and image view, so they stay tied to that page even though
 * later pages overwrite the text and layout fields.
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
import androidx.viewpager.widget.PagerAdapter;

import com.ixvinex.abhinews24.ApiConstants;
import com.ixvinex.abhinews24.R;
import com.ixvinex.abhinews24.activity.SingleNewsActivity;
import com.ixvinex.abhinews24.model.NewsPOJO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TopNewsViewpagerAdaptor extends PagerAdapter {


    Context context;
    ArrayList<NewsPOJO> top_news_list;
    /**
     * Fetched again from the context on each instantiateItem call.
     */
    LayoutInflater layoutInflater;
    /**
     * These hold the views of whichever page was built last, because each new page overwrites
     * them.
     */
    TextView news_title, news_date, news_views, news_desc;
    RelativeLayout main_layout, layout_share;
    /**
     * Grows by one for each page built, and pages rebuilt after being destroyed count again.
     */
    int custom_position = 0;
    public TopNewsViewpagerAdaptor(Context context, ArrayList<NewsPOJO> top_news_list) {
        this.context = context;
        this.top_news_list = top_news_list;
    }

    @Override
    public int getCount() {
        return top_news_list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view as its key, so comparing by identity finds the
        // page.
        return view == (RelativeLayout) object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.rv_top_news_itemlist, container, false);
        // A final local, so the click handlers refer to this page's item and not to one built
        // later.
        final NewsPOJO topNewsObj = top_news_list.get(position);

        // Kept local rather than in a field, so the share handler keeps this page's image view.
        final ImageView news_img = view.findViewById(R.id.news_image);
         main_layout = view.findViewById(R.id.main_layout);
        layout_share = view.findViewById(R.id.layout_share);
         news_title = view.findViewById(R.id.news_title);
         news_date = view.findViewById(R.id.news_date);
         news_views = view.findViewById(R.id.news_views);
         news_desc = view.findViewById(R.id.news_description);

        Picasso.with(context).load("https://news.example/admin/images/" + topNewsObj.getImage()).into(news_img);

        news_title.setText(topNewsObj.getHeading());
        news_date.setText(topNewsObj.getAction_date());
        news_views.setText(topNewsObj.getView_count());
        String desc = ApiConstants.htmlTextRender(topNewsObj.getContent_detail());
        news_desc.setText(desc);

        custom_position++;



        main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, SingleNewsActivity.class);
                i.putExtra("id", topNewsObj.getId());
                i.putExtra("category", topNewsObj.getCategory());
                context.startActivity(i);
            }
        });

        layout_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the list adapters, the heading comes from the item and not from the title
                // view.
                String heading = topNewsObj.getHeading();
                ApiConstants.shareNews(heading, news_img, context, topNewsObj.getId());
            }
        });

        // The pager expects the page to be added to the container before it is returned.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // This cast requires the page's root view to be a RelativeLayout, as isViewFromObject
        // does.
        container.removeView((RelativeLayout) object);
    }
}
