package com.garrovia.customer.Custome.view;

/**
 * One notice of a ScrollViewTextView: a tag, the text shown and the link a tap passes on.
 */
public class ScrollViewTextViewEnity {
    public String tag;
    public String title;
    public String url;

    public ScrollViewTextViewEnity(String tag, String title, String url) {
        this.tag = tag;
        this.title = title;
        this.url = url;
    }
}
