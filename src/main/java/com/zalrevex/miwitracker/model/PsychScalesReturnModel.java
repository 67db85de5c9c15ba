/*
 * Reply holding one questionnaire. Gson fills the private fields by reflection under their
 * declared names, so the JSON keys must match State, Message, Item, keyCode, topics, qid, title,
 * option, no and text exactly.
 */
package com.zalrevex.miwitracker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A questionnaire: its keyCode and its topics, each with its options.
 */
public class PsychScalesReturnModel {
    private int State;
    private String Message = "";
    /**
     * Starts as an empty ItemBean, so getItem() can be read when the reply has no Item key; an
     * explicit JSON null makes it null.
     */
    private ItemBean Item = new ItemBean();

    public int getState() {
        return State;
    }

    public String getMessage() {
        return Message;
    }

    public ItemBean getItem() {
        return Item;
    }

    public static class ItemBean {
        private String keyCode;
        /**
         * Starts empty, so a reply without topics gives an empty list.
         */
        private List<TopicsBean> topics = new ArrayList<>();

        public String getKeyCode() {
            return keyCode;
        }

        public List<TopicsBean> getTopics() {
            return topics;
        }

        public static class TopicsBean {
            /**
             * Held as a String, so it must be parsed before it goes into an answer's int qid.
             */
            private String qid;
            private String title;
            private List<OptionBean> option = new ArrayList<>();

            public String getQid() {
                return qid;
            }

            public String getTitle() {
                return title;
            }

            public List<OptionBean> getOption() {
                return option;
            }

            /**
             * isCheck is the user's choice; it is not part of the answer from the server.
             */
            public static class OptionBean {
                /**
                 * no is the option's code.
                 */
                private int no;
                private String text;
                private boolean isCheck;

                public int getNo() {
                    return no;
                }

                public String getText() {
                    return text;
                }

                public boolean getIsCheck() {
                    return isCheck;
                }

                public void setIsCheck(boolean isCheck) {
                    this.isCheck = isCheck;
                }
            }
        }
    }
}
