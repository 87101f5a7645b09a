/*
 * Holds a category's nine fields as the constructor receives them; only the id and the name can be
 * read back.
 */
package com.ixvinex.abhinews24.model;

/**
 * One news category, with the nine fields of the server's category objects in their reply order.
 */
public class CategoryPOJO {
    /**
     * Every field, cat_order included, is kept as a String, so sorting by it would compare text
     * rather than numbers.
     */
    String id, category, cat_order, slug_url, description, image, meta_keyword, meta_title, meta_description;

    public CategoryPOJO(String id, String category, String cat_order, String slug_url, String description,
                        String image, String meta_keyword, String meta_title, String meta_description) {
        this.id = id;
        this.category = category;
        this.cat_order = cat_order;
        this.slug_url = slug_url;
        this.description = description;
        this.image = image;
        this.meta_keyword = meta_keyword;
        this.meta_title = meta_title;
        this.meta_description = meta_description;
    }

    public String getId() {
        return id;
    }

    /**
     * Reads the category field; there is no field named cat_name.
     */
    public String getCat_name() {
        return category;
    }
}
