/*
 * Lists at most four news categories by name in a RecyclerView. Each row shows the category name,
 * and tapping either the category image or the whole row starts CategoryDetailsActivity. The
 * intent carries the shown name as "title" and the category id as "category_id".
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

import com.ixvinex.abhinews24.R;
import com.ixvinex.abhinews24.activity.CategoryDetailsActivity;
import com.ixvinex.abhinews24.model.CategoryPOJO;

import java.util.ArrayList;

public class CategoryAdaptor extends RecyclerView.Adapter<CategoryAdaptor.CategoryView> {

    Context context;
    ArrayList<CategoryPOJO> ctegory_list;

    public CategoryAdaptor(Context context, ArrayList<CategoryPOJO> ctegory_list) {
        this.context = context;
        this.ctegory_list=ctegory_list;
    }

    @NonNull
    @Override
    public CategoryView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_category_itemlist,parent,false);
        return new CategoryView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryView holder, final int position) {
        holder.category_title.setText(ctegory_list.get(position).getCat_name());

        // Both listeners build the same intent, so the image and the surrounding layout lead to
        // the same screen.
        holder.category_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,CategoryDetailsActivity.class);
                // The title is read back from the TextView, which holds the category name set just
                // above.
                intent.putExtra("title",holder.category_title.getText().toString());
                // position is captured at bind time; the list is read at that index when the tap
                // happens.
                intent.putExtra("category_id",ctegory_list.get(position).getId());
                context.startActivity(intent);
            }
        });

        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,CategoryDetailsActivity.class);
                intent.putExtra("title",holder.category_title.getText().toString());
                intent.putExtra("category_id",ctegory_list.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Shows at most four rows: with 10 categories it reports 4, with 2 it reports 2, with none
        // it reports 0.
        return ctegory_list.size()<4?ctegory_list.size():4;
    }

    public class CategoryView extends RecyclerView.ViewHolder{

        ImageView category_image;
        TextView category_title;
        RelativeLayout main_layout;

        /**
         * Looks up the image, name and row layout once per holder; all three are used in
         * onBindViewHolder.
         */
        public CategoryView(@NonNull View itemView) {
            super(itemView);
            category_image=itemView.findViewById(R.id.category_image);
            category_title=itemView.findViewById(R.id.category_title);
            main_layout=itemView.findViewById(R.id.main_layout);
        }
    }
}
