/*
 * Three int state codes with gaps between them: 0, 3 and 13.
 */
package com.fenleren.android.evaluation;

public class EvaluationStates {
        public static final int STATE_IDLE = 0;
        public static final int STATE_LOADING = 3;
        public static final int STATE_FINISHED = 13;

    }
