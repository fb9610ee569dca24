/*
 * Maps a photo-query response: one Rsp holding a response code, a description and a list of
 * entries, each entry carrying up to four photo names.
 */
package com.neu.preaccept.model;

import java.io.Serializable;
import java.util.List;

public class HistoryDetailReq implements Serializable {

    /**
     * QRY_RETENTION_PHOTOS_RSP : {"RESP_CODE":"0000","RESP_DESC":"成功","RESP_INFO":[{"PHOTO_NAME2":"kh4.png","PHOTO_NAME1":"kh3.jpg","PHOTO_NAME4":"kh6.png","PHOTO_NAME3":"kh5.jpg"}]}
     */

    public Rsp QRY_RETENTION_PHOTOS_RSP;

    /**
     * Rsp and RESP_INFO are non-static inner classes, so building one directly needs an enclosing
     * HistoryDetailReq instance.
     */
    public class Rsp implements Serializable {
        public String RESP_CODE;
        public String RESP_DESC;
        public List<RESP_INFO> RESP_INFO;
    }

    public class RESP_INFO implements Serializable {
        public String PHOTO_NAME2;
        public String PHOTO_NAME1;
        public String PHOTO_NAME4;
        public String PHOTO_NAME3;
    }
}
