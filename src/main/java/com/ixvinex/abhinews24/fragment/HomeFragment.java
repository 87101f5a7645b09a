/*
 * Builds a news home screen from four server replies. When the view is created, it sends four POST
 * requests through VolleyUtils, each tagged with a remark string. onVolleyResponse uses that
 * remark to route each non-empty reply to a parser. Each parser clears its list, fills it from a
 * JSON array and sets a fresh adapter on the banner ViewPager2, the category row, the latest-news
 * list or the top-news ViewPager. Both pagers rebuild a row of dot indicators on every page
 * selection, and the banner pager also advances itself through sliderHandler until onDestroyView
 * cancels it. The shared progress bar is shown before the requests and hidden by the banner,
 * latest-news and top-news parsers and by onVolleyError.
 */
package com.ixvinex.abhinews24.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.VolleyError;
import com.ixvinex.abhinews24.ApiConstants;
import com.ixvinex.abhinews24.R;
import com.ixvinex.abhinews24.VollerReponseListner;
import com.ixvinex.abhinews24.VolleyUtils;
import com.ixvinex.abhinews24.activity.CategoryActivity;
import com.ixvinex.abhinews24.activity.LatestNewsActivity;
import com.ixvinex.abhinews24.adaptor.BannerAdaptorViewPager2;
import com.ixvinex.abhinews24.adaptor.CategoryAdaptor;
import com.ixvinex.abhinews24.adaptor.LatestAdaptor;
import com.ixvinex.abhinews24.adaptor.TopNewsViewpagerAdaptor;
import com.ixvinex.abhinews24.model.CategoryPOJO;
import com.ixvinex.abhinews24.model.NewsPOJO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the listener so it can be passed to every postVolleyApis call, which then reports
 * results back through the callbacks at the end of this class.
 */
public class HomeFragment extends Fragment implements VollerReponseListner {
    ViewPager2 viewPager;
    Timer timer;
    LinearLayout banner_dots, top_newsdots;
    /**
     * currentPage is the next index autoScrollViewPager moves to. custom_pos is only read as the
     * dot index to highlight when a banner list is first shown.
     */
    int currentPage = 0, custom_pos = 0;
    /**
     * Top-news counterparts of the two banner fields above, used by autoScrollTopNewsViewPager and
     * rvTopNewsFunction.
     */
    int topnews_currentPage = 0, topnews_custom_pos = 0;
    /**
     * Used as the first delay of the Timer tasks in the two auto-scroll methods; the slider
     * handler uses only PERIOD_MS.
     */
    final long DELAY_MS = 500;//delay in milliseconds before task is to be executed
    /**
     * Interval between automatic page changes (timer or slider), in milliseconds.
     */
    final long PERIOD_MS = 3000; // time in milliseconds between successive task executions.
    /**
     * Each parser clears its list before refilling it, so a repeated response replaces the items
     * instead of appending them. The dot counts are taken from these sizes.
     */
    ArrayList<NewsPOJO> banner_list = new ArrayList<>(), latest_news_list = new ArrayList<>(), top_news_list = new ArrayList<>();
    RecyclerView rv_category, rv_latest_news;
    TextView category_viewall, latest_viewall;
    LinearLayoutManager horizontalLayput;
    ArrayList<CategoryPOJO> categoryPOJOArrayList = new ArrayList<>();
    ProgressBar progressBar;
    RecyclerView.LayoutManager rv_categoryManager, rv_latestManger;
    ViewPager top_news_pager;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * posted runnables run there and may touch the pager.
     */
    private Handler sliderHandler = new Handler();
    /**
     * Moves the banner pager forward by one page. Because the selection it causes posts this
     * runnable again, the pager keeps advancing every PERIOD_MS. The index only grows here, so any
     * wrap-around is left to the adapter's page count.
     */
    private Runnable sliderRunnable = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        viewPager = view.findViewById(R.id.view_pager);
        banner_dots = view.findViewById(R.id.banner_dots);
        rv_category = view.findViewById(R.id.rv_category);
        category_viewall = view.findViewById(R.id.category_viewall);
        rv_categoryManager = new LinearLayoutManager(getActivity());
        horizontalLayput = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rv_category.setLayoutManager(horizontalLayput);
        top_news_pager = view.findViewById(R.id.topnews_view_pager);
        top_newsdots = view.findViewById(R.id.topnews_dots);

        latest_viewall = view.findViewById(R.id.latest_news_viewall);
        rv_latest_news = view.findViewById(R.id.rv_latest_news);
        // A grid with a span count of 1 lays items out as a single vertical column.
        rv_latestManger = new GridLayoutManager(getContext(), 1);
        rv_latest_news.setLayoutManager(rv_latestManger);

        // Without a network connection no request is sent and only a toast is shown, so every
        // list, adapter and dot row stays empty.
        if (ApiConstants.isNetworkAvailable(getActivity())) {
            progressBar.setVisibility(View.VISIBLE);
            // One empty parameter map is shared by all four requests, since none of them sends a
            // body field.
            HashMap<String, String> params = new HashMap<>();
            // The last argument is the remark that onVolleyResponse switches on, so it must match
            // the strings checked there. The replies may arrive in any order, and each parser
            // touches only its own views plus the shared progress bar.
            new VolleyUtils().postVolleyApis(getActivity(), "https://www.news-portal.example/api/homepage_banner.php", params, HomeFragment.this, "banner");
            new VolleyUtils().postVolleyApis(getActivity(), "https://www.news-portal.example/api/fetch_news_category.php", params, HomeFragment.this, "category");
            new VolleyUtils().postVolleyApis(getActivity(), "https://www.news-portal.example/api/fetch_latest_news.php", params, HomeFragment.this, "latest_news");
            new VolleyUtils().postVolleyApis(getActivity(), "https://www.news-portal.example/api/top_news.php", params, HomeFragment.this, "top_news");
        } else {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.internet_connection_message), Toast.LENGTH_SHORT).show();
        }


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pending advance would keep moving the destroyed pager; a new view posts its own.
        sliderHandler.removeCallbacks(sliderRunnable);
    }

    /**
     * Reads each object's sixteen string fields in constructor order into a NewsPOJO. getString
     * throws JSONException when a key is missing, which stops the loop; items parsed so far stay
     * in the list, but no adapter is set for that reply.
     */
    private void rvLatestNewsFunction(String response) {
        latest_news_list.clear();
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String id = obj.getString("id");
                String heading = obj.getString("heading");
                String slug_url = obj.getString("slug_url");
                String content_detail = obj.getString("content_detail");
                String image = obj.getString("image");
                String category = obj.getString("category");
                String subcategory = obj.getString("subcategory");
                String meta_keyword = obj.getString("meta_keyword");
                String meta_title = obj.getString("meta_title");
                String meta_description = obj.getString("meta_description");
                String action_date = obj.getString("action_date");
                String breaking_news = obj.getString("breaking_news");
                String status = obj.getString("status");
                String publish_date = obj.getString("publish_date");
                String likecount = obj.getString("likecount");
                String viewcount = obj.getString("viewcount");
                latest_news_list.add(new NewsPOJO(id, heading, slug_url, content_detail, image, category, subcategory, meta_keyword, meta_title, meta_description, action_date, breaking_news, status, publish_date, likecount, viewcount));
            }
            // A new adapter is created for each reply instead of notifying an existing one, so the
            // list is redrawn from scratch.
            LatestAdaptor latestAdaptor = new LatestAdaptor(getContext(), latest_news_list);
            rv_latest_news.setAdapter(latestAdaptor);
            progressBar.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }

        // This click handler is attached only after a latest_news reply arrives, even a malformed
        // one. Until then, tapping "view all" does nothing.
        latest_viewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), LatestNewsActivity.class));
            }
        });
    }

    /**
     * Parses the banner reply with the same field layout as the latest news, then shows it in the
     * ViewPager2 with its own dot row and self-advancing timer.
     */
    private void bannerSliderFunction(String response) {
        banner_list.clear();
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String id = obj.getString("id");
                String heading = obj.getString("heading");
                String slug_url = obj.getString("slug_url");
                String content_detail = obj.getString("content_detail");
                String image = obj.getString("image");
                String category = obj.getString("category");
                String subcategory = obj.getString("subcategory");
                String meta_keyword = obj.getString("meta_keyword");
                String meta_title = obj.getString("meta_title");
                String meta_description = obj.getString("meta_description");
                String action_date = obj.getString("action_date");
                String breaking_news = obj.getString("breaking_news");
                String status = obj.getString("status");
                String publish_date = obj.getString("publish_date");
                String likecount = obj.getString("likecount");
                String viewcount = obj.getString("viewcount");
                banner_list.add(new NewsPOJO(id, heading, slug_url, content_detail, image, category, subcategory, meta_keyword, meta_title, meta_description, action_date, breaking_news, status, publish_date, likecount, viewcount));
            }
            Log.e("Banner_size", "" + banner_list.size());
            // The adapter is given the pager itself as well as the list and context.
            BannerAdaptorViewPager2 bannerAdaptorViewPager2 = new BannerAdaptorViewPager2(getContext(), banner_list, viewPager);

            viewPager.setAdapter(bannerAdaptorViewPager2);
            // custom_pos stays 0, so the first dot starts out highlighted on every load.
            prepareBannerDots(custom_pos);
            // Every selection, whether from a swipe or from sliderRunnable, restarts the countdown
            // to the next automatic advance.
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // The highlighted dot follows the selected page, as the adapter's pages do.
                    // With 3 banners, pages 0, 1, 2, 3, 4 highlight dots 0, 1, 2, 0, 1.
                    prepareBannerDots(position % banner_list.size());
                    // Removing any pending advance before posting keeps at most one queued.
                    // Without it, a manual swipe would start a second chain and pages would change
                    // twice as often.
                    sliderHandler.removeCallbacks(sliderRunnable);
                    sliderHandler.postDelayed(sliderRunnable, PERIOD_MS); //slide duration 3 seconds
                }

            });


            progressBar.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Timer runs its task on a background thread, so the task only posts Update to a Handler
     * created on the calling thread, and the pager is changed there. The first move comes after
     * DELAY_MS, then one every PERIOD_MS. Each call replaces the shared timer field.
     */
    private void autoScrollViewPager(ViewPager view_pager_image) {
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Resetting at Integer.MAX_VALUE keeps the post-increment below from overflowing
                // into a negative page index.
                if (currentPage == Integer.MAX_VALUE) {
                    currentPage = 0;
                }
                // Post-increment shows the current value and then advances it: the first run
                // selects page 0, the next page 1, and so on, each with a smooth scroll.
                view_pager_image.setCurrentItem(currentPage++, true);
            }
        };
        timer = new Timer(); // This will create a new Thread
        timer.schedule(new TimerTask() { // task to be scheduled

            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);
    }

    /**
     * Rebuilds the banner dot row from scratch, with one ImageView per banner. Only the index
     * equal to currentPage gets the active drawable, so a value outside 0 to size-1 leaves every
     * dot inactive.
     */
    private void prepareBannerDots(int currentPage) {
        if (banner_dots.getChildCount() > 0)
            banner_dots.removeAllViews();
        ImageView dots[] = new ImageView[banner_list.size()];
        for (int i = 0; i < banner_list.size(); i++) {
            // Once the fragment is detached, getContext() returns null and each dot is skipped,
            // which leaves the row empty instead of throwing.
            if (getContext() != null) {
                dots[i] = new ImageView(getActivity());
                if (i == currentPage) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active_dots));
                } else
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.inactive_dots));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // setMargins takes raw pixels, so the 4-pixel gap between dots is not scaled for
                // screen density.
                params.setMargins(4, 0, 4, 0);
                banner_dots.addView(dots[i], params);
            }
        }
    }

    /**
     * Parses nine string fields per category into CategoryPOJO and shows them in the horizontal
     * list. Unlike the other parsers, it never changes the progress bar, and a missing key stops
     * parsing the same way.
     */
    private void rvCategoryFunction(String response) {

        categoryPOJOArrayList.clear();
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String id = obj.getString("id");
                String category = obj.getString("category");
                String cat_order = obj.getString("cat_order");
                String slug_url = obj.getString("slug_url");
                String description = obj.getString("description");
                String image = obj.getString("image");
                String meta_keyword = obj.getString("meta_keyword");
                String meta_title = obj.getString("meta_title");
                String meta_description = obj.getString("meta_description");
                categoryPOJOArrayList.add(new CategoryPOJO(id, category, cat_order, slug_url, description, image, meta_keyword, meta_title, meta_description));
            }

            CategoryAdaptor categoryAdaptor = new CategoryAdaptor(getContext(), categoryPOJOArrayList);
            rv_category.setAdapter(categoryAdaptor);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // As with latest news, "view all" is wired only once a category reply has been handled.
        category_viewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), CategoryActivity.class));
            }
        });

    }

    /**
     * Parses top news with the same sixteen-field layout, shuffles it and shows it in the classic
     * ViewPager with its own dot row.
     */
    private void rvTopNewsFunction(String response) {
        top_news_list.clear();
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String id = obj.getString("id");
                String heading = obj.getString("heading");
                String slug_url = obj.getString("slug_url");
                String content_detail = obj.getString("content_detail");
                String image = obj.getString("image");
                String category = obj.getString("category");
                String subcategory = obj.getString("subcategory");
                String meta_keyword = obj.getString("meta_keyword");
                String meta_title = obj.getString("meta_title");
                String meta_description = obj.getString("meta_description");
                String action_date = obj.getString("action_date");
                String breaking_news = obj.getString("breaking_news");
                String status = obj.getString("status");
                String publish_date = obj.getString("publish_date");
                String likecount = obj.getString("likecount");
                String viewcount = obj.getString("viewcount");
                top_news_list.add(new NewsPOJO(id, heading, slug_url, content_detail, image, category, subcategory, meta_keyword, meta_title, meta_description, action_date, breaking_news, status, publish_date, likecount, viewcount));

            }
            // The shuffle happens before the adapter and dots are built, so the page order and the
            // dot positions both follow the shuffled order and differ on each load.
            Collections.shuffle(top_news_list); // show top news in random order
            TopNewsViewpagerAdaptor topNewsViewpagerAdaptor = new TopNewsViewpagerAdaptor(getContext(), top_news_list);
            top_news_pager.setAdapter(topNewsViewpagerAdaptor);
            // topnews_custom_pos stays 0, so the first dot is active on every load, as the new
            // adapter starts at its first page. Later dot changes come from onPageSelected instead.
            prepareTopNewsDots(topnews_custom_pos);
            // Each selection redraws the dots with the raw page position as the active index. For
            // example, moving to page 2 of 5 highlights the third dot.
            top_news_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    prepareTopNewsDots(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


            progressBar.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Same Timer-to-Handler pattern as autoScrollViewPager, but it counts with topnews_currentPage
     * and drives the pager that is passed in. It also overwrites the shared timer field.
     */
    private void autoScrollTopNewsViewPager(ViewPager top_news_pager) {
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                if (topnews_currentPage == Integer.MAX_VALUE) {
                    topnews_currentPage = 0;
                }
                top_news_pager.setCurrentItem(topnews_currentPage++, true);
            }
        };
        timer = new Timer(); // This will create a new Thread
        timer.schedule(new TimerTask() { // task to be scheduled

            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);
    }

    /**
     * Top-news version of prepareBannerDots, sized from top_news_list. It creates the ImageViews
     * from getContext() rather than getActivity().
     */
    private void prepareTopNewsDots(int currentPage) {
        if (top_newsdots.getChildCount() > 0)
            top_newsdots.removeAllViews();
        ImageView dots[] = new ImageView[top_news_list.size()];
        for (int i = 0; i < top_news_list.size(); i++) {
            if (getContext() != null) {
                dots[i] = new ImageView(getContext());
                if (i == currentPage)
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active_dots));
                else
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.inactive_dots));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(4, 0, 4, 0);
                top_newsdots.addView(dots[i], params);
            }
        }
    }

    /**
     * Logs both values, then routes a non-empty reply to the parser whose remark matches. An empty
     * reply or an unknown remark is ignored, and the progress bar is left as it was.
     */
    @Override
    public void onVolleyResponse(String response, String remark) {
        Log.e("Homepage", "response" + response);
        Log.e("Homepage", "remark" + remark);
        if (!response.equals("")) {
            if (remark.equals("category")) {
                rvCategoryFunction(response);
            }
            if (remark.equals("banner")) {
                bannerSliderFunction(response);
            }
            if (remark.equals("latest_news")) {
                rvLatestNewsFunction(response);
            }
            if (remark.equals("top_news")) {
                rvTopNewsFunction(response);
            }

        }

    }

    /**
     * The error carries no remark, so the fragment cannot tell which request failed; it only hides
     * the progress bar.
     */
    @Override
    public void onVolleyError(VolleyError error) {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * This screen takes no action on update callbacks. Only postVolleyApis requests are sent from
     * it.
     */
    @Override
    public void onVolleyUpdateError(VolleyError error) {

    }

    @Override
    public void onVolleyUpdateResponse(String response, String remark) {

    }
}
