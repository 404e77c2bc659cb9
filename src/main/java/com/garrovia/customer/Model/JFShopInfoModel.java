/*
 * List row, typed through the item type inherited from RecyclerBaseObject, carrying jf, name and
 * pic strings plus an isLogin value. isLogin is a String, not a boolean, and it can be set but has
 * no getter here.
 */
package com.garrovia.customer.Model;

import com.garrovia.sdk.Base.RecyclerBaseObject;

public class JFShopInfoModel extends RecyclerBaseObject {
    private String isLogin;
    private String jf;
    private String name;
    private String pic;

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public String getJf() {
        return jf;
    }

    public void setJf(String jf) {
        this.jf = jf;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
