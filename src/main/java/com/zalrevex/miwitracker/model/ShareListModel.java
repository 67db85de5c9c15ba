package com.zalrevex.miwitracker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The users who watch one device; IsShared is false for its master.
 */
public class ShareListModel extends BaseModel {
    public int State;
    /**
     * Empty, not null, when the reply has no Items.
     */
    public List<ItemsBean> Items = new ArrayList<>();

    public static class ItemsBean {
        public int UserId;
        public String Username = "";
        public String RelationName = "";
        public boolean IsShared;
    }
}
