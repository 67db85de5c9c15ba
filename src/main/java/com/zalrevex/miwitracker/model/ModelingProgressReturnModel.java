package com.zalrevex.miwitracker.model;

/**
 * Modelling state of a device; Item exists before any answer, so it can be read at once.
 */
public class ModelingProgressReturnModel {
    public int State;
    public ItemBean Item = new ItemBean();

    /**
     * state starts at 0, which reads as modelling until a reply says otherwise.
     */
    public static class ItemBean {
        /**
         * -1 profile incomplete, 0 modelling, 1 initial assessment, 2 finished.
         */
        public int state;
        /**
         * 0 to 1.
         */
        public float progress;
        public int isFirstModeling;
        public int initScaleState;
    }
}
