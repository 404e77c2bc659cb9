/*
 * Plain bean for one image record, with every field, ids and sort order included, kept as a
 * String.
 */
package com.garrovia.customer.Model;

/**
 * Unlike most neighbouring models, it does not implement Serializable.
 */
public class ImageModel {
	private String file_id;
	private String goods_id;
	private String image_id;
	private String image_url;
	/**
	 * Held as text, so a string comparison puts "10" before "9"; parse it first to sort
	 * numerically.
	 */
	private String sort_order;
	private String thumbnail;

	public String getFile_id() {
		return file_id;
	}

	public void setFile_id(String file_id) {
		this.file_id = file_id;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getImage_id() {
		return image_id;
	}

	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getSort_order() {
		return sort_order;
	}

	public void setSort_order(String sort_order) {
		this.sort_order = sort_order;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

}
