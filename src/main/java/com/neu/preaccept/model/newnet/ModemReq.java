/*
 * Carries four unvalidated request strings, extra_info, svc_type, voiceorline and region_id, each
 * null until its setter is called; none has a default.
 */
package com.neu.preaccept.model.newnet;

public class ModemReq {
    /**
     * extra_info also appears as a free-text field in both BroadInfoBean classes; the three fields
     * are unrelated.
     */
    private String extra_info;
    private String svc_type;
    private String voiceorline;
    private String region_id;

    public String getExtra_info() {
        return extra_info;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public String getSvc_type() {
        return svc_type;
    }

    public void setSvc_type(String svc_type) {
        this.svc_type = svc_type;
    }

    public String getVoiceorline() {
        return voiceorline;
    }

    public void setVoiceorline(String voiceorline) {
        this.voiceorline = voiceorline;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }
}
