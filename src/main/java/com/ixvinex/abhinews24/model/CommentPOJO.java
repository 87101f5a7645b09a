/*
 * Holds a comment's five fields; only the name and the comment text can be read back.
 */
package com.ixvinex.abhinews24.model;

/**
 * One reader comment on an article (cms_id).
 */
public class CommentPOJO {
    /**
     * Each value is the string taken from the reply object.
     */
    String id, name, email, comment, cms_id;

    public CommentPOJO(String id, String name, String email, String comment, String cms_id) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.comment = comment;
        this.cms_id = cms_id;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }
}
