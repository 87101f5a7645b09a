/*
 * Holds a news item's sixteen fields, all as Strings, exactly as the constructor receives them.
 * Seven getters read fields back. The fields have package access, so the other nine are reachable
 * only from within this package.
 */
package com.ixvinex.abhinews24.model;

/**
 * One news item, with the sixteen fields of the server's news objects in their reply order.
 */
public class NewsPOJO {
    /**
     * Counts and flags such as likecount, viewcount and breaking_news stay Strings, so arithmetic
     * or comparison needs parsing first.
     */
    String id, heading, slug_url, content_detail, image, category, subcategory, meta_keyword, meta_title,
            meta_description, action_date, breaking_news, status, publish_date, likecount, viewcount;

    /**
     * Sixteen positional String parameters in the server's key order. ListScreenActivity.newsList
     * and the tests pass them in that same order, and a swapped pair would compile and mislabel
     * the data.
     */
    public NewsPOJO(String id, String heading, String slug_url, String content_detail, String image, String category,
                    String subcategory, String meta_keyword, String meta_title, String meta_description,
                    String action_date, String breaking_news, String status, String publish_date,
                    String likecount, String viewcount) {
        this.id = id;
        this.heading = heading;
        this.slug_url = slug_url;
        this.content_detail = content_detail;
        this.image = image;
        this.category = category;
        this.subcategory = subcategory;
        this.meta_keyword = meta_keyword;
        this.meta_title = meta_title;
        this.meta_description = meta_description;
        this.action_date = action_date;
        this.breaking_news = breaking_news;
        this.status = status;
        this.publish_date = publish_date;
        this.likecount = likecount;
        this.viewcount = viewcount;
    }

    public String getId() {
        return id;
    }

    public String getHeading() {
        return heading;
    }

    public String getContent_detail() {
        return content_detail;
    }

    public String getImage() {
        return image;
    }

    public String getCategory() {
        return category;
    }

    public String getAction_date() {
        return action_date;
    }

    /**
     * getView_count reads the field viewcount, so the getter's name differs from the field's.
     */
    public String getView_count() {
        return viewcount;
    }
}
