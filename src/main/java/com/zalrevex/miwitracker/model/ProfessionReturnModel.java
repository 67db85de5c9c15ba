package com.zalrevex.miwitracker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The professions a wearer can pick, by code No.
 */
public class ProfessionReturnModel {
    public int State;
    /**
     * Named Item, not Items, to match the reply's key exactly.
     */
    public List<ItemBean> Item = new ArrayList<>();

    public static class ItemBean {
        public int No;
        public String Text;
    }
}
