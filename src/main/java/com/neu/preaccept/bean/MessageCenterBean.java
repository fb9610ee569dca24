/*
 * Carries a list of notes beside whatever BaseBean holds; each note has a title, content and a
 * sysdate string. The list is stored and returned by reference, not copied.
 */
package com.neu.preaccept.bean;

import java.util.List;

public class MessageCenterBean extends BaseBean {
    private List<NoteListBean> noteList;

    public List<NoteListBean> getNoteList() {
        return noteList;
    }

    public void setNoteList(List<NoteListBean> noteList) {
        this.noteList = noteList;
    }

    public static class NoteListBean {
        private String title;
        private String content;
        /**
         * Kept as a string, so no date parsing or format check happens here. The notes keep
         * whatever order the list was built in.
         */
        private String sysdate;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSysdate() {
            return sysdate;
        }

        public void setSysdate(String sysdate) {
            this.sysdate = sysdate;
        }
    }
}
