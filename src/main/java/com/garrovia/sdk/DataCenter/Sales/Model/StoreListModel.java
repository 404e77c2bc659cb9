/*
 * Serializable holder for one store and its products; each accessor stores or returns its value
 * directly and derives nothing.
 */
package com.garrovia.sdk.DataCenter.Sales.Model;

import java.io.Serializable;

public class StoreListModel implements Serializable {
    private String storeUuid;
    /**
     * storeScore is kept as a String, so any numeric comparison needs parsing that tolerates null
     * or non-numeric text.
     */
    private String storeScore;
    private String storeName;
    private String companyIntroduct;
    private String logoPath;
    /**
     * The array is held by reference; Java serialization of a non-null productList also requires
     * ProductListModel to be Serializable.
     */
    private ProductListModel[] productList;

    public String getStoreUuid(){
        return storeUuid;
    }

    public void setStoreUuid(String storeUuid){
        this.storeUuid=storeUuid;
    }

    public String getStoreScore(){
        return storeScore;
    }

    public void setStoreScore(String storeScore){
        this.storeScore=storeScore;
    }

    public String getStoreName(){
        return storeName;
    }

    public void setStoreName(String storeName){
        this.storeName=storeName;
    }

    public String getCompanyIntroduct(){
        return companyIntroduct;
    }

    public void setCompanyIntroduct(String companyIntroduct){
        this.companyIntroduct=companyIntroduct;
    }

    public String getLogoPath(){
        return logoPath;
    }

    public void setLogoPath(String logoPath){
        this.logoPath=logoPath;
    }

    public ProductListModel[] getProductList(){
        return productList;
    }

    public void setProductList(ProductListModel[] productList){
        this.productList=productList;
    }
}
