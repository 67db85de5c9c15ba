package com.zalrevex.miwitracker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the photos a watch took, newest first.
 */
public class PhotoListReturnModel {
    public int State;
    public String Message = "";
    /**
     * Empty, not null, when a page carries no Items; Url likewise starts empty.
     */
    public List<ItemsBean> Items = new ArrayList<>();

    public static class ItemsBean {
        public int Id;
        public String Url = "";
        public String CreateTime = "";
    }
}
