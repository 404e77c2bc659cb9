/*
 * Serializable wrapper that holds one CommentModel array; GoodsDetailModel keeps an instance of it
 * as its comment list.
 */
package com.garrovia.customer.Model;

import java.io.Serializable;

public class CommentModelList implements Serializable {

	private CommentModel[] comment_list;

	public CommentModel[] getComment_list() {
		return comment_list;
	}

	public void setComment_list(CommentModel[] comment_list) {
		this.comment_list = comment_list;
	}

}
