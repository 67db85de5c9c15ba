package com.zalrevex.miwitracker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a watch's chat, newest first. A voice message has Url and its length in seconds
 * in Long; FromWatch tells who sent it.
 */
public class HomeChatReturnModel {
    public int State;
    public String Message = "";
    public List<ItemsBean> Items = new ArrayList<>();

    public static class ItemsBean {
        public String Content = "";
        public String Url = "";
        /**
         * Named Long to match the JSON key, which Gson reads by this exact name, so it cannot be
         * renamed alone.
         */
        public int Long;
        public boolean FromWatch;
        public String SendTime = "";
    }
}
