/*
 * Lists news items in a RecyclerView, one row per item with no cap. Each bind loads the item's
 * picture through Picasso and shows the heading, date, view count and HTML-rendered content. It
 * also sets two listeners: the row opens SingleNewsActivity with the item's id and category, and
 * the share area passes the shown title, the image view and the id to ApiConstants.shareNews.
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

public class CategoryDetailsAdaptor extends RecyclerView.Adapter<CategoryDetailsAdaptor.TrendingView> {

    Context context;
    ArrayList<NewsPOJO> news_list;

    public CategoryDetailsAdaptor(Context context, ArrayList<NewsPOJO> news_list) {
        this.context = context;
        this.news_list=news_list;
    }

    @NonNull
    @Override
    public TrendingView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_detailsitemlist,parent,false);
        return new TrendingView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TrendingView holder, final int position) {

        // The picture address is the fixed images prefix plus the item's image file name; Picasso
        // loads it into the holder's ImageView.
        Picasso.with(context).load("https://www.news-site.example/admin/images/" + news_list.get(position).getImage()).into(holder.news_img);
        holder.news_title.setText(news_list.get(position).getHeading());
        holder.news_date.setText(news_list.get(position).getAction_date());
        holder.news_views.setText(news_list.get(position).getView_count());
        // The content detail is rendered by ApiConstants.htmlTextRender before it is shown as the
        // description.
        String content = ApiConstants.htmlTextRender(news_list.get(position).getContent_detail());
        holder.news_desc.setText(content);

        // Listeners are replaced on each bind, so a recycled row acts on the item it now shows.
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,SingleNewsActivity.class);
                intent.putExtra("id",news_list.get(position).getId());
                intent.putExtra("category",news_list.get(position).getCategory());
                context.startActivity(intent);
            }
        });

        holder.layout_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the heading from the title TextView set above, not from the list.
                ApiConstants.shareNews(holder.news_title.getText().toString(),holder.news_img,context,news_list.get(position).getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        // Every item in news_list gets a row.
        return news_list.size();
    }

    public class TrendingView extends RecyclerView.ViewHolder{

        ImageView news_img;
        TextView news_title,news_date,news_views,news_desc;
        RelativeLayout main_layout,layout_share;

        /**
         * View ids come from rv_detailsitemlist; the image is topnews_image and the description is
         * news_description.
         */
        public TrendingView(@NonNull View itemView) {
            super(itemView);
            news_img=itemView.findViewById(R.id.topnews_image);
            main_layout=itemView.findViewById(R.id.main_layout);
            news_title=itemView.findViewById(R.id.news_title);
            news_date=itemView.findViewById(R.id.news_date);
            news_views=itemView.findViewById(R.id.news_views);
            news_desc=itemView.findViewById(R.id.news_description);
            layout_share=itemView.findViewById(R.id.layout_share);
        }
    }
}
