package com.neu.preaccept.model;

import java.io.Serializable;

/**
 * Describes one customer by name and certificate type and code, plus a checked flag. It is
 * Serializable, and every field is a String or boolean, so the whole object can be written by Java
 * serialisation.
 */
public class CustomerInfo implements Serializable {
    /**
     * Starts as false, the default for a boolean field, until setChecked is called.
     */
    private boolean checked;
    private String custName;
    private String certType;
    private String certCode;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getCertCode() {
        return certCode;
    }

    public void setCertCode(String certCode) {
        this.certCode = certCode;
    }
}
