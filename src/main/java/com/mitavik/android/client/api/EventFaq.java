package com.mitavik.android.client.api;

import java.io.Serializable;

/**
 * One question and answer of a venue's FAQ. The texts may hold HTML.
 */
public class EventFaq implements Serializable {
    private String question;
    private String answer;

    public EventFaq() {

    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
