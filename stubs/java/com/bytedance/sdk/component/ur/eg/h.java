// Stand-in for the ad SDK's internal worker thread class: a plain Thread.
package com.bytedance.sdk.component.ur.eg;

public class h extends Thread {

    public h(ThreadGroup group, Runnable target, String name, long stackSize) {
        super(group, target, name, stackSize);
    }
}
