/*
 * Holds a limit on connection attempts; the no-argument constructor leaves it at 0.
 */
package com.misavel.racing.car.free.mm.framework.protocol.common;

public class ConnectConfig {
    private int countConnectLimit; 

    public ConnectConfig() {
    }

    public ConnectConfig(int countConnectLimit) {
        this.countConnectLimit = countConnectLimit;
    }

    /**
     * Clamps a negative limit to 0 and stores the clamped value, so a limit set to -3 reads back,
     * and stays, 0.
     */
    public int getCountConnectLimit() {
        if (this.countConnectLimit < 0) {
            this.countConnectLimit = 0;
        }
        return countConnectLimit;
    }

    public void setCountConnectLimit(int countConnectLimit) {
        this.countConnectLimit = countConnectLimit;
    }

}
