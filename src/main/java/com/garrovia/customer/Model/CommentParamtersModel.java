/*
 * Serializable holder for a comment's text, type and recId, filled through setters only; the class
 * itself offers no getter to read the values back.
 */
package com.garrovia.customer.Model;

import java.io.Serializable;

public class CommentParamtersModel implements Serializable {
    private String commentText;
    private String commentType;
    private String recId;

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }
}
