/*
 * Groups twenty-eight String fields: certificate details, request serial numbers, a set of photo
 * names, matching options, a second set of certificate and chip-photo fields, retake details and a
 * staff id. Each field has a getter and setter that store or return the value unchanged, so every
 * field starts as null. No field depends on another, and the order of setter calls does not
 * matter.
 */
package com.neu.preaccept.model;

public class PhotoSync {
    /**
     * Accessor names keep the underscores, as in getCert_name, so JavaBeans introspection reports
     * the property as cert_name; renaming a field without its accessors splits the field name from
     * the property name.
     */
    private String cert_name;
    private String cert_num;
    private String cert_type;
    private String op_from;
    /**
     * req_swift_num and trade_type_code are free-form Strings; no format or length is checked
     * here.
     */
    private String req_swift_num;
    private String trade_type_code;
    /**
     * custReqSwiftNum and oldCustReqSwiftNum use camelCase while their neighbours use underscores,
     * so their accessors are getCustReqSwiftNum and getOldCustReqSwiftNum. The current and old
     * values are separate fields; setting one leaves the other untouched.
     */
    private String custReqSwiftNum;
    private String oldCustReqSwiftNum;
    /**
     * The nine photo_name fields are independent: nothing here orders them, requires any of them
     * or checks for duplicates, and photo_name11 is its own field, not an index into a list.
     */
    private String photo_name11;
    private String photo_name1;
    private String photo_name2;
    private String photo_name3;
    private String photo_name4;
    private String photo_name2a;
    private String photo_name2b;
    private String photo_name1a;
    private String photo_name1b;
    /**
     * menu_id, match_manner and face_match_manner accept any text; no allowed values are enforced
     * here.
     */
    private String menu_id;
    private String match_manner;
    private String face_match_manner;
    /**
     * The three _new_age certificate fields mirror cert_type, cert_num and cert_name but are set
     * separately; filling one group does not fill the other.
     */
    private String cert_type_new_age;
    private String cert_num_new_age;
    private String cert_name_new_age;
    /**
     * chip_photo_new and chip_photo_new_age form a similar pair, each a plain String with no link
     * to the photo_name fields.
     */
    private String chip_photo_new;
    private String chip_photo_new_age;
    /**
     * is_retake_photo is a String rather than a boolean, so any text, including null, is accepted;
     * retake_bms_accept_id is neither cleared nor checked when it changes.
     */
    private String is_retake_photo;
    private String retake_bms_accept_id;
    /**
     * staff_id is independent of op_from and the certificate fields; each must be set on its own.
     */
    private String staff_id;

    public String getCert_name() {
        return cert_name;
    }

    public void setCert_name(String cert_name) {
        this.cert_name = cert_name;
    }

    public String getCert_num() {
        return cert_num;
    }

    public void setCert_num(String cert_num) {
        this.cert_num = cert_num;
    }

    public String getCert_type() {
        return cert_type;
    }

    public void setCert_type(String cert_type) {
        this.cert_type = cert_type;
    }

    public String getOp_from() {
        return op_from;
    }

    public void setOp_from(String op_from) {
        this.op_from = op_from;
    }

    public String getReq_swift_num() {
        return req_swift_num;
    }

    public void setReq_swift_num(String req_swift_num) {
        this.req_swift_num = req_swift_num;
    }

    public String getTrade_type_code() {
        return trade_type_code;
    }

    public void setTrade_type_code(String trade_type_code) {
        this.trade_type_code = trade_type_code;
    }

    public String getCustReqSwiftNum() {
        return custReqSwiftNum;
    }

    public void setCustReqSwiftNum(String custReqSwiftNum) {
        this.custReqSwiftNum = custReqSwiftNum;
    }

    public String getOldCustReqSwiftNum() {
        return oldCustReqSwiftNum;
    }

    public void setOldCustReqSwiftNum(String oldCustReqSwiftNum) {
        this.oldCustReqSwiftNum = oldCustReqSwiftNum;
    }

    public String getPhoto_name11() {
        return photo_name11;
    }

    public void setPhoto_name11(String photo_name11) {
        this.photo_name11 = photo_name11;
    }

    public String getPhoto_name1() {
        return photo_name1;
    }

    public void setPhoto_name1(String photo_name1) {
        this.photo_name1 = photo_name1;
    }

    public String getPhoto_name2() {
        return photo_name2;
    }

    public void setPhoto_name2(String photo_name2) {
        this.photo_name2 = photo_name2;
    }

    public String getPhoto_name3() {
        return photo_name3;
    }

    public void setPhoto_name3(String photo_name3) {
        this.photo_name3 = photo_name3;
    }

    public String getPhoto_name4() {
        return photo_name4;
    }

    public void setPhoto_name4(String photo_name4) {
        this.photo_name4 = photo_name4;
    }

    public String getPhoto_name2a() {
        return photo_name2a;
    }

    public void setPhoto_name2a(String photo_name2a) {
        this.photo_name2a = photo_name2a;
    }

    public String getPhoto_name2b() {
        return photo_name2b;
    }

    public void setPhoto_name2b(String photo_name2b) {
        this.photo_name2b = photo_name2b;
    }

    public String getPhoto_name1a() {
        return photo_name1a;
    }

    public void setPhoto_name1a(String photo_name1a) {
        this.photo_name1a = photo_name1a;
    }

    public String getPhoto_name1b() {
        return photo_name1b;
    }

    public void setPhoto_name1b(String photo_name1b) {
        this.photo_name1b = photo_name1b;
    }

    public String getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(String menu_id) {
        this.menu_id = menu_id;
    }

    public String getMatch_manner() {
        return match_manner;
    }

    public void setMatch_manner(String match_manner) {
        this.match_manner = match_manner;
    }

    public String getFace_match_manner() {
        return face_match_manner;
    }

    public void setFace_match_manner(String face_match_manner) {
        this.face_match_manner = face_match_manner;
    }

    public String getCert_type_new_age() {
        return cert_type_new_age;
    }

    public void setCert_type_new_age(String cert_type_new_age) {
        this.cert_type_new_age = cert_type_new_age;
    }

    public String getCert_num_new_age() {
        return cert_num_new_age;
    }

    public void setCert_num_new_age(String cert_num_new_age) {
        this.cert_num_new_age = cert_num_new_age;
    }

    public String getCert_name_new_age() {
        return cert_name_new_age;
    }

    public void setCert_name_new_age(String cert_name_new_age) {
        this.cert_name_new_age = cert_name_new_age;
    }

    public String getChip_photo_new() {
        return chip_photo_new;
    }

    public void setChip_photo_new(String chip_photo_new) {
        this.chip_photo_new = chip_photo_new;
    }

    public String getChip_photo_new_age() {
        return chip_photo_new_age;
    }

    public void setChip_photo_new_age(String chip_photo_new_age) {
        this.chip_photo_new_age = chip_photo_new_age;
    }

    public String getIs_retake_photo() {
        return is_retake_photo;
    }

    public void setIs_retake_photo(String is_retake_photo) {
        this.is_retake_photo = is_retake_photo;
    }

    public String getRetake_bms_accept_id() {
        return retake_bms_accept_id;
    }

    public void setRetake_bms_accept_id(String retake_bms_accept_id) {
        this.retake_bms_accept_id = retake_bms_accept_id;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }
}
