/*
 * Shows comments in a RecyclerView, each row holding the commenter's name and the comment text
 * after ApiConstants.htmlTextRender. The row count is the size passed to the constructor rather
 * than the list length, so the caller decides how many comments appear.
 */
package com.ixvinex.abhinews24.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinex.abhinews24.ApiConstants;
import com.ixvinex.abhinews24.R;
import com.ixvinex.abhinews24.model.CommentPOJO;

import java.util.ArrayList;

public class CommentAdaptor extends RecyclerView.Adapter<CommentAdaptor.CommentView> {

    Context context;
    ArrayList<CommentPOJO> comment_list;
    /**
     * Number of rows reported. onBindViewHolder reads comment_list at positions 0 to size - 1, so
     * size must not exceed the list length; with 10 comments and a size of 3, only the first 3
     * show.
     */
    int size;

    public CommentAdaptor(Context context, ArrayList<CommentPOJO> comment_list,int size) {
        this.context = context;
        this.comment_list=comment_list;
        this.size=size;
    }

    @NonNull
    @Override
    public CommentView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_comment_itemlist,parent,false);
        return new CommentView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentView holder, int position) {

        holder.user_name.setText(comment_list.get(position).getName());
        // Rendered through ApiConstants.htmlTextRender, the same call the news adapters use for
        // content.
        String content = ApiConstants.htmlTextRender(comment_list.get(position).getComment());
        holder.user_comment.setText(content);

    }

    @Override
    public int getItemCount() {
        return size;
    }

    public class CommentView extends RecyclerView.ViewHolder{

        TextView user_name,user_comment;

        public CommentView(@NonNull View itemView) {
            super(itemView);

            user_name=itemView.findViewById(R.id.user_name);
            user_comment=itemView.findViewById(R.id.user_comment);

        }
    }
}
