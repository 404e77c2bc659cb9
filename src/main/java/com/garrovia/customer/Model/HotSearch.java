/*
 * Supplies a fixed list of hot search terms, which getHotData rebuilds on each call.
 */
package com.garrovia.customer.Model;

import java.util.ArrayList;
import java.util.List;

public class HotSearch {


    private static ArrayList<String> names = new ArrayList<>();

    public static List<String> getHotData() {
        // A new list is made on each call, so lists returned earlier are not altered; it holds 15
        // entries in fixed order, with repeats kept.
        names = new ArrayList<>();
        names.add("男款上衣");
        names.add("小白鞋");
        names.add("泳衣");
        names.add("小白鞋");
        names.add("度假裙");
        names.add("小白鞋");
        names.add("泳衣");
        names.add("小白鞋");
        names.add("泳衣");
        names.add("男款上衣");
        names.add("男款上衣");
        names.add("小白鞋");
        names.add("泳衣");
        names.add("小白鞋");
        names.add("度假裙");
        return names;
    }

}
