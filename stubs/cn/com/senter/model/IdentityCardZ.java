// Stand-in for cn.com.senter.model.IdentityCardZ of the Senter ID-card reader SDK (vendor library,
// not available): the decoded card as the project's code fills it from the server's JSON.
package cn.com.senter.model;

import java.io.Serializable;

public class IdentityCardZ implements Serializable {
    public String type;
    public String name;
    public String enname;
    public String gender;
    public String genderCode;
    public String ethnicity;
    public String ehtnicCode;
    public String birth;
    public String address;
    public String cardNo;
    public String authority;
    public String period;
    public String startDate;
    public String endDate;
    public String version;
    public String passnumber;
    public String numberofissue;
    public byte[] avatar;
    public String pictureBase64;
    public byte[] picwlt;
    public String dn;
    public String Uuid;
    public String TimeTag;
    public String SignStr;
    public String SignStrField;
    public String procId;
    public String photoSign;
    public String photoSignField;
}
