/*
 * Lists the slider library's transformer options through a BaseAdapter, one row per
 * SliderLayout.Transformer constant, each showing the constant's name.
 */
package com.ixvinex.abhinews24.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.ixvinex.abhinews24.R;
import com.squareup.picasso.Picasso;

public class TransFormAdaptor extends BaseAdapter {

    private Context mContext;

    public TransFormAdaptor(Context context){
        mContext = context;
    }

    @Override
    public int getCount() {
        // The count follows the enum, so each constant gets a row.
        return SliderLayout.Transformer.values().length;
    }

    @Override
    public Object getItem(int i) {
        // A row's item is the constant's toString text, taken in declaration order.
        return SliderLayout.Transformer.values()[i].toString();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View v = LayoutInflater.from(mContext).inflate(R.layout.banner_item_list, null);
        ImageView banner_img = v.findViewById(R.id.banner_id);
        TextView textView = v.findViewById(R.id.title);

        // The constant's text becomes both the row title and the path handed to Picasso.
        String banner_url = getItem(i).toString();
        textView.setText(banner_url);

        Picasso.with(mContext).load(banner_url).into(banner_img);
        return v;
    }
}
