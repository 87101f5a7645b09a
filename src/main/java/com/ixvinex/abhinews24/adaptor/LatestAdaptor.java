/*
 * Lists the latest news in a RecyclerView, capped at three rows. Each bind loads the item's
 * picture through Picasso and shows the heading, date, view count and HTML-rendered content. It
 * also wires two listeners: tapping the row opens SingleNewsActivity with the item's id and
 * category, and the share area hands the shown title, the image view and the id to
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

public class LatestAdaptor extends RecyclerView.Adapter<LatestAdaptor.LatestView> {

    Context context;
    ArrayList<NewsPOJO> latest_news_list;

    /**
     * Keeps the caller's list by reference; later changes show only after the adapter is notified.
     */
    public LatestAdaptor(Context context, ArrayList<NewsPOJO> latest_news_list) {
        this.context = context;
        this.latest_news_list=latest_news_list;
    }

    @NonNull
    @Override
    public LatestView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_latest_newsitemlist,parent,false);
        return new LatestView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LatestView holder, final int position) {

        // The image address is a fixed prefix plus the item's image file name.
        Picasso.with(context).load("https://www.news-site.example/admin/images/" + latest_news_list.get(position).getImage()).into(holder.news_img);
        holder.news_title.setText(latest_news_list.get(position).getHeading());
        holder.news_date.setText(latest_news_list.get(position).getAction_date());
        holder.news_views.setText(latest_news_list.get(position).getView_count());
        String content = ApiConstants.htmlTextRender(latest_news_list.get(position).getContent_detail());
        holder.news_desc.setText(content);
        // Set again on each bind so a recycled row opens the item now at its position.
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, SingleNewsActivity.class);
                intent.putExtra("id",latest_news_list.get(position).getId());
                intent.putExtra("category",latest_news_list.get(position).getCategory());
                context.startActivity(intent);
            }
        });

        holder.layout_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the heading from the title TextView, which onBindViewHolder filled from
                // the same item.
                ApiConstants.shareNews(holder.news_title.getText().toString(),holder.news_img,context,latest_news_list.get(position).getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        // Shows at most three rows: 5 items give 3, 2 items give 2, and an empty list gives 0.
        return latest_news_list.size()<3?latest_news_list.size():3;
    }

    public class LatestView extends RecyclerView.ViewHolder{

        ImageView news_img;
        TextView news_title,news_date,news_views,news_desc;
        RelativeLayout main_layout,layout_share;

        /**
         * Ids come from rv_latest_newsitemlist; the image is news_image and the description is
         * description.
         */
        public LatestView(@NonNull View itemView) {
            super(itemView);

            news_img=itemView.findViewById(R.id.news_image);
            main_layout=itemView.findViewById(R.id.main_layout);
            news_title=itemView.findViewById(R.id.news_title);
            news_date=itemView.findViewById(R.id.news_date);
            news_views=itemView.findViewById(R.id.news_views);
            news_desc=itemView.findViewById(R.id.description);
            layout_share=itemView.findViewById(R.id.layout_share);
        }
    }
}
