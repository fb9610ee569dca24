/*
 * Carries a single agent id string, null until setAgentId is called.
 */
package com.neu.preaccept.model.agentrecharge;

public class BalanceQry {
    private String agentId;

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }
}
