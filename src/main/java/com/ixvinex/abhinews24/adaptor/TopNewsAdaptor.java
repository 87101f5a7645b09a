/*
 * Binds each item of a top news list to a RecyclerView row, with no cap on the number of rows.
 * Each row is filled with the item's image, heading, date, view count and rendered content. A tap
 * on the row starts SingleNewsActivity with the item's id and category as extras, and the current
 * screen stays open. A tap on the share area passes the heading, image view and id to
 * ApiConstants.shareNews.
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

import com.ixvinex.abhinews24.ApiConstants;
import com.ixvinex.abhinews24.R;
import com.ixvinex.abhinews24.activity.SingleNewsActivity;
import com.ixvinex.abhinews24.model.NewsPOJO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TopNewsAdaptor extends RecyclerView.Adapter<TopNewsAdaptor.TopNewsView> {

    /**
     * Serves Picasso and startActivity; unlike the related adapter, it is never cast to Activity
     * here.
     */
    Context context;
    /**
     * Held by reference from the caller, so later changes show only after the adapter is notified.
     */
    ArrayList<NewsPOJO> top_news_list;

    public TopNewsAdaptor(Context context, ArrayList<NewsPOJO> top_news_list) {
        this.context = context;
        this.top_news_list = top_news_list;
    }

    @NonNull
    @Override
    public TopNewsAdaptor.TopNewsView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row to RecyclerView.
        View viewitem = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_top_news_itemlist,
                parent, false);

        return new TopNewsAdaptor.TopNewsView(viewitem);
    }

    @Override
    public void onBindViewHolder(@NonNull final TopNewsAdaptor.TopNewsView holder, final int position) {

        // The image file name is appended to a fixed base address, and Picasso loads it
        // asynchronously.
        Picasso.with(context).load("https://news.example/admin/images/" + top_news_list.get(position).getImage()).into(holder.news_img);
        holder.news_title.setText(top_news_list.get(position).getHeading());
        holder.news_date.setText(top_news_list.get(position).getAction_date());
        holder.news_views.setText(top_news_list.get(position).getView_count());

        String desc = ApiConstants.htmlTextRender(top_news_list.get(position).getContent_detail());
        holder.news_desc.setText(desc);

        // The list is read at the bound position when the tap happens, not when the listener is
        // created.
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, SingleNewsActivity.class);
                // The detail screen gets the item only through the extras named id and category.
                i.putExtra("id", top_news_list.get(position).getId());
                i.putExtra("category", top_news_list.get(position).getCategory());
                context.startActivity(i);
            }
        });

        holder.layout_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The heading is taken from the title view, which binding set to the item's
                // heading.
                String heading = holder.news_title.getText().toString();
                ApiConstants.shareNews(heading, holder.news_img, context, top_news_list.get(position).getId());
            }
        });


    }

    @Override
    public int getItemCount() {
        // Every item gets a row, and an empty list shows nothing.
        return top_news_list.size();

    }

    /**
     * Caches the row's views so binding a recycled row skips findViewById.
     */
    public class TopNewsView extends RecyclerView.ViewHolder {

        ImageView news_img;
        TextView news_title, news_date, news_views, news_desc;
        RelativeLayout main_layout, layout_share;

        public TopNewsView(@NonNull View itemView) {
            super(itemView);

            news_img = itemView.findViewById(R.id.news_image);
            main_layout = itemView.findViewById(R.id.main_layout);
            layout_share = itemView.findViewById(R.id.layout_share);
            news_title = itemView.findViewById(R.id.news_title);
            news_date = itemView.findViewById(R.id.news_date);
            news_views = itemView.findViewById(R.id.news_views);
            news_desc = itemView.findViewById(R.id.news_description);

        }
    }

}
