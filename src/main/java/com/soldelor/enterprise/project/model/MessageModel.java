/*
 * Carries one message as private fields read through getters; the read state is the only field
 * with a setter, so code holding a message can mark it read in place.
 */
package com.soldelor.enterprise.project.model;

/**
 * One message; state 0 is unread, 1 read. redirect_url is "" when the message links nowhere.
 */
public class MessageModel {
    private int id;
    private String title;
    private String content;
    private String create_time;
    private String redirect_url;
    private int state;

    public int getId() {
        return id;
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

    public String getRedirect_url() {
        return redirect_url;
    }

    public int getState() {
        return state;
    }

    /**
     * No check limits the value to the 0 and 1 described above.
     */
    public void setState(int state) {
        this.state = state;
    }
}
