/*
 * View hooks that set or hide the text of a notice count.
 */
package com.elrabex.survey.callback;

public interface NoticeCountView {
    public void setNoticeText(String text);

    public void hideNotice();
}
