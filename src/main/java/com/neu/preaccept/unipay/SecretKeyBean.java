/*
 * Holds one string, encrypt, with a plain getter and setter.
 */
package com.neu.preaccept.unipay;

public class SecretKeyBean {
    private String encrypt;

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }
}
