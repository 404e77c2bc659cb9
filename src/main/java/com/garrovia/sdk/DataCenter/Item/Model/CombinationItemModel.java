/*
 * Holds one selectable product in a combination list: display strings, stock and price text,
 * attribute data and two UI flags. getTypeContent turns the productAttrValue array into a
 * space-separated name:value summary the first time it is read while the text still equals the
 * placeholder, then keeps returning that stored text. setTypeContent overrides the text, and
 * setting it back to the placeholder makes the next read rebuild it.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import java.io.Serializable;

public class CombinationItemModel implements Serializable {

    private String productName;
    private String centerImage;
    private String canMain;
    private String shopPrice;
    private String marketPrice;
    private String stock;
    private String productUuid;

    private ProductAttrStockModel productAttrStock;
    private String skuNo;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean isSelected = false;
    /**
     * selectAttrValues is stored separately from productAttrValue, and getTypeContent reads only
     * the latter.
     */
    private ChoosedAttributeInValueJson[] selectAttrValues;
    private boolean isShowChoose = false;
    /**
     * The placeholder prompt also serves as the "not built yet" marker checked in getTypeContent,
     * so changing it here requires the same change in that method.
     */
    private String typeContent ="请选择商品规格";
    private SpecJsonModel[] productAttrValue;

    public SpecJsonModel[] getProductAttrValue() {
        return productAttrValue;
    }

    public void setProductAttrValue(SpecJsonModel[] productAttrValue) {
        this.productAttrValue = productAttrValue;
    }

    public boolean isShowChoose() {
        return isShowChoose;
    }

    public void setIsShowChoose(boolean isShowChoose) {
        this.isShowChoose = isShowChoose;
    }
    /**
     * Requires productAttrValue to be non-null, since its length is read before anything else; an
     * empty array leaves the placeholder in place. Example: values Color=Red and Size=L build
     * "Color:Red Size:L". A later setProductAttrValue call does not refresh that text.
     */
    public String getTypeContent() {
        // Builds "name:value" pairs from the spec values while no spec text has been set yet
        if(productAttrValue.length>0
                && typeContent.equals("请选择商品规格")){

            StringBuffer content = null;
            int len = productAttrValue.length;

            for (int i=0; i<len; i++){
                SpecJsonModel obj = productAttrValue[i];
                // The first pass opens the buffer without a leading space and each later pass
                // prefixes one, so entries are separated by single spaces with none at either end.
                if(content == null){
                    content  = new StringBuffer("");
                    content.append(obj.getName()+":");
                    content.append(""+obj.getValue());
                }else{
                    content.append(" "+obj.getName()+":");
                    content.append(""+obj.getValue());
                }
            }
            if(content!=null){
                typeContent = content.toString();
            }else{
                typeContent = "请选择商品规格";
            }
        }
        return typeContent;
    }

    public void setTypeContent(String typeContent) {
        this.typeContent = typeContent;
    }

    public ChoosedAttributeInValueJson[] getSelectAttrValues() {
        return selectAttrValues;
    }

    public void setSelectAttrValues(ChoosedAttributeInValueJson[] selectAttrValues) {
        this.selectAttrValues = selectAttrValues;
    }

    public ProductAttrStockModel getProductAttrStock() {
        return productAttrStock;
    }

    public void setProductAttrStock(ProductAttrStockModel productAttrStock) {
        this.productAttrStock = productAttrStock;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public void setProductUuid(String productUuid) {
        this.productUuid = productUuid;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getCenterImage() {
        return centerImage;
    }

    public void setCenterImage(String centerImage) {
        this.centerImage = centerImage;
    }

    public String getCanMain() {
        return canMain;
    }

    public void setCanMain(String canMain) {
        this.canMain = canMain;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

}
