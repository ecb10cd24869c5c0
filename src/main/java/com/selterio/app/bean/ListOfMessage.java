/*
 * Splits the user's messages into two lists, unread and read, under one data object. Both lists
 * hold the same Message type, with an id, a title, content and a creation time. The flag getter is
 * getStatus.
 */
package com.selterio.app.bean;

import java.util.List;

/**
 * The user's messages, unread and read.
 */
public class ListOfMessage {

    private boolean status;
    private DataBean data;

    public boolean getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<Message> noreadlist;
        private List<Message> hasreadlist;

        public List<Message> getNoreadlist() {
            return noreadlist;
        }

        public List<Message> getHasreadlist() {
            return hasreadlist;
        }

        /**
         * Message is shared by both lists, so moving a message from unread to read needs no
         * conversion.
         */
        public static class Message {

            private int msg_id;
            private String title;
            private String content;
            private String create_time;

            public int getMsg_id() {
                return msg_id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
