/*
 * Request body for answers. Gson writes the private fields under their declared names, so did,
 * keyCode and answer go out as they stand.
 */
package com.zalrevex.miwitracker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers to the questionnaire keyCode for device did.
 */
public class PsychScalesRequestModel {
    private String did;
    private String keyCode;
    private List<AnswerBean> answer = new ArrayList<>();

    public void setDid(String did) {
        this.did = did;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    /**
     * Hands back the list itself, so callers add AnswerBean entries to it directly.
     */
    public List<AnswerBean> getAnswer() {
        return answer;
    }

    public static class AnswerBean {
        /**
         * qid is an int here, while the question's qid comes as a String.
         */
        private int qid;
        private String value;

        public void setQid(int qid) {
            this.qid = qid;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
