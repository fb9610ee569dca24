/*
 * Holds a paged photo-query response: an outer code, detail and maxpage, and a MessageData body
 * with its own code and detail, a photoInfoMax value and a list of PhotoInfo entries. Both levels
 * have a code field, and the class does not reconcile them.
 */
package com.neu.preaccept.model;

import java.util.List;

public class ResponsePhoto {

    private String code;//接口调用状态信息（0表示成功，其它表示失败）
    private String detail;//接口异常的详细描述(成功时值为For linkob)

    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int maxpage;//总页面数

    private MessageData msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getMaxpage() {
        return maxpage;
    }

    public void setMaxpage(int maxpage) {
        this.maxpage = maxpage;
    }

    public MessageData getMsg() {
        return msg;
    }

    public void setMsg(MessageData msg) {
        this.msg = msg;
    }


    /**
     * A non-static inner class, so each instance is tied to an enclosing ResponsePhoto; code
     * outside the class must create one as response.new MessageData().
     */
    public class MessageData{

        private String code;//接口调用状态信息（0表示成功，其它表示失败）

        private String detail;//接口异常的详细描述(成功时值为For linkob)

        private int photoInfoMax;//标识是否要调用分批获取业务接口

        private List<PhotoInfo> photoInfo;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getPhotoInfoMax() {
            return photoInfoMax;
        }

        public void setPhotoInfoMax(int photoInfoMax) {
            this.photoInfoMax = photoInfoMax;
        }

        public List<PhotoInfo> getPhotoInfo() {
            return photoInfo;
        }

        public void setPhotoInfo(List<PhotoInfo> photoInfo) {
            this.photoInfo = photoInfo;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
