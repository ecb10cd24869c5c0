package com.selterio.app.bean;

/**
 * Score check: status says whether the coins suffice, data.score is what the tool costs.
 */
public class ScoreCheckResponse {
    private boolean status;
    private String des;
    private DataBean data;

    public boolean getStatus() {
        return status;
    }

    public String getDes() {
        return des;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int score;

        public int getScore() {
            return score;
        }
    }
}
