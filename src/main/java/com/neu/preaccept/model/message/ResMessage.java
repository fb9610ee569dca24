/*
 * Response model that adds a list of Mess entries to BaseBean.
 */
package com.neu.preaccept.model.message;

import com.neu.preaccept.bean.BaseBean;

import java.util.ArrayList;

public class ResMessage extends BaseBean {
    public ArrayList<Mess> messages;
}
