/*
 * Feeds a RecyclerView with related news items from a shared list, and shows no more than the
 * first five. Each row comes from the same item layout the top news list uses. Each row is filled
 * with the item's image, heading, date, view count and rendered content, and gets two tap
 * handlers. Tapping the row opens SingleNewsActivity for that item and finishes the current
 * screen. Tapping the share area passes the heading, image view and item id to
 * ApiConstants.shareNews.
 */
package com.ixvinex.abhinews24.adaptor;

import android.app.Activity;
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

public class RelatedNewsAdaptor extends RecyclerView.Adapter<RelatedNewsAdaptor.RelatedNewsView> {

    /**
     * Used by Picasso, to start activities and to finish the host; the row click handler casts it
     * to Activity.
     */
    Context context;
    /**
     * Stored by reference from the constructor; binding indexes it directly while the row count is
     * capped.
     */
    ArrayList<NewsPOJO> related_news_list;

    public RelatedNewsAdaptor(Context context, ArrayList<NewsPOJO> related_news_list) {
        this.context = context;
        this.related_news_list = related_news_list;
    }


    @NonNull
    @Override
    public RelatedNewsAdaptor.RelatedNewsView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row to RecyclerView.
        View viewitem = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_top_news_itemlist,
                parent, false);
        return new RelatedNewsAdaptor.RelatedNewsView(viewitem);
    }

    @Override
    public void onBindViewHolder(@NonNull final RelatedNewsAdaptor.RelatedNewsView holder, final int position) {

        // The item's image file name is appended to a fixed base address, and Picasso loads the
        // result asynchronously into the row's image view.
        Picasso.with(context).load("https://news.example/admin/images/" + related_news_list.get(position).getImage()).into(holder.news_img);
        holder.news_title.setText(related_news_list.get(position).getHeading());
        holder.news_date.setText(related_news_list.get(position).getAction_date());
        holder.news_views.setText(related_news_list.get(position).getView_count());

        // The item's content detail goes through ApiConstants.htmlTextRender before it is shown as
        // plain description text.
        String desc = ApiConstants.htmlTextRender(related_news_list.get(position).getContent_detail());
        holder.news_desc.setText(desc);

        // The handler reads the list at the position captured when the row was bound, at the
        // moment of the tap.
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, SingleNewsActivity.class);
                i.putExtra("id", related_news_list.get(position).getId());
                i.putExtra("category", related_news_list.get(position).getCategory());
                // After the detail screen starts, the cast below finishes the current activity, so
                // back navigation does not return here; a non-Activity context would throw at that
                // cast.
                context.startActivity(i);
                ((Activity) context).finish();
            }
        });

        holder.layout_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The heading is read back from the title view, which holds the heading set during
                // binding.
                String heading = holder.news_title.getText().toString();
                ApiConstants.shareNews(heading, holder.news_img, context, related_news_list.get(position).getId());
            }
        });

    }


    // Shows at most five related items
    @Override
    public int getItemCount() {
        // For example, 8 related items give 5 rows, 3 give 3, and an empty list gives 0.
        int num = related_news_list.size();

        if(num<5){
            return num;
        }else{
            return 5;
        }

    }

    /**
     * Looks up the row's views once, so rebinding a recycled row skips findViewById; every id must
     * exist in the item layout.
     */
    public class RelatedNewsView extends RecyclerView.ViewHolder {

        ImageView news_img;
        TextView news_title, news_date, news_views, news_desc;
        RelativeLayout main_layout, layout_share;

        public RelatedNewsView(@NonNull View itemView) {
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
