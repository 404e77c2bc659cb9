/*
 * Reply envelope that adds return_code, token, sessionId and paging totals to MKBaseObject. Paging
 * can also arrive nested in Wm, which in turn holds an inner pager of the same type. parseModel
 * hands a JSON string and a target class to JSONUtil. getData narrows the return type to T but
 * still returns null.
 */
package com.garrovia.sdk.Business;

import com.garrovia.sdk.Utils.JSONUtil;

import java.io.Serializable;

public class MKBaseResponse<T> extends MKBaseObject implements Serializable {
    private String return_code;
    private String token;
    private String sessionId;
    private int totalPage;
    private int totalNum;
    private Wm wm;

    public static <T> T parseModel(String json, Class<T> clazz) {
        return JSONUtil.parseModel(json, clazz);
    }

    /**
     * Overrides only to give the T return type; the body still yields null.
     */
    @Override
    public T getData() {
        return null;
    }

    public String getReturn_code() {
        return return_code;
    }

    public String getToken() {
        return token;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public Wm getWm() {
        return wm;
    }

    /**
     * Paging block with its own totalPage and totalNum, separate from the top-level fields of the
     * same names.
     */
    public static class Wm implements Serializable {
        private int totalPage;
        private int totalNum;
        /**
         * Same type as its holder, so paging can nest; any level may be null.
         */
        private Wm pager;

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public Wm getPager() {
            return pager;
        }
    }
}
