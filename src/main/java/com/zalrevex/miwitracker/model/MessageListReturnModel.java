package com.zalrevex.miwitracker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the SMS messages a watch received, newest first.
 */
public class MessageListReturnModel {
    public int State;
    public String Message = "";
    /**
     * Starts empty, so a page with no Items field iterates as nothing.
     */
    public List<ItemsBean> Items = new ArrayList<>();

    public static class ItemsBean {
        public int Id;
        public String PhoneNum = "";
        public String Content = "";
        public String SendTime = "";
    }
}
