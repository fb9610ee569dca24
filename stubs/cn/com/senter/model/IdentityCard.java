// Stand-in for cn.com.senter.model.IdentityCard of the Senter ID-card reader SDK (vendor library,
// not available): the fields the project's code reads and writes.
package cn.com.senter.model;

import java.io.Serializable;

public class IdentityCard implements Serializable {
    public String name;
    public String gender;
    public String ehtnic;
    public String birthday;
    public String address;
    public String number;
    public String signedBy;
    public String startDate;
    public String endDate;
    public String enname;
    public String type;
    public String version;
    public String passnumber;
    public String numberofissue;

    public String DN;
    public String SAMID;
    public String UID;
    public byte[] originalBytes;
    public String originalString;
    public byte[] picwlt;
    public String checkcode;
    public String Uuid;
    public String TimeTag;
    public String SignStr;
    public String SignStrField;
    public String procId;
    public String photoSign;
    public String photoSignField;
    public int httpresult;
    public String factory_id;
    public String device_id;
    public String device_pid;
    public String device_vid;
}
